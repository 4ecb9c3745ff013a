/*
 * Runs the withdrawal form, where the user picks one of the bound cards, enters an amount and the
 * payment password, and submits. onCreateDone selects the last card in the bindBank tag, shows it
 * through updateCardInfo and asks for the supported bank list. handResponse finds that card's bank
 * and type in the reply to show its limits and keeps the single limit for the fill-all button.
 * onClick checks the amount against isBigDecimal, zero and the balance tag before sending
 * mpayWithdraw; the reply sets WITHDRAW_RESULT and opens the result dialog or, on a password
 * error, clears the password field. Picking another card from the bank list dialog repeats the
 * limit request.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.TextClearUtil;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现主视图
 */
@SuppressLint("ViewConstructor")
public class MacroWithDrawMainView extends BaseView {
    /**
     * Card that receives the withdrawal. It is set in onCreateDone, by the bank list dialog or
     * from the current_bindBank tag in onActivityResult, and stays null while no card is bound.
     */
    CardBindInfo cardBindInfo; //提现账户

    /**
     * Bank list dialog; onBackPressed closes it before leaving the view.
     */
    private Dialog dialog;

    private EditText payPwd;
    private TextView cardNoTv;
    private ImageView payPwd_clear;
    View nextBtn;

    private View selectedBank;

    /**
     * Single-withdrawal limit of the selected card's bank, taken from the last matching entry of a
     * querySupportBank reply; null until such a reply arrives.
     */
    private String singleLimit;


    public MacroWithDrawMainView(BaseActivity context) {
        super(context);
    }


    @Override
    protected Object getContentViewID() {
        return ResLoader.getLayout(R.layout.lv_header_view);
    }

    @Override
    public void handResponse(int statusCode, String method, JSONObject response,
                             Throwable throwable) {
        // Replies with another status or a throwable go straight to the base handler.
        if (statusCode == 200 && throwable == null) {
            if ("mpayWithdraw".equals(method)) {
                try {
                    String resultCode = response.getString("resultCode");
                    // Success and processing both store a WITHDRAW_RESULT value and open the
                    // result dialog; only that stored value differs.
                    if ("EXECUTE_SUCCESS".equals(resultCode)) {
                        mYjApp.setTag("WITHDRAW_RESULT", "WITHDRAW_SUCCESS");
                        gotoResultPage();
                        DialogUtils.dismissProgressDialog();
                    } else if ("EXECUTE_PROCESSING".equals(resultCode)) {
                        mYjApp.setTag("WITHDRAW_RESULT", "WITHDRAW_PROCESSING");
                        gotoResultPage();
                        DialogUtils.dismissProgressDialog();

                    } else if ("WRONG_PASSWORD".equals(resultCode)) {
                        showToast("支付密码错误");
                        EditText editText = (EditText) findViewById(R.id.btn_totop);
                        editText.setText("");
                        findViewById(R.id.btn_totop).requestFocus();
                    } else if ("THREE_TIMES_ERROR".equals(resultCode)) {
                        showToast(response.getString("resultMessage"));
                        EditText editText = (EditText) findViewById(R.id.btn_totop);
                        editText.setText("");
                        findViewById(R.id.btn_totop).requestFocus();
                    } else {
                        // Any other code only shows the server message, closes the progress dialog
                        // and returns without calling the base handler.
                        showToast(response.getString("resultMessage"));
                        DialogUtils.dismissProgressDialog();
                        return;
                    }

                } catch (JSONException e) {
                    // A reply missing resultCode or resultMessage still opens the result dialog,
                    // with WITHDRAW_RESULT set to an empty string, and the error goes on to the
                    // base handler.
                    throwable = e;
                    e.printStackTrace();

                    mYjApp.setTag("WITHDRAW_RESULT", "");
                    gotoResultPage();
                    DialogUtils.dismissProgressDialog();
                }
            }
            if ("querySupportBank".equals(method)) {
                // A reply without a banks array is reported as an unsupported bank.
                if (response.has("banks")) {
                    try {
                        List<CardBinInfo> list = getGson().fromJson(
                                response.getJSONArray("banks").toString(),
                                new TypeToken<List<CardBinInfo>>() {
                                }.getType());
                        if ("SUCCESS".equals(response.getString("resultCode"))
                                || "EXECUTE_SUCCESS".equals(response
                                .getString("resultCode"))) {
                            if (list != null && list.size() > 0) {
                                // Maps the bound card's type onto the bank list's naming: DEBIT
                                // becomes DEBIT_CARD and any other value CREDIT_CARD. Only an
                                // entry with the same bankCode and that cardType sets the limit
                                // text and singleLimit; if several match, the last one wins.
                                String cardType = cardBindInfo.bankCardType.equals("DEBIT") ? "DEBIT_CARD" : "CREDIT_CARD";
                                for (CardBinInfo obj : list) {
                                    if (obj.bankCode.equals(cardBindInfo.bankCode) && obj.cardType.equals(cardType)) {
                                        ((TextView) findViewById(R.id.phlv_offline)).setText(String.format(ResLoader.getString(R.style.Risetek_NFC_AppTheme), obj.singleMaxAmount, obj.dailyMaxAmount));
                                        singleLimit = obj.singleMaxAmount;
                                    }
                                }

                            } else { // 不支持的银行

                                showToast("不支持该银行");
                            }
                        } else {
                            showToast("不支持该银行");
                        }
                    } catch (Exception e) {
                        // Parse or format failures, or a null field in a compared entry, become
                        // the throwable given to the base handler.
                        throwable = e;
                        e.printStackTrace();
                    }
                } else {
                    showToast("不支持该银行");
                }
            }
        }

        super.handResponse(statusCode, method, response, throwable);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 with a non-negative selectedIdx means a card was chosen elsewhere and
        // stored in the current_bindBank tag; only the bank name view is updated here.
        if (requestCode == 1) {
            if (data != null && data.hasExtra("selectedIdx")) {
                int idx = data.getIntExtra("selectedIdx", -1);
                if (idx >= 0) {

                    cardBindInfo = (CardBindInfo) mYjApp.getTag("current_bindBank");
                    ((TextView) (findViewById(R.id.rb_add_goods_shelves_x)))
                            .setText(cardBindInfo.bankName);
                }
            }
        }
    }


