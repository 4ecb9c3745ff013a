/*
 * Builds a form screen entirely in code, with no XML inflation: a header bar, a balance display,
 * two tappable card rows, a tips line, amount and password inputs, a link-style text, a confirm
 * button and a footer. createView makes one vertical LinearLayout and appends each section in
 * turn, so the top-to-bottom order on screen is exactly the order of the blocks below. Colors,
 * dimensions, drawables and two texts come from ResLoader, either by resource id or as a number
 * with a "dp" or "sp" unit. Several children get R.id ids so the caller can find them after
 * inflation, fill the empty text views and read the two inputs. The class keeps no fields, so each
 * call returns a fresh, independent tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Stateless holder for the builder method; an instance carries no data, so one instance can build
 * any number of trees, each needing its own Context.
 */
public class sdk_withdraw_main_view_layout {


    /**
     * Returns the root of a newly built tree that is not attached to any parent; views are created
     * with a null AttributeSet, which gives the same defaults as the one-argument constructors.
     */
    public View createView(Context context) {
        // 内容
        LinearLayout ll_body = new LinearLayout(context, null);
        // The root LinearLayout is both the container of every section and the background seen
        // behind any gap left by margins below.
        ll_body.setBackgroundColor(ResLoader.getColor(2131099663));
        ll_body.setOrientation(LinearLayout.VERTICAL);
        { //顶部
            // A RelativeLayout is used for the header so the title can be centered on the whole
            // bar regardless of how wide the left-hand button is.
            RelativeLayout rl_top = new RelativeLayout(context, null);
            rl_top.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
            // The same horizontal padding id recurs on most rows below, which keeps all row
            // contents lined up on one left and right edge; changing it here alone would break
            // that alignment.
            rl_top.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
            { //返回
                ImageButton btn_drawback_fail = new ImageButton(context, null);
                btn_drawback_fail.setId(R.id.btn_drawback_fail);
                btn_drawback_fail.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
                // Width and height are read through ResLoader.getDim with string ids, so the
                // button size comes from whatever ResLoader resolves for those ids.
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world)
                );
                // ALIGN_PARENT_LEFT plus CENTER_VERTICAL pins the button to the start of the bar
                // and centers it in the bar's fixed height.
                params1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                params1.addRule(RelativeLayout.CENTER_VERTICAL);
                rl_top.addView(btn_drawback_fail, params1);
            }
            {
                TextView tv_header_record = new TextView(context, null);
                tv_header_record.setTextColor(Color.WHITE);
                tv_header_record.setText("\u63d0\u73b0-\u6613\u6781\u4ed8");
                tv_header_record.setTextSize(ResLoader.getDim(2131165209));
                RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                );
                // CENTER_IN_PARENT centers the title on the full bar, not on the space right of
                // the button, since RelativeLayout rules are measured against the parent.
                params1.addRule(RelativeLayout.CENTER_IN_PARENT);
                rl_top.addView(tv_header_record, params1);
            }
            // The header row has a fixed height from ResLoader while filling the width; its
            // children center inside that height.
            ll_body.addView(rl_top, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195))
            );
        }
        {//余额
            // Vertical orientation combined with CENTER_VERTICAL gravity centers the label and the
            // price row together as one group inside the card's fixed height.
            LinearLayout ll_card = new LinearLayout(context, null);
            ll_card.setGravity(Gravity.CENTER_VERTICAL);
            ll_card.setBackgroundColor(ResLoader.getColor(2131099670));
            ll_card.setOrientation(LinearLayout.VERTICAL);
            {

                // Padding is set on the card, not the label, so both the label and the price row
                // share the same inset.
                ll_card.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
                TextView tv_lower_shelves = new TextView(context, null);
                tv_lower_shelves.setText("\u53ef\u63d0\u73b0\u4f59\u989d :");
                tv_lower_shelves.setTextSize(ResLoader.getDim(2131165210));
                ll_card.addView(tv_lower_shelves, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            {
                LinearLayout ll_price = new LinearLayout(context, null);
                ll_price.setOrientation(LinearLayout.HORIZONTAL);
                {
                    // Created with no text; the caller fills it through R.id.phlv_all, and until
                    // then the row shows only the unit label.
                    TextView phlv_all = new TextView(context, null);
                    phlv_all.setId(R.id.phlv_all);
                    phlv_all.setTextColor(ResLoader.getColor(2131099650));
                    // The numeric-plus-unit overload of getDim is used here, so this size is fixed
                    // in code rather than taken from a resource id.
                    phlv_all.setTextSize(ResLoader.getDim(30, "sp"));
                    ll_price.addView(phlv_all, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                    TextView tv_unit_all = new TextView(context, null);
                    tv_unit_all.setTextColor(ResLoader.getColor(2131099657));
                    tv_unit_all.setText("\u5143");
                    tv_unit_all.setTextSize(ResLoader.getDim(15, "sp"));
                    LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Only a left margin of 5 dp separates the unit from the number; the other
                    // three sides pass 0 dp.
                    params1.setMargins(ResLoader.getDim(5, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                    ll_price.addView(tv_unit_all, params1);
                }
                LinearLayout.LayoutParams parms2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                // In a vertical LinearLayout this layout gravity centers the price row
                // horizontally, while the label above stays at the start.
                parms2.gravity = Gravity.CENTER;
                ll_card.addView(ll_price, parms2);
            }
            ll_body.addView(ll_card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165198))
            );
        }
        {
            // A 1 dp full-width view in the divider color serves as a separator; the same pattern
            // repeats between later rows.
            View v_line1 = new View(context, null);
            v_line1.setBackgroundColor(ResLoader.getColor(2131099669));
            ll_body.addView(v_line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
        }
        {
            View v_line1 = new View(context, null);
            v_line1.setBackgroundColor(ResLoader.getColor(2131099669));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
            // The 10 dp top margin leaves a gap showing the root background between the two
            // separators, splitting the balance card from the rows below.
            params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
            ll_body.addView(v_line1, params);
        }
        {
            LinearLayout ll_card = new LinearLayout(context, null);
            ll_card.setGravity(Gravity.CENTER_VERTICAL);
            // The whole row carries an id, so a click listener set through R.id.btn_delete_v makes
            // the entire row, not just its text, respond to taps.
            ll_card.setId(R.id.btn_delete_v);
            ll_card.setBackgroundColor(ResLoader.getColor(2131099660));
            ll_card.setOrientation(LinearLayout.HORIZONTAL);
            {
                ll_card.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
                // Three empty text views sit side by side in this RelativeLayout; the caller fills
                // them through their ids.
                RelativeLayout rl_bank_card = new RelativeLayout(context, null);
                {
                    TextView rb_add_goods_shelves = new TextView(context, null);
                    // The id must be set before the next sibling references it with RIGHT_OF, and
                    // every sibling must keep a distinct id or the chain resolves to the wrong
                    // view.
                    rb_add_goods_shelves.setId(R.id.rb_add_goods_shelves_x);
                    rb_add_goods_shelves.setTextColor(ResLoader.getColor(2131099652));
                    rb_add_goods_shelves.setTextSize(ResLoader.getDim(2131165210));
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    );
                    rl_bank_card.addView(rb_add_goods_shelves, params1);
                }

                {
                    TextView phlv_local = new TextView(context, null);
                    phlv_local.setId(R.id.btn_add_goods_save);
                    phlv_local.setTextColor(ResLoader.getColor(2131099652));
                    phlv_local.setTextSize(ResLoader.getDim(2131165210));
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Places this view right of the first text with an 8.5 dp gap; the fractional
                    // value goes through the numeric overload of getDim.
                    params1.addRule(RelativeLayout.RIGHT_OF, R.id.rb_add_goods_shelves_x);
                    params1.setMargins(ResLoader.getDim(8.5, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
                    rl_bank_card.addView(phlv_local, params1);
                }
                {
                    TextView btn_totop = new TextView(context, null);
                    btn_totop.setId(R.id.pb_loadding);
                    btn_totop.setTextColor(ResLoader.getColor(2131099652));
                    btn_totop.setTextSize(ResLoader.getDim(2131165210));
                    RelativeLayout.LayoutParams params1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT
                    );

                    // Chains to the second text by its id, so the three texts read left to right;
                    // renaming either id used in a RIGHT_OF rule breaks the order.
                    params1.addRule(RelativeLayout.RIGHT_OF, R.id.btn_add_goods_save);
                    rl_bank_card.addView(btn_totop, params1);
                }
                // Width 0 with a weight hands the RelativeLayout all space left after the
                // fixed-width arrow image; since it is the only weighted child, the value 9 itself
                // does not matter.
                LinearLayout.LayoutParams params_width = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                params_width.weight = 9;
                ll_card.addView(rl_bank_card, params_width);
                {
                    ImageView btn_number_close = new ImageView(context, null);
                    // Fixed 20 dp by 30 dp, with no weight, so this image keeps its size at the
                    // row's end whatever the texts measure.
                    btn_number_close.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_number_selector));
                    ll_card.addView(btn_number_close, new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(30, "dp")));
                }
            }
            ll_body.addView(ll_card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215))
            );
        }
        {//绑定新卡
            LinearLayout ll_card = new LinearLayout(context, null);
            ll_card.setGravity(Gravity.CENTER_VERTICAL);
            // Like the row above, the id lets a listener treat the whole row as one tap target.
            ll_card.setId(R.id.rb_add_goods_shelves_q);
            ll_card.setBackgroundColor(ResLoader.getColor(2131099660));
            ll_card.setOrientation(LinearLayout.HORIZONTAL);
            {
                ll_card.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
                TextView btn_number_no = new TextView(context, null);
                btn_number_no.setTextColor(ResLoader.getColor(2131099652));
                btn_number_no.setText("\u6dfb\u52a0\u94f6\u884c\u5361");
                btn_number_no.setTextSize(ResLoader.getDim(2131165210));
                LinearLayout.LayoutParams params_width = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT);
                params_width.weight = 9;
                // Same split as the previous card row: the label takes all width beyond the fixed
                // 20 dp image, so both rows end their arrows at the same x position.
                ll_card.addView(btn_number_no, params_width);
                {
                    ImageView btn_number_close = new ImageView(context, null);
                    btn_number_close.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_number_selector));
                    ll_card.addView(btn_number_close, new LinearLayout.LayoutParams(ResLoader.getDim(20, "dp"), ResLoader.getDim(30, "dp")));
                }
            }
            ll_body.addView(ll_card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215))
            );
        }
        {
            View v_line1 = new View(context, null);
            v_line1.setBackgroundColor(ResLoader.getColor(2131099669));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
            // The 5 dp bottom margin, together with the 5 dp top margin on the separator after the
            // tips, frames the tips text with equal spacing.
            params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(5, "dp"));
            ll_body.addView(v_line1, params);
        }


        {//温馨提示
            TextView tv_tips = new TextView(context, null);
            tv_tips.setId(R.id.phlv_offline);
            tv_tips.setTextColor(ResLoader.getColor(2131099672));
            // The tips text is resolved by ResLoader.getString from a style id, so its content is
            // not fixed in this class; the view also gets an id so the caller can replace it.
            tv_tips.setText(ResLoader.getString(R.style.Risetek_NFC_AppTheme));
            tv_tips.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
            tv_tips.setTextSize(ResLoader.getDim(2131165211));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            ll_body.addView(tv_tips, params);
        }
        {
            View v_line1 = new View(context, null);
            v_line1.setBackgroundColor(ResLoader.getColor(2131099669));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
            params.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(5, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
            ll_body.addView(v_line1, params);
        }
        {//提现金额
            LinearLayout ll_card = new LinearLayout(context, null);
            ll_card.setGravity(Gravity.CENTER_VERTICAL);
            ll_card.setBackgroundColor(ResLoader.getColor(2131099660));
            ll_card.setOrientation(LinearLayout.HORIZONTAL);
            {
                ll_card.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
                TextView btn_q = new TextView(context, null);
                btn_q.setText("\u63d0\u73b0\u91d1\u989d");
                btn_q.setTextSize(ResLoader.getDim(2131165210));
                // The widths in this row are split by weight, 3 : 9 : 0.5 of 12.5 in total; on
                // 1000 px of free width that is 240 px for the label, 720 px for the input and 40
                // px for the unit.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.weight = 3;
                ll_card.addView(btn_q, params);
            }
            {
                final EditText et_shop_edit_car_phone = new EditText(context, null);
                et_shop_edit_car_phone.setId(R.id.phlv_local);
                // IME_ACTION_NEXT makes the keyboard's action key move focus on to the next field,
                // the password input below.
                et_shop_edit_car_phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Plain text class, so the keyboard is not numeric and the caller reading
                // R.id.phlv_local receives any typed characters and must parse them itself.
                et_shop_edit_car_phone.setInputType(InputType.TYPE_CLASS_TEXT);
                // A null background removes the default EditText underline so the field blends
                // into the row's own background color.
                et_shop_edit_car_phone.setBackgroundDrawable(null);
                et_shop_edit_car_phone.setTextColor(ResLoader.getColor(2131099652));
                et_shop_edit_car_phone.setTextSize(ResLoader.getDim(2131165210));
                et_shop_edit_car_phone.setHint("\u8bf7\u8f93\u5165\u63d0\u73b0\u91d1\u989d");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.weight = 9;
                ll_card.addView(et_shop_edit_car_phone, params);
            }
            {
                TextView btn_dollar = new TextView(context, null);
                btn_dollar.setText("\u5143");
                btn_dollar.setTextSize(ResLoader.getDim(2131165210));
                LinearLayout.LayoutParams param1s = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT
                );
                // The half weight gives the unit text just a narrow column at the end of the row,
                // as worked out above for the label.
                param1s.weight = 0.5f;
                ll_card.addView(btn_dollar, param1s);
            }
            ll_body.addView(ll_card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215))
            );
        }
        {
            View v_line1 = new View(context, null);
            v_line1.setBackgroundColor(ResLoader.getColor(2131099669));
            ll_body.addView(v_line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
        }
        {//密码
            LinearLayout ll_card = new LinearLayout(context, null);
            ll_card.setGravity(Gravity.CENTER_VERTICAL);
            ll_card.setBackgroundColor(ResLoader.getColor(2131099660));
            ll_card.setOrientation(LinearLayout.HORIZONTAL);
            {
                ll_card.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
                TextView phlv_price = new TextView(context, null);
                phlv_price.setText("\u652f\u4ed8\u5bc6\u7801");
                phlv_price.setTextSize(ResLoader.getDim(2131165210));
                // This row uses weights 3 : 9 : 1 of 13, so on 1000 px the label gets about 231
                // px, the input about 692 px and the icon about 77 px.
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.weight = 3;
                ll_card.addView(phlv_price, params);
            }
            {
                final EditText et_shop_edit_car_phone = new EditText(context, null);
                et_shop_edit_car_phone.setId(R.id.btn_totop);
                et_shop_edit_car_phone.setImeOptions(EditorInfo.IME_ACTION_NEXT);
                // Combining TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD asks the keyboard
                // for password mode, such as turning off suggestions.
                et_shop_edit_car_phone.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_shop_edit_car_phone.setBackgroundDrawable(null);
                et_shop_edit_car_phone.setTextColor(ResLoader.getColor(2131099652));
                // The password input type masks the text too; keep this after setInputType, which
                // can replace the transformation method.
                et_shop_edit_car_phone.setTransformationMethod(PasswordTransformationMethod.getInstance());
                et_shop_edit_car_phone.setTextSize(ResLoader.getDim(2131165210));
                et_shop_edit_car_phone.setHint("\u8bf7\u8f93\u5165\u652f\u4ed8\u5bc6\u7801");
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.weight = 9;
                ll_card.addView(et_shop_edit_car_phone, params);
            }
            {
                ImageView iv_header = new ImageView(context, null);
                // INVISIBLE rather than GONE keeps the icon's weighted column, so showing it later
                // does not shrink or shift the password field.
                iv_header.setVisibility(View.INVISIBLE);
                iv_header.setId(R.id.ll_header);
                iv_header.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
                LinearLayout.LayoutParams param1s = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LinearLayout
                        .LayoutParams.MATCH_PARENT
                );
                // A weight of 1 with width 0 keeps the icon a fixed share of the row, matching the
                // split given on the label.
                param1s.weight = 1;
                ll_card.addView(iv_header, param1s);
            }
            ll_body.addView(ll_card, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215))
            );
        }
        {
            View v_line1 = new View(context, null);
            v_line1.setBackgroundColor(ResLoader.getColor(2131099669));
            ll_body.addView(v_line1, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
        }
        {
            TextView btn_7_v = new TextView(context, null);
            // Right gravity inside a full-width view puts the text at the row's end while the
            // padding keeps it inside the shared edge.
            btn_7_v.setGravity(Gravity.RIGHT);
            btn_7_v.setId(R.id.btn_7_v);
            btn_7_v.setBackgroundDrawable(null);
            btn_7_v.setTextColor(ResLoader.getColor(2131099650));
            btn_7_v.setText("\u5fd8\u8bb0\u5bc6\u7801 >");
            // Marked clickable so it takes touch and press state like a button; the caller
            // attaches behavior through R.id.btn_7_v.
            btn_7_v.setClickable(true);
            btn_7_v.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
            btn_7_v.setTextSize(ResLoader.getDim(2131165210));
            LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT
            );
            // Equal top and bottom margins from one dimension id space this link evenly between
            // the divider above and the confirm button below.
            params1.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165231), ResLoader.getDim(0, "dp"),
                    ResLoader.getDim(2131165231));
            ll_body.addView(btn_7_v, params1);
        }
        {
            Button btn_exception = new Button(context, null);
            btn_exception.setId(R.id.btn_exception);
            // Setting a plain background color replaces the Button's default background, so no
            // default press effect is drawn.
            btn_exception.setBackgroundColor(ResLoader.getColor(2131099665));
            btn_exception.setTextColor(ResLoader.getColor(2131099660));
            btn_exception.setText("\u786e\u8ba4\u63d0\u73b0");
            btn_exception.setTextSize(ResLoader.getDim(2131165209));
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203)
            );
            // Side margins reuse the shared padding id so the button edges line up with the text
            // in the rows above.
            params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197),
                    ResLoader.getDim(0, "dp"));
            ll_body.addView(btn_exception, params);
        }
        {
            LinearLayout ll_record_time = new LinearLayout(context, null);
            ll_record_time.setOrientation(LinearLayout.HORIZONTAL);
            ll_record_time.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
            {
                // Created empty and found by R.id.tv_record_header_time; the row keeps its fixed
                // height even while the text is blank.
                TextView tv_record_header_time = new TextView(context, null);
                tv_record_header_time.setId(R.id.tv_record_header_time);
                tv_record_header_time.setTextColor(ResLoader.getColor(2131099656));
                tv_record_header_time.setTextSize(ResLoader.getDim(2131165210));
                ll_record_time.addView(tv_record_header_time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
            ll_body.addView(ll_record_time, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215))
            );
        }
        {
            TextView btn_exception = new TextView(context, null);
            // Bottom gravity on the text pushes its content to the lower edge of the space this
            // view takes.
            btn_exception.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
            btn_exception.setTextColor(ResLoader.getColor(2131099672));
            // Like the tips text, this footer content is resolved through ResLoader.getString from
            // a style id.
            btn_exception.setText(ResLoader.getString(R.style.MyCheckBox));
            // Only bottom padding is set, lifting the footer text off the screen's lower edge by a
            // resource dimension.
            btn_exception.setPadding(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165205));
            btn_exception.setTextSize(ResLoader.getDim(2131165211));
            // MATCH_PARENT height as the last child of a vertical LinearLayout fills whatever
            // height remains below the earlier rows, which lets the bottom gravity pin the text to
            // the screen bottom.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT
            );
            params.gravity = Gravity.BOTTOM;
            ll_body.addView(btn_exception, params);
        }

        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT
        );
        // The root is returned without its own LayoutParams; the container it is added to supplies
        // them.
        return ll_body;
    }


}
