/*
 * Builds the payment check screen for an account that has a password. A title bar holds a back
 * button and a centred title, above a scrollable column. The column holds a text from resources, a
 * verification-code row with a "get code" control, a hidden credit-card block (expiry and CVN2
 * rows), a password row, a note, a "next" button and a "forgot password" link. Ids on the inputs,
 * buttons and hidden parts let a caller find them in the returned tree to attach listeners, read
 * values and toggle visibility. Each input row gives its children zero width and weights, so they
 * share the row width in fixed ratios.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.text.method.PasswordTransformationMethod;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_havepwd_paycheck_view_layout {
    /**
     * The root RelativeLayout holds one vertical LinearLayout that fills it. That column stacks
     * the title bar and then the ScrollView. A new tree is built on every call.
     */
    public View createView(Context context) {
        RelativeLayout controlView2 = new RelativeLayout(context, null);
        controlView2.setBackgroundColor(ResLoader.getColor(2131099664));
        LinearLayout controlView = new LinearLayout(context, null);
        // The column uses the same colour id as the root, so no different colour shows between
        // them.
        controlView.setBackgroundColor(ResLoader.getColor(2131099664));
        controlView.setOrientation(LinearLayout.VERTICAL);
        RelativeLayout controlView3 = new RelativeLayout(context, null);
        controlView3.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
        // The same dimension resource pads the bar on the left and the right, so the back button
        // is inset from the edge by that amount.
        controlView3.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
        ImageButton controlView4 = new ImageButton(context, null);
        controlView4.setId(R.id.btn_drawback_fail);
        // Replacing the background with this drawable removes the ImageButton's default button
        // frame.
        controlView4.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
        RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
        // The two rules pin the back button to the bar's left edge and centre it vertically in the
        // bar.
        layoutParams2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        layoutParams2.addRule(RelativeLayout.CENTER_VERTICAL);
        controlView3.addView(controlView4, layoutParams2);
        TextView controlView5 = new TextView(context, null);
        controlView5.setTextColor(Color.WHITE);
        controlView5.setText("收银台-易极付");
        controlView5.setTextSize(ResLoader.getDim(2131165209));
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole bar, so the back button's width does not shift
        // it.
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        controlView3.addView(controlView5, layoutParams);
        // The bar fills the width and has a fixed height from a dimension resource. The ScrollView
        // added below takes the height that is left.
        controlView.addView(controlView3, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));
        // A ScrollView accepts only one direct child, so all scrolling content goes into the
        // vertical column controlView7.
        ScrollView controlView6 = new ScrollView(context, null);
        LinearLayout controlView7 = new LinearLayout(context, null);
        controlView7.setOrientation(LinearLayout.VERTICAL);
        TextView controlView8 = new TextView(context, null);
        controlView8.setId(R.id.ll_pay_mode);
        controlView8.setTextColor(ResLoader.getColor(2131099672));
        controlView8.setText(ResLoader.getString(R.style.popwindow_topanim_style));
        controlView8.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        controlView8.setTextSize(ResLoader.getDim(2131165210));
        controlView7.addView(controlView8, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Code row: its three children have zero width and weights 3, 6 and 4, so the row width is
        // split in those ratios. On a 390 px row the label gets 90 px, the input 180 px and the
        // "get code" control 120 px.
        LinearLayout controlView9 = new LinearLayout(context, null);
        controlView9.setBackgroundColor(ResLoader.getColor(2131099660));
        controlView9.setOrientation(LinearLayout.HORIZONTAL);
        TextView controlView10 = new TextView(context, null);
        controlView10.setGravity(Gravity.CENTER_VERTICAL);
        controlView10.setTextColor(ResLoader.getColor(2131099672));
        controlView10.setText("验证码");
        controlView10.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        controlView10.setTextSize(ResLoader.getDim(2131165210));
        // With zero width, the label's width comes only from its weight and not from the length of
        // its text.
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 3.0f;
        controlView9.addView(controlView10, layoutParams3);
        EditText controlView11 = new EditText(context, null);
        // Only the digits 0-9 are accepted.
        controlView11.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
        controlView11.setId(R.id.tv_total_number);
        // IME_ACTION_DONE gives the keyboard a done key, so the code field does not pass focus on
        // to a later field.
        controlView11.setImeOptions(EditorInfo.IME_ACTION_DONE);
        controlView11.setInputType(InputType.TYPE_CLASS_NUMBER);
        // A null background removes the EditText's default frame, so the row's colour shows behind
        // the digits.
        controlView11.setBackgroundDrawable(null);
        controlView11.setTextColor(ResLoader.getColor(2131099673));
        controlView11.setTextSize(ResLoader.getDim(2131165210));
        controlView11.setHint("请输入验证码");
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 6.0f;
        controlView9.addView(controlView11, layoutParams3);
        // This TextView acts as the "get code" button. It uses the same background colour id as
        // the "next" button.
        TextView controlView12 = new TextView(context, null);
        controlView12.setGravity(Gravity.CENTER);
        controlView12.setId(R.id.tv_member_number);
        controlView12.setBackgroundColor(ResLoader.getColor(2131099665));
        controlView12.setTextColor(ResLoader.getColor(2131099660));
        controlView12.setText("获取验证码");
        controlView12.setTextSize(ResLoader.getDim(2131165210));
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 4.0f;
        controlView9.addView(controlView12, layoutParams3);
        // The row has a fixed height from a dimension resource. Its side margins use the same
        // resource as the title bar padding, so the rows line up.
        LinearLayout.LayoutParams layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
        layoutParams4.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
        controlView7.addView(controlView9, layoutParams4);
        LinearLayout controlView13 = new LinearLayout(context, null);
        // GONE means this card-completion block takes no space until it is made
        // visible.
        controlView13.setVisibility(View.GONE);
        // The id lets a caller find this block and set it to VISIBLE when card details are needed.
        controlView13.setId(R.id.btn_verify_member);
        controlView13.setOrientation(LinearLayout.VERTICAL);
        TextView controlView14 = new TextView(context, null);
        controlView14.setTextColor(ResLoader.getColor(2131099672));
        controlView14.setText("信用卡信息补全");
        LinearLayout.LayoutParams marginParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        marginParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        controlView13.addView(controlView14, marginParams);
        // A 1 dp View with a background colour acts as a divider line, inset 32 dp from each side
        // of the block.
        View controlView15 = new View(context, null);
        controlView15.setBackgroundColor(ResLoader.getColor(2131099658));
        marginParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
        marginParams.setMargins(ResLoader.getDim(32, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(32, "dp"), ResLoader.getDim(0, "dp"));
        controlView13.addView(controlView15, marginParams);
        LinearLayout controlView16 = new LinearLayout(context, null);
        controlView16.setBackgroundColor(ResLoader.getColor(2131099660));
        controlView16.setOrientation(LinearLayout.HORIZONTAL);
        TextView controlView17 = new TextView(context, null);
        controlView17.setGravity(Gravity.CENTER_VERTICAL);
        controlView17.setTextColor(ResLoader.getColor(2131099672));
        controlView17.setText("有效期");
        controlView17.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        controlView17.setTextSize(ResLoader.getDim(2131165210));
        // Expiry row weights are 3, 9 and 1 for label, input and icon. On a 390 px row that gives
        // 90, 270 and 30 px.
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 3.0f;
        controlView16.addView(controlView17, layoutParams3);
        EditText controlView18 = new EditText(context, null);
        controlView18.setId(R.id.btn_1_v);
        // IME_ACTION_NEXT gives the keyboard a next key that moves focus to the following input.
        controlView18.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        controlView18.setInputType(InputType.TYPE_CLASS_NUMBER);
        controlView18.setBackgroundDrawable(null);
        controlView18.setTextColor(ResLoader.getColor(2131099652));
        controlView18.setTextSize(ResLoader.getDim(2131165210));
        // The hint asks for the expiry as four digits, for example 03/13 typed as 0313. The input
        // type only selects the numeric keyboard, and this layout sets no length limit.
        controlView18.setHint("有效期，如03/13就输入0313");
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 9.0f;
        controlView16.addView(controlView18, layoutParams3);
        ImageView controlView19 = new ImageView(context, null);
        // INVISIBLE keeps the icon's slot, so showing it later does not resize the
        // input.
        controlView19.setVisibility(View.INVISIBLE);
        controlView19.setId(R.id.btn_2_v);
        // All three row icons start with the same drawable. A caller can swap the drawable when it
        // shows an icon.
        controlView19.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 1.0f;
        controlView16.addView(controlView19, layoutParams3);
        layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
        layoutParams4.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
        controlView13.addView(controlView16, layoutParams4);
        View controlView20 = new View(context, null);
        controlView20.setBackgroundColor(ResLoader.getColor(2131099658));
        marginParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
        marginParams.setMargins(ResLoader.getDim(32, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(32, "dp"), ResLoader.getDim(0, "dp"));
        controlView13.addView(controlView20, marginParams);
        LinearLayout controlView21 = new LinearLayout(context, null);
        controlView21.setBackgroundColor(ResLoader.getColor(2131099660));
        controlView21.setOrientation(LinearLayout.HORIZONTAL);
        TextView controlView22 = new TextView(context, null);
        controlView22.setGravity(Gravity.CENTER_VERTICAL);
        controlView22.setTextColor(ResLoader.getColor(2131099672));
        controlView22.setText("CVN2");
        controlView22.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        controlView22.setTextSize(ResLoader.getDim(2131165210));
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 3.0f;
        controlView21.addView(controlView22, layoutParams3);
        EditText controlView23 = new EditText(context, null);
        controlView23.setId(R.id.btn_3_v);
        controlView23.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        controlView23.setInputType(InputType.TYPE_CLASS_NUMBER);
        controlView23.setBackgroundDrawable(null);
        controlView23.setTextColor(ResLoader.getColor(2131099652));
        controlView23.setTextSize(ResLoader.getDim(2131165210));
        // The hint asks for the last three or four digits printed on the back of the card.
        controlView23.setHint("银行卡背面末三位或四位数字");
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 9.0f;
        controlView21.addView(controlView23, layoutParams3);
        ImageView controlView24 = new ImageView(context, null);
        controlView24.setVisibility(View.INVISIBLE);
        controlView24.setId(R.id.btn_4_v);
        controlView24.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 1.0f;
        controlView21.addView(controlView24, layoutParams3);
        layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
        layoutParams4.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
        controlView13.addView(controlView21, layoutParams4);
        // The block is added with wrap-content height. While it is GONE its height is zero, so the
        // password row comes directly after the code row.
        controlView7.addView(controlView13, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        LinearLayout controlView25 = new LinearLayout(context, null);
        controlView25.setBackgroundColor(ResLoader.getColor(2131099660));
        controlView25.setOrientation(LinearLayout.HORIZONTAL);
        TextView controlView26 = new TextView(context, null);
        controlView26.setGravity(Gravity.CENTER_VERTICAL);
        controlView26.setTextColor(ResLoader.getColor(2131099672));
        // The spaces between the two characters widen the label text.
        controlView26.setText("密    码");
        controlView26.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        controlView26.setTextSize(ResLoader.getDim(2131165210));
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 3.0f;
        controlView25.addView(controlView26, layoutParams3);
        EditText controlView27 = new EditText(context, null);
        controlView27.setId(R.id.btn_5_v);
        controlView27.setImeOptions(EditorInfo.IME_ACTION_NEXT);
        // Text with the password variation: the full keyboard appears, with
        // no suggestions, and the text is masked.
        controlView27.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        controlView27.setBackgroundDrawable(null);
        controlView27.setTextColor(ResLoader.getColor(2131099652));
        // The password input type already masks the text. This call sets the masking
        // transformation explicitly as well.
        controlView27.setTransformationMethod(PasswordTransformationMethod.getInstance());
        controlView27.setTextSize(ResLoader.getDim(2131165210));
        controlView27.setHint("请输入密码");
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.WRAP_CONTENT);
        layoutParams3.weight = 9.0f;
        controlView25.addView(controlView27, layoutParams3);
        ImageView controlView28 = new ImageView(context, null);
        controlView28.setVisibility(View.INVISIBLE);
        controlView28.setId(R.id.btn_6_v);
        controlView28.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
        layoutParams3 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"), LayoutParams.MATCH_PARENT);
        layoutParams3.weight = 1.0f;
        controlView25.addView(controlView28, layoutParams3);
        layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
        // Unlike the other rows, this row has margins on all four sides, which adds space above
        // and below it.
        layoutParams4.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        controlView7.addView(controlView25, layoutParams4);
        TextView controlView29 = new TextView(context, null);
        controlView29.setTextColor(ResLoader.getColor(2131099672));
        controlView29.setText("此密码为易极付的支付密码，保障您的支付安全。");
        controlView29.setTextSize(ResLoader.getDim(2131165211));
        marginParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // The left margin matches the rows' inset, and the 15 dp bottom margin separates the note
        // from the button.
        marginParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(15, "dp"));
        controlView7.addView(controlView29, marginParams);
        // The "next" button fills the column's width, and its height comes from a dimension
        // resource.
        Button controlView30 = new Button(context, null);
        controlView30.setId(R.id.btn_exception);
        controlView30.setBackgroundColor(ResLoader.getColor(2131099665));
        controlView30.setTextColor(ResLoader.getColor(2131099660));
        controlView30.setText("下一步");
        controlView30.setTextSize(ResLoader.getDim(2131165209));
        layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
        layoutParams4.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        controlView7.addView(controlView30, layoutParams4);
        TextView controlView31 = new TextView(context, null);
        // RIGHT gravity right-aligns the text inside the view. The layout gravity RIGHT set below
        // pushes the wrap-content view itself to the right of the column. Both are needed, because
        // the view is only as wide as its text.
        controlView31.setGravity(Gravity.RIGHT);
        controlView31.setId(R.id.btn_7_v);
        controlView31.setBackgroundDrawable(null);
        controlView31.setTextColor(ResLoader.getColor(2131099650));
        controlView31.setText("忘记密码 >");
        // setClickable makes the link text react to taps, so a listener a caller attaches through
        // its id can receive them.
        controlView31.setClickable(true);
        controlView31.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
        controlView31.setTextSize(ResLoader.getDim(2131165210));
        layoutParams4 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams4.gravity = Gravity.RIGHT;
        controlView7.addView(controlView31, layoutParams4);
        // ScrollView extends FrameLayout, so its child is added with FrameLayout params.
        controlView6.addView(controlView7, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // After the title bar's fixed height, MATCH_PARENT makes the ScrollView fill the rest of
        // the column.
        controlView.addView(controlView6, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controlView2.addView(controlView, new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // The root RelativeLayout is returned. The title bar and the scrolling content are both
        // inside it.
        return controlView2;
    }
}
