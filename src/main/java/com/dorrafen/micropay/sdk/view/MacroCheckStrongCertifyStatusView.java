/*
 * Shows the outcome of a certification check for the current trade and lets the user continue from
 * there. onCreateDone fills the order details from application tags, reads the check_not_upload
 * and longin_with_huiyuan flags, clears check_not_upload, and styles the image, text and main
 * button for either the re-upload state or the finished state. A click then does one of three
 * things: it loads view 28 to upload again, it closes the activity with RESULT_CERTIFING, or it
 * sends a mobile logout request. The logout response in handResponse closes the activity in the
 * same way.
 */
package com.dorrafen.micropay.sdk.view;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import org.json.JSONObject;

public class MacroCheckStrongCertifyStatusView extends BaseView {


    /**
     * Read from the tradeDetailInfo tag in initOrder. logout uses its trade number, so initOrder
     * must run before any button is clicked.
     */
    private TradeDetailInfo tradeInfo;
    private boolean isNotSuccess;
    private Button okBtn;
    private boolean isHuiyuan;

    public MacroCheckStrongCertifyStatusView(BaseActivity context) {
        super(context);
    }

    /**
     * Fills the order number, amount, seller name and a masked payer name from tags set elsewhere.
     * realName needs at least one character, and only that first character is shown, followed by
     * two asterisks: a three-character name shows as its first character plus **.
     */
    private void initOrder() {
        ((TextView) findViewById(R.id.btn_deliver)).setText((String) mYjApp.getTag("kYjParamOutOrderID"));
        tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
        ((TextView) findViewById(R.id.btn_return_request)).setText("￥" + tradeInfo.tradeAmount);
        ((TextView) findViewById(R.id.tv_curr_deliver)).setText(tradeInfo.sellerRealName);
        ((TextView) findViewById(R.id.lv_goods_list)).setText(tradeInfo.realName.substring(0, 1) + "**");
    }

    private void logout() {

        // Sends the logout for the stored member ID and the current trade number. The reply comes
        // back to handResponse under the name mobileLogout.
        send(SdkClient.mobileLogout(
                (String) mYjApp.getTag("kYjParamMemberID"),
                this.tradeInfo.tradeNo));
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.activity_login);
    }

    @Override
    public void handResponse(int statusCode, String requestName, JSONObject jsonObject,
                             Throwable e) {
        super.handResponse(statusCode, requestName, jsonObject, e);

        if (statusCode == 200 && e == null) {
            if ("mobileLogout".equals(requestName)) {
                String resultCode = jsonObject.optString("resultCode");
                String resultMsg = jsonObject.optString("resultMessage");
                // A result code other than EXECUTE_SUCCESS dismisses the progress dialog and shows
                // the server message. In either case the screen then closes with RESULT_CERTIFING.
                if (!"EXECUTE_SUCCESS".equals(resultCode)) {
                    DialogUtils.dismissProgressDialog();
                    showToast(resultMsg == null ? "登出失败!" : resultMsg);

                }
                mContext.setResult(Constant.RESULT_CERTIFING);
                mContext.finish();
            }

        } else {
            super.handResponse(statusCode, requestName, jsonObject, e);
        }
    }

    @Override
    public void onClick(View v) {

        super.onClick(v);

        if (v.getId() == R.id.tv_any_price) {
            mYjApp.setTag("check_not_upload", false);
            // In the re-upload state the user goes back to view 28. Otherwise longin_with_huiyuan
            // decides between closing at once and logging out before closing.
            if (isNotSuccess) {
                BaseViewManager.loadView(mContext, 28);
            } else if (isHuiyuan) {
                mContext.setResult(Constant.RESULT_CERTIFING);
                mContext.finish();
            } else {
                logout();
            }
        } else if (v.getId() == R.id.btn_drawback_fail) {
            mYjApp.setTag("check_not_upload", false);
            if (isHuiyuan) {
                onBackPressed();
            } else {
                logout();
            }
        }
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        initOrder();


        // Both flags are read before check_not_upload is reset, so the value passed in for this
        // showing survives in isNotSuccess. Both default to false when unset.
        isNotSuccess = (Boolean) mYjApp.getTag("check_not_upload", false);
        isHuiyuan = (Boolean) mYjApp.getTag("longin_with_huiyuan", false);
        mYjApp.setTag("check_not_upload", false);
        okBtn = (Button) findViewById(R.id.tv_any_price);
        int bgColor = ResLoader.getColor(2131099650);
        okBtn.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader.getDim(2131165208), bgColor, bgColor, null));
        okBtn.setOnClickListener(this);
        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);


        if (isNotSuccess) {
            findViewById(R.id.iv_goods_pic).setBackgroundDrawable(ResLoader
                    .getDrawable(R.drawable.btn_calculator_normal));
            ((TextView) findViewById(R.id.tv_goods_name)).setText(ResLoader
                    .getString(2131230736));
            ((Button) findViewById(R.id.tv_any_price)).setText("重新上传");
        } else {
            findViewById(R.id.iv_goods_pic).setBackgroundDrawable(ResLoader
                    .getDrawable(R.drawable.btn_calculator_pressed));
            ((TextView) findViewById(R.id.tv_goods_name)).setText(ResLoader
                    .getString(2131230735));
            ((Button) findViewById(R.id.tv_any_price)).setText("完成");
        }
    }

}
