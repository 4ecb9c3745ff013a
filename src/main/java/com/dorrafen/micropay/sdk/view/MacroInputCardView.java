/*
 * Collects a bank card number for the current trade and checks that its bank is supported before
 * moving on. onCreateDone wires the buttons, attaches a formatter to the card field, and fills the
 * amount, seller and order number from application tags. The next button strips spaces from the
 * entered number and sends a bank lookup. A querySupportBank response then does one of two things:
 * it adds the card number to the first CardBinInfo, stores that entry under the bankBinInfo tag
 * and loads view 2, or it shows a not-supported message in supportTxt. The other buttons open a
 * pay-way dialog, go back, load view 8, or clear the field.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.nfc.NfcAdapter;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.BankNumberInputForater;
import com.dorrafen.micropay.util.PaywayDialogUtil;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.util.List;

import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacroInputCardView extends BaseView {


    TextView supportTxt;
    EditText cardNo;
    TradeDetailInfo tradeInfo;
    TextView changePayWayTxt;
    View nextBtn;
    ImageView btnCancel;

    public MacroInputCardView(BaseActivity context) {
        super(context);
    }

    /**
     * Returns true only when the device has an NFC adapter and that adapter is enabled. A missing
     * adapter returns false with no message, while a disabled one also shows a toast.
     */
    private boolean checkNFC() {
        boolean result = false;
        NfcAdapter mNfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
        if (mNfcAdapter != null) {
            if (!mNfcAdapter.isEnabled()) {
                showToast("该设备未开启NFC，请开启NFC功能");
            } else {
                result = true;
            }
        }

        return result;

    }

    private void setOutOrderID() {

        ((TextView) findViewById(R.id.btn_deliver)).setText((String) mYjApp.getTag("kYjParamOutOrderID"));
    }

    /**
     * With usable NFC the dialog opens in double_pay_way mode; otherwise it opens in only_account
     * mode.
     */
    private void showPaywayDailog() {
        if (checkNFC()) {
            PaywayDialogUtil.showPaywayDialog(mContext, "double_pay_way");

        } else {
            PaywayDialogUtil.showPaywayDialog(mContext, "only_account");
        }

    }

    private void updateMoney() {
        ((TextView) findViewById(R.id.btn_return_request)).setText("￥" + tradeInfo.tradeAmount);
    }

    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.fragment_goods_shelf);
    }

    @Override
    public void handResponse(int statusCode, String requestName, JSONObject jsonObject,
                             Throwable e) {

        if (statusCode == 200 && e == null) {

            if ("querySupportBank".equals(requestName)) {
                if (jsonObject.has("banks")) {

                    try {
                        List<CardBinInfo> bankInfo = getGson().fromJson(jsonObject.getJSONArray("banks").toString(),
                                new TypeToken<List<CardBinInfo>>() {
                                }.getType());
                        String resultCode = jsonObject.getString("resultCode");

                        // Either SUCCESS or EXECUTE_SUCCESS counts as success. A failed code and
                        // an empty banks list both show the same not-supported message.
                        if (!"SUCCESS".equals(resultCode) && !"EXECUTE_SUCCESS".equals(resultCode)) {
                            supportTxt.setText("不支持该银行");

                        } else if (bankInfo == null || bankInfo.size() <= 0) {
                            supportTxt.setText("不支持该银行");

                        } else {
                            // Reads the field again with spaces removed, the same way onClick
                            // built the number sent in the lookup, and attaches it to the first
                            // bank entry.
                            String cardno = ((EditText) findViewById(R.id.pb_loadding)).getText().toString().replace(" ", "");
                            bankInfo.get(0).cardNo = cardno;
                            mYjApp.setTag("bankBinInfo", bankInfo.get(0));
                            BaseViewManager.loadView(mContext, 2);

                        }
                    } catch (Exception e1) {
                        // A parsing failure is handed on as the error to the base handler below.
                        // That handler runs for every response, whether or not this method handled
                        // it.
                        e = e1;
                        e1.printStackTrace();
                    }

                } else {
                    supportTxt.setText("不支持该银行");
                }

            }
        }
        super.handResponse(statusCode, requestName, jsonObject, e);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exception) {
            // Spaces are removed before the empty check, so input made only of spaces is rejected
            // with a toast and not sent.
            String cardno = ((EditText) findViewById(R.id.pb_loadding)).getText().toString().replace(" ", "");

            if (cardno.trim().length() == 0) {
                showToast("请输入有效的银行卡号");
            } else {
                try {
                    send(SdkClient.requestBankInfo(cardno, "1"));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (v.getId() == R.id.iv_guid2) {
            showPaywayDailog();

        } else if (v.getId() == R.id.btn_drawback_fail) {
            onBackPressed();

        } else if (v.getId() == R.id.ll_guid2) {
            BaseViewManager.loadView(mContext, 8, true);

        } else if (v.getId() == R.id.iv_guid1) {

            cardNo.setText("");
            cardNo.requestFocus();
        }

    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        nextBtn = findViewById(R.id.btn_exception);

        int bgColor = ResLoader.getColor(2131099650);
        nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader.getDim(2131165208), bgColor, bgColor, null));

        nextBtn.setOnClickListener(this);
        supportTxt = (TextView) findViewById(R.id.tv_guid1);
        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
        findViewById(R.id.ll_guid2).setOnClickListener(this);
        // The tradeDetailInfo tag must be set before this view loads, because the amount and
        // seller fields are read from it.
        tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
        cardNo = (EditText) findViewById(R.id.pb_loadding);
        btnCancel = (ImageView) findViewById(R.id.iv_guid1);
        cardNo.addTextChangedListener(new BankNumberInputForater(cardNo, btnCancel));
        ((TextView) findViewById(R.id.tv_curr_deliver)).setText(tradeInfo.sellerRealName);
        changePayWayTxt = (TextView) findViewById(R.id.iv_guid2);

        updateMoney();
        setOutOrderID();

        btnCancel.setOnClickListener(this);

        changePayWayTxt.setOnClickListener(this);


    }

    @Override
    public void onResume() {
        super.onResume();
        // Clears any earlier support result each time the view comes back to the foreground.
        supportTxt.setText("");

    }
}
