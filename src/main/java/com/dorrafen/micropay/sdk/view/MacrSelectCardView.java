/*
 * Shows the bound card picked for a payment together with the order amount, converted currency,
 * payee name and external order number. When several cards are bound, a dialog lets the user
 * switch between them. Confirm tags the card as cardBindInfo and sends requestBankInfo. A
 * querySupportBank response with at least one bank stores the first entry as bankBinInfo and asks
 * for an SMS code, and the getVerifyCode response loads view 6 whatever its outcome. bindBank and
 * tradeDetailInfo must be tagged on mYjApp before onCreateDone, and current_bindBank follows the
 * card on screen.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacrSelectCardView extends BaseView {

    private TextView cardNoText;
    CardBindInfo bindBankInfo;
    View nextBtn;
    private View selectedBank;
    private TextView changeWay;
    private Dialog dialog;
    private List<CardBindInfo> bbis;
    private TradeDetailInfo tradeInfo;

    public MacrSelectCardView(BaseActivity activity) {
        super(activity);
    }

    /**
     * Shows the kYjParamOutOrderID tag exactly as stored.
     */
    private void setOutOrderID() {
        TextView outOrderId = (TextView) findViewById(R.id.btn_deliver);
        // 外部订单号
        String outOrderNo = (String) mYjApp.getTag("kYjParamOutOrderID");
        outOrderId.setText(outOrderNo);
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.activity_qrcode_alipay);
    }

    /**
     * Also called after a pick in the card dialog. The account number keeps only its last four
     * digits, so "6222020012345678" shows "**5678".
     */
    final void updateCardInfo() {
        // 2 设定输入框的内容
        // 2.1 卡号
        cardNoText = (TextView) findViewById(R.id.pb_loadding);
        cardNoText.setText("**" + bindBankInfo.bankAccountNo.substring(bindBankInfo.bankAccountNo.length() - 4));
        // 2.2 银行名字
        ((TextView) findViewById(R.id.rb_add_goods_shelves_x)).setText(bindBankInfo.bankName);
        // 2.3 银行卡的类型，借记卡还是贷记卡
        ((TextView) findViewById(R.id.btn_add_goods_save)).setText(SDKApplication.getCardType(bindBankInfo.cardType));
    }

    /**
     * The amount gets a "￥" prefix and the converted line joins the currency name with swapAmount.
     * The rate row is compared by exact double equality, so only a rate of exactly 1.0 hides it.
     */
    private void updateMoney() {
        // 3 订单金额
        ((TextView) findViewById(R.id.btn_return_request)).setText("￥" + tradeInfo.tradeAmount);
        // 币种名字和转换的金额
        ((TextView) findViewById(R.id.btn_9_v)).setText(SDKApplication.getCurrencyName(tradeInfo.swapCurrency) + tradeInfo.swapAmount);
        if (tradeInfo.rate != 1.0) {
            findViewById(R.id.btn_8_v).setVisibility(View.VISIBLE);
            ((TextView) findViewById(R.id.btn_0_v)).setText("" + tradeInfo.rate);
        } else {
            // 如果兑换率就是1的时候，说明没有兑换
            findViewById(R.id.btn_8_v).setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exception) {
            // The card is tagged before the request so later steps read the same card whose bank
            // info is queried.
            mYjApp.setTag("cardBindInfo", bindBankInfo);
            send(SdkClient.requestBankInfo(bindBankInfo.bankAccountNo, "1"));
        } else if (v.getId() == R.id.btn_drawback_fail) {
            onBackPressed();
        } else if (v.getId() == R.id.gv_payway) {
            // 支付方式
            BaseViewManager.loadView(mContext, 1);
        } else if (v.getId() == R.id.btn_delete_v) {
            // A pick replaces the card by its position in bbis, retags it and clears bankBinInfo,
            // which the confirm path fills again from the next bank query. bbis is set only when
            // more than one card is bound, and only then does this view keep the click listener.
            dialog = DialogUtils.showBankListDialog(this.getContext(), new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    bindBankInfo = bbis.get(position);
                    mYjApp.setTag("current_bindBank", bindBankInfo);
                    updateCardInfo();
                    mYjApp.setTag("bankBinInfo", null);
                    dialog.dismiss();
                }
            });
        } else if (v.getId() == R.id.ll_input) {
            BaseViewManager.loadView(mContext, 21);
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open card dialog and leaves the view only when no dialog is
        // showing.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        nextBtn = findViewById(R.id.btn_exception);
        nextBtn.setOnClickListener(this);
        int nBgColor = ResLoader.getColor(2131099650);
        nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader.getDim(2131165208), nBgColor, nBgColor, null));

        selectedBank = findViewById(R.id.btn_delete_v);
        changeWay = (TextView) findViewById(R.id.ll_input);
        changeWay.setOnClickListener(this);

        selectedBank.setFocusable(true);
        selectedBank.setFocusableInTouchMode(true);
        selectedBank.setClickable(true);
        selectedBank.setOnClickListener(this);

        // The bindBank tag may hold a list or a single card; the first list entry is the default
        // choice.
        Object bindBank = mYjApp.getTag("bindBank");
        if (bindBank instanceof List) {
            bindBankInfo = ((List<CardBindInfo>) bindBank).get(0);
            if (((List) bindBank).size() > 1) {
                bbis = (List<CardBindInfo>) bindBank;
                selectedBank.setFocusable(true);
                selectedBank.setFocusableInTouchMode(true);
                selectedBank.setClickable(true);
                selectedBank.setOnClickListener(this);
            } else {
                // 如果只有一张卡，默认不能切换银行卡
                selectedBank.setOnClickListener(null);
            }
        } else {
            bindBankInfo = (CardBindInfo) bindBank;
            // 如果只有一张卡，默认不能切换银行卡
            selectedBank.setOnClickListener(null);
        }
        // Published so other views, and onActivityResult here, read the card currently shown.
        mYjApp.setTag("current_bindBank", bindBankInfo);

        tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
        // 返回
        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
        findViewById(R.id.gv_payway).setOnClickListener(this);
        updateCardInfo();
        ((TextView) findViewById(R.id.tv_curr_deliver)).setText(tradeInfo.sellerRealName); // 收货人姓名，即收钱的人是谁
        updateMoney();
        setOutOrderID();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void handResponse(int statusCode, String requestName, JSONObject json, Throwable throwable) {
        if (statusCode == 200 && throwable == null) {
            if ("querySupportBank".equals(requestName)) {
                try {
                    // The banks array is parsed before resultCode is checked; a missing array
                    // throws, and the catch turns that into throwable for the base class.
                    List<CardBinInfo> cbis = getGson().fromJson(json.getJSONArray("banks").toString(), new TypeToken<List<CardBinInfo>>() {
                    }.getType());

                    // 如果是支持绑卡的，一律进入支持的流程
                    if ("SUCCESS".equals(json.getString("resultCode"))
                            || ("EXECUTE_SUCCESS").equals(json.getString("resultCode"))) {
                        if (cbis != null && cbis.size() > 0) {
                            CardBinInfo cbi = cbis.get(0);
                            // The first supported entry takes the bound account number as its
                            // cardNo before being tagged, so the next step has the card number
                            // with the bin data.
                            cbi.cardNo = bindBankInfo.bankAccountNo;
                            mYjApp.setTag("bankBinInfo", cbis.get(0));
                            send(SdkClient.requestResendCode(bindBankInfo.mobileNo, tradeInfo.tradeNo));
                        } else {
                            showToast("你选择的银行卡暂时不受支持,请换一张再试");
                            BaseViewManager.loadView(mContext, 1);
                        }
                    } else {
                        showToast("你选择的银行卡暂时不受支持,请换一张再试");
                        BaseViewManager.loadView(mContext, 1);
                    }
                } catch (Exception e) {
                    throwable = e;
                    e.printStackTrace();
                }
            } else if ("getVerifyCode".equals(requestName)) {
                try {
                    if ("EXECUTE_SUCCESS".equals(json.get("resultCode"))) {
                        showToast("短信发送成功");
                    } else {
                        showToast("短信发送失败");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The next view loads whether the SMS was sent, refused or its response failed to
                // parse.
                BaseViewManager.loadView(mContext, 6);
            }
        }
        // Every response also reaches the base class, including a parse failure recorded as
        // throwable above.
        super.handResponse(statusCode, requestName, json, throwable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 1 with a selectedIdx extra counts. The card is then read from the
        // current_bindBank tag rather than by index, and the same three fields updateCardInfo sets
        // are redrawn.
        if (requestCode == 1 && data != null && data.hasExtra("selectedIdx")) {
            int idx = data.getIntExtra("selectedIdx", -1);
            if (idx < 0) {
                // 点击取消
                return;
            }
            bindBankInfo = (CardBindInfo) mYjApp.getTag("current_bindBank");
            ((TextView) findViewById(R.id.rb_add_goods_shelves_x)).setText(bindBankInfo.bankName);
            ((TextView) findViewById(R.id.btn_add_goods_save)).setText(SDKApplication.getCardType(bindBankInfo.cardType));
            ((TextView) findViewById(R.id.pb_loadding)).setText("**" + bindBankInfo.bankAccountNo.substring(bindBankInfo.bankAccountNo.length() - 4));
        }
    }
}
