/*
 * Drives one payment screen where the payer supplies a bank card, either typed into a field or
 * read over NFC through the WepayPlugin activity result. Both routes send a card-bin query, and
 * `handResponse` picks the follow-up by the `isUseNFC` flag: a typed card's bin info is stored and
 * view 13 is opened, while an NFC card is paid for at once through `nfcPay` (except CMB debit
 * cards, sent to view 27). Payment replies start polling of the trade status. The polling shares
 * one attempt counter and ends on result view 24, or view 25 for failures and timeouts. Screen
 * data comes from tags on `mYjApp`, and the tag "1" being "2" switches to a mode with no trade
 * details.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.wepayplugin.nfcstd.WepayPlugin;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.Constants;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.NFCUtil;
import com.dorrafen.micropay.util.PaywayDialogUtil;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacroYijiInputCardView extends BaseView {

	/**
	 * Loaded from the "tradeDetailInfo" tag only when tag "1" is not "2". It supplies the amount,
	 * the name and the trade number used by polling and by `nfcPay`.
	 */
	TradeDetailInfo tradeInfo;
	/**
	 * Routes each querySupportBank reply: false takes the typed-card branch in `handResponse`,
	 * true goes to `querySupportBank`.
	 */
	private boolean isUseNFC = false;
	/**
	 * Card number returned by the NFC plugin, reused later for the CMB tag and the `nfcPay`
	 * request.
	 */
	private String bank_num;

	/**
	 * NFC 相关信息：查询结果被推迟时，重复查询次数的设置
	 */
	private int count = 5; // 重复次数
	/**
	 * `count` is shared by both requery methods and is not reset in this class. With 5 and 2000
	 * ms, an immediate query after success plus four delayed ones run before the timeout result.
	 */
	private int interval = 2000; // 间隔时长

	boolean queryStart;

	/**
	 * A non-zero `viewFlag` sends back to view 21 instead of the default back handling.
	 */
	@Override
	public void onBackPressed() {
		if (BaseActivity.viewFlag!=0) {
			BaseViewManager.backToView(mContext,21);
		}else {
			super.onBackPressed();
		}
	}
	public MacroYijiInputCardView(BaseActivity context) {
		super(context);
	}
	TextView supportTxt;
	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.popup_loading_error);
	}

	/**
	 * One listener for several views. The pay-mode entry opens the NFC-only dialog only when
	 * `checkNFC` passes, and `checkNFC` itself toasts if NFC is off.
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_reduce) {
			showToast("您未绑定银行卡，请先绑定银行卡");
		} else if (v.getId() == R.id.btn_drawback_fail) {
			this.onBackPressed();
		} else if (v.getId() == R.id.ll_guid2) {
			BaseViewManager.loadView(mContext, 8, true);
		} else if(v.getId() == R.id.tv_paymode_name && checkNFC()) {
			PaywayDialogUtil.showPaywayDialog(mContext, "onley_nfc", true);
		}
	}

	View nextBtn;

	/**
	 * `tradeInfo` must be loaded before `updateMoney` and `updateCardInfo` read it. The click
	 * listener below reads `cardNo` only when clicked, so assigning it later is fine.
	 */
	@Override
	protected void onCreateDone() {
		super.onCreateDone();
		if (checkNFC()) {
			findViewById(R.id.tv_paymode_name).setVisibility(View.VISIBLE);
		}
		nextBtn = findViewById(R.id.btn_reduce);
		int color_theme = ResLoader.getColor(2131099650);
		nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1,
				ResLoader.getDim(2131165208), color_theme, color_theme,
				null));
		nextBtn.setOnClickListener(this);
		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
		supportTxt = ((TextView) findViewById(R.id.tv_guid1));
		findViewById(R.id.ll_buttom).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Spaces are stripped from the formatted input. An empty card number sends
				// nothing; a typed number's reply takes the typed-card branch.
				if (!TextUtils.isEmpty(cardNo.getText().toString().replace(" ", ""))) {
					isUseNFC = false;
					send(SdkClient.requestBankInfo(cardNo.getText().toString().replace(" ", ""), "2.0"), true);
				}

			}
		});
		findViewById(R.id.tv_paymode_name).setOnClickListener(this);

		// The page tags are set before the bank-number view is shown.
		findViewById(R.id.tv_goods_price).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				mYjApp.setTag("PAGE_TITLTL", "网银支付");
				mYjApp.setTag("PAGE_TIP", "请选择您的网银支付方式和通道，我们将为您提供便捷的支付方式");
				mYjApp.setTag("isMacro", 1);
			    mYjApp.setTag("isNextPage", true);
			    BaseViewManager.showView(mContext, new MacroYijiInputBankNumView(mContext));
			}
		});
		cardNo = (EditText) findViewById(R.id.pb_loadding);
			// Same mode test as in `updateCardInfo`: with tag "1" equal to "2", no trade details,
			// amount or order id are filled in.
			if (!mYjApp.getTag("1").equals("2")) {
			tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
				((TextView) findViewById(R.id.tv_curr_deliver)).setText(tradeInfo.sellerRealName);
			updateMoney();
			setOutOrderID();
		}
		updateCardInfo();
	}

	/**
     * 检测NFC是否打开
     */
    private boolean checkNFC() {
        // A device without an adapter returns false silently, while a disabled adapter also shows
        // a toast.
        NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
        if (nfcAdapter ==null)
        {
            return false;
        }else if (!nfcAdapter.isEnabled())
        {
            showToast("该设备未开启NFC，请开启NFC功能");
            return false;
        }
        return true;
    }

	/**
	 * Masks the payer's name to its first character, e.g. "Wang" becomes "W**".
	 */
	private void updateCardInfo() {
		if(!mYjApp.getTag("1").equals("2")) {
			realName = ((TextView) findViewById(R.id.lv_goods_list));
			realName.setText(tradeInfo.realName.substring(0, 1) + "**");
		}else {
			realName = ((TextView) findViewById(R.id.lv_goods_list));
			if (mYjApp.getTag("realName").toString() != null) {
				realName.setText(mYjApp.getTag("realName").toString().substring(0,1)+"**");
			}
			// this screen's layout has no balance field
			TextView balance = (TextView) findViewById(R.id.phlv_all);
			if (balance != null) {
				balance.setText(mYjApp.getTag("balance").toString());
			}
		}
	}
	/**
	 * Shows the merchant's out-order id kept in the "kYjParamOutOrderID" tag.
	 */
	private void setOutOrderID() {
		((TextView) findViewById(R.id.btn_deliver)).setText((String) mYjApp.getTag("kYjParamOutOrderID"));
	}

	/**
	 * 一键支付调用成功后循环查询订单详情
	 */
	private void reQueryTrade() {
		// Post-decrement compares the old value: with count 1 the query still runs and leaves 0,
		// and the next call takes the timeout branch, reporting WAIT_BUYER_PAY on view 25.
		if (count-- > 0) {
			// Posted on a view so the query is sent on the UI thread after `interval` ms.
			nextBtn.postDelayed(new Runnable() {

				@Override
				public void run() {
					send(SdkClient.requestTradeInfo(tradeInfo.tradeNo), true);
				}
			}, interval);
		} else {
			mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
			DialogUtils.dismissProgressDialog();
			BaseViewManager.loadView(mContext, 25);
		}
	}

	/**
	 * Same counter as `reQueryTrade` but sends at once; used right after the payment call reports
	 * success.
	 */
	private void reQueryTradeNoDelay() {
		if (count-- > 0) {
			queryStart = true;
			send(SdkClient.requestTradeInfo(tradeInfo.tradeNo), true);
		} else {
			mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
			DialogUtils.dismissProgressDialog();
			BaseViewManager.loadView(mContext, 25);
		}
	}

	private void updateMoney() {
		((TextView) findViewById(R.id.btn_return_request)).setText("￥"
				+ tradeInfo.tradeAmount);
	}

	/**
	 * 查询交易结果，并开始跳转
	 */
	private void gotoResultPage() {
		// The amount is stored for the result page before view 24 loads.
		mYjApp.setTag("PAY_MONEY", tradeInfo.tradeAmount);
		BaseViewManager.loadView(mContext, 24);
	}

        /**
	 * NFC 相关信息
	 * @param requestCode
	 * @param resultCode
	 * @param data
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		super.onActivityResult(requestCode, resultCode, data);
		// Only results for the plugin's request code that carry data are handled.
		if (requestCode == WepayPlugin.reqCod && data != null)
        {
        	Bundle b = data.getExtras();
        	String result = b.getString("result");
            int code = b.getInt("code");
            String msg = b.getString("data");

            // Success needs both code 0 and the exact result text. A JSON error in the data is
            // only printed, and no bank query is sent.
            if (code == 0 && result.equals("认证成功")) {
				try {
					JSONObject json = new JSONObject(msg);
					bank_num = json.getString("bankno");
					json.getString("outOrderId");
					// Set before sending so the reply is routed to `querySupportBank`.
					isUseNFC = true;
					send(SdkClient.requestBankInfo(bank_num, "1.0"), true);
				} catch (JSONException e) {
					e.printStackTrace();
				}
            }else {
                showToast("NFC获取信息失败");
			}

        }
	}

	@Override
	public void handResponse(int returnCode, String method,
			JSONObject response, Throwable e) {
		// Only HTTP 200 replies without an error are examined. Exceptions caught below replace
		// `e`, so the base handler at the end receives them.
		if (returnCode == 200 && e == null) {
			if ("querySupportBank".equals(method)) {
					if (!isUseNFC) {
						if (response.has("banks")) {
							try {
								List<CardBinInfo> bankList = getGson().fromJson(
										response.getJSONArray("banks").toString(),
										new TypeToken<List<CardBinInfo>>() {
										}.getType());

								// Either "SUCCESS" or "EXECUTE_SUCCESS" counts as success. The
								// first bin entry is used.
								if ("SUCCESS".equals(response
										.getString("resultCode"))
										|| "EXECUTE_SUCCESS".equals(response
												.getString("resultCode"))) {
									if (bankList != null && bankList.size() > 0) {
										// The typed number, without spaces, is written into the
										// bin info stored for the next view.
										String cardNumber = ((EditText) findViewById(R.id.pb_loadding)).getText().toString().replace(" ", "");
										bankList.get(0).cardNo = cardNumber;
										mYjApp.setTag("bankBinInfo", bankList.get(0));
										if (!isUseNFC) {
											BaseViewManager.loadView(mContext, 13, true);
										}else {
											BaseViewManager.loadView(mContext, 22, true);
										}
									} else {
										supportTxt.setText("不支持该银行");
									}
								} else {
									supportTxt.setText("不支持该银行");
								}
							} catch (Exception e1) {
								e = e1;
								e1.printStackTrace();
							}
						} else {
							supportTxt.setText("不支持该银行");
						}
					}else {
						querySupportBank(response);
				}
			} else if ("mpayPFPay".equals(method)) {
				try {
					String resultCode = response.getString("resultCode");

					// "EXECUTE_SUCCESS" and "VERIFY_CODE_VALIDATE_FAIL" return early and skip the
					// base handler; every other branch reaches it.
					if ("EXECUTE_SUCCESS".equals(resultCode)) {
						reQueryTradeNoDelay();
						return;
					} else if ("NFC_VERIFY_FAIL".equals(response.get("resultCode"))) {
						DialogUtils.dismissProgressDialog();
						showToast(response.get("resultMessage").toString());
					} else if ("VERIFY_CODE_VALIDATE_FAIL".equals(resultCode)) {
						DialogUtils.dismissProgressDialog();
						showToast(response.get("resultMessage").toString());
						return;
					} else if ("EXECUTE_PROCESSING".equals(resultCode)) {
						// Payment still processing: poll again after the delay, using one attempt.
						reQueryTrade();
					} else if ("PAY_FAIL".equals(resultCode)) {
						mYjApp.setTag("PAY_RESULT", "TRADE_PAY_FAIL");
						mYjApp.setTag(Constants.FAIL_INFOMATION, response.get("resultMessage").toString());
						DialogUtils.dismissProgressDialog();
						BaseViewManager.loadView(mContext, 25);
					} else if ("NO_MONEY".equals(resultCode)) {
						mYjApp.setTag("PAY_RESULT", "NO_MONEY");
						mYjApp.setTag("PAY_RESULT_MSG", "余额不足");
						DialogUtils.dismissProgressDialog();
						BaseViewManager.loadView(mContext, 25);
					} else if ("DEDUCT_FAIL".equals(resultCode)) {
						mYjApp.setTag("PAY_RESULT_MSG", response.getString("resultMessage"));
						mYjApp.setTag("PAY_RESULT", "DEDUCT_FAIL");
						BaseViewManager.loadView(mContext, 25);
						DialogUtils.dismissProgressDialog();
					} else {
						defaultDealWith(method, response);
						DialogUtils.dismissProgressDialog();
					}
				} catch (JSONException e2) {
					e = e2;
					e2.printStackTrace();
				}
			} else if ("queryTradeInfo".equals(method)) {
				// This local shadows the field, so polling keeps using the field's original
				// `tradeNo`.
				TradeDetailInfo tradeInfo = getGson().fromJson(
						response.toString(), TradeDetailInfo.class);
				if ("EXECUTE_SUCCESS".equals(tradeInfo.getResultCode())) {
					// These four statuses count as pending and keep polling; any other status is
					// final and goes to the result page.
					if ("WAIT_BUYER_PAY".equals(tradeInfo.tradeStatus)
							|| "DEDUCT_APPLY".equals(tradeInfo.tradeStatus) ||
							"WAIT_DEDUCT_NOTIFY".equals(tradeInfo.tradeStatus) ||
							"TRADE_PAY"
									.equals(tradeInfo.tradeStatus)) {
						reQueryTrade();
					} else {
						mYjApp.setTag("PAY_RESULT", tradeInfo.tradeStatus);
						gotoResultPage();
						DialogUtils.dismissProgressDialog();
					}
				} else {
					// A failed query also uses one attempt, so repeated failures end in the
					// timeout result.
					reQueryTrade();
				}
			}
		}
		super.handResponse(returnCode, method, response, e);
	}

	/**
	 * Handles the bin reply for an NFC-read card. Its parse errors are passed to the base handler.
	 */
	private void querySupportBank(JSONObject response) {
		try {
			List<CardBinInfo> cardBins = getGson().fromJson(
					response.getJSONArray("banks").toString(),
					new TypeToken<List<CardBinInfo>>() {
					}.getType());
			if ("SUCCESS".equals(response
					.getString("resultCode"))
					|| "EXECUTE_SUCCESS".equals(response
					.getString("resultCode"))) {
				if (cardBins != null && cardBins.size() > 0) {
					String bankCode = cardBins.get(0).bankCode;
					// CMB debit cards are sent to view 27 with their card number. All other cards
					// pay at once through nfcPay.
					if("DEBIT_CARD".equals(cardBins.get(0).cardType) && "CMB".equalsIgnoreCase(bankCode)){
						/**
						 * 招行借记卡单独处理
						 */
						mYjApp.setTag("is_menber_use_nfc", true);
						mYjApp.setTag("NFC_BANK_NUM", bank_num);
						BaseViewManager.loadView(mContext, 27);
					}
					else{
						send(SdkClient.nfcPay(tradeInfo.tradeNo, bank_num, "", "", "", ""), true);
					}
				} else {
					// An empty bin list swaps the visible views instead of paying.
					findViewById(R.id.rb_add_goods_shelves_y).setVisibility(View.GONE);
					findViewById(R.id.btn_offline).setVisibility(View.VISIBLE);
				}
			} else if ("BANK_NOT_SUPPORT".equals(response
					.getString("resultCode"))) {
				// Only "BANK_NOT_SUPPORT" gets a message; other result codes do nothing here.
				showToast("不支持的银行渠道或卡类型");
				DialogUtils.dismissProgressDialog();
			}
		} catch (Exception e) {
			e.printStackTrace();
			// reported by the base handler, as an unreadable typed-card reply is
			super.handResponse(200, "querySupportBank", response, e);
		}
	}

	/**
	 * Assigned in `onCreateDone` and read when the card-entry button is clicked.
	 */
	private EditText cardNo;

	@Override
	public void onResume() {
		// The flag is cleared after starting NFC, so later resumes do not restart it unless the
		// tag is set again.
		if ((Boolean) mYjApp.getTag("is_use_nfc", Boolean.valueOf(false))) {
			NFCUtil.startNFC(mContext);
			mYjApp.setTag("is_use_nfc", false);
		}
	}

	private TextView realName;
}
