/*
 * Drives the code-and-password step of a bound-card payment. It shows the masked phone number and
 * runs a 60-second lock on the resend button. It also watches the SMS inbox to fill in a 4 to 6
 * digit code. On submit it sends password, code and, for cards that need them, expiry and CVN2
 * through SdkClient.requestBindPay. handResponse either reports an error or polls queryTradeInfo
 * until the trade leaves a pending status or attempts run out, then stores PAY_RESULT on mYjApp
 * and loads the next view. The SMS observer is registered in onCreateDone and removed when the
 * flow ends, on back press and in onStop.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.Constants;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.TextClearUtil;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.util.biz.CardTypeUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacrPayCheckView extends BaseView {

    /**
     * 快捷支付验证码
     */
    private EditText smscode;
    /**
     * 支付密码
     */
    private EditText pwd;

    TextView smsBtn;
    View nextBtn;

    private EditText cvv2;
    private TimeCount time;
    private EditText validDate;
    /**
     * Trade-status queries left and the delay in milliseconds between delayed ones; onCreateDone
     * replaces these defaults with 10 and 5000, giving up to ten queries five seconds apart.
     */
    private int count = 5;
    private int interval = 2000;
    private ImageView pwd_clear;
    private ImageView validDate_clear;
    private ImageView cvv2_clear;

    // 监听短信，自动填入验证码
    class SmsContent extends ContentObserver {
        private Cursor cursor = null;
        private EditText verifyTxt;
        private YijiPayActivity activity;

        public SmsContent(YijiPayActivity activity, Handler handler, EditText verifyTxt) {
            super(handler);
            this.activity = activity;
            this.verifyTxt = verifyTxt;
        }

        /**
         * Queries the inbox newest first and reads only the top message's body. The first run of 4
         * to 6 digits goes into the code field and focus moves to the next button; a body without
         * such a run leaves the field unchanged. Example: "code 8342, valid 5 min" fills "8342".
         */
        @Override
        public void onChange(boolean selfChange) {
            String[] projection = new String[]{"body"};
            cursor = activity.managedQuery(Uri.parse("content://sms/inbox"), projection, null, null, "date desc");
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToNext();
                String smsbody = cursor.getString(0);
                String rule = "\\d{4,6}";
                Pattern p = Pattern.compile(rule);
                Matcher m = p.matcher(smsbody);
                // Returns on the first match, so only the first digit run is used; in "1234567"
                // the greedy match takes "123456".
                while (m.find()) {
                    String verify = m.group(0);
                    verifyTxt.setText(verify);
                    nextBtn.requestFocus();
                    return;
                }
            }
        }
    }

    public MacrPayCheckView(BaseActivity activity) {
        super(activity);
    }

    /**
     * 定义一个倒计时的内部类
     *
     */
    class TimeCount extends CountDownTimer {

        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        /**
         * Unlocks the button with the retry label once the full duration has elapsed.
         */
        @Override
        public void onFinish() {// 计时完毕时触发
            smsBtn.setText("重新验证");
            smsBtn.setBackgroundColor(0xff41a62e);
            smsBtn.setEnabled(true);
        }

        /**
         * Shows whole seconds left by integer division, so 59500 ms shows "59秒"; the button stays
         * disabled while ticking.
         */
        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            smsBtn.setBackgroundColor(0xff7c7c7c);
            smsBtn.setEnabled(false);
            smsBtn.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    private TradeDetailInfo tradeDetailInfo;
    private CardBinInfo cardBinInfo;
    /**
     * True while the query in flight is the immediate one sent after a successful pay; the tail of
     * handResponse uses it to choose between retrying and ending the flow on failure.
     */
    boolean queryStart;
    private CardBindInfo cardBindInfo;
    /**
     * count is compared before it is decremented, so with count 10 ten calls still query and the
     * eleventh ends the flow as WAIT_BUYER_PAY, removing the SMS observer and hiding the progress
     * dialog.
     */
    private void reQueryTrade() {
        if (count-- > 0) {
            nextBtn.postDelayed(new Runnable() {
                public void run() {
                    // Cleared so that a failure of this delayed query retries through reQueryTrade
                    // instead of ending the flow.
                    queryStart = false;
                    send(SdkClient.requestTradeInfo(tradeDetailInfo.tradeNo));
                }
            }, interval);
        } else {
            mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
            unRegistryReceiver();
            BaseViewManager.loadView(mContext, 25);
            DialogUtils.dismissProgressDialog();
        }
    }

    /**
     * Same attempt budget as reQueryTrade, but the query is sent at once and marked with
     * queryStart.
     */
    private void reQueryTradeNoDelay() {
        if (count-- > 0) {
            queryStart = true;
            send(SdkClient.requestTradeInfo(tradeDetailInfo.tradeNo), true);
        } else {
            mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
            unRegistryReceiver();
            BaseViewManager.loadView(mContext, 25);
            DialogUtils.dismissProgressDialog();
        }
    }

    private SmsContent content;

    private void registryReceiver() {
        content = new SmsContent((YijiPayActivity) this.getContext(), new Handler(), smscode);
        this.getContext().getContentResolver().registerContentObserver(Uri.parse("content://sms/"), true, content);
    }

    /**
     * Does nothing if the observer was never registered.
     */
    private void unRegistryReceiver() {
        if (content != null) {
            this.getContext().getContentResolver().unregisterContentObserver(content);
        }
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.activity_msg_list);
    }

    /**
     * Stops the countdown and restores the button's initial label and green colour so a new code
     * can be requested at once.
     */
    private void cancelCountDownTimer() {
        if (time != null) {
            time.cancel();
            smsBtn.setEnabled(true);
            smsBtn.setText("获取验证码");
            smsBtn.setBackgroundColor(0xff41a62e);
        }
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        nextBtn = findViewById(R.id.btn_exception);
        nextBtn.setOnClickListener(this);
        int nBgColor = ResLoader.getColor(2131099650);
        nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader.getDim(2131165208), nBgColor, nBgColor, null));

        smsBtn = (TextView) findViewById(R.id.tv_member_number);
        int color = 0xffa8a8a8;
        smsBtn.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), color, color, new int[]{color, 0xffc3c3c3, color}));

        smscode = (EditText) findViewById(R.id.tv_total_number);
        // The countdown starts as soon as the view is built, keeping the resend button locked for
        // 60 s with one tick per second.
        time = new TimeCount(60000, 1000);
        time.start();

        validDate = (EditText) findViewById(R.id.btn_1_v);
        pwd = (EditText) findViewById(R.id.btn_5_v);
        cvv2 = (EditText) findViewById(R.id.btn_3_v);
        // These three tags must already be on mYjApp; the card info fields are read without null
        // checks here and in onClick.
        cardBinInfo = (CardBinInfo) mYjApp.getTag("bankBinInfo");
        tradeDetailInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
        cardBindInfo = (CardBindInfo) mYjApp.getTag("cardBindInfo");
        // The expiry and CVN2 group is shown under the same CardTypeUtil condition that onClick
        // uses to require and send those values.
        if (CardTypeUtil.isNeedValidDate(cardBinInfo)) {
            findViewById(R.id.btn_verify_member).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.tv_member_number).setOnClickListener(this);
        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
        findViewById(R.id.btn_7_v).setOnClickListener(this);
        TextView tv = (TextView) findViewById(R.id.ll_pay_mode);
        // Keeps the first three and last four characters, so "13812345678" becomes "138****5678";
        // a number shorter than four characters makes substring throw.
        String mobile = cardBindInfo.mobileNo.substring(0, 3) + "****" + cardBindInfo.mobileNo.substring(cardBindInfo.mobileNo.length() - 4);
        tv.setText(String.format(ResLoader.getString(R.style.popwindow_topanim_style), mobile));
        count = 10;
        interval = 5000;
        nextBtn.setEnabled(true);
        registryReceiver();

        pwd_clear = (ImageView) findViewById(R.id.btn_6_v);
        validDate_clear = (ImageView) findViewById(R.id.btn_2_v);
        cvv2_clear = (ImageView) findViewById(R.id.btn_4_v);

        // Each TextClearUtil pairs a field with its clear icon; the icon clicks themselves are
        // handled in onClick.
        pwd.addTextChangedListener(new TextClearUtil(pwd, pwd_clear));
        validDate.addTextChangedListener(new TextClearUtil(validDate, validDate_clear));
        cvv2.addTextChangedListener(new TextClearUtil(cvv2, cvv2_clear));

        pwd_clear.setOnClickListener(this);
        validDate_clear.setOnClickListener(this);
        cvv2_clear.setOnClickListener(this);
    }

    @Override
    public void handResponse(int statusCode, String requestName, JSONObject json, Throwable throwable) {
        // Only HTTP 200 without an error is parsed; a JSON error caught inside is copied into
        // throwable so the tail below handles it like a failed request.
        if (statusCode == 200 && throwable == null) {
            if ("mobileBindPay".equals(requestName)) {
                try {
                    String resultCode = json.getString("resultCode");
                    if ("EXECUTE_SUCCESS".equals(resultCode)) {
                        //支付成功，查询一下交易来决定是不是能显示成功还是处理中或是失败
                        reQueryTradeNoDelay();
                        return;
                    } else if ("VERIFY_CODE_VALIDATE_FAIL".equals(resultCode)) {
                        DialogUtils.dismissProgressDialog();
                        showToast(json.get("resultMessage").toString());
                        return;
                    } else if ("EXECUTE_PROCESSING".equals(resultCode)) {
                        // Still processing: the trade is polled after the delay, using the same
                        // attempt budget.
                        reQueryTrade();
                    } else if ("PAY_FAIL".equals(resultCode)) {
                        mYjApp.setTag("PAY_RESULT", "TRADE_PAY_FAIL");
                        // The server message is stored under both PAY_RESULT_MSG and
                        // FAIL_INFOMATION for the result view.
                        mYjApp.setTag("PAY_RESULT_MSG", json.getString("resultMessage"));
                        unRegistryReceiver();
                        mYjApp.setTag(Constants.FAIL_INFOMATION, json.getString("resultMessage"));
                        BaseViewManager.loadView(mContext, 25);
                        DialogUtils.dismissProgressDialog();
                    } else if ("NO_MONEY".equals(resultCode)) {
                        mYjApp.setTag("PAY_RESULT", "NO_MONEY");
                        // optString yields an empty string when the message is absent, so this
                        // branch cannot throw.
                        mYjApp.setTag("PAY_RESULT_MSG", json.optString("resultMessage"));
                        BaseViewManager.loadView(mContext, 25);
                    } else if ("DEDUCT_FAIL".equals(resultCode)) {
                        mYjApp.setTag("PAY_RESULT", "DEDUCT_FAIL");
                        unRegistryReceiver();
                        mYjApp.setTag("PAY_RESULT_MSG", json.optString("resultMessage"));
                        BaseViewManager.loadView(mContext, 25);
                        DialogUtils.dismissProgressDialog();
                    } else {
                        // Unlisted codes go to the base class handling and the progress dialog is
                        // closed.
                        defaultDealWith(requestName, json);
                        DialogUtils.dismissProgressDialog();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    throwable = e;
                }
            } else if ("getVerifyCode".equals(requestName)) {
                try {
                    // json.get returns an Object; equals matches only when the value is the String
                    // "EXECUTE_SUCCESS".
                    if ("EXECUTE_SUCCESS".equals(json.get("resultCode"))) {
                        showToast("短信发送成功");
                        // Restarts the 60 s lock from the moment the server confirms the SMS was
                        // sent.
                        time.start();
                    } else {
                        // A refused send unlocks the button straight away so the user can ask
                        // again.
                        cancelCountDownTimer();
                        showToast("短信发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    throwable = e;
                }
            } else if ("queryTradeInfo".equals(requestName)) {
                TradeDetailInfo tradeInfo = getGson().fromJson(json.toString(), TradeDetailInfo.class);
                if ("EXECUTE_SUCCESS".equals(tradeInfo.getResultCode())) {
                    // These four statuses count as still pending and trigger another delayed
                    // query; any other status is final and is stored as PAY_RESULT before the
                    // result page loads. A non-success resultCode also polls again.
                    if ("WAIT_BUYER_PAY".equals(tradeInfo.tradeStatus) || "DEDUCT_APPLY".equals(tradeInfo.tradeStatus)
                            || "WAIT_DEDUCT_NOTIFY".equals(tradeInfo.tradeStatus) || "TRADE_PAY".equals(tradeInfo.tradeStatus)) {
                        reQueryTrade();
                    } else {
                        mYjApp.setTag("PAY_RESULT", tradeInfo.tradeStatus);
                        unRegistryReceiver();
                        gotoResultPage();
                        DialogUtils.dismissProgressDialog();
                    }
                } else {
                    reQueryTrade();
                }
            }
        }
        // A failed code request unlocks the button at once and is reported, as a refused one is.
        // A failure after a delayed poll retries. A failure of the immediate post-pay query ends
        // the flow as waiting for payment.
        if (throwable != null && "getVerifyCode".equals(requestName)) {
            cancelCountDownTimer();
            super.handResponse(statusCode, requestName, json, throwable);
        } else if (throwable != null) {
            if (!this.queryStart) {
                reQueryTrade();
            } else {
                mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
                unRegistryReceiver();
                gotoResultPage();
                DialogUtils.dismissProgressDialog();
            }
        } else {
            // Responses handled above are also passed on to the base class.
            super.handResponse(statusCode, requestName, json, throwable);
        }
    }

    @Override
    public void onBackPressed() {
        // The observer is removed before leaving so it stops filling a field of a view that is
        // gone.
        unRegistryReceiver();
        super.onBackPressed();
    }

    private void gotoResultPage() {
        // Needs tradeDetailInfo; the amount is tagged as PAY_MONEY before view 24 loads.
        mYjApp.setTag("PAY_MONEY", tradeDetailInfo.tradeAmount);
        BaseViewManager.loadView(mContext, 24);
    }

    @Override
    public void onClick(View v) {
        // Submit checks in order: a non-blank code, then, for cards that need them, exactly four
        // expiry characters and three or four CVN2 characters, then a trimmed password of at least
        // six characters. Each failed check only shows a toast.
        if (v.getId() == R.id.btn_exception) {
            try {
                // 获取输入的验证码
                String validCode = ((EditText) findViewById(R.id.tv_total_number)).getText().toString();
                if (validCode.trim().length() == 0) {
                    showToast("请输入验证码");
                } else {
                    String dateStr = validDate.getText().toString();
                    String cvv2Str = cvv2.getText().toString();

                    if (CardTypeUtil.isNeedValidDate(cardBinInfo)) {
                        if (dateStr.length() != 4) {
                            showToast("请填写4位有效期");
                            return;
                        }
                        if (cvv2Str.length() != 3 && cvv2Str.length() != 4) {
                            showToast("请填写3位或者4位CVN2");
                            return;
                        }
                        // Swaps the two halves of the expiry entry, so "1225" is sent as "2512".
                        dateStr = dateStr.substring(2, 4) + dateStr.substring(0, 2);
                    }

                    // 支付密码
                    String pwdStr = pwd.getText().toString().trim();
                    if (pwdStr.length() < 6) {
                        showToast("请输入至少６位支付密码");
                    } else {
                        // Cleared so that a failed pay request leads to a delayed trade query
                        // rather than ending the flow.
                        queryStart = false;
                        if (CardTypeUtil.isNeedValidDate(cardBinInfo)) {
                            send(SdkClient.requestBindPay(pwdStr, tradeDetailInfo.tradeNo, cardBinInfo.cardNo,
                                    dateStr, cvv2Str, validCode, cardBinInfo.bankCode, cardBindInfo.cardType, cardBindInfo.mobileNo));
                        } else {
                            // Cards without the expiry requirement send empty strings for expiry
                            // and CVN2.
                            send(SdkClient.requestBindPay(pwdStr, tradeDetailInfo.tradeNo, cardBinInfo.cardNo,
                                    "", "", validCode, cardBinInfo.bankCode, cardBindInfo.cardType, cardBindInfo.mobileNo));
                        }
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.tv_member_number) {
            // 获取验证码
            time.start();
            try {
                send(SdkClient.requestResendCode(cardBindInfo.mobileNo, tradeDetailInfo.tradeNo));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (v.getId() == R.id.btn_drawback_fail) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_7_v) {
            // For orderType "2" the typed expiry and CVN2 are carried over on mYjApp with the
            // isResetPwd flag before view 23 loads; other orders load view 2.
            if (tradeDetailInfo.orderType != null && tradeDetailInfo.orderType.equals("2")) {
                mYjApp.setTag("isResetPwd", true);
                mYjApp.setTag("valid_time", validDate.getText().toString());
                mYjApp.setTag("cvn2", cvv2.getText().toString());
                BaseViewManager.loadView(mContext, 23);
            } else {
                BaseViewManager.loadView(mContext, 2);
            }
        } else if (v.getId() == R.id.btn_6_v) {
            // Each clear icon empties its own field and moves focus back to it.
            pwd.setText("");
            pwd.requestFocus();
        } else if (v.getId() == R.id.btn_2_v) {
            validDate.setText("");
            validDate.requestFocus();
        } else if (v.getId() == R.id.btn_4_v) {
            cvv2.setText("");
            cvv2.requestFocus();
        }
    }

    @Override
    public void onStop() {
        // Removes the observer when the view stops so no inbox change is handled while it is not
        // shown.
        unRegistryReceiver();
        super.onStop();
    }
}