    @Override
    public void onBackPressed() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        } else
            super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_exception) {
            TextView txt = (TextView) findViewById(R.id.phlv_local);
            String money = txt.getText().toString();
            txt = (TextView) findViewById(R.id.btn_totop);
            String pwd = txt.getText().toString();
            // Checks run in order, and each failure shows a toast, focuses the field and returns:
            // format, value above zero, value not above the balance tag, then a password. E.g.
            // "-5" passes isBigDecimal but fails the zero check; "12.50" with a balance of "10"
            // fails the balance check.
            if (money != null && !money.equals("")) {

                if (!isBigDecimal(money)) {
                    showToast("提现金额不合法");
                    findViewById(R.id.phlv_local).requestFocus();
                    return;
                }
                if (Double.parseDouble(money) <= 0) {
                    showToast("提现金额不合法");
                    findViewById(R.id.phlv_local).requestFocus();
                    return;
                }
                if (Double.parseDouble(money) > Double.parseDouble(mYjApp
                        .getTag("balance").toString())) {
                    showToast("提现金额大于账户余额");
                    findViewById(R.id.phlv_local).requestFocus();
                    return;
                }
                if (pwd == null || pwd.equals("")) {
                    showToast("请输入支付密码");
                    findViewById(R.id.btn_totop).requestFocus();
                    return;
                }

                mYjApp.setTag("WITHDRAW_MONEY", money);
                send(SdkClient.mpayWithdraw(
                        mYjApp.getTag("userId").toString(),
                        cardBindInfo.bindId, money, pwd,
                        mYjApp.getTag("outBizNo").toString(),
                        mYjApp.getTag("notifyUrl").toString()));
            } else {
                showToast("请输入提现金额");
                findViewById(R.id.phlv_local).requestFocus();
            }
        } else if (v.getId() == R.id.btn_drawback_fail) {
            onBackPressed();
        } else if (v.getId() == R.id.btn_delete_v) {
            // Choosing a card replaces cardBindInfo, redraws its views and requests the bank list
            // again so that the limit text and singleLimit follow the new card; the dialog is kept
            // in the field so onBackPressed can close it.
            dialog = DialogUtils.showBankListDialog(getContext(), new BankListView.OnBankSelectedListener() {
                @Override
                public void onSelect(CardBindInfo cardBindInfo) {
                    MacroWithDrawMainView.this.cardBindInfo = cardBindInfo;
                    MacroWithDrawMainView.this.updateCardInfo();
                    send(SdkClient.requestBankInfo(null, "2"));
                    if (null != dialog)
                        dialog.dismiss();
                }
            });
        }
    }

    @Override
    protected void onCreateDone() {
        super.onCreateDone();
        nextBtn = findViewById(R.id.btn_exception);
        nextBtn.setOnClickListener(this);
        // The button background is a rounded shape built by UiUtil.createRoundShape from a colour
        // and a dimension read through ResLoader.
        int color = ResLoader.getColor(2131099650);
        nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1,
                ResLoader.getDim(2131165208), color, color, null));

        //设置选定银行样式
        selectedBank = findViewById(R.id.btn_delete_v);
        selectedBank.setFocusable(true);
        selectedBank.setFocusableInTouchMode(true);
        selectedBank.setClickable(true);
        selectedBank.setOnClickListener(this);


        // With at least one bound card, the last one in the list is selected and also stored as
        // current_bindBank. With none, the card row is hidden and rb_add_goods_shelves_q opens a
        // BindCardView page instead.
        List<CardBindInfo> bindBankList = (List<CardBindInfo>) mYjApp
                .getTag("bindBank");
        if (bindBankList != null && bindBankList.size() > 0) {
            findViewById(R.id.rb_add_goods_shelves_q).setVisibility(View.GONE);
            findViewById(R.id.btn_delete_v).setVisibility(View.VISIBLE);
            cardBindInfo = bindBankList.get(bindBankList.size() - 1);

            mYjApp.setTag("current_bindBank", cardBindInfo);

            selectedBank.setOnClickListener(null);
            selectedBank.setFocusable(true);
            selectedBank.setFocusableInTouchMode(true);
            selectedBank.setClickable(true);
            selectedBank.setOnClickListener(this);

            updateCardInfo();
            findViewById(R.id.phlv_offline).setVisibility(View.VISIBLE);
            // The reply to this request fills the limit text in phlv_offline through handResponse.
            send(SdkClient.requestBankInfo(null, "2"));
        } else {
            findViewById(R.id.rb_add_goods_shelves_q).setVisibility(View.VISIBLE);
            findViewById(R.id.btn_delete_v).setVisibility(View.GONE);
            findViewById(R.id.rb_add_goods_shelves_q).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BindCardView view = new BindCardView(mContext);
                    showPage(view, ResLoader.getString(R.string.yj_micro_select_bind_bank));
                }
            });
            findViewById(R.id.phlv_offline).setVisibility(View.GONE);
        }
        findViewById(R.id.btn_drawback_fail).setOnClickListener(this);

        TextView txt = (TextView) findViewById(R.id.phlv_all);
        // The balance tag is shown as text here, and the fill-all button copies this text.
        txt.setText(mYjApp.getTag("balance").toString());
        //全提所有余额
        findViewById(R.id.btn_7_v).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // E.g. a limit of 500 and a balance of 800 put 500 in the amount field; with a
                // balance of 300 the field gets 300 from phlv_all.
                EditText localText = (EditText) findViewById(R.id.phlv_local);

                TextView alltxt;
                // With a limit other than "不限额" that is below the balance, the field is filled
                // with that limit. Otherwise it takes the displayed balance.
                if (singleLimit != null && !singleLimit.equals("不限额")
                        && Double.parseDouble(singleLimit) < Double.parseDouble(mYjApp.getTag("balance").toString())) {
                    localText.setSelected(true);
                    localText.setText(singleLimit);

                } else {

                    alltxt = (TextView) findViewById(R.id.phlv_all);
                    localText.setText(alltxt.getText());
                }

            }
        });

        payPwd_clear = (ImageView) findViewById(R.id.ll_header);
        payPwd = (EditText) findViewById(R.id.btn_totop);

        payPwd.addTextChangedListener(new TextClearUtil(payPwd, payPwd_clear));

        payPwd_clear.setOnClickListener(this);
    }


    public static boolean isNumber(String input) {
        // Accepts digits only after trimming, and the * also accepts blank input, e.g. "  "
        // returns true.
        Matcher matcher = Pattern.compile("[0-9]*").matcher(input.trim());
        return matcher.matches();

    }

    /**
     * Input is trimmed first. Examples: "100", "+5" and "12.50" pass; "12.", ".5", a lone sign and
     * blank input fail. At most 100 digits may follow the point.
     */
    public static boolean isBigDecimal(String input) {
        Matcher matcher = null;
        // Digit-only input, blank included, is checked again with + so at least one digit is
        // needed; this is where blank input fails.
        if (isNumber(input))
            matcher = Pattern.compile("[0-9]+").matcher(input.trim());
        else {
            // Without a point an optional sign and digits are required, so "-5" passes; with a
            // point at least one digit must follow it.
            if (input.trim().indexOf(".") == -1)
                matcher = Pattern.compile("^[+-]?[0-9]+").matcher(input.trim());
            else
                matcher = Pattern.compile("^[+-]?[0-9]+(\\.\\d{1,100}){1}").matcher(input.trim());
        }
        return matcher.matches();
    }

    final void updateCardInfo() {

        cardNoTv = (TextView) findViewById(R.id.pb_loadding);
        // The card number is shown with ** in front. The type label below comes from
        // SDKApplication.getCardType for DEBIT_CARD, whatever the card's bankCardType.
        cardNoTv.setText("**" + cardBindInfo.bankCardNo);
        ((TextView) (findViewById(R.id.rb_add_goods_shelves_x)))
                .setText(cardBindInfo.bankName);
        ((TextView) (findViewById(R.id.btn_add_goods_save)))
                .setText(SDKApplication.getCardType("DEBIT_CARD"));
    }

    private void gotoResultPage() {
        // Called after handResponse has stored the WITHDRAW_RESULT value.
        DialogUtils.showWithDrawResultDialog(getContext());
    }

}
