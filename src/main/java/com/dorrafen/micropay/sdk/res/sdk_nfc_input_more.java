/*
 * Builds the view tree for a screen that collects a credit card's expiry date and CVN2. It is
 * built in code, with a title bar laid out the same way as on the card-binding screen. Under the
 * bar is a vertical column: a heading, thin dividers, two label/input/icon rows and a confirm
 * button. Both input rows accept digits only, show a Done key and have no field background. Each
 * row also holds an invisible icon that keeps its share of the width. Each call returns a new
 * root, and the inputs, icons, column and button carry ids so calling code can find them with
 * findViewById.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.method.DigitsKeyListener;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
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
 * 补完信息页面
 *
 */
public class sdk_nfc_input_more {

    /**
     * Each call builds a new, unattached tree and keeps no reference to it. Views are created with
     * a null attribute set, so no XML attributes are read, but theme default styles still apply.
     */
    public View createView(Context context) {
        LinearLayout llRoot = new LinearLayout(context, null);
        // Unlike the binding screen, this root gets its own background colour from a resource,
        // which shows around and between the form's rows.
        llRoot.setBackgroundColor(ResLoader.getColor(2131099664));
        // The title bar comes first and the info block sits under it.
        llRoot.setOrientation(LinearLayout.VERTICAL);
        {
            RelativeLayout rlTitle = new RelativeLayout(context, null);
            rlTitle.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
            // Horizontal padding comes from a dimension resource and vertical padding is zero; the
            // bar's height is set by the fixed height passed when it is added.
            rlTitle.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
            {
                ImageButton ibtnBack = new ImageButton(context, null);
                ibtnBack.setId(R.id.btn_drawback_fail);
                ibtnBack.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
                RelativeLayout.LayoutParams btnBackParams = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
                // The back button is pinned to the bar's left padding edge and centred within the
                // bar's height.
                btnBackParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                btnBackParams.addRule(RelativeLayout.CENTER_VERTICAL);
                rlTitle.addView(ibtnBack, btnBackParams);
                TextView textViewTitle = new TextView(context, null);
                textViewTitle.setTextColor(Color.WHITE);
                textViewTitle.setText("收银台-易极付");
                textViewTitle.setTextSize(ResLoader.getDim(2131165209));
                RelativeLayout.LayoutParams titleParams = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                titleParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                rlTitle.addView(textViewTitle, titleParams);
            }
            // The bar's height is fixed by a dimension resource, and it is added to the root
            // before the form column.
            llRoot.addView(rlTitle, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));
        }
        {
            // All of the form's parts live in this single vertical column, which has an id, so one
            // visibility change on it hides or shows the whole form.
            LinearLayout llInfo = new LinearLayout(context, null);
            llInfo.setId(R.id.btn_checked);
            llInfo.setOrientation(LinearLayout.VERTICAL);
            {
                TextView textView = new TextView(context, null);
                textView.setTextColor(ResLoader.getColor(2131099672));
                textView.setText("信用卡支付信息补全");
                LinearLayout.LayoutParams textViewParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                // The heading has top and bottom margins from a dimension resource and no
                // horizontal margin, so it spans the column's full width.
                textViewParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197));
                llInfo.addView(textView, textViewParams);
                // Each divider is a plain View whose background colour draws a 1dp line. This
                // first one is inset 32dp on each side; the two later dividers are inset by a
                // dimension resource instead.
                View divide1 = new View(context, null);
                divide1.setBackgroundColor(ResLoader.getColor(2131099658));
                LinearLayout.LayoutParams divide1Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
                divide1Params.setMargins(ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(32.0, "dp"), ResLoader.getDim(0.0, "dp"));
                llInfo.addView(divide1, divide1Params);
                LinearLayout expireLayout = new LinearLayout(context, null);
                expireLayout.setGravity(Gravity.CENTER_VERTICAL);
                expireLayout.setBackgroundColor(ResLoader.getColor(2131099660));
                // The row lays out the label, input and icon side by side, centred vertically. The
                // row's height is fixed by a dimension resource when it is added to the column.
                expireLayout.setOrientation(LinearLayout.HORIZONTAL);
                {
                    TextView expireTag = new TextView(context, null);
                    expireTag.setTextColor(ResLoader.getColor(2131099672));
                    expireTag.setText("有效期");
                    expireTag.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                    expireTag.setTextSize(ResLoader.getDim(2131165210));
                    // The label, input and icon all have zero width and weights 3, 8 and 1, out of
                    // 12 in total. They therefore take one quarter, two thirds and one twelfth of
                    // the row. For example, on a 360dp row they are 90dp, 240dp and 30dp wide.
                    LinearLayout.LayoutParams expireTagParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
                    expireTagParams.weight = 3;
                    expireLayout.addView(expireTag, expireTagParams);
                    EditText expireInput = new EditText(context, null);
                    expireInput.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                    expireInput.setId(R.id.btn_finish);
                    // IME_ACTION_DONE makes the soft keyboard show a Done key for this field.
                    expireInput.setImeOptions(EditorInfo.IME_ACTION_DONE);
                    // TextView installs its own digits-only key
                    // listener for this type. Because this call comes after setKeyListener, this
                    // call decides the final filter.
                    expireInput.setInputType(InputType.TYPE_CLASS_NUMBER);
                    // A null background removes the EditText's default frame, so the row's
                    // background colour shows behind the text.
                    expireInput.setBackgroundDrawable(null);
                    expireInput.setTextColor(ResLoader.getColor(2131099652));
                    expireInput.setTextSize(ResLoader.getDim(2131165210));
                    // The hint asks for the expiry as four digits, month then year, so 03/13 is
                    // typed as 0313 with no slash. That fits the digits-only filter.
                    expireInput.setHint("卡正面有效期，如03/13就输入0313");
                    LinearLayout.LayoutParams expireInputParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
                    expireInputParams.weight = 8;
                    expireLayout.addView(expireInput, expireInputParams);
                    ImageView expireImage = new ImageView(context, null);
                    // Unlike GONE, INVISIBLE keeps the icon's one-twelfth
                    // share, so the input width does not jump when the icon is shown.
                    expireImage.setVisibility(View.INVISIBLE);
                    expireImage.setId(R.id.ll_collection);
                    // The icon starts invisible with one drawable. Because it has an id, code can
                    // make it visible or swap its image later.
                    expireImage.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
                    // MATCH_PARENT makes the icon fill the row, whose height is fixed by a
                    // dimension resource.
                    LinearLayout.LayoutParams expireImageParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
                    expireImageParams.weight = 1;
                    expireLayout.addView(expireImage, expireImageParams);
                    LinearLayout.LayoutParams expireLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
                    llInfo.addView(expireLayout, expireLayoutParams);
                    View divide2 = new View(context, null);
                    divide2.setBackgroundColor(ResLoader.getColor(2131099658));
                    LinearLayout.LayoutParams divide2Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
                    // This divider and the one after the CVN2 row are inset by the same dimension
                    // resource used for the title bar's padding, not by the first divider's 32dp.
                    divide2Params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
                    llInfo.addView(divide2, divide2Params);
                    LinearLayout cvnLayout = new LinearLayout(context, null);
                    cvnLayout.setGravity(Gravity.CENTER_VERTICAL);
                    cvnLayout.setBackgroundColor(ResLoader.getColor(2131099660));
                    cvnLayout.setOrientation(LinearLayout.HORIZONTAL);
                    {
                        TextView cvn2Tag = new TextView(context, null);
                        cvn2Tag.setTextColor(ResLoader.getColor(2131099672));
                        cvn2Tag.setText("CVN2");
                        cvn2Tag.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                        cvn2Tag.setTextSize(ResLoader.getDim(2131165210));
                        LinearLayout.LayoutParams cvn2TagParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
                        // The CVN2 row uses the same 3:8:1 weights as the expiry row, so the
                        // labels, inputs and icons line up in columns between the two rows.
                        cvn2TagParams.weight = 3;
                        cvnLayout.addView(cvn2Tag, cvn2TagParams);
                        EditText cvn2Input = new EditText(context, null);
                        // This field is set up in the same order as the expiry input: the digit
                        // key listener first, then the input type, which sets the final filter. It
                        // also gets a Done action and no background frame.
                        cvn2Input.setKeyListener(DigitsKeyListener.getInstance("1234567890"));
                        cvn2Input.setId(R.id.btn_type);
                        cvn2Input.setImeOptions(EditorInfo.IME_ACTION_DONE);
                        cvn2Input.setInputType(InputType.TYPE_CLASS_NUMBER);
                        cvn2Input.setBackgroundDrawable(null);
                        cvn2Input.setTextColor(ResLoader.getColor(2131099652));
                        cvn2Input.setTextSize(ResLoader.getDim(2131165210));
                        // The hint asks for the three or four digits on the back of the card.
                        cvn2Input.setHint("银行卡背面末三位或四位数字");
                        LinearLayout.LayoutParams cvn2inputParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
                        cvn2inputParams.weight = 8;
                        cvnLayout.addView(cvn2Input, cvn2inputParams);
                        ImageView cvn2Image = new ImageView(context, null);
                        // Like the expiry icon, this one starts invisible, keeps its one-twelfth
                        // share of the row and uses the same drawable.
                        cvn2Image.setVisibility(View.INVISIBLE);
                        cvn2Image.setId(R.id.btn_collection);
                        cvn2Image.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_bill_not_selected));
                        LinearLayout.LayoutParams cvn2imageParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
                        cvn2imageParams.weight = 1;
                        cvnLayout.addView(cvn2Image, cvn2imageParams);
                        LinearLayout.LayoutParams cvnLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
                        llInfo.addView(cvnLayout, cvnLayoutParams);
                        View divide3 = new View(context, null);
                        divide3.setBackgroundColor(ResLoader.getColor(2131099658));
                        LinearLayout.LayoutParams divide3Params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
                        divide3Params.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
                        llInfo.addView(divide3, divide3Params);
                        Button confirmButton = new Button(context, null);
                        confirmButton.setId(R.id.et_feedback);
                        // A flat colour background from a resource replaces the theme's button
                        // background.
                        confirmButton.setBackgroundColor(ResLoader.getColor(2131099665));
                        confirmButton.setTextColor(ResLoader.getColor(2131099660));
                        confirmButton.setText("确认");
                        confirmButton.setTextSize(ResLoader.getDim(2131165209));
                        LinearLayout.LayoutParams confirmButtonParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
                        // A 48dp top margin separates the button from the last divider. Its side
                        // margins use the same dimension resource as the dividers and the title
                        // bar padding.
                        confirmButtonParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(48.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
                        llInfo.addView(confirmButton, confirmButtonParams);
                    }
                }
            }
            // The column is WRAP_CONTENT wide, so its width comes from its children's measured
            // sizes. Its side margins use the title bar's padding dimension, so the form's left
            // edge lines up with the back button.
            LinearLayout.LayoutParams llInfoParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            llInfoParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
            llRoot.addView(llInfo, llInfoParams);
            // The root is returned without a parent, ready for the caller to attach.
            return llRoot;
        }
    }
}
