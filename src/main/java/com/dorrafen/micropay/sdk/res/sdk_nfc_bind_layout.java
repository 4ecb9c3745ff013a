/*
 * Builds the view tree for a screen where the payer sees a bill and sets up card binding. It is
 * built in code rather than from XML. From top to bottom the vertical root holds: a title bar with
 * a back button and a centred title; a bill row with the merchant name, order number and amount; a
 * pre-checked bind box with a hidden tip under it; a block for the reserved phone number, an SMS
 * code and a payment password typed twice; and a full-width completion button. Most colours,
 * sizes, drawables and strings come from ResLoader, either by resource id or as a number plus unit
 * such as (16.0, "dp"). Interactive views and the groups around them get ids, so code holding the
 * returned tree can find them with findViewById. The nested braces only scope local variables and
 * have no effect on the layout.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * 绑定银行卡页面
 *
 */
public class sdk_nfc_bind_layout {

    /**
     * Each call builds a new, unattached tree and keeps nothing, so two calls give two separate
     * sets of views. Each view is constructed with the given context and a null attribute set. No
     * XML attributes are read, but each widget's default style from the theme still applies.
     */
    public View createView(Context context) {
        LinearLayout rootLayout = new LinearLayout(context, null);
        // With vertical orientation, each rootLayout.addView below stacks its child under the
        // previous one. The order of those addView calls is therefore the on-screen order: title
        // bar, bill row, check box, tip, phone/code/password block, button.
        rootLayout.setOrientation(LinearLayout.VERTICAL);
        {
            RelativeLayout titleLayout = new RelativeLayout(context, null);
            titleLayout.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
            // Horizontal padding comes from a dimension resource and vertical padding is zero. The
            // bar's height is therefore set only by the fixed height given when it is added to the
            // root.
            titleLayout.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
            {
                ImageButton imageBtnback = new ImageButton(context, null);
                imageBtnback.setId(R.id.btn_drawback_fail);
                imageBtnback.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
                RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
                // ALIGN_PARENT_LEFT pins the button to the bar's left padding edge, and
                // CENTER_VERTICAL centres it within the fixed bar height.
                layoutparams1.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
                layoutparams1.addRule(RelativeLayout.CENTER_VERTICAL);
                titleLayout.addView(imageBtnback, layoutparams1);
                TextView textViewTitle = new TextView(context, null);
                textViewTitle.setTextColor(Color.WHITE);
                textViewTitle.setText("收银台-易极付");
                textViewTitle.setTextSize(ResLoader.getDim(2131165209));

                RelativeLayout.LayoutParams layoutparams2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                // The title is centred on the whole bar, not on the
                // space to the right of the back button.
                layoutparams2.addRule(RelativeLayout.CENTER_IN_PARENT);
                titleLayout.addView(textViewTitle, layoutparams2);
            }
            // The height comes from a dimension resource.
            // This bar is added first, so it sits at the top.
            rootLayout.addView(titleLayout, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));

            {
                // The bill row lays its children out side by side and centres them vertically. It
                // uses the same horizontal padding resource as the title bar, so its contents line
                // up with the back button.
                LinearLayout eachBillLayout = new LinearLayout(context, null);
                eachBillLayout.setGravity(Gravity.CENTER_VERTICAL);
                eachBillLayout.setId(R.id.ll_deliver);
                eachBillLayout.setBackgroundColor(ResLoader.getColor(2131099670));
                eachBillLayout.setOrientation(LinearLayout.HORIZONTAL);
                eachBillLayout.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));

