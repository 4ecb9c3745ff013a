/*
 * Collects a bank card number to bind. The number field is formatted by BankNumberInputForater and
 * can be cleared through an icon. The name field is prefilled with a masked name taken from the
 * stored trade or, when there is none, from the realName tag. Tapping next strips spaces and
 * rejects an empty number or one already in the bindBank list. Otherwise it sends a bank query
 * whose type argument follows the "1" tag. handResponse stores the first supported bank as
 * bankBinInfo and loads view 13, or shows the unsupported notice, and then passes every response
 * on to the base class.
 */
package com.dorrafen.micropay.sdk.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.BankNumberInputForater;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.util.List;

import org.json.JSONObject;

/**
 * 输入银行卡号的界面
 * 
 * 
 */
public class MacroYijiInputBankNumView extends BaseView {

	private EditText mBankNumEt;// 银行卡号输入框
	private Button mNextBtn;
	/**
	 * Cleared in each onResume so that the notice from an earlier query does not stay on screen
	 * after returning to this view.
	 */
	private TextView mUnSupportTv;// 如果不支持当前的银行卡，该TextView显示
	/**
	 * Holds the space-stripped number from the latest next tap; handResponse copies it into the
	 * stored bank info when the reply arrives.
	 */
	private String mBankNum;
	private EditText mUserNameEt; // 用户姓名
	private ImageView mClearImg;
	private TradeDetailInfo tradeInfo;

	public MacroYijiInputBankNumView(BaseActivity context) {
		super(context);
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.popup_feedback);
	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();
		mBankNumEt = (EditText) findViewById(R.id.btn_result);
		mNextBtn = (Button) findViewById(R.id.gv_goods);
		mUnSupportTv = (TextView) findViewById(R.id.tv_calculator_item);
		mUserNameEt = (EditText) findViewById(R.id.btn_plus);//用户姓名
		mClearImg = (ImageView) findViewById(R.id.btn_point);
		mClearImg.setOnClickListener(this);
		// The formatter is also given the clear icon, so it can act on the icon as the text
		// changes.
		mBankNumEt.addTextChangedListener(new BankNumberInputForater(mBankNumEt, mClearImg));

		mNextBtn.setOnClickListener(this);
		int color = ResLoader.getColor(2131099650);
		// The rounded background uses the same colour for both colour arguments.
		mNextBtn.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader.getDim(2131165208), color, color, null));
		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
		findViewById(R.id.btn_shelf_add_goods).setOnClickListener(this);

		// 持卡人姓名只显示首字，其余以*遮盖
		tradeInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
		// In mode "2" (withdraw) there is no trade, and the name is the member's "realName" tag.
		String realName = tradeInfo == null ? (String) mYjApp.getTag("realName") : tradeInfo.realName;
		// When no name is found, only the prefill is skipped; every listener has already been
		// attached above.
		if(TextUtils.isEmpty(realName)){
			showToast("未能获取到持卡人姓名");
			return;
		}
		// Masking keeps just the first character: a two-character name becomes that character plus
		// "*", and every other length, including one, gets "**".
		String firstChar = realName.substring(0, 1);
		if (realName.length() == 2) {
			mUserNameEt.setText(firstChar + "*");
		} else {
			mUserNameEt.setText(firstChar + "**");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		mUnSupportTv.setText("");
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
			case R.id.gv_goods:
				mBankNum = mBankNumEt.getText().toString();
				// Spaces are removed before checking or sending; for example "1234 5678" becomes
				// "12345678".
				mBankNum = mBankNum.replace(" ", "");
				if (mBankNum.trim().length() == 0) {
					showToast("请输入有效的银行卡号");
					return;
				}
				// A number already bound shows its own toast inside checkIsRepeat, and no query is
				// sent.
				if (!checkIsRepeat(mBankNum)) {
					try {
						Object type = mYjApp.getTag("1");
						// Any type tag other than "2" queries with "1". If the tag is absent, the
						// equals call throws, the exception is caught and printed below, and
						// nothing is sent.
						if (!type.equals("2")) {
							send(SdkClient.requestBankInfo(mBankNum, "1"));
						} else {
							send(SdkClient.requestBankInfo(mBankNum, "2"));
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				break;
			case R.id.btn_point:
				mBankNumEt.setText("");
				mBankNumEt.requestFocus();
				break;
			case R.id.btn_drawback_fail:
				onBackPressed();
				break;
			case R.id.btn_shelf_add_goods:
				BaseViewManager.loadView(mContext, 8);
				break;

			default:
				break;
		}
	}

	/**
	 * 校验银行卡是否已绑定
	 *
	 * @param bankNo
	 * @return true 绑定重复过了，false没有
	 */
	private boolean checkIsRepeat(String bankNo) {
		@SuppressWarnings("unchecked")
		List<CardBindInfo> bindBanks = (List<CardBindInfo>) mYjApp.getTag("bindBank", null);
		if (bindBanks != null && bindBanks.size() > 0) {
			for (int i = 0; i < bindBanks.size(); i++) {
				if (bindBanks.get(i).bankAccountNo.equals(bankNo)) {
					showToast("您已绑定该银行卡");
					return true;
				}
			}
		}
		return false;
	}

	@Override
	public void handResponse(int statusCode, String apiName, JSONObject jsonObject, Throwable t) {
		// Responses that are not 200, or that carry an error, go straight to the base class.
		if (statusCode == 200 && t == null) {
			// Only the support query is handled here; replies from other APIs go straight to the
			// base class below.
			if ("querySupportBank".equals(apiName)) {// 查询该卡是否被支持
				if (jsonObject.has("banks")) {
					try {
						TypeToken<List<CardBinInfo>> token = new TypeToken<List<CardBinInfo>>() {
						};
						List<CardBinInfo> banks = getGson().fromJson(jsonObject.getJSONArray("banks").toString(), token.getType());
						// Both SUCCESS and EXECUTE_SUCCESS count as supported; any other
						// resultCode shows the unsupported notice.
						if ("SUCCESS".equals(jsonObject.getString("resultCode")) || "EXECUTE_SUCCESS".equals(jsonObject.getString("resultCode"))) {// 该卡被支持
							if (banks != null && banks.size() > 0) {
								// Only the first bank in the list is used. The typed number is
								// attached to it before it is stored, so view 13 can read both
								// from the bankBinInfo tag.
								banks.get(0).cardNo = mBankNum;
								mYjApp.setTag("bankBinInfo", banks.get(0));
								BaseViewManager.loadView(mContext, 13);
							} else {
								mUnSupportTv.setText("不支持该银行");
							}
						} else {
							mUnSupportTv.setText("不支持该银行");
						}
					} catch (Exception e) {
						// A parsing or JSON error is handed to the base class as t, so it is
						// treated as a failed response; the unsupported notice is not set in this
						// case.
						t = e;
						e.printStackTrace();
					}
				} else {
					mUnSupportTv.setText("不支持该银行");
				}
			}
		}
		// Called for every response, including ones already handled above.
		super.handResponse(statusCode, apiName, jsonObject, t);
	}
}
