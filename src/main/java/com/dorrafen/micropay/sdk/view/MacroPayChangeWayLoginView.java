/*
 * Runs an account login step inside a payment flow and, once the login succeeds, chains server
 * requests to decide which screen comes next. The submit control sends mobileLogin, and
 * handResponse routes each reply by interface name. Each handler either ends the flow (toast, view
 * change or finished activity) or sends the next request: trade info, then bind-card info or a
 * user-info query, then a quota query and a certification-status query. State passes between steps
 * through mYjApp tags such as is_login, userId and tradeDetailInfo, and through the tradeInfo and
 * mTradeAmount fields, which later handlers read after earlier ones set them. Going back while
 * logged in asks to log out, and a successful logout re-queries the trade.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.passguard.PassGuardEdit;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.sdk.dao.DbService;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.Constants;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.SystemUtil;
import com.dorrafen.micropay.util.TextClearUtil;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.util.biz.OrderInfos;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacroPayChangeWayLoginView extends BaseView
{

    private EditText                          mAccountName_et;
    private PassGuardEdit                     mPassword_et;
    /**
     * Seeded from the tradeDetailInfo tag in onCreateDone and replaced by each queryTradeInfo
     * reply; its tradeNo, buyerId and orderType steer the later requests.
     */
    private TradeDetailInfo                   tradeInfo;
    private CheckBox                          mCheckBox;
    private String                            mUserName;
    /**
     * Credential string built on submit in the form key,mpay,output; kept so gotoSimpleCertifyView
     * can hand it on through the login_password tag.
     */
    private String                            cipherPassword;
    /**
     * Copied from swapAmount on a good trade-info reply and sent as the DEPOSIT amount in the
     * quota query; 0.0 until then.
     */
    private double                            mTradeAmount;

    public MacroPayChangeWayLoginView(BaseActivity context)
    {
        super(context);
    }

    /**
     * Shows a toast for the first missing input and returns false. The password counts as missing
     * when getOutput3 returns 0, so true comes back only when both inputs are present.
     */
    private boolean checkValid()
    {
        boolean result = false;
        String username = mAccountName_et.getText().toString().trim();
        int passLength = mPassword_et.getOutput3();

        if (TextUtils.isEmpty(username))
        {
            showToast("您还没有输入易极付账户名");
        }
        else if (passLength == 0)
        {
            showToast("您还没有输入密码");
        }
        else
        {
            result = true;
        }

        return result;
    }

    /**
     * Hashes a fresh random UUID with MD5 and renders the 16-byte digest as an unsigned hex
     * number. BigInteger drops leading zeros, so the result can be shorter than 32 characters.
     * Returns null if MD5 is unavailable.
     */
    public static String getRandomId()
    {
        String str = null;
        try
        {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            String uuid = UUID.randomUUID().toString();
            // A UUID string is 36 ASCII characters, so its length equals its byte count and the
            // whole string is hashed.
            md5.update(uuid.getBytes(), 0, uuid.length());
            str = new BigInteger(1, md5.digest()).toString(16);
        }
        catch (NoSuchAlgorithmException e)
        {
        }

        return str;

    }

    /**
     * Stores the login name and credential string and sets userCertify for the view loaded next.
     * The progress dialog is dismissed here because no further request follows.
     */
    private void gotoSimpleCertifyView()
    {
        mYjApp.setTag("login_user_name", mUserName);
        mYjApp.setTag("login_password", cipherPassword);
        DialogUtils.dismissProgressDialog();
        mYjApp.setTag("userCertify", true);
        BaseViewManager.loadView(mContext, 23, 1);
    }

    /**
     * Sends mobileLogout for the member in kYjParamMemberID and the current trade; the reply
     * arrives in onMobileLogout.
     */
    final void logout()
    {
        String partnerUserId = (String) mYjApp.getTag("kYjParamMemberID");
        send(SdkClient.mobileLogout(partnerUserId, tradeInfo.tradeNo));
    }

    /**
     * Handles the mobileLogin reply. On failure it shows the server message, or a default one when
     * the message is blank. On success, status W stops with a toast and certifyStatus U goes to
     * the certification view. Any other account requests trade info for kYjParamOrderID and leaves
     * the progress dialog open for that request.
     */
    private void onMobileLoginResponse(JSONObject jo)
    {
        String resultCode = jo.optString("resultCode");

        if (!"EXECUTE_SUCCESS".equals(resultCode))
        {
            DialogUtils.dismissProgressDialog();
            String msg = jo.optString("resultMessage");
            showToast(msg == null || msg.trim().length() == 0 ? "登录失败，请重试" : msg);
        }
        else
        {
            // is_login is set before the status checks, so even a W or U account counts as logged
            // in for onBackPressed.
            mYjApp.setTag("is_login", true);
            mYjApp.setTag("userId", jo.optString("userId"));

            if ("W".equals(jo.optString("userStatus")))
            {
                DialogUtils.dismissProgressDialog();
                showToast("您的账户未激活，请到官网激活账户");
                return;
            }
            else if ("U".equals(jo.optString("certifyStatus")))
            {
                gotoSimpleCertifyView();
                return;
            }
            else
            {
                mYjApp.setTag("mobileNo", jo.optString("mobileNo"));
                send(SdkClient.requestTradeInfo(mYjApp.getTag("kYjParamOrderID").toString()), true);
            }
        }
    }

    private void onMobileLogout(JSONObject jo)
    {
        String resultCode = jo.optString("resultCode");
        String resultMessage = jo.optString("resultMessage");

        if (!"EXECUTE_SUCCESS".equals(resultCode))
        {
            DialogUtils.dismissProgressDialog();
            showToast(resultMessage == null ? "登出失败!" : resultMessage);
        }
        else
        {
            // 重新查询交易状态
            send(SdkClient.requestTradeInfo(mYjApp.getTag("kYjParamOrderID").toString()));
        }
    }

    /**
     * Handles mpayQueryUserInfo, which is sent only for orderType 2. A certifyRank of 3 or more
     * goes straight to the bind-card query for the buyer. A lower rank asks for the integrated
     * quota of one DEPOSIT order in CNY for mTradeAmount, and that reply goes to
     * queryIntegrateQuota.
     */
    private void onMpayQueryUserInfo(JSONObject jo)
    {
        String resultCode = jo.optString("resultCode");
        String resultMessage = jo.optString("resultMessage");

        if (!"EXECUTE_SUCCESS".equals(resultCode))
        {
            DialogUtils.dismissProgressDialog();
            showToast(TextUtils.isEmpty(resultMessage) ? "查询用户出错" : resultMessage);
        }
        else
        {
            // Expects certifyRank as a decimal integer. optString yields an empty string when the
            // key is absent, and parseInt rejects that with NumberFormatException.
            int certifyRank = Integer.parseInt(jo.optString("certifyRank"));

            if (certifyRank >= 3)
            {
                String pUid = mYjApp.getTag("kYjParamMemberID").toString();
                String deviceId = SystemUtil.getIMEI(mContext);
                send(SdkClient.requestQueryBindCardInfo(pUid, deviceId, tradeInfo.buyerId, tradeInfo.tradeNo), true);
            }
            else
            {
                // 认证等级不足时查询集团额度
                ArrayList<OrderInfos> infosList = new ArrayList<>();
                OrderInfos info = new OrderInfos();
                String userId = (String) mYjApp.getTag("userId");

                info.setUserId(userId);
                info.setOperation("DEPOSIT");
                info.setCurrency("CNY");
                // String.valueOf on a double gives text such as 100.0 for an amount of 100.
                info.setAmount(String.valueOf(mTradeAmount));

                infosList.add(info);
                send(SdkClient.queryIntegrateQuota(infosList), true);
            }
        }
    }

    /**
     * Parses the whole reply into a new TradeDetailInfo and decides by result code and status. A
     * parse error, a non-success code, TRADE_CLOSED and TRADE_FINISHED all end the activity with
     * RESULT_EXCEPTION. An open trade is stored in tags, and the flow branches on orderType: 2
     * queries the user info first, and any other value queries the bind card directly with no
     * buyer id.
     */
    private void onQueryTradeInfoResponse(JSONObject jo)
    {
        try
        {
            tradeInfo = getGson().fromJson(jo.toString(), TradeDetailInfo.class);
        }
        catch (Exception e)
        {
            DialogUtils.dismissProgressDialog();
            Log.e("SdkClient", "查询交易信息响应", e);
            showToast("查询订单信息失败！");
            mContext.setResult(Constant.RESULT_EXCEPTION);
            mContext.finish();
            return;
        }

        //返回商户订单号
        if (tradeInfo.outOrderNo != null && tradeInfo.outOrderNo.trim().length() != 0)
        {
            mYjApp.setTag("kYjParamOutOrderID", tradeInfo.outOrderNo);
        }
        else
        {
            Log.w("SdkClient", "The trade info returned from server are not found!");
        }

        if (!"EXECUTE_SUCCESS".equals(tradeInfo.getResultCode()))
        {
            showToast("查询订单信息失败！");
            DialogUtils.dismissProgressDialog();
            mContext.setResult(Constant.RESULT_EXCEPTION);
            mContext.finish();
        }
        else if ("TRADE_CLOSED".equals(tradeInfo.tradeStatus)) // 交易关闭
        {
            showToast("该笔交易已经关闭");
            DialogUtils.dismissProgressDialog();
            mContext.setResult(Constant.RESULT_EXCEPTION);
            mContext.finish();
        }
        else if ("TRADE_FINISHED".equals(tradeInfo.tradeStatus)) // 交易完成
        {
            showToast("该笔交易已经付款成功");
            DialogUtils.dismissProgressDialog();
            mContext.setResult(Constant.RESULT_EXCEPTION);
            mContext.finish();
        }
        else
        {
            // Kept for the quota query in onMpayQueryUserInfo, which runs later in the same chain.
            mTradeAmount = tradeInfo.swapAmount;
            mYjApp.setTag("tradeDetailInfo", tradeInfo);
            mYjApp.setTag("tradeNo", tradeInfo.tradeNo);
            if (!"2".equals(tradeInfo.orderType))
            {
                send(SdkClient.requestQueryBindCardInfo(mYjApp.getTag("kYjParamMemberID").toString(),
                                                        SystemUtil.getIMEI(mContext),
                                                        null,
                                                        tradeInfo.tradeNo), false);
            }
            else
            {
                String partnerId = mYjApp.getTag("kYjParamPartnerID").toString();
                send(SdkClient.mpayQueryUserInfo(tradeInfo.buyerId, partnerId), true);
            }
        }
    }

    /**
     * Handles the bind-card reply, which comes in one of two shapes chosen by tradeInfo.orderType.
     */
    private void queryBindCard(JSONObject jo)
    {
        // For orderType 2 the reply carries a bankCards array. A parse error leaves resultCode or
        // bankList null, which lands in the no-card branch, so a malformed reply is handled like a
        // user with no cards. Example: a success reply with an empty array has size 0, sets
        // hasBankCard to false and loads view 12.
        if ("2".equals(tradeInfo.orderType))
        {
            String resultCode = null;
            List<CardBindInfo> bankList = null;
            try
            {
                resultCode = jo.getString("resultCode");
                String bankCard = jo.getJSONArray("bankCards").toString();
                bankList = getGson().fromJson(bankCard, new TypeToken<List<CardBindInfo>>()
                {
                }.getType());
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            
            if ("EXECUTE_SUCCESS".equals(resultCode) && bankList != null && bankList.size() > 0)
            {
                // hasBankCard is a static on Constants, so the choice made here stays visible to
                // any code that reads it later.
                Constants.hasBankCard = true;
                mYjApp.setTag("bindBank", bankList);
                DialogUtils.dismissProgressDialog();
                BaseViewManager.loadView(mContext, 11);

            }
            else
            {
                Constants.hasBankCard = false;
                mYjApp.setTag("bindBank", null);//无卡对象
                DialogUtils.dismissProgressDialog();
                BaseViewManager.loadView(mContext, 12);
            }
        }
        else
        {
            // Other order types return one card record as the reply body. It is stored only if
            // Gson produced an object, and the view closes either way.
            CardBindInfo cinfo = null;
            try
            {
                cinfo = getGson().fromJson(jo.toString(), CardBindInfo.class);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
            if (cinfo != null)
            {
                mYjApp.setTag("bindBank", cinfo);
            }
            DialogUtils.dismissProgressDialog();
            // super.onBackPressed is called rather than this class's override, which would show
            // the logout dialog because is_login is true by now.
            super.onBackPressed();
        }
    }

    /**
     * Chooses a view from certifyStatus and the locally stored submit time for the user, where -1
     * means none is stored. The checks run in the order R, A, I, so a status containing both R and
     * A takes the R branch, and a status with none of them changes nothing.
     */
    private void queryCertifyStatus(JSONObject jo)
    {
        String timestamp = jo.optString("timestamp");
        long time = DbService.getInstance(getContext())
                             .getSubmitTimeByUserId(mYjApp.getTag("userId").toString());
        if (jo.optString("certifyStatus").contains("R"))
        {
            if (time != -1)
            {
                // Example: with a stored time of 1000, a server timestamp of 900 loads view 30
                // directly, while 1200 goes through reUploadPic. The timestamp is parsed only on
                // this path, so here it must be a decimal long.
                if (Long.parseLong(timestamp) < time)
                {
                    BaseViewManager.loadView(mContext, 30);
                }
                else
                {
                    reUploadPic();
                }
            }
            else
            {
                reUploadPic();
            }
        }
        else if (jo.optString("certifyStatus").contains("A"))
        {
            if (time != -1)
            {
                BaseViewManager.loadView(mContext, 30);
            }
            else
            {
                BaseViewManager.loadView(mContext, 28);
            }
        }
        else if (jo.optString("certifyStatus").contains("I"))
        {
            BaseViewManager.loadView(mContext, 30);
        }
    }

    /**
     * Maps certifyIndicate of the first resultInfos entry to a code from 0 to 4 and acts on it.
     * NONE goes on to the bind-card query, QUICK to the certification view and NORMAL to the
     * certification-status query, while UPDATE and PROCESSING load views directly. An unlisted
     * value keeps -1 and ends with the reply's resultMessage as a toast.
     */
    private void queryIntegrateQuota(JSONObject jo)
    {
        try
        {
            JSONArray array = jo.getJSONArray("resultInfos");
            JSONObject resultInfo = array.getJSONObject(0);
            String certifyIndicate = resultInfo.optString("certifyIndicate");
            int result = -1;

            // optString returns an empty string, never null, for a missing certifyIndicate, so
            // this string switch does not throw and falls through with result still -1.
            switch (certifyIndicate)
            {
                case "NONE":
                result = 0;
                break;

                case "QUICK":
                result = 1;
                break;

                case "NORMAL":
                result = 2;
                break;

                case "UPDATE":
                result = 3;
                break;

                case "PROCESSING":
                result = 4;
                break;
            }
            
            switch(result){
            // Codes 0 and 2 send another request without dismissing the progress dialog; the other
            // codes end the chain here.
            case 0:
                String pUid = mYjApp.getTag("kYjParamMemberID").toString();
                String deviceId = SystemUtil.getIMEI(mContext);
                send(SdkClient.requestQueryBindCardInfo(pUid, deviceId, tradeInfo.buyerId, tradeInfo.tradeNo), true);
                break;
            case 1:
                gotoSimpleCertifyView();
                break;
                
            case 2:
                String userId = mYjApp.getTag("userId").toString();
                send(SdkClient.queryCertifyStatus(userId));

                break;
                
            case 3:
                DialogUtils.dismissProgressDialog();
                showToast("您的身份证已到期,请重新上传身份证");
                BaseViewManager.loadView(mContext, 28);
                break;
                
            case 4:
                DialogUtils.dismissProgressDialog();
                BaseViewManager.loadView(mContext, 30);
                break;
            default:
                DialogUtils.dismissProgressDialog();
                showToast(jo.optString("resultMessage"));
                break;
            }
        }
        catch (JSONException e)
        {
            e.printStackTrace();
            // No result to read: reported as the other failed replies are.
            super.handResponse(200, "commonQueryIntegrateQuota", jo, e);
        }
    }

    /**
     * Sets check_not_upload before loading view 30; the other branches that load view 30 leave
     * this tag as it is.
     */
    private void reUploadPic()
    {
        mYjApp.setTag("check_not_upload", true);//重传
        BaseViewManager.loadView(mContext, 30);
    }

    /**
     * Builds the confirmation dialog for leaving the account: cancel only closes it, and confirm
     * sends the logout request.
     */
    private void showLogoutDialog()
    {
        AlertDialog.Builder alertDiaog = new AlertDialog.Builder(mContext);
        alertDiaog.setMessage("确定要退出易极付账户？");
        alertDiaog.setNegativeButton("取消", null);
        alertDiaog.setPositiveButton("退出", new DialogInterface.OnClickListener()
        {
            public void onClick(DialogInterface dialog, int which)
            {
                logout();
            }
        });
        alertDiaog.show();
    }

    @Override
    protected Object getContentViewID()
    {
        return ResLoader.getLayout(R.layout.activity_feedback);
    }

    /**
     * Routes replies by interface name. Any non-200 status or throwable goes to the base class
     * first, so the handlers below can assume they received a JSON reply. An unknown interface
     * name is ignored.
     */
    @Override
    public void handResponse(int statusCode, String interfaceName, JSONObject jo, Throwable t)
    {
        if (statusCode != 200 || t != null)
        {
            super.handResponse(statusCode, interfaceName, jo, t);
            return;
        }
        if ("mobileLogin".equals(interfaceName))
        {
            onMobileLoginResponse(jo);
        }
        else if ("mobileLogout".equals(interfaceName))
        {
            onMobileLogout(jo);
        }
        else if ("queryTradeInfo".equals(interfaceName))
        {
            onQueryTradeInfoResponse(jo);
        }
        else if ("commonQueryIntegrateQuota".equals(interfaceName))
        {
            queryIntegrateQuota(jo);
        }
        else if ("mpayQueryUserInfo".equals(interfaceName))
        {
            onMpayQueryUserInfo(jo);
        }
        else if ("queryBindCard".equals(interfaceName))
        {
            queryBindCard(jo);
        }
        else if ("mpayQueryCertifyStatus".equals(interfaceName))
        {
            queryCertifyStatus(jo);
        }
    }

    @Override
    public void onBackPressed()
    {
        // The is_login tag is read with false as its default and compared as text, so only a
        // stored true opens the logout dialog.
        if (mYjApp.getTag("is_login", false).toString().equals("true"))
        {
            showLogoutDialog();
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.btn_drawback_fail: //关闭
                onBackPressed();
                break;

            case R.id.ll_overall:
                mPassword_et.clear();
                break;
            case R.id.btn_return_fail:
                mAccountName_et.setText("");
                break;

            case R.id.btn_normal:
                BaseViewManager.loadView(mContext, 9);
                break;
            case R.id.btn_exception:
                // Submit path: the agreement box is checked first, then the inputs, and only then
                // are the keyboards hidden and the login built.
                if (!mCheckBox.isChecked())
                {
                    showToast("请先同意易极付支付服务协议");
                }
                else if (checkValid())
                {
                    mPassword_et.StopPassGuardKeyBoard();
                    findViewById(R.id.btn_exception).getWindowToken();
                    ((InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE))
                            .hideSoftInputFromWindow(mContext.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    mUserName = mAccountName_et.getText().toString().trim();
                    // A new key is made on each attempt. It is set on the password field before
                    // getOutput1 is read, and it is also put in front of the credential string.
                    String cipherKey = getRandomId();
                    mPassword_et.setCipherKey(cipherKey);
                    cipherPassword = cipherKey + "," + "mpay" + ","
                                     + mPassword_et.getOutput1();
                    String partnerId = mYjApp.getTag("kYjParamPartnerID").toString();
                    // The reply comes back through handResponse as mobileLogin.
                    send(SdkClient.mobileLogin(partnerId,
                                               mUserName,
                                               cipherPassword,
                                               SystemUtil.getIMEI(mContext),
                                               SystemUtil.getSimSeriaNo(mContext),
                                               tradeInfo.tradeNo), true);
                }
                break;
            default:
        }
    }

    /**
     * Resets is_login to false and fills the order summary from the tradeDetailInfo tag. That tag
     * must be set before this view is created, because its fields are read at once. Then it binds
     * the click listeners, attaches TextClearUtil to both inputs with their clear controls, and
     * sets up the password field's own keyboard.
     */
    @Override
    protected void onCreateDone()
    {
        super.onCreateDone();
        mYjApp.setTag("is_login", false);
        tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
        //商家名
        TextView shop_name_tv = (TextView) findViewById(R.id.tv_curr_deliver);
        shop_name_tv.setText(tradeInfo.sellerRealName);
        //商户订单号
        TextView order_no_tv = (TextView) findViewById(R.id.btn_deliver);
        order_no_tv.setText(tradeInfo.outOrderNo);
        //订单金额
        TextView order_amount_tv = (TextView) findViewById(R.id.btn_return_request);
        // String.valueOf with %s prints the amount as it stands, followed by a space, for example
        // ￥12.5 for 12.5.
        order_amount_tv.setText(String.format("￥%s ", String.valueOf(tradeInfo.tradeAmount)));

        ImageView close = (ImageView) findViewById(R.id.btn_drawback_fail);
        close.setOnClickListener(this);

        //勾选协议
        mCheckBox = (CheckBox) findViewById(R.id.tv_curr_overall);

        //点击阅读协议
        findViewById(R.id.btn_normal).setOnClickListener(this);
        //确定
        Button btn_submit = (Button) findViewById(R.id.btn_exception);
        int needColor = ResLoader.getColor(2131099650);
        btn_submit.setBackgroundDrawable(UiUtil.createRoundShape(1,
                                                                 ResLoader.getDim(2131165208),
                                                                 needColor,
                                                                 needColor,
                                                                 null));
        btn_submit.setOnClickListener(this);
        //清空用户名
        ImageView btn_clear_account_name = (ImageView) findViewById(R.id.btn_return_fail);
        btn_clear_account_name.setOnClickListener(this);
        //清空密码
        ImageView btn_clear_password = (ImageView) findViewById(R.id.ll_overall);
        btn_clear_password.setOnClickListener(this);
        //账户名
        mAccountName_et = (EditText) findViewById(R.id.btn_return_success);
        mAccountName_et.addTextChangedListener(new TextClearUtil(mAccountName_et, btn_clear_account_name));
        //密码
        mPassword_et = (PassGuardEdit) findViewById(R.id.btn_receive);
        mPassword_et.addTextChangedListener(new TextClearUtil(mPassword_et, btn_clear_password));
        mPassword_et.setEncrypt(true);
        mPassword_et.setButtonPress(true);
        mPassword_et.setWatchOutside(true);
        mPassword_et.initPassGuardKeyBoard();
    }

    @Override
    public void onResume()
    {
        // The password is cleared before the base resume runs, so coming back to this view starts
        // with an empty password.
        mPassword_et.clear();
        super.onResume();
    }
}
