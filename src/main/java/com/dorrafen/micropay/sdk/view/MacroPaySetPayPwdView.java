/*
 * Collects an SMS code and a new payment password entered twice, then either resets the password
 * or submits a card payment and follows its outcome by polling the trade status. onCreateDone
 * reads the bound card and the trade from app tags and requests an SMS code straight away; a
 * successful reply to that request starts a 60-second countdown on the resend control. onClick
 * checks the input and sends the request, and handResponse routes each reply by its tag. A payment
 * reply leads into reQueryTrade or reQueryTradeNoDelay, which share the count budget and the
 * queryStart flag, and each final outcome is written to the PAY_RESULT tag before another view is
 * loaded.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.TextClearUtil;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.util.biz.CardTypeUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacroPaySetPayPwdView extends BaseView {
    View nextBtn;
    private EditText setPwd;
    private ImageView setPwd_clear;
    private EditText confirmPwd;
    private ImageView confirmPwd_clear;
    private CardBindInfo cardBindInfo;
    private EditText smscode;
    private EditText cvn;
    TextView mCaptchaTv;
    /**
     * Countdown for the resend control; it is created at the end of onCreateDone and started only
     * by a successful getVerifyCode reply.
     */
    private TimeCount time;
    TradeDetailInfo tradeDetailInfo;

    /**
     * Status queries left, shared by both requery methods and never reset. Each call decrements it
     * even when no query is sent: starting at 10, calls 1 to 10 send a query and the 11th reports
     * WAIT_BUYER_PAY.
     */
    private int count = 10;
    /**
     * In milliseconds, used only by reQueryTrade, so ten delayed polls take at least 50 seconds.
     */
    private int interval = 5 * 1000;// 轮询时间间隔
    /**
     * Set just before a status query is sent; handResponse uses it to decide whether an error
     * starts polling or ends it.
     */
    boolean queryStart;

    public MacroPaySetPayPwdView(BaseActivity context) {
        super(context);
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.popup_exit);
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        nextBtn = findViewById(R.id.btn_exception);
        setPwd = (EditText) findViewById(R.id.tv_calculator);
        smscode = (EditText) findViewById(R.id.iv_record_paymode);
        confirmPwd = (EditText) findViewById(R.id.btn_multiplication);
        nextBtn.setOnClickListener(this);

        int bg = ResLoader.getColor(2131099650);
        nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader.getDim(2131165208), bg, bg,
                null));
        // Both tags are dereferenced below without a null check, so they must hold a CardBindInfo
        // and a TradeDetailInfo before this view is created.
        cardBindInfo = (CardBindInfo) mYjApp.getTag("current_bindBank");
        tradeDetailInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");

        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);

        nextBtn.setEnabled(true);

        TextView codeSentTv = (TextView) findViewById(R.id.tv_1);
        // A card without a mobile number keeps the layout's text (the toast below tells why);
        // 12345678901 is shown as 123****8901.
        if (!TextUtils.isEmpty(cardBindInfo.mobileNo)) {
            String mobileTransfer = cardBindInfo.mobileNo.substring(0, 3) + "****"
                    + cardBindInfo.mobileNo.substring(cardBindInfo.mobileNo.length() - 4); // 替换手机号码中间四位
            codeSentTv.setText(String.format(ResLoader.getString(R.style.popwindow_topanim_style), mobileTransfer));
        }

        setPwd_clear = (ImageView) findViewById(R.id.btn_division);
        confirmPwd_clear = (ImageView) findViewById(R.id.btn_minus);

        mCaptchaTv = (TextView) findViewById(R.id.tv_member_number);
        mCaptchaTv.setOnClickListener(this);

        setPwd.addTextChangedListener(new TextClearUtil(setPwd, setPwd_clear));
        confirmPwd.addTextChangedListener(new TextClearUtil(confirmPwd, confirmPwd_clear));

        setPwd_clear.setOnClickListener(this);
        confirmPwd_clear.setOnClickListener(this);

        // The first code is requested as soon as the view is built; with no mobile number nothing
        // is sent, so the countdown never starts.
        if (!TextUtils.isEmpty(cardBindInfo.mobileNo)) {
            send(SdkClient.requestResendCode(cardBindInfo.mobileNo, tradeDetailInfo.tradeNo));
        } else {
            showToast("您还没绑定手机号");
        }
        // 60 seconds in 1-second ticks; onTick shows the seconds left and onFinish re-enables the
        // control.
        time = new TimeCount(60000L, 1000L); // 调用send发送成功的返回方法时启动
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onClick(View v) {
        // Checks run in order and only the first failure is shown: the SMS code must be non-empty,
        // the password at least 6 characters after trimming, and the confirmation equal to it.
        if (v.getId() == R.id.btn_exception) {
            try {
                if (TextUtils.isEmpty(smscode.getText().toString())) {
                    showToast("请输入验证码");
                } else {
                    String smsCode = smscode.getText().toString();
                    String pwSet = setPwd.getText().toString().trim();
                    // Length is counted after trimming, so " 12345 " counts as 5 characters and is
                    // rejected.
                    if (pwSet.length() < 6) {
                        showToast("保存卡前,请至少输入６位支付密码");
                    } else {
                        String pwSetAgain = confirmPwd.getText().toString().trim();
                        if (!pwSet.equals(pwSetAgain)) {
                            // An empty confirmation only moves focus to the confirm field; a
                            // differing one clears both fields and focus returns to the first.
                            if (pwSetAgain.length() == 0) {
                                ((EditText) findViewById(R.id.btn_multiplication)).setText("");
                                findViewById(R.id.btn_multiplication).requestFocus();
                                showToast("请再次确认输入支付密码");
                            } else {
                                ((EditText) findViewById(R.id.tv_calculator)).setText("");
                                ((EditText) findViewById(R.id.btn_multiplication)).setText("");
                                findViewById(R.id.tv_calculator).requestFocus();
                                showToast("两次输入支付密码不同，请重新设置");
                            }
                        } else {
                            // When tag "1" equals "2", the password is reset instead of paying;
                            // the certNo and userName tags are stored by
                            // MacroPayValidateUserInfoView on that same path.
                            if (mYjApp.getTag("1").equals("2")) {
                                send(SdkClient.resetMPayPwd(mYjApp.getTag("userId").toString(),
                                        mYjApp.getTag("certNo").toString(), mYjApp.getTag("userName").toString(), pwSet,
                                        "UPDATE"));
                            } else {
                                // 针对银行卡进行判断
                                if (CardTypeUtil.isNeedValidDate(cardBindInfo)) {
                                    send(SdkClient.requestPayNow(tradeDetailInfo.tradeNo, tradeDetailInfo.swapCurrency,
                                            cardBindInfo.realName, cardBindInfo.mobileNo, tradeDetailInfo.certNo,
                                            cardBindInfo.bankAccountNo, cardBindInfo.bankCode,
                                            cardBindInfo.cardType, mYjApp.getTag("validDate").toString(),
                                            mYjApp.getTag("cvv2").toString(), true, pwSet, smsCode, "", "", "",
                                            ""), true);
                                } else {
                                    send(SdkClient.requestPayNow(tradeDetailInfo.tradeNo, tradeDetailInfo.swapCurrency,
                                            cardBindInfo.realName, cardBindInfo.mobileNo, tradeDetailInfo.certNo,
                                            cardBindInfo.bankAccountNo, cardBindInfo.bankCode,
                                            cardBindInfo.cardType, "", "", true, pwSet, smsCode, "", "", "",
                                            ""), true);
                                }
                            }
                        }

                    }
                }
            } catch (Exception e) {
                // Any exception here, including one from a missing tag, is only printed; the user
                // sees no message.
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btn_drawback_fail) {
            // Tapping this control leaves the view the way the base class handles back.
            onBackPressed();
        } else if (v.getId() == R.id.tv_calculator) {
            setPwd.setText("");
            setPwd.requestFocus();
        } else if (v.getId() == R.id.btn_multiplication) {
            confirmPwd.setText("");
            confirmPwd.requestFocus();
        } else if (v.getId() == R.id.btn_division) {
            ((EditText) findViewById(R.id.tv_calculator)).setText("");
            findViewById(R.id.tv_calculator).requestFocus();
        } else if (v.getId() == R.id.btn_minus) {
            ((EditText) findViewById(R.id.btn_multiplication)).setText("");
            findViewById(R.id.btn_multiplication).requestFocus();
        } else if (v.getId() == R.id.tv_member_number) {
            // 调用send发送验证请求
            if (!TextUtils.isEmpty(cardBindInfo.mobileNo)) {
                // Sends the same request as onCreateDone; the countdown disables this control
                // again only after the reply succeeds.
                send(SdkClient.requestResendCode(cardBindInfo.mobileNo, tradeDetailInfo.tradeNo));
            } else {
                showToast("您还没绑定手机号");
            }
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
            // EXECUTE_SUCCESS queries the status at once and EXECUTE_PROCESSING queries it after
            // the delay; both return early, so the progress dialog stays up while polling.
            if ("mobilePay".equals(tag)) {
                try {
                    String resultCode = msg.getString("resultCode");
                    if ("EXECUTE_SUCCESS".equals(resultCode)) {
                        reQueryTradeNoDelay();
                        return;
                    } else if ("EXECUTE_PROCESSING".equals(resultCode)) {
                        reQueryTrade();
                        return;
                    } else if ("PAY_FAIL".equals(resultCode)) {
                        mYjApp.setTag("PAY_RESULT", "TRADE_PAY_FAIL");
                        // getString throws if resultMessage is absent, moving the failure into ex
                        // below; the next two branches use optString and store an empty string
                        // instead.
                        mYjApp.setTag("PAY_RESULT_MSG", msg.getString("resultMessage"));
                        BaseViewManager.loadView(mContext, 25);
                    } else if ("NO_MONEY".equals(resultCode)) {
                        mYjApp.setTag("PAY_RESULT", "NO_MONEY");
                        mYjApp.setTag("PAY_RESULT_MSG", msg.optString("resultMessage"));
                        BaseViewManager.loadView(mContext, 25);
                    } else if ("DEDUCT_FAIL".equals(resultCode)) {
                        mYjApp.setTag("PAY_RESULT", "DEDUCT_FAIL");
                        mYjApp.setTag("PAY_RESULT_MSG", msg.optString("resultMessage"));
                        BaseViewManager.loadView(mContext, 25);
                    } else {
                        defaultDealWith(tag, msg);
                    }
                    // Reached only by the failure codes and by defaultDealWith; the polling paths
                    // above returned earlier.
                    DialogUtils.dismissProgressDialog();
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Moving the error into ex makes the block below treat it like a failed
                    // request: it starts polling, or ends it with WAIT_BUYER_PAY.
                    ex = e;
                }
            } else if ("queryTradeInfo".equals(tag)) {
                // A pending status (one of the four listed) or a non-success result code means
                // another poll; any other status becomes PAY_RESULT and opens the result page. For
                // example, a trade stuck in TRADE_PAY is polled until count runs out.
                TradeDetailInfo tradeInfo = getGson().fromJson(msg.toString(), TradeDetailInfo.class);
                if ("EXECUTE_SUCCESS".equals(tradeInfo.getResultCode())) {
                    if ("WAIT_BUYER_PAY".equals(tradeInfo.tradeStatus)
                            || "DEDUCT_APPLY".equals(tradeInfo.tradeStatus)
                            || "WAIT_DEDUCT_NOTIFY".equals(tradeInfo.tradeStatus)
                            || "TRADE_PAY".equals(tradeInfo.tradeStatus)) {
                        reQueryTrade();
                    } else {
                        mYjApp.setTag("PAY_RESULT", tradeInfo.tradeStatus);
                        gotoResultPage();
                        DialogUtils.dismissProgressDialog();
                    }
                } else {
                    reQueryTrade();
                }
            } else if ("resetMPayPwd".equals(tag)) {
                try {
                    // msg.get throws if resultCode is absent, and that error is passed to super as
                    // ex.
                    if ("EXECUTE_SUCCESS".equals(msg.get("resultCode"))) {
                        BaseViewManager.loadView(mContext, 19);
                    } else {
                        showToast(msg.getString("resultMessage"));
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                    ex = e;
                }
            } else if ("getVerifyCode".equals(tag)) {
                try {
                    if ("EXECUTE_SUCCESS".equals(msg.get("resultCode"))) {
                        showToast("短信发送成功");
                        // The countdown starts only after the server confirms the SMS was sent.
                        time.start(); // 执行倒计时操作
                    } else {
                        showToast("短信发送失败");
                    }

                } catch (JSONException e) {
                    // This error is not copied into ex, so super receives a null ex for it.
                    e.printStackTrace();
                }
            }
        }
        // Reached for a non-200 status or any exception of the payment or its status query (others
        // are reported by super). Before polling has started, this begins it; once started, the
        // trade is reported as WAIT_BUYER_PAY.
        if (ex == null || !("mobilePay".equals(tag) || "queryTradeInfo".equals(tag))) {
            super.handResponse(status, tag, msg, ex);
        } else {
            if (!queryStart) {
                reQueryTrade();
            } else {
                mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
                gotoResultPage();
                DialogUtils.dismissProgressDialog();
            }
        }
    }

    /**
     * 轮询查询交易接口，每5s循环一次，共循环10次
     */
    private void reQueryTrade() {
        // Posting through nextBtn runs the query on the UI thread after the delay. When the budget
        // is used up, the view loaded is 25 and not gotoResultPage, so PAY_MONEY is not set on
        // this path.
        if (count-- > 0) {
            nextBtn.postDelayed(new Runnable() {
                @Override
                public void run() {
                    queryStart = true;
                    send(SdkClient.requestTradeInfo(tradeDetailInfo.tradeNo), true);
                }
            }, interval);
        } else {
            mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
            BaseViewManager.loadView(mContext, 25);
            DialogUtils.dismissProgressDialog();
        }
    }

    /**
     * Uses the same count budget but sends at once; when the budget is used up, it goes through
     * gotoResultPage and so also sets PAY_MONEY.
     */
    private void reQueryTradeNoDelay() {
        if (count-- > 0) {
            queryStart = true;
            send(SdkClient.requestTradeInfo(tradeDetailInfo.tradeNo), true);
        } else {
            mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
            gotoResultPage();
            DialogUtils.dismissProgressDialog();
        }
    }

    private void gotoResultPage() {
        // The amount is stored under PAY_MONEY for whatever view loadView opens next.
        mYjApp.setTag("PAY_MONEY", tradeDetailInfo.tradeAmount);
        BaseViewManager.loadView(mContext, 24);
    }

    /**
     * Drives the resend control: it is disabled and grey while counting and re-enabled when the
     * count ends.
     */
    private class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            // 参数分别是总时间，间隔时间
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() { // 计时完毕时触发
            mCaptchaTv.setText("重新获取验证码");
            // Re-enabling lets a tap call onClick and request a new code.
            mCaptchaTv.setEnabled(true);
            mCaptchaTv.setBackgroundColor(0xff408ace);
        }

        @Override
        public void onTick(long millisUntilFinished) { // 计时过程显示
            mCaptchaTv.setEnabled(false);
            // Integer division drops the fraction: 59400 ms shows 59.
            mCaptchaTv.setText("(" + millisUntilFinished / 1000 + ")秒后重新获取 ");
            mCaptchaTv.setBackgroundColor(0xFF9C9FA6);

        }
    }

    private void cancelCountDownTimer() {
        if (time != null) {
            time.cancel();
            mCaptchaTv.setEnabled(true);
            mCaptchaTv.setText("　获取验证码　 ");
            mCaptchaTv.setBackgroundColor(0xff41a62e);
        }
    }
}