                {
                    // This inner column stacks the merchant name above a row that holds the
                    // order-number label and value.
                    LinearLayout paymentInfoLayout = new LinearLayout(context, null);
                    paymentInfoLayout.setOrientation(LinearLayout.VERTICAL);

                    {
                        TextView paymentName = new TextView(context, null);
                        paymentName.setId(R.id.tv_curr_deliver);
                        paymentName.setTextColor(ResLoader.getColor(2131099650));
                        paymentName.setText("大众点评网");
                        paymentName.setTextSize(ResLoader.getDim(2131165211));
                        LinearLayout.LayoutParams paymentNameParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                        paymentInfoLayout.addView(paymentName, paymentNameParams);
                        LinearLayout orderNoLayout = new LinearLayout(context, null);
                        orderNoLayout.setOrientation(LinearLayout.HORIZONTAL);

                        {
                            TextView orderNo = new TextView(context, null);
                            orderNo.setTextColor(ResLoader.getColor(2131099650));
                            orderNo.setText("订单号:");
                            orderNo.setTextSize(ResLoader.getDim(2131165211));
                            LinearLayout.LayoutParams orderNoTagParam = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            orderNoLayout.addView(orderNo, orderNoTagParam);
                            TextView orderNoValue = new TextView(context, null);
                            // Only the value gets an id, not the label. Code that updates the
                            // order number can then replace this text without touching the fixed
                            // label.
                            orderNoValue.setId(R.id.btn_deliver);
                            orderNoValue.setTextColor(ResLoader.getColor(2131099650));
                            orderNoValue.setText("12345");
                            orderNoValue.setTextSize(ResLoader.getDim(2131165211));
                            LinearLayout.LayoutParams orderNoValueParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            orderNoLayout.addView(orderNoValue, orderNoValueParams);
                            LinearLayout.LayoutParams orderNoLayoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            paymentInfoLayout.addView(orderNoLayout, orderNoLayoutParams);
                            // A zero width plus a weight makes LinearLayout give this column the
                            // width left over after the unweighted amount text is measured. It is
                            // the only weighted child, so the value 3 just means "take all the
                            // rest". For example, with 328px inside the padding and an amount
                            // 100px wide, the column gets 228px and the amount sits at the right
                            // edge.
                            LinearLayout.LayoutParams paymentInfoParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
                            paymentInfoParams.weight = 3;
                            eachBillLayout.addView(paymentInfoLayout, paymentInfoParams);
                            TextView amount = new TextView(context, null);
                            // The amount has its own id, so it can be changed separately from the
                            // merchant name and order number.
                            amount.setId(R.id.btn_return_request);
                            amount.setTextColor(ResLoader.getColor(2131099650));
                            amount.setText("￥1220.00");
                            amount.setTextSize(ResLoader.getDim(2131165209));
                            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            eachBillLayout.addView(amount, amountParams);
                            // The bill row has a fixed height from a dimension resource; its
                            // gravity centres the two columns inside that height. It becomes the
                            // root's second child because it is added only after its children are
                            // built.
                            LinearLayout.LayoutParams billParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165198));
                            rootLayout.addView(eachBillLayout, billParams);
                            // The box starts checked, so binding is opted in unless the user
                            // unchecks it. setButtonDrawable swaps the standard check mark for a
                            // drawable resource, and the left padding moves the label text.
                            CheckBox bindCheckBox = new CheckBox(context, null);
                            bindCheckBox.setId(R.id.btn_5);
                            bindCheckBox.setTextColor(ResLoader.getColor(2131099659));
                            bindCheckBox.setText("绑定该银行卡，下次支付将无需银行卡");
                            bindCheckBox.setChecked(true);
                            bindCheckBox.setPadding(ResLoader.getDim(2131165227), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                            bindCheckBox.setTextSize(ResLoader.getDim(2131165210));
                            LinearLayout.LayoutParams bindCheckBoxParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                            bindCheckBox.setButtonDrawable(ResLoader.getDrawable(R.drawable.btn_clear_order_selector));
                            // Margins of 16dp on the left and 12dp on top place the box below the
                            // bill row and in from the screen edge; the right and bottom margins
                            // are zero.
                            bindCheckBoxParams.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
                            rootLayout.addView(bindCheckBox, bindCheckBoxParams);
                            TextView bindCardTooptip = new TextView(context, null);
                            // GONE means the tip takes no space at all until some code makes it
                            // visible. Its text comes from a string resource instead of a literal.
                            bindCardTooptip.setVisibility(View.GONE);
                            bindCardTooptip.setId(R.id.btn_6);
                            bindCardTooptip.setText(ResLoader.getString(2131230731));
                            LinearLayout.LayoutParams bindCardTooptipParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                            bindCardTooptipParams.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(0.0, "dp"));
                            rootLayout.addView(bindCardTooptip, bindCardTooptipParams);
                            // Grouping the phone, SMS-code and password inputs in one vertical
                            // container with an id means one visibility change on this id shows or
                            // hides all of them together.
                            LinearLayout confirmLayout = new LinearLayout(context, null);
                            confirmLayout.setId(R.id.btn_7);
                            confirmLayout.setOrientation(LinearLayout.VERTICAL);

                            {
                                TextView phoneNo = new TextView(context, null);
                                phoneNo.setText(ResLoader.getString(2131230729));
                                LinearLayout.LayoutParams phoneNoTagParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                phoneNoTagParams.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                confirmLayout.addView(phoneNo, phoneNoTagParams);
                                // No input type is set on the phone field, so it keeps the
                                // EditText default text keyboard rather than a number pad.
                                EditText reservedPhoneNo = new EditText(context, null);
                                reservedPhoneNo.setId(R.id.btn_8);
                                reservedPhoneNo.setPadding(ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"));
                                reservedPhoneNo.setTextSize(ResLoader.getDim(2131165210));
                                reservedPhoneNo.setHint("请输入您的手机号码");
                                // The field's height comes from the same dimension resource as the
                                // SMS-code row and both password fields, so all input rows are the
                                // same height.
                                LinearLayout.LayoutParams reservedPhoneNoParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
                                reservedPhoneNoParams.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(16.0, "dp"));
                                confirmLayout.addView(reservedPhoneNo, reservedPhoneNoParams);
                                LinearLayout verifyCodeLayout = new LinearLayout(context, null);
                                verifyCodeLayout.setOrientation(LinearLayout.HORIZONTAL);

                                {
                                    EditText verifyCode = new EditText(context, null);
                                    verifyCode.setId(R.id.btn_9);
                                    verifyCode.setPadding(ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"));
                                    verifyCode.setTextSize(ResLoader.getDim(2131165210));
                                    verifyCode.setHint("请输入短信验证码");
                                    // Both the code field (weight 3) and the request button
                                    // (weight 2) have zero width, so the row's width, less the
                                    // 48dp of horizontal margins (16+16 here and 16 on the
                                    // button's right), is split 3:2. For example, a 360dp row
                                    // leaves 312dp: 187.2dp for the field and 124.8dp for the
                                    // button.
                                    LinearLayout.LayoutParams verifyCodeParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165215));
                                    verifyCodeParams.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                    verifyCodeParams.weight = 3;
                                    verifyCodeLayout.addView(verifyCode, verifyCodeParams);
                                    // The request control is a centred TextView, not a Button. It
                                    // is given the same background and text colour resources as
                                    // the completion button so the two look alike.
                                    TextView getVerifyCode = new TextView(context, null);
                                    getVerifyCode.setGravity(Gravity.CENTER);
                                    getVerifyCode.setId(R.id.btn_clean);
                                    getVerifyCode.setBackgroundColor(ResLoader.getColor(2131099665));
                                    getVerifyCode.setTextColor(ResLoader.getColor(2131099660));
                                    getVerifyCode.setText("获取短信验证码");
                                    getVerifyCode.setTextSize(ResLoader.getDim(2131165210));
                                    LinearLayout.LayoutParams getVerifyCodeParams = new LinearLayout.LayoutParams(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165215));
                                    getVerifyCodeParams.setMargins(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                    getVerifyCodeParams.weight = 2;
                                    verifyCodeLayout.addView(getVerifyCode, getVerifyCodeParams);
                                    LinearLayout.LayoutParams verifyCodeLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    confirmLayout.addView(verifyCodeLayout, verifyCodeLayoutParams);
                                    TextView setPayPasswordTag = new TextView(context, null);
                                    setPayPasswordTag.setText(ResLoader.getString(2131230730));
                                    LinearLayout.LayoutParams setPayPasswordTagParam = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                    setPayPasswordTagParam.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(12.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(8.0, "dp"));
                                    confirmLayout.addView(setPayPasswordTag, setPayPasswordTagParam);
                                    // The two password fields get their own container with an id.
                                    // That lets them be shown or hidden as a pair without
                                    // affecting the phone and SMS-code inputs in the outer block.
                                    LinearLayout passwordLayout = new LinearLayout(context, null);
                                    passwordLayout.setId(R.id.btn_0);
                                    passwordLayout.setOrientation(LinearLayout.VERTICAL);

                                    {
                                        EditText password = new EditText(context, null);
                                        password.setId(R.id.btn_delete);
                                        // TYPE_CLASS_NUMBER combined with
                                        // TYPE_NUMBER_VARIATION_PASSWORD brings up a numeric
                                        // keypad and masks the digits as they are typed.
                                        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                                        password.setPadding(ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"));
                                        password.setTextSize(ResLoader.getDim(2131165210));
                                        password.setHint("设置支付密码");
                                        LinearLayout.LayoutParams passwordParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
                                        passwordParams.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(16.0, "dp"));
                                        passwordLayout.addView(password, passwordParams);
                                        EditText retypePassword = new EditText(context, null);
                                        retypePassword.setId(R.id.tv_countdown);
                                        retypePassword.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
                                        retypePassword.setPadding(ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"), ResLoader.getDim(8.0, "dp"));
                                        retypePassword.setTextSize(ResLoader.getDim(2131165210));
                                        retypePassword.setHint("确认支付密码");
                                        LinearLayout.LayoutParams retypePasswordParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165215));
                                        // The top margin is zero because the first password field
                                        // already has a 16dp bottom margin. LinearLayout adds
                                        // sibling margins rather than collapsing them, so the gap
                                        // between the fields is 16dp.
                                        retypePasswordParams.setMargins(ResLoader.getDim(16.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(16.0, "dp"), ResLoader.getDim(0.0, "dp"));
                                        passwordLayout.addView(retypePassword, retypePasswordParams);
                                        LinearLayout.LayoutParams passwordLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                        confirmLayout.addView(passwordLayout, passwordLayoutParams);
                                        // The block is added to the root only after all its
                                        // children are built, which puts it directly under the
                                        // tip.
                                        LinearLayout.LayoutParams confirmLayoutParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
                                        rootLayout.addView(confirmLayout, confirmLayoutParams);
                                        Button complete = new Button(context, null);
                                        complete.setId(R.id.btn_ok);
                                        // setBackgroundColor replaces the theme's button
                                        // background with a single flat colour resource. It is the
                                        // same background and text colour pair used on the
                                        // SMS-code control.
                                        complete.setBackgroundColor(ResLoader.getColor(2131099665));
                                        complete.setTextColor(ResLoader.getColor(2131099660));
                                        complete.setText("完成");
                                        complete.setTextSize(ResLoader.getDim(2131165209));
                                        LinearLayout.LayoutParams completeParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
                                        // The horizontal margins reuse the dimension used for the
                                        // title bar's padding, so the button's edges line up with
                                        // the bar's content. The top margin comes from a separate
                                        // dimension resource.
                                        completeParams.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165202), ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
                                        rootLayout.addView(complete, completeParams);
                                        // The root is returned without a parent. Whoever calls
                                        // this attaches it, for example as an activity's content
                                        // view.
                                        return rootLayout;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
