/*
 * Collects the cardholder's name, an 18-character ID number and an 11-digit mobile number, plus a
 * 4-digit expiry and a 3- or 4-digit CVN for cards where CardTypeUtil.isNeedValidDate holds, then
 * runs an SMS-verified card payment. Trade and card-bin data are read from app-wide tags, and
 * outcomes are written back as tags before another view is loaded by number. The code button
 * validates the inputs, captures them and asks the server to validate the card. A successful check
 * requests a code, and a successful getVerifyCode response starts a 60-second cooldown and allows
 * payment. Paying re-checks that the inputs still match the captured ones, submits, then polls the
 * trade status until it settles or the shared retry budget runs out.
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
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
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
public class MacroInputMoreView extends BaseView {
	private View nextBtn;
	private EditText mValidDate_et, mCvn_et;
	TextView mCaptchaTv;
	private EditText bankAccountName, certNo, mobileNo;
	private ImageView validtime_clear,cvn_clear,mobile_clear,idcard_clear;
	/**
	 * Values captured by checkValid when a code is requested; isModifyInfo compares fresh reads
	 * against them and refuses payment if any differ.
	 */
	private String mValidDate, mCvn, mMobileNum;
	/**
	 * Fresh reads taken by isModifyInfo at pay time, compared against the captured values above.
	 */
	private String _mValidDate, _mCvn, _mMobileNum;
	private TimeCount time;
	private String mCaptchaNo;
	/**
	 * Name and ID captured by checkValid; the underscore pair below holds the pay-time reads they
	 * are compared with.
	 */
	private String userName, certNum;
	private String _UserName, _CertNum;
	/**
	 * Set true only by a successful getVerifyCode response and not cleared anywhere in this class.
	 */
	private boolean isSendCode;

	public MacroInputMoreView(BaseActivity activity) {
		super(activity);
	}

	TradeDetailInfo tradeInfo;
	private CardBinInfo bbi;

	/**
	 * Retry budget shared by both polling methods: count-- > 0 lets five status queries through in
	 * total, and the sixth call takes the pending fallback instead.
	 */
	private int count=5;
	boolean queryStart;
	
	
	/**
	 * Delay in milliseconds before reQueryTrade's delayed status query.
	 */
	private int interval=2000;
    /**
     * 初始化数据，界面
     */
	@Override
	protected void onCreateDone() {
		super.onCreateDone();

		// Both tags must be set before this view is created, because updateBank, updateMoney and
		// the click handlers dereference them without null checks.
		tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
		bbi = (CardBinInfo) mYjApp.getTag("bankBinInfo");

		nextBtn = findViewById(R.id.btn_exception);
		
		int backgroudColor = ResLoader.getColor(2131099650);
		
		nextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1,ResLoader.getDim(2131165208), backgroudColor, backgroudColor, null));
		
		nextBtn.setOnClickListener(this);

		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);

		((TextView) findViewById(R.id.tv_curr_deliver)).setText(tradeInfo.sellerRealName);
		mCaptchaTv = (TextView) findViewById(R.id.btn_tencent);
		mCaptchaTv.setOnClickListener(this);
		// One minute in total with one-second ticks, driving the code button's cooldown text.
		time = new TimeCount(this, 60 * 1000, 1000);

		// Expiry and CVN fields are wired only for cards that need them. For other cards these
		// fields stay null, so every later use sits behind the same check.
		if (CardTypeUtil.isNeedValidDate(bbi)) {
			findViewById(R.id.tv_guid2).setVisibility(View.VISIBLE);
			validtime_clear=(ImageView) findViewById(R.id.ll_guid3);
			cvn_clear=(ImageView) findViewById(R.id.tv_guid3);
			mValidDate_et = (EditText) findViewById(R.id.rl_guid3);
			mCvn_et = (EditText) findViewById(R.id.iv_guid3);
			validtime_clear.setOnClickListener(this);
			cvn_clear.setOnClickListener(this);
			mValidDate_et.addTextChangedListener(new TextClearUtil(mValidDate_et, validtime_clear));
			mCvn_et.addTextChangedListener(new TextClearUtil(mCvn_et, cvn_clear));
		} 

		// 初始化 银行卡所属信息
		updateBank();
		updateMoney();
		setOutOrderID();

		// Each clear icon is passed to a TextClearUtil together with its field, and its clicks go
		// to onClick, which empties and refocuses that field.
		ImageView user_clear=(ImageView) findViewById(R.id.rl_guid4);
		idcard_clear=(ImageView) findViewById(R.id.iv_guid4);
		mobile_clear=(ImageView) findViewById(R.id.iv_point);
		bankAccountName = (EditText) findViewById(R.id.iv_new_bill);
		certNo = (EditText) findViewById(R.id.ll_guid4);
		mobileNo = (EditText) findViewById(R.id.tv_guid4);
		bankAccountName.addTextChangedListener(new TextClearUtil(bankAccountName, user_clear));
		certNo.addTextChangedListener(new TextClearUtil(certNo, idcard_clear));
		mobileNo.addTextChangedListener(new TextClearUtil(mobileNo, mobile_clear));
	
		user_clear.setOnClickListener(this);
		idcard_clear.setOnClickListener(this);
		mobile_clear.setOnClickListener(this);
	}
	private void setOutOrderID(){
		((TextView) findViewById(R.id.btn_deliver)).setText((String) mYjApp.getTag("kYjParamOutOrderID"));
	}
	/**
	 * Shows the last four characters of the card number, e.g. a number ending 6789 gives "(尾号
	 * 6789)". This assumes the number has at least four characters.
	 */
	private void updateBank() {
		((TextView) findViewById(R.id.pb_loadding)).setText("(尾号 " + bbi.cardNo.substring(bbi.cardNo.length() - 4) + ")");
		((TextView) findViewById(R.id.btn_add_goods_save)).setText(SDKApplication.getCardType(bbi.cardType));
		((TextView) findViewById(R.id.rb_add_goods_shelves_x)).setText(bbi.bankName);
	}

	private void updateMoney() {
		((TextView) findViewById(R.id.btn_return_request)).setText("￥" + tradeInfo.tradeAmount);
	}

	@Override
	public void onClick(View v) {
		// Pay button. isModifyInfo returns true whenever something blocks payment, so the pay
		// request goes out only when it returns false.
		if (v.getId() == R.id.btn_exception) {
			if (!isModifyInfo()) {
				mYjApp.setTag("bankAccountName", userName.trim());
				mYjApp.setTag("mobile", mMobileNum);
				mYjApp.setTag("certNo", certNum);
				if (CardTypeUtil.isNeedValidDate(bbi)) {
					// Swaps the two halves of the 4-digit entry, e.g. "1226" becomes "2612".
					// baseValide has already enforced length 4, and isModifyInfo has confirmed
					// that the captured value still matches the field.
					String validdata = mValidDate.substring(2, 4) + mValidDate.substring(0, 2);
					send(SdkClient.requestPayNow(tradeInfo.tradeNo, tradeInfo.swapCurrency, userName.trim(), mMobileNum, certNum, bbi.cardNo, bbi.bankCode, bbi.cardType,
							validdata, mCvn_et.getText().toString(), false, "", mCaptchaNo,"","","",""), true); 
				} else {
					send(SdkClient.requestPayNow(tradeInfo.tradeNo, tradeInfo.swapCurrency, userName.trim(), mMobileNum, certNum, bbi.cardNo, bbi.bankCode, bbi.cardType,
							"", "", false, "", mCaptchaNo,"","","",""), true);
				}
			}
		} else if (v.getId() == R.id.btn_drawback_fail) {
			onBackPressed();
		} else if (v.getId() == R.id.rl_guid4) {
			bankAccountName.setText("");
			bankAccountName.requestFocus();
		} else if (v.getId() == R.id.iv_guid4) {
			certNo.setText("");
			certNo.requestFocus();
		} else if (v.getId() == R.id.iv_point) {
			mobileNo.setText("");
			mobileNo.requestFocus();
		} else if (v.getId() == R.id.btn_tencent) {
			// 获取验证码
			if (checkValid()) {
				if (CardTypeUtil.isNeedValidDate(bbi)) {
					String validdata = mValidDate.substring(2, 4) + mValidDate.substring(0, 2);
					send(SdkClient.requestValidateBankCard(bbi.cardNo, certNo.getText().toString(),
							bankAccountName.getText().toString().trim(), bbi.cardType, mobileNo.getText().toString(), mCvn, validdata, bbi.bankCode), false);
				} else {
					// Cards without an expiry requirement send empty CVN and expiry values.
					send(SdkClient.requestValidateBankCard(bbi.cardNo, certNo.getText().toString(),
							bankAccountName.getText().toString().trim(), bbi.cardType, mobileNo.getText().toString(), "", "", bbi.bankCode), false);
				}
			}
		} else if (v.getId() == R.id.ll_guid3) {
			mValidDate_et.setText("");
			mValidDate_et.requestFocus();
		} else if (v.getId() == R.id.tv_guid3) {
			mCvn_et.setText("");
			mCvn_et.requestFocus();
		}
		}

	/**
	 * Runs baseValide and, only if it passes, records the current inputs as the snapshot that
	 * isModifyInfo compares against. A failure leaves any earlier snapshot untouched.
	 */
	private boolean checkValid() {
		if (baseValide()) {
			userName = bankAccountName.getText().toString().trim();
			certNum = certNo.getText().toString();
			mMobileNum = mobileNo.getText().toString();
			if (CardTypeUtil.isNeedValidDate(bbi)) {
				mCvn = mCvn_et.getText().toString();
				mValidDate = mValidDate_et.getText().toString();
			} 
			return true;
		} else {
			return false;
		}
	}

	/**
	 * The checks run in a fixed order and stop at the first failure, so only one toast appears.
	 * Lengths must match exactly, e.g. a 17-character ID or a 10-digit mobile number is rejected.
	 * Only the name is trimmed before checking.
	 */
	private boolean baseValide() {
		if (CardTypeUtil.isNeedValidDate(bbi)) {
			if (TextUtils.isEmpty(mValidDate_et.getText().toString())) {
				showToast("请输入有效期");
				return false;
			}
			if (mValidDate_et.getText().toString().length() != 4) {
				showToast("请输入4位有效期");
				return false;
			}
			if (TextUtils.isEmpty(mCvn_et.getText().toString())) {
				showToast("请输入cvn2号");
				return false;
			}
			if (mCvn_et.getText().toString().length() != 3 && mCvn_et.getText().toString().length() != 4) {
				showToast("请输入3位或4位cvn2号");
				return false;
			}
		} 
		if (TextUtils.isEmpty(bankAccountName.getText().toString().trim())) {
			showToast("请输入真实姓名");
			return false;
		}
	
		if (TextUtils.isEmpty(certNo.getText().toString())) {
			showToast("请输入身份证号码");
			return false;
		}
		if (certNo.getText().toString().length() != 18) {
			showToast("身份证号码不合法");
			return false;
		}
		if (TextUtils.isEmpty(mobileNo.getText().toString())) {
			showToast("请输入手机号");
			return false;
		}
		if (mobileNo.getText().toString().length() != 11) {
			showToast("手机号码不合法");
			return false;
		}
		return true;
	}

	/**
	 * Cooldown for the code button; it updates mCaptchaTv on the enclosing view.
	 */
	class TimeCount extends CountDownTimer {
		public TimeCount(MacroInputMoreView activity, long millisInFuture, long countDownInterval) {
			// 参数依次为总时长,和计时的时间间隔
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			mCaptchaTv.setText("   获取验证码   ");
			mCaptchaTv.setBackgroundColor(0xff44ceae);
			mCaptchaTv.setEnabled(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示,每隔时间间隔调用一次
			// For example, 45 000 ms left shows 45秒; each tick also keeps the button disabled.
			mCaptchaTv.setText("点击重新发送验证码" + millisUntilFinished / 1000 + "秒");
			mCaptchaTv.setEnabled(false);
			mCaptchaTv.setBackgroundColor(0xffd6d6d6);
		}
	}

	/**
	 * Stops the countdown early and restores the code button to an enabled state.
	 */
	private void cancelCountDownTimer() {
		if (time != null) {
			time.cancel();
			mCaptchaTv.setEnabled(true);
			mCaptchaTv.setText("　获取验证码　 ");
			mCaptchaTv.setBackgroundColor(0xff41a62e);
		}
	}

	/**
	 * Returns true, after a toast, when payment must not proceed: invalid input, an empty code, no
	 * code sent yet, or any field changed since checkValid captured it. The isSendCode check comes
	 * before the comparison, so the comparison only runs once checkValid has stored a snapshot.
	 */
	private boolean isModifyInfo() {
		_UserName = bankAccountName.getText().toString().trim();
		_CertNum = certNo.getText().toString();
		_mMobileNum = mobileNo.getText().toString();

		if (baseValide() == false) {
			return true;
		}

		mCaptchaNo = ((EditText) findViewById(R.id.cursor)).getText().toString().trim();
		if (TextUtils.isEmpty(mCaptchaNo)) {
			showToast("请输入验证码");
			return true;
		}
		if (isSendCode == false) {
			showToast("请先获取验证码");
			return true;
		}

		// TextUtils.equals treats two nulls as equal and null versus text as different.
		if (!TextUtils.equals(_CertNum, certNum) || !TextUtils.equals(_UserName, userName) || !TextUtils.equals(_mMobileNum, mMobileNum)) {
			showToast("您已修改信息，请重新发送验证码");
			return true;
		}

		if (CardTypeUtil.isNeedValidDate(bbi)) {
			_mCvn = mCvn_et.getText().toString();
			_mValidDate = mValidDate_et.getText().toString();
			if (!TextUtils.equals(_mCvn, mCvn) || !TextUtils.equals(_mValidDate, mValidDate)) {
				showToast("您已修改信息，请重新发送验证码");
				return true;
			}
		} 

		return false;
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.fragment_goods_shelf_items);
	}

	/**
	 * Dispatches on requestName. A JSON parse error is moved into throwable so that the superclass
	 * handles it. super.handResponse runs at the end on every path except the two early returns in
	 * the mobilePay branch.
	 */
	@Override
	public void handResponse(int statusCode, String requestName,JSONObject response,Throwable throwable) {
		
		if (statusCode == 200 && throwable == null) {

			if ("validateBankCard".equals(requestName)) {
				
				try {
					if ("EXECUTE_SUCCESS".equals(response.get("resultCode"))) {
						// The card details matched, so request that an SMS code be sent to the
						// entered mobile number for this trade.
						send(SdkClient.requestResendCode(mobileNo.getText().toString(), tradeInfo.tradeNo));
					} else {
						showToast("请核对输入信息与银行卡信息是否一致");
					}
				} catch (JSONException e) {
					// 解析异常交给父类处理
					throwable = e;
					e.printStackTrace();
				}

			} else if ("mobilePay".equals(requestName)) {
				
				try {
					String resultCode = response.getString("resultCode");
					if ("EXECUTE_SUCCESS".equals(resultCode)) {
						// Even on success, the trade status is queried at once instead of going
						// straight to a result view; the return also skips the superclass call.
						reQueryTradeNoDelay();
						return;
					} else if ("VERIFY_CODE_VALIDATE_FAIL".equals(resultCode)) {
						DialogUtils.dismissProgressDialog();
						showToast(response.get("resultMessage").toString());
						return;
					} else if ("EXECUTE_PROCESSING".equals(resultCode)) {
						// Still processing, so query again after interval milliseconds, as long as
						// the budget allows.
						reQueryTrade();
					} else if ("PAY_FAIL".equals(resultCode)) {
						mYjApp.setTag("PAY_RESULT", "TRADE_PAY_FAIL");
						mYjApp.setTag("PAY_RESULT_MSG", response.getString("resultMessage"));
						DialogUtils.dismissProgressDialog();
						// Each failure outcome stores its result code and message as tags, then
						// loads view 25.
						BaseViewManager.loadView(mContext, 25);
					} else if ("NO_MONEY".equals(resultCode)) {
						mYjApp.setTag("PAY_RESULT", "NO_MONEY");
						mYjApp.setTag("PAY_RESULT_MSG", response.optString("resultMessage"));
						DialogUtils.dismissProgressDialog();
						BaseViewManager.loadView(mContext, 25);
					} else if ("DEDUCT_FAIL".equals(resultCode)) {
						mYjApp.setTag("PAY_RESULT_MSG", response.getString("resultMessage"));
						mYjApp.setTag("PAY_RESULT", "DEDUCT_FAIL");
						DialogUtils.dismissProgressDialog();
						BaseViewManager.loadView(mContext, 25);
					} else {
						DialogUtils.dismissProgressDialog();
						defaultDealWith(requestName, response);
					}
				} catch (JSONException e) {
					throwable = e;
					e.printStackTrace();
				}

			} else if ("getVerifyCode".equals(requestName)) {
				
				try {
					if ("EXECUTE_SUCCESS".equals(response.get("resultCode"))) {
						showToast("短信发送成功");
						// Starts the cooldown and allows payment. A failed send leaves isSendCode
						// unchanged.
						time.start();
						isSendCode = true;
					} else {
						showToast("短信发送失败");
					}
				} catch (JSONException e) {
					throwable = e;
					e.printStackTrace();
				}

			} else if ("queryTradeInfo".equals(requestName)) {
				
				TradeDetailInfo trade = getGson().fromJson(response.toString(), TradeDetailInfo.class);
				if ("EXECUTE_SUCCESS".equals(trade.getResultCode())) {

					// Any status outside these four pending ones is treated as final and goes to
					// the result page. Pending statuses keep polling while count allows.
					if (!("WAIT_BUYER_PAY".equals(trade.tradeStatus) || "DEDUCT_APPLY".equals(trade.tradeStatus) || "WAIT_DEDUCT_NOTIFY".equals(trade.tradeStatus) || "TRADE_PAY"
							.equals(trade.tradeStatus))) {
						mYjApp.setTag("PAY_RESULT", trade.tradeStatus);
						gotoResultPage();
						DialogUtils.dismissProgressDialog();
					} else {
						reQueryTrade();
					}

				} else {
					reQueryTrade();
				}
			}
		}
		super.handResponse(statusCode, requestName, response, throwable);
	}

	
	
	/**
	 * Queries immediately while budget remains. Once count is used up, it records WAIT_BUYER_PAY
	 * and loads view 25.
	 */
	private void reQueryTradeNoDelay() {
		if (count-- > 0) {
			queryStart = true;
			send(SdkClient.requestTradeInfo(tradeInfo.tradeNo), true);
		} else {
			mYjApp.setTag("PAY_RESULT", "WAIT_BUYER_PAY");
			DialogUtils.dismissProgressDialog();
			BaseViewManager.loadView(mContext, 25);
			DialogUtils.dismissProgressDialog();
		}

	}

	/**
	 * Uses the same budget as reQueryTradeNoDelay but posts the query on nextBtn after interval (2
	 * 000 ms), so it runs on the view's thread after the delay.
	 */
	private void reQueryTrade() {
		if (count-- > 0) {
			// 延时后重新查询交易状态
			nextBtn.postDelayed(new Runnable() {
				@Override
				public void run() {
					queryStart = true;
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
	 * Stores the amount for the result page before loading view 24.
	 */
	private void gotoResultPage() {
		mYjApp.setTag("PAY_MONEY", tradeInfo.tradeAmount);
		BaseViewManager.loadView(mContext, 24);

	}
	
}
