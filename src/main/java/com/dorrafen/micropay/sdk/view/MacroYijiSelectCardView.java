/*
 * Drives card payment for a pending trade, using either a bound card or a card read over NFC.
 * onCreateDone takes the bound card and the trade details from app tags and fills the screen. The
 * pay button asks whether the bound card is supported; on success it stores the card-bin entry and
 * requests an SMS code. An NFC read arriving in onActivityResult sets isUseNFC, so the shared
 * querySupportBank reply goes to the NFC branch, which either loads another view or starts an NFC
 * payment. A pay reply then starts trade-status polling, and both polling methods draw on one
 * retry budget.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.wepayplugin.nfcstd.WepayPlugin;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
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
public class MacroYijiSelectCardView extends BaseView {

	/** 收款方真实姓名 */
	private TextView realName;
	/** 银行卡尾号 */
	private TextView cardNoTv;
	/** 选择其它方式 */
	private TextView mChooseOtherWay_tv;
	/**
	 * Card used for payment. It is set from the "bindBank" tag on create and replaced from
	 * "current_bindBank" after the card chooser returns.
	 */
	CardBindInfo bindCardInfo;
	View nextBtn;
	/** 选择银行卡 */
	private View selectedBank;
	/** 交易详细信息 */
	TradeDetailInfo tradeInfo;


	private Dialog dialog;
	/**
	 * Card number read over NFC in onActivityResult; querySupportBank sends it with the NFC
	 * payment request.
	 */
	private String bank_num;

	/**
	 * True only between a successful NFC read and the next bound-card query or pay reply. It
	 * decides which branch handles a querySupportBank reply.
	 */
	private boolean isUseNFC;

	public MacroYijiSelectCardView(BaseActivity context) {
		super(context);
	}

	boolean queryStart;

	/**
	 * Returns true only when the device has an NFC adapter and it is switched on. A disabled
	 * adapter also shows a toast asking the user to turn NFC on, while a missing adapter returns
	 * false with no message.
	 */
	private boolean checkNFC() {
		NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(mContext);
		if (nfcAdapter != null) {
			if (!nfcAdapter.isEnabled()) {
				showToast("该设备未开启NFC，请开启NFC功能");
				return false;
			}
			return true;
		}
		return false;
	}

	/**
	 * 查询查询支付结果页面(支付成功/失败/交易中)
	 */
	private void gotoResultPage() {
		// Callers set PAY_RESULT first, so both tags are in place before view 24 loads.
		mYjApp.setTag("PAY_MONEY", tradeInfo.tradeAmount);
		BaseViewManager.loadView(mContext, 24);

	}

	/**
	 * 处理银行卡支持查询结果
	 */
	private void querySupportBank(JSONObject json) {

		// A missing banks array or resultCode is handed to the base handler, which reports it.
		try {
			List<CardBinInfo> cardBinInfos = getGson().fromJson(
					json.getJSONArray("banks").toString(),
					new TypeToken<List<CardBinInfo>>() {
					}.getType());

			// On success only the first entry is checked. A CMB debit card goes to view 27 with
			// the card number tagged; any other card is paid directly through nfcPay with empty
			// extra fields. An empty list hides the current button and shows btn_offline instead.
			if ("SUCCESS".equals(json
					.getString("resultCode"))
					|| "EXECUTE_SUCCESS".equals(json
							.getString("resultCode"))) {
				if (cardBinInfos != null && cardBinInfos.size() > 0) {
					String bankCode = cardBinInfos.get(0).bankCode;

					if ("DEBIT_CARD".equals(cardBinInfos.get(0).cardType)
							&& "CMB".equalsIgnoreCase(bankCode)) {// 是招行借记卡
						mYjApp.setTag("is_menber_use_nfc", true);
						mYjApp.setTag("NFC_BANK_NUM", bank_num);
						BaseViewManager.loadView(mContext, 27);
					} else {
						send(SdkClient.nfcPay(tradeInfo.tradeNo, bank_num, "",
								"", "", ""), true);
					}
				} else {
					findViewById(R.id.rb_add_goods_shelves_y).setVisibility(
							View.GONE);
					findViewById(R.id.btn_offline)
							.setVisibility(View.VISIBLE);
				}
			} else if ("BANK_NOT_SUPPORT".equals(json
					.getString("resultCode"))) {
				// This method does nothing for other result codes.
				showToast("不支持的银行渠道或卡类型");
				DialogUtils.dismissProgressDialog();
			}
		} catch (Exception e) {

			e.printStackTrace();
			// reported by the base handler, as an unreadable bound-card reply is
			super.handResponse(200, "querySupportBank", json, e);
		}

	}

	/**
	 * Polls the trade status again after interval milliseconds, drawing on the shared count
	 * budget. Once the budget is spent, it tags WAIT_BUYER_PAY and loads view 25. Example: count
	 * starts at 5, so the checks at 5, 4, 3, 2 and 1 pass, and the sixth call sees 0 and gives up.
	 */
	private void reQueryTrade() {
		if (count-- > 0) {
			// Posting through nextBtn runs the query on the UI thread once the delay has passed.
			nextBtn.postDelayed(new Runnable() {

				@Override
				public void run() {
					queryStart = true;
					send(SdkClient.requestTradeInfo(tradeInfo.tradeNo));
				}

			}, interval);
		} else {
			mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
			BaseViewManager.loadView(mContext, 25);
			DialogUtils.dismissProgressDialog();
		}
	}

	/**
	 * Uses the same budget as reQueryTrade but sends at once, with the second send flag set. It is
	 * used for the first status check after a successful pay reply.
	 */
	private void reQueryTradeNoDelay() {
		if (count-- > 0) {
			queryStart = true;
			send(SdkClient.requestTradeInfo(tradeInfo.tradeNo), true);
		} else {
			mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
			BaseViewManager.loadView(mContext, 25);// 交易中
			DialogUtils.dismissProgressDialog();
		}

	}

	/**
	 * Shared by both polling methods and never reset here, so one view instance makes at most five
	 * status queries in total.
	 */
	private int count = 5;
	private int interval = 2000;

	/**
	 * 设置界面订单信息
	 */
	private void setOutOrderID() {
		((TextView) findViewById(R.id.btn_deliver)).setText((String) mYjApp
				.getTag("kYjParamOutOrderID"));

	}

	/**
	 * 更新银行卡信息
	 */
	final void updateCardInfo() {
		realName = (TextView) findViewById(R.id.lv_goods_list);
		// Shows only the first character of the payee name, so "Wang" becomes "W**". realName must
		// not be empty.
		realName.setText(tradeInfo.realName.substring(0, 1) + "**");

		cardNoTv = (TextView) findViewById(R.id.pb_loadding);
		// Shows the last four digits, so "6222001234567890" gives "  (7890)". The account number
		// needs at least four characters, or substring throws.
		cardNoTv.setText("  ("
				+ bindCardInfo.bankAccountNo.substring(bindCardInfo.bankAccountNo.length() - 4)
				+ ")");

		((TextView) findViewById(R.id.rb_add_goods_shelves_x))
				.setText(bindCardInfo.bankName);
		((TextView) findViewById(R.id.btn_add_goods_save)).setText(SDKApplication
				.getCardType(bindCardInfo.cardType));
	}

	/**
	 * 交易金额
	 */
	private void updateMoney() {
		((TextView) findViewById(R.id.btn_return_request))
				.setText("￥" + tradeInfo.tradeAmount);
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.popup_loading);
	}

	@Override
	public void handResponse(int statusCode, String method, JSONObject result,
			Throwable t) {
		if (statusCode == 200 && t == null) {
			if ("querySupportBank".equals(method)) {
				// The same method name answers both queries. isUseNFC, set in onActivityResult
				// and cleared when the bound card is queried, selects the NFC branch.
				if (isUseNFC) {
					querySupportBank(result);
				} else {

					// Bound-card path: the first card-bin entry gets the full account number and
					// is stored under bankBinInfo. An SMS code is then requested only if a mobile
					// number is bound. An unsupported or failed reply returns to view 1.
					try {
						List<CardBinInfo> cardBinInfos = getGson().fromJson(
								result.getJSONArray("banks").toString(),
								new TypeToken<List<CardBinInfo>>() {
								}.getType());

						if ("SUCCESS".equals(result
								.getString("resultCode"))
								|| "EXECUTE_SUCCESS".equals(result
										.getString("resultCode"))) {
							if (cardBinInfos != null && cardBinInfos.size() > 0) {
								cardBinInfos.get(0).cardNo = bindCardInfo.bankAccountNo;
								mYjApp.setTag("bankBinInfo", cardBinInfos.get(0));
								if (bindCardInfo.mobileNo != null&& !bindCardInfo.mobileNo.equals("")) {
									send(SdkClient.requestResendCode(bindCardInfo.mobileNo,tradeInfo.tradeNo));
								}else{
									showToast("您还没有绑定手机号");
								}
							} else {
								showToast("你选择的银行卡暂时不受支持,请换一张再试");
								BaseViewManager.loadView(mContext, 1);
							}
						} else {
							showToast("你选择的银行卡暂时不受支持,请换一张再试");
							BaseViewManager.loadView(mContext, 1);
						}
					} catch (Exception e) {
						// Handing the parse error on as t lets the base handler at the end of the
						// method report it.
						t = e;
						e.printStackTrace();
					}
				}

			} else if ("getVerifyCode".equals(method)) {
				try {
					// Only EXECUTE_SUCCESS moves on to view 6. If resultCode is absent, result.get
					// throws and the exception is only logged.
					if ("EXECUTE_SUCCESS"
							.equals(result.get("resultCode"))) {
						showToast("短信发送成功");
						BaseViewManager.loadView(mContext, 6);
					} else {
						showToast("短信发送失败");
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if ("mpayPFPay".equals(method)) {
				// Any pay reply ends the NFC flow, so a later querySupportBank reply takes the
				// bound-card path.
				isUseNFC = false;
				try {
					String resultCode = result
							.getString("resultCode");
					if ("EXECUTE_SUCCESS".equals(resultCode)) {
						// Success and VERIFY_CODE_VALIDATE_FAIL return early and skip the base
						// handler call at the end of the method.
						reQueryTradeNoDelay();
						return;
					} else if ("NFC_VERIFY_FAIL".equals(result
							.get("resultCode"))) {
						DialogUtils.dismissProgressDialog();
						showToast(result.get("resultMessage").toString());
					} else {
						if ("VERIFY_CODE_VALIDATE_FAIL".equals(resultCode)) {
							DialogUtils.dismissProgressDialog();
							showToast(result.get("resultMessage")
									.toString());
							return;
						}
						// EXECUTE_PROCESSING polls again after the delay. PAY_FAIL, NO_MONEY and
						// DEDUCT_FAIL each tag their own result and message and load view 25. Any
						// other code goes to defaultDealWith.
						if ("EXECUTE_PROCESSING".equals(resultCode)) {
							reQueryTrade();
						} else if ("PAY_FAIL".equals(resultCode)) {// 支付失败
							mYjApp.setTag("PAY_RESULT", "TRADE_PAY_FAIL");
							mYjApp.setTag(Constants.FAIL_INFOMATION, result
									.get("resultMessage").toString());
							BaseViewManager.loadView(mContext, 25);
							DialogUtils.dismissProgressDialog();
						} else if ("NO_MONEY".equals(resultCode)) {// 余额不足
							mYjApp.setTag("PAY_RESULT", "NO_MONEY");
							mYjApp.setTag("PAY_RESULT_MSG", "余额不足");
							BaseViewManager.loadView(mContext, 25);
							DialogUtils.dismissProgressDialog();
						} else if ("DEDUCT_FAIL".equals(resultCode)) {
							mYjApp.setTag("PAY_RESULT_MSG", result
									.getString("resultMessage"));
							mYjApp.setTag("PAY_RESULT", "DEDUCT_FAIL");
							BaseViewManager.loadView(mContext, 25);
							DialogUtils.dismissProgressDialog();
						} else {
							defaultDealWith(method, result);
							DialogUtils.dismissProgressDialog();
						}
					}
				} catch (JSONException e) {
					t = e;
					e.printStackTrace();
				}
			} else if ("queryTradeInfo".equals(method)) {
				// This local tradeInfo shadows the field, so the field keeps the trade loaded at
				// creation.
				TradeDetailInfo tradeInfo = getGson().fromJson(result.toString(),
						TradeDetailInfo.class);
				if ("EXECUTE_SUCCESS".equals(tradeInfo.getResultCode())) {
					// These four statuses count as still in progress and trigger another delayed
					// poll; any other status is final and goes to the result page. A non-success
					// resultCode also polls, so a failing query still uses up the budget.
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

			}
		}

		// Reached for every reply except the two early returns in the pay branch. This includes
		// non-200 codes and errors copied into t above.
		super.handResponse(statusCode, method, result, t);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request code 1 comes from the card chooser started in onClick. A negative selectedIdx
		// returns from the whole method, which also skips the NFC check below.
		if (requestCode == 1) {
			if (data != null && data.hasExtra("selectedIdx")) {
				if (data.getIntExtra("selectedIdx", -1) < 0) {
					return;
				}
				// The chosen card is read from the current_bindBank tag, not from the Intent. The
				// three card labels are then refreshed the same way as in updateCardInfo.
				bindCardInfo = (CardBindInfo) mYjApp.getTag("current_bindBank");
				((TextView) findViewById(R.id.rb_add_goods_shelves_x))
						.setText(bindCardInfo.bankName);
				((TextView) findViewById(R.id.btn_add_goods_save))
						.setText(SDKApplication.getCardType(bindCardInfo.cardType));
				((TextView) findViewById(R.id.pb_loadding))
						.setText("  ("
								+ bindCardInfo.bankAccountNo.substring(bindCardInfo.bankAccountNo.length() - 4) + ")");
			}
		}

		// NFC read result: only code 0 with the success text is accepted. Its bankno becomes
		// bank_num, and a supported-bank query is sent with isUseNFC set, so the reply reaches
		// querySupportBank.
		if (requestCode == WepayPlugin.reqCod && data != null) {
			Bundle bundle = data.getExtras();
			String result = bundle.getString("result");
			int code = bundle.getInt("code");
			String json = bundle.getString("data");
			if (code == 0 && result.equals("认证成功")) {// 成功
				try {
					JSONObject obj = new JSONObject(json);
					bank_num = obj.getString("bankno");
					mYjApp.setTag("NFC_BANK_NUM", bank_num);

					// The value is discarded, but getString throws when outOrderId is missing.
					// Such a reply therefore never sets isUseNFC or sends the query.
					obj.getString("outOrderId");
					isUseNFC = true;
					send(SdkClient.requestBankInfo(bank_num, "1.0"), false);
					DialogUtils.showProgressDialog(getContext());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else {
				showToast("NFC获取信息失败");
			}
		}

	}

	@Override
	public void onBackPressed() {
		// Back first closes the card chooser dialog. Otherwise a nonzero BaseActivity.viewFlag
		// returns to view 21 instead of the default back handling.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		} else {
			if (BaseActivity.viewFlag != 0) {
				BaseViewManager.backToView(mContext, 21);
			} else {
				super.onBackPressed();
			}
		}

	}

	@Override
	public void onClick(View v) {

		// Pay button: stores the chosen card under cardBindInfo and clears isUseNFC, so the
		// supported-bank reply takes the bound-card path.
		if (v.getId() == R.id.btn_exception) {
			mYjApp.setTag("cardBindInfo", bindCardInfo);
			// 第一步查询银行卡是否支持
			isUseNFC = false;
			send(SdkClient.requestBankInfo(bindCardInfo.bankAccountNo, "1"));

		} else if (v.getId() == R.id.btn_drawback_fail) {
			onBackPressed();
		} else if (v.getId() == R.id.btn_delete_v) {// 选择银行卡
			// Keeping the dialog lets onBackPressed dismiss it. The chooser's Intent is started
			// with request code 1, which onActivityResult handles.
			dialog = DialogUtils.showChooseCardDialog(getContext(),
					new ChooseCardListener() {
						@Override
						public void chooseCard(Intent intent) {
							if (intent != null) {
								mContext.startActivityForResult(intent, 1);
							}
						}
					});

		} else if (v.getId() == R.id.btn_clear) {// 显示支付方式弹出框
			PaywayDialogUtil.showPaywayDialog(mContext, "onley_nfc", true);
		}
	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();
		nextBtn = findViewById(R.id.btn_exception);
		nextBtn.setOnClickListener(this);
		int color = ResLoader.getColor(2131099650);
		nextBtn.setBackgroundDrawable(UiUtil
				.createRoundShape(1,
						ResLoader.getDim(2131165208), color, color, null));

		selectedBank = findViewById(R.id.btn_delete_v);

		mChooseOtherWay_tv = (TextView) findViewById(R.id.btn_clear);
		mChooseOtherWay_tv.setOnClickListener(this);

		selectedBank.setFocusable(true);
		selectedBank.setFocusableInTouchMode(true);
		selectedBank.setClickable(true);
		selectedBank.setOnClickListener(this);

		findViewById(R.id.ll_buttom).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				BaseViewManager.backToView(mContext, 25);
			}
		});

		// 显示当前交易所对应的绑卡列表中的一个银行卡信息
		Object bank = mYjApp.getTag("bindBank");
		// A list supplies its first card, so it must not be empty. selectedBank is already
		// clickable from the lines above, so even a one-item list keeps the chooser. A single
		// object removes the click listener instead.
		if (bank instanceof List) {
			bindCardInfo = ((List<CardBindInfo>) bank).get(0);
			if (((List<CardBindInfo>) bank).size() > 1) {
				selectedBank.setFocusable(true);
				selectedBank.setFocusableInTouchMode(true);
				selectedBank.setClickable(true);
				selectedBank.setOnClickListener(this);
			}
		} else {
			bindCardInfo = (CardBindInfo) bank;
			selectedBank.setOnClickListener(null);
			
		}
		// Sets current_bindBank to the card shown, so the chooser flow starts from it.
		mYjApp.setTag("current_bindBank", bindCardInfo);
		tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");

		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);

		updateCardInfo();
		((TextView) findViewById(R.id.tv_curr_deliver))
				.setText(tradeInfo.sellerRealName);
		updateMoney();
		setOutOrderID();
		// The pay-way button appears only when NFC is present and switched on.
		if (checkNFC()) {
			findViewById(R.id.btn_clear).setVisibility(View.VISIBLE);
		}

	}

	@Override
	public void onResume() {
		// A true is_use_nfc tag starts one NFC read and is then reset, so a later resume does not
		// start another.
		boolean useNfc = (Boolean) mYjApp.getTag("is_use_nfc", false);
		if (useNfc) {
			NFCUtil.startNFC(mContext);
			mYjApp.setTag("is_use_nfc", false);
		}

	}
}
