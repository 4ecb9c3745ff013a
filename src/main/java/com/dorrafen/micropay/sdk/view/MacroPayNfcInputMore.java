/*
 * Collects a card's expiry date and CVN2 for an NFC payment, checks them, and sends an nfcPay
 * request using the bank number from the "NFC_BANK_NUM" tag. When the "is_menber_use_nfc" tag is
 * false, the "real_name" and "cert_no" tags must also be non-empty and are sent with the request.
 * When it is true, empty strings are sent in their place. An "mpayPFPay" response writes
 * "PAY_RESULT" and "PAY_MONEY" (and a failure message) into app tags and then loads view 24 on
 * success or view 25 otherwise.
 */
package com.dorrafen.micropay.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.Constants;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import org.json.JSONObject;

public class MacroPayNfcInputMore extends BaseView {

	private Button mNextBtn;
	private TradeDetailInfo tradeDetailInfo;
	private EditText mValidDate_et;
	private EditText mCvn2_et;
	private String mCvn2;
	private String mValidDate;
	/**
	 * Read once in onCreateDone with a default of false. It decides whether holder identity is
	 * sent with the payment.
	 */
	private boolean isMemberUseNFC;

	public MacroPayNfcInputMore(BaseActivity context) {
		super(context);
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.fragment_bill);
	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();
		isMemberUseNFC = (Boolean) mYjApp.getTag("is_menber_use_nfc", false);
		tradeDetailInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
		mValidDate_et = (EditText) findViewById(R.id.btn_finish);
		mCvn2_et = (EditText) findViewById(R.id.btn_type);
		mNextBtn = (Button) findViewById(R.id.et_feedback);
		mNextBtn.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.et_feedback:
			// doNFCPay relies on valid() having just filled mValidDate and mCvn2 from the fields.
			if (valid())
				doNFCPay();
			break;
		default:
			break;
		}
	}

	private void doNFCPay() {
		// Member payments skip the identity checks and send empty name and certificate values.
		if (isMemberUseNFC) {
			send(SdkClient.nfcPay(tradeDetailInfo.tradeNo, mYjApp.getTag("NFC_BANK_NUM", "").toString(), mValidDate,
					mCvn2, "", ""));
		} else {
			String realName = mYjApp.getTag("real_name", "").toString();
			String certNo = mYjApp.getTag("cert_no", "").toString();
			// The name is checked before the certificate number, so only the first missing value
			// is reported and no request is sent.
			if (TextUtils.isEmpty(realName)) {
				showToast("无法获取持卡人真实姓名");
			} else if (TextUtils.isEmpty(certNo)) {
				showToast("无法获取持卡人身份证号码");
			} else {
				send(SdkClient.nfcPay(tradeDetailInfo.tradeNo, mYjApp.getTag("NFC_BANK_NUM", "").toString(), mValidDate,
						mCvn2, realName, certNo));
			}
		}

	}

	/**
	 * 对用户输入的数据进行验证
	 */
	private boolean valid() {
		// Fields are checked in order, and the CVN2 field is read only after the date passes. Each
		// failure shows one toast and returns false.
		boolean flag = false;
		mValidDate = mValidDate_et.getText().toString();
		if (TextUtils.isEmpty(mValidDate)) {
			showToast("请输入有效期");
		} else if (mValidDate.length() != 4) {
			showToast("请输入4位有效期");
		} else {
			// MMYY -> YYMM
			mValidDate = mValidDate.substring(2, 4) + mValidDate.substring(0, 2);
			mCvn2 = mCvn2_et.getText().toString();
			if (TextUtils.isEmpty(mCvn2)) {
				showToast("请输入cvn2号");
			} else if (mCvn2.length() != 3 && mCvn2.length() != 4) {
				showToast("请输入3位或4位cvn2号");
			} else {
				flag = true;
			}
		}
		return flag;
	}

	@Override
	public void handResponse(int statusCode, String requestName, JSONObject resp, Throwable e) {
		// The base class runs first; this view then reacts only to a successful "mpayPFPay"
		// response.
		super.handResponse(statusCode, requestName, resp, e);
		if (statusCode == 200 && e == null && "mpayPFPay".equals(requestName)) {
			try {
				// A missing resultCode or resultMessage makes get throw. The catch logs it and no
				// result view is loaded.
				if ("EXECUTE_SUCCESS".equals(resp.get("resultCode"))) {
					mYjApp.setTag("PAY_RESULT", "TRADE_FINISHED");
					mYjApp.setTag("PAY_MONEY", tradeDetailInfo.tradeAmount);
					BaseViewManager.loadView(mContext, 24);
				} else {// 交易失败
					// 交易失败信息
					mYjApp.setTag("PAY_RESULT", resp.get("resultCode").toString());
					mYjApp.setTag("PAY_MONEY", tradeDetailInfo.tradeAmount);
					mYjApp.setTag(Constants.FAIL_INFOMATION, resp.get("resultMessage").toString());
					BaseViewManager.loadView(mContext, 25);
				}
			} catch (Exception e1) {
				e1.printStackTrace();
			}
		}

	}
}
