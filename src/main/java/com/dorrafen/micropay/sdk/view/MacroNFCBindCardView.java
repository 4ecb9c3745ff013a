/*
 * Runs a card-binding payment screen: it collects a mobile number and, when the save-card box is
 * checked, an SMS code and a payment password entered twice, then signs the card and pays.
 * onCreateDone wires the views and reads the trade, card-bin and optional mobile-number app tags,
 * which must be set before this view is created. Clicks go through onClick to sendMsg, which
 * requests a code and starts a 60-second countdown, or to complete, which validates and sends the
 * card-signing request. handResponse chains the calls: a successful mobileAddBankCard response
 * stores the pact number and sends either a bind-pay or a pay-now request, and the mobilePay
 * response ends the flow. The validators fill phoneNum, verify_code and payPwd, which handResponse
 * later reads, so validation has to run before those responses arrive.
 */
package com.dorrafen.micropay.sdk.view;

import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Only the complete button's enabled state changes with requests in flight; it is turned off in
 * complete and back on by every failing or finishing path of handResponse.
 */
public class MacroNFCBindCardView extends BaseView {

    private ImageButton mBack;
    private TextView mSellerName; // 卖家
    private TextView mTradeNo; // 订单号
    private TextView mTradeAmount; // 支付金额
    private EditText mPhone_num;
    private CheckBox mSaveCard;
    private EditText mIdentiyMsg;
    private EditText mSetPayPwd;
    private EditText mCheckPayPwd;
    private Button mCompletebt;
    // 绑定卡的描述
    TextView               mBindCardDes;
    /**
     * Read from the "tradeDetailInfo" tag in onCreateDone; supplies the seller, trade number,
     * amount and buyer fields shown and sent.
     */
    private TradeDetailInfo mTradeDetailInfo;
    /**
     * Read from the "bankBinInfo" tag; its cardNo, bankCode and cardType feed both follow-up
     * requests.
     */
    private CardBinInfo mCardBinInfo;
    /**
     * payPwd, payPwdAgain and verify_code are filled only by isValide, so they stay null while the
     * save-card box is unchecked.
     */
    private String payPwd;
    private String payPwdAgain;
    private String verify_code;
    /**
     * Set on every phoneNumValidate call, even a failing one, and checked again by isValide.
     */
    private String phoneNum;
    private TimeCount timeCount;
    private String pactNo;

    private String bankAccountNo;

    private String bankCode;

    private String cardType;

    private String validDate;

    /**
     * Package-private so TimeCount can restore the send button's colour through its owner.
     */
    int green_color;

    private int strok_color;

    TextView mSendMsg;

