/*
 * Collects a real name and an ID number, plus card expiry and CVN2 when the card needs them, then
 * either starts a password reset or asks the server to validate the bound card. Tag "1" equal to
 * "2" chooses the reset path, hides the expiry area and skips its checks. The reordered expiry and
 * the CVN2 are stored in app tags for MacroPaySetPayPwdView to send with the payment; on the reset
 * path the ID number and name are stored as well. A successful reply to either request loads view
 * 17, and a failed one shows the server's message.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.TextClearUtil;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.util.biz.CardTypeUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacroPayValidateUserInfoView extends BaseView {
    View nextBtn;
    private EditText realName, certNo, validDate, cvv2;
    private ImageView realName_clear, certNo_clear, validDate_clear, cvv2_clear;
    private CardBindInfo cardBindInfo;

    public MacroPayValidateUserInfoView(BaseActivity context) {
        super(context);
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.popup_collection_methods);
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        nextBtn = findViewById(R.id.btn_exception);
        realName = (EditText) findViewById(R.id.lv_goods_list);
        certNo = (EditText) findViewById(R.id.tv_record_time);
        validDate = (EditText) findViewById(R.id.btn_checked_fail);
        cvv2 = (EditText) findViewById(R.id.tv_curr_collection);
        nextBtn.setOnClickListener(this);

        int bg = ResLoader.getColor(2131099650);
        nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), bg, bg, null));
        cardBindInfo = (CardBindInfo) mYjApp.getTag("current_bindBank");

        // 不需要有效期时隐藏对应输入区
        if (mYjApp.getTag("1").equals("2") || !CardTypeUtil.isNeedValidDate(cardBindInfo)) {
            findViewById(R.id.btn_checked).setVisibility(View.GONE);
        }

        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);

        nextBtn.setEnabled(true);

        realName_clear = (ImageView) findViewById(R.id.tv_record_membername);
        certNo_clear = (ImageView) findViewById(R.id.tv_record_price);
        validDate_clear = (ImageView) findViewById(R.id.ll_collection);
        cvv2_clear = (ImageView) findViewById(R.id.btn_collection);

        realName.addTextChangedListener(new TextClearUtil(realName, realName_clear));
        certNo.addTextChangedListener(new TextClearUtil(certNo, certNo_clear));
        validDate.addTextChangedListener(new TextClearUtil(validDate, validDate_clear));
        cvv2.addTextChangedListener(new TextClearUtil(cvv2, cvv2_clear));

        realName_clear.setOnClickListener(this);
        certNo_clear.setOnClickListener(this);
        validDate_clear.setOnClickListener(this);
        cvv2_clear.setOnClickListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exception) {
            String realNameStr = realName.getText().toString();
            String certNoStr = certNo.getText().toString();

            // Name and ID number are only checked for non-empty text after trimming; the untrimmed
            // text is what gets sent.
            if (realNameStr.trim().length() == 0) {
                showToast("请输入真实姓名");
            } else if (certNoStr.trim().length() == 0) {
                showToast("请输入身份证号码");
            } else {
                // Only where the area is shown. Emptiness is checked on trimmed text before the
                // exact lengths, which use the untrimmed text: expiry must be 4 characters, and
                // CVN2 3 or 4.
                if (!mYjApp.getTag("1").equals("2") && CardTypeUtil.isNeedValidDate(cardBindInfo)) {
                    if (validDate.getText().toString().trim().length() == 0) {
                        showToast("请输入信用卡有效期");
                        return;
                    }

                    if (cvv2.getText().toString().trim().length() == 0) {
                        showToast("请输入信用卡cvn2");
                        return;
                    }

                    if (validDate.getText().toString().length() != 4) {
                        showToast("请填写4位有效期");
                        return;
                    }

                    if (cvv2.getText().toString().length() != 3
                            && cvv2.getText().toString().length() != 4) {
                        showToast("请填写3位或者4位cvn2");
                        return;
                    }
                }

                // Reads the same field as validDate, trimmed.
                String expirationDate = ((EditText) findViewById(R.id.btn_checked_fail))
                        .getText().toString().trim();
                if (expirationDate != null && expirationDate.length() > 0) {
                    // Swaps the first two characters with the rest: "1226" becomes "2612".
                    expirationDate = expirationDate.substring(2)
                            + expirationDate.substring(0, 2);
                }
                // Stored on every path, possibly as an empty string; MacroPaySetPayPwdView reads
                // both tags only for cards that need a validity date.
                mYjApp.setTag("validDate", expirationDate);
                mYjApp.setTag("cvv2", cvv2.getText().toString());
                try {
                    // The reset path stores the ID number and name so MacroPaySetPayPwdView can
                    // send them with the new password; this call sends a fixed password string and
                    // an empty last argument, while that later call sends "UPDATE".
                    if (mYjApp.getTag("1").equals("2")) {
                        mYjApp.setTag("certNo", certNoStr);
                        mYjApp.setTag("userName", realNameStr);
                        send(SdkClient.resetMPayPwd(mYjApp.getTag("userId").toString(),
                                certNoStr, realNameStr, "abcdef", ""));

                    } else {
                        // Sends the stored card's account number, type, mobile number and bank
                        // code, with the untrimmed CVN2 and the reordered expiry.
                        send(SdkClient.requestValidateBankCard(cardBindInfo.bankAccountNo,
                                certNoStr, realNameStr, cardBindInfo.cardType,
                                cardBindInfo.mobileNo,
                                cvv2.getText().toString(), expirationDate,
                                cardBindInfo.bankCode));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (v.getId() == R.id.btn_drawback_fail) {
            onBackPressed();
        } else if (v.getId() == R.id.tv_record_membername) {
            realName.setText("");
            realName.requestFocus();
        } else if (v.getId() == R.id.tv_record_price) {
            certNo.setText("");
            certNo.requestFocus();
        } else if (v.getId() == R.id.ll_collection) {
            validDate.setText("");
            validDate.requestFocus();
        } else if (v.getId() == R.id.btn_collection) {
            cvv2.setText("");
            cvv2.requestFocus();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void handResponse(int status, String tag, JSONObject msg, Throwable ex) {
        // 在此处处理返回的数据
        if (status == 200 && ex == null) {
            if ("validateBankCard".equals(tag)) {
                try {
                    // msg.get throws if resultCode is absent; the catch below moves that error
                    // into ex.
                    if ("EXECUTE_SUCCESS".equals(msg.get("resultCode"))) {
                        BaseViewManager.loadView(mContext, 17);
                    } else {
                        showToast(msg.getString("resultMessage"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ex = e;
                }
            } else if ("resetMPayPwd".equals(tag)) {
                try {
                    if ("EXECUTE_SUCCESS".equals(msg.get("resultCode"))) {
                        BaseViewManager.loadView(mContext, 17);
                    } else {
                        showToast(msg.getString("resultMessage"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ex = e;
                }
            }
        }
        // Parse errors are moved into ex, so super.handResponse reports them as it does network
        // errors. This view takes no other action on errors.
        super.handResponse(status, tag, msg, ex);
    }

}