    LinearLayout mFirstBindShow;

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.feedback_type_items);
    }

    public MacroNFCBindCardView(BaseActivity context) {
        super(context);
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        mSellerName = (TextView) findViewById(R.id.tv_curr_deliver);
        mTradeNo = (TextView) findViewById(R.id.btn_deliver);
        mBack = (ImageButton) findViewById(R.id.btn_drawback_fail);
        mTradeAmount = (TextView) findViewById(R.id.btn_return_request);

        mSaveCard = (CheckBox) findViewById(R.id.btn_5);
        mPhone_num = (EditText) findViewById(R.id.btn_8);
        mIdentiyMsg = (EditText) findViewById(R.id.btn_9);
        mSendMsg = (TextView) findViewById(R.id.btn_clean);

        mSetPayPwd = (EditText) findViewById(R.id.btn_delete);
        mCheckPayPwd = (EditText) findViewById(R.id.tv_countdown);

        mCompletebt = (Button) findViewById(R.id.btn_ok);
        mBindCardDes = (TextView) findViewById(R.id.btn_6);
        mFirstBindShow = (LinearLayout) findViewById(R.id.btn_7);
        // Both colours are resolved once and reused for every rounded background this screen
        // rebuilds.
        green_color = ResLoader.getColor(2131099650);
        strok_color = ResLoader.getColor(2131099652);
        // Buttons pass the green colour twice, while the four input fields pass the stroke colour
        // plus a fully transparent colour (alpha 0x00).
        mSendMsg.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208),
                green_color, green_color, null));
        mCompletebt.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208),
                green_color, green_color, null));
        mPhone_num.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), strok_color,
                0x00ffffff, null));
        mIdentiyMsg.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), strok_color,
                0x00ffffff, null));
        mSetPayPwd.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), strok_color,
                0x00ffffff, null));
        mCheckPayPwd.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), strok_color,
                0x00ffffff, null));
        mSendMsg.setOnClickListener(this);
        mCompletebt.setOnClickListener(this);
        mBack.setOnClickListener(this);
        // 60000 ms with a 1000 ms interval gives about 60 onTick calls, one per second, before
        // onFinish.
        timeCount = new TimeCount(this, 60000L, 1000L);
        // A missing "tradeDetailInfo" tag would leave this null, and the setText calls below would
        // then throw.
        mTradeDetailInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
        mCardBinInfo = (CardBinInfo) mYjApp.getTag("bankBinInfo");
        mSellerName.setText(mTradeDetailInfo.sellerRealName);
        mTradeNo.setText(mTradeDetailInfo.tradeNo);
        mTradeAmount.setText(String.valueOf(mTradeDetailInfo.tradeAmount));
        // A number already stored under "mobileNo" is shown and locked, so phoneNumValidate
        // re-reads the same value on each call.
        if (!TextUtils.isEmpty((CharSequence) mYjApp.getTag("mobileNo"))) {
            mPhone_num.setText((CharSequence) mYjApp.getTag("mobileNo"));
            mPhone_num.setEnabled(false);
        }

        mCardBinInfo = (CardBinInfo) mYjApp.getTag("bankBinInfo");
        // The checkbox only shows or hides the code and password section; complete decides on its
        // own whether to validate that section by reading the same checked state.
        mSaveCard
                .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView,
                                                 boolean isChecked) {
                        if (isChecked) {
                            mFirstBindShow.setVisibility(View.VISIBLE);
                        } else {
                            mFirstBindShow.setVisibility(View.GONE);
                        }

                    }
                });
    }

    /**
     * Only checks that the field is non-empty and exactly 11 characters long; it does not check
     * for digits. On success it stores the number under "mobileNo", which complete() and
     * handResponse read.
     */
    private boolean phoneNumValidate() {
        boolean flag = false;
        phoneNum = mPhone_num.getText().toString();
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
        }
        else if (phoneNum.length() != 11) {
            showToast("手机号码长度不合法");
        }
        else {
            mYjApp.setTag("mobileNo",phoneNum);
            flag = true;
        }

        return flag;
    }

    /**
     * 发送短信
     */
    private void sendMsg() {
        // The countdown starts as soon as the request is sent, without waiting for a response, so
        // the button stays locked for 60 seconds even if sending fails.
        if (phoneNumValidate()) {
            send(SdkClient.requestResendCode(phoneNum,
                    mTradeDetailInfo.tradeNo));
            timeCount.start();// 开始计时
        }
    }

    /**
     * An inner timer that keeps an explicit owner reference and drives the send button's label,
     * enabled state and colour.
     */
    class TimeCount extends CountDownTimer {
        private final MacroNFCBindCardView owner;

        TimeCount(MacroNFCBindCardView owner, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.owner = owner;
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            owner.mSendMsg.setEnabled(true);
            owner.mSendMsg.setText("重新获取验证码");
            owner.mSendMsg.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader
                    .getDim(2131165208), owner.green_color,
                    owner.green_color, null));
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            owner.mSendMsg.setEnabled(false);
            // Integer division floors the seconds; for example, 59500 ms left shows "59".
            owner.mSendMsg.setText("获取验证码 (" + millisUntilFinished / 1000L + "秒)");
            owner.mSendMsg.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader
                    .getDim(2131165208),
                    0xffbebebe,
                    0xffbebebe, null));
        }
    }

    /**
     * Stops the countdown early and puts the send button back in its initial label and green
     * state; the null check covers a call made before onCreateDone.
     */
    private void cancelTimeCount() {
        if (timeCount != null) {
            timeCount.cancel();
            mSendMsg.setEnabled(true);
            mSendMsg.setText("获取短信验证码");
            mSendMsg.setBackgroundDrawable(UiUtil.createRoundShape(1,
                    ResLoader.getDim(2131165208),
                    green_color, green_color, null));
        }
    }

    private void complete() {
        // The mobile number is always validated; the other inputs only with save-card checked.
        // The button is disabled before sending to block double submits; handResponse turns it
        // back on.
        if(phoneNumValidate() && (!mSaveCard.isChecked() || isValide())){
            mCompletebt.setEnabled(false);
            mCompletebt.setBackgroundDrawable(UiUtil.createRoundShape(1,
                    ResLoader.getDim(2131165208),
                    0xffbebebe,
                    0xffbebebe, null));
            // phoneNumValidate has just stored the "mobileNo" tag.
            send(SdkClient.mobileAddBankCards((String)mYjApp.getTag("partnerId"),mTradeDetailInfo.buyerId,mCardBinInfo.cardNo,mYjApp.getTag("mobileNo").toString(),"",""));
        }
    }

    @Override
    public void onClick(View v) {
        // Routes by view id; the three listeners were registered on these views in onCreateDone.
        switch (v.getId()) {
            case R.id.btn_drawback_fail:
                onBackPressed();
                break;
            case R.id.btn_clean:
                sendMsg();
                break;
            case R.id.btn_ok://点击完成
                complete();
                break;
            default:
                break;
        }
    }

    /**
     * 验证输入信息
     *
     * @return boolean
     */
    public boolean isValide() {
        // Checks run in order and only the first failure is toasted; phoneNum comes from the last
        // phoneNumValidate call, and the code and both passwords are stored as fields for
        // handResponse. For example, a password "12345" has length 5 and fails the 6–18 check, and
        // "123456" with a confirmation of "123457" fails the match check.
        boolean flag = false;
        if (TextUtils.isEmpty(phoneNum)) {
            showToast("请输入手机号码");
        } else if (TextUtils.isEmpty(mIdentiyMsg.getText().toString())) {
            showToast("请输入验证码");
        } else {
            verify_code = mIdentiyMsg.getText().toString();
            payPwd = mSetPayPwd.getText().toString();
            payPwdAgain = mCheckPayPwd.getText().toString();
            if (TextUtils.isEmpty(payPwd)) {
                showToast("请输入支付密码");
            } else if (payPwd.length() < 6 || payPwd.length() > 18) {
                showToast("密码必须为6-18位");
            } else {
                if (TextUtils.isEmpty(payPwdAgain)) {
                    showToast("请确认支付密码");
                } else if (!TextUtils.equals(payPwd, payPwdAgain)) {
                    showToast("密码不一致，请重新输入");
                } else {
                    flag = true;
                }
            }
        }

        return flag;
    }

    @Override
    public void handResponse(int code, String requestName, JSONObject json, Throwable e) {
        // Responses that are not 200 or that carry an error skip this handling; the complete
        // button is turned back on below for a retry, and super reports the error.
        if (code == 200 && e == null) {
            if ("mobileAddBankCard".equals(requestName)) {
                String resultCode = null;
                String pactNoValue = null;
                String resultMessage = null;
                try {
                    // getString throws when a key is missing, so the keys are read in order
                    // resultCode, resultMessage, pactNo; if resultMessage is missing, pactNo is
                    // never read and stays null, which sends the flow to the failure branch.
                    resultCode = json.getString("resultCode");
                    resultMessage = json.getString("resultMessage");
                    pactNoValue = json.getString("pactNo");
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
                if ("EXECUTE_SUCCESS".equals(resultCode) && pactNoValue != null) {
                    // The pact number is written to the app tag and then read back, and that
                    // read-back value is what the pay-now request receives.
                    mYjApp.setTag("pactNo", pactNoValue);
                    String savedPactNo = (String) mYjApp.getTag("pactNo");
                    // Checked means bind-and-pay with the new password; unchecked means an
                    // immediate payment that carries the code, password and pact number.
                    if (mSaveCard.isChecked()) {
                        send(SdkClient.requestBindPay(payPwd,
                                mTradeDetailInfo.tradeNo,
                                mCardBinInfo.cardNo, "", "", "",
                                mCardBinInfo.bankCode,
                                mCardBinInfo.cardType, mYjApp.getTag("mobileNo").toString()));
                    } else {
                        send(SdkClient.requestPayNow(mTradeDetailInfo.tradeNo,
                                mTradeDetailInfo.swapCurrency, mCardBinInfo.bankName,
                                phoneNum, mTradeDetailInfo.certNo,
                                mCardBinInfo.cardNo, mCardBinInfo.bankCode,
                                mCardBinInfo.cardType, validDate, "", false,
                                payPwd, verify_code, savedPactNo, "", "", ""),
                                true);
                    }
                }else {
                    // Falls back to a fixed message when the server sent none, then re-enables the
                    // button for a retry.
                    showToast(TextUtils.isEmpty(resultMessage) ? "申请签约失败":resultMessage);
                    mCompletebt.setEnabled(true);
                    mCompletebt.setBackgroundDrawable(UiUtil.createRoundShape(1,
                            ResLoader.getDim(2131165208),
                            green_color, green_color, null));
                }
            }else if("mobilePay".equals(requestName)){
                try {
                    // If resultCode is missing, the exception is reported as an error below.
                    if("EXECUTE_SUCCESS".equals(json.getString("resultCode"))){
                        showToast("绑卡支付成功");
                        mCompletebt.setEnabled(true);
                        mCompletebt.setBackgroundDrawable(UiUtil.createRoundShape(1,
                                ResLoader.getDim(2131165208),
                                green_color, green_color, null));
                    }else{
                        showToast("绑卡支付失败");
                        mCompletebt.setEnabled(true);
                        mCompletebt.setBackgroundDrawable(UiUtil.createRoundShape(1,
                                ResLoader.getDim(2131165208),
                                green_color, green_color, null));
                    }

                    // Runs on both success and failure after resultCode is read; a missing
                    // resultCode jumps to the catch instead and skips it.
                    DialogUtils.dismissProgressDialog();
                } catch (JSONException ex) {
                    ex.printStackTrace();
                    // Reassigning e routes a parse failure through the re-enable block below and
                    // passes it on to super.
                    e = ex;
                }
            }
        }
        // Covers non-200 codes, transport errors and the JSON error set above.
        if (e != null || code != 200) {
            mCompletebt.setEnabled(true);
            mCompletebt.setBackgroundDrawable(UiUtil.createRoundShape(1,
                    ResLoader.getDim(2131165208),
                    green_color, green_color, null));
        }
        // Called for every response, so the base class also sees successful ones.
        super.handResponse(code, requestName, json, e);

	}
}
