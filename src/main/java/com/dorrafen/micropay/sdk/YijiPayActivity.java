/*
 * Starts a payment or withdraw session and hosts its screens. onCreate first empties the shared
 * tag store. It then fills the store from the intent extras, sets the client's key and partner id,
 * and shows a launcher screen chosen by mode. The lifecycle and result callbacks go on to
 * whichever screen is last in viewStack. For payment, PayLauncherView asks for the trade, then for
 * the member's bound card, hands over to the first real screen and drops itself from the stack;
 * each failure it handles ends the activity with Constant.RESULT_EXCEPTION.
 */
package com.dorrafen.micropay.sdk;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;

import org.json.JSONObject;

import com.google.gson.JsonSyntaxException;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.sdk.view.MacrSelectCardView;
import com.dorrafen.micropay.sdk.view.WithDrawLauncherView;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.SystemUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;
import com.ud114.collection.R;

/**
 * Hosts the payment screens. Extras: partId, tradeNo, signKey, pUserId, and mode
 * ("1" pay, the default; "2" withdraw, with userId, outBizNo and notifyUrl).
 */
public class YijiPayActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// ResLoader keeps this activity as the context for every layout and drawable it builds, so
		// this must come before the first showView below.
		ResLoader.init(this);

		Intent intent = getIntent();
		String partId = intent.getStringExtra("partId");
		String mode = intent.getStringExtra("mode");
		// A missing mode means payment; only "2" selects withdraw, so any other value also pays.
		if (mode == null) {
			mode = "1";
		}
		// a new session
		SDKApplication.clearTags();
		// The tag map and viewFlag are static and outlive the activity, so they are reset first to
		// keep a previous trade's tags, such as tradeDetailInfo or bindBank, out of this session.
		viewFlag = 0;
		SDKApplication app = new SDKApplication();
		app.setTag("1", mode);
		app.setTag("kYjParamPartnerID", partId);
		app.setTag("partnerId", partId);
		app.setTag("kYjParamOrderID", intent.getStringExtra("tradeNo"));
		app.setTag("kYjParamMemberID", intent.getStringExtra("pUserId"));
		// These are static SdkClient fields, set before any screen is shown and so before the
		// first request is sent.
		SdkClient.SECURITY_KEY = intent.getStringExtra("signKey");
		SdkClient.PARTNER_ID_VAL = partId;

		if ("2".equals(mode)) {
			app.setTag(Constant.PARAM_USERID, intent.getStringExtra("userId"));
			app.setTag("outBizNo", intent.getStringExtra("outBizNo"));
			app.setTag("notifyUrl", intent.getStringExtra("notifyUrl"));
			BaseViewManager.showView(this, new WithDrawLauncherView(this));
		} else {
			BaseViewManager.showView(this, new PayLauncherView(this));
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Only the screen on show, the last in viewStack, gets onResume; screens under it get
		// none. The view is null only while the stack is empty.
		BaseView view = getCurrentView();
		if (view != null) {
			view.onResume();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		BaseView view = getCurrentView();
		if (view != null) {
			view.onStop();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results of activities started from a screen go to whichever screen is on show at the
		// time; a screen that is no longer last gets none.
		BaseView view = getCurrentView();
		if (view != null) {
			view.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Shown while the trade and the partner user's bound card are looked up; then replaced by the
	 * first payment screen: the bound card, a new card (1), or the account login (21) for a
	 * member order.
	 */
	static class PayLauncherView extends BaseView {

		PayLauncherView(BaseActivity context) {
			super(context);
		}

		@Override
		protected Object getContentViewID() {
			return ResLoader.getLayout(R.layout.collection_payway_items);
		}

		@Override
		protected void onCreateDone() {
			super.onCreateDone();
			// Looks up the trade by the tradeNo extra that onCreate stored as kYjParamOrderID; the
			// reply comes back to handResponse.
			send(SdkClient.requestTradeInfo((String) mYjApp.getTag("kYjParamOrderID")), false);
		}

		@Override
		public void handResponse(int status, String method, JSONObject json, Throwable t) {
			// A non-200 status or a thrown error ends the whole payment after the base class has
			// handled it; neither reply branch below runs.
			if (status != 200 || t != null) {
				super.handResponse(status, method, json, t);
				exit();
			} else if ("queryTradeInfo".equals(method)) {
				TradeDetailInfo info = null;
				try {
					info = getGson().fromJson(json.toString(), TradeDetailInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// Unparseable JSON leaves info null and is treated like a failed query.
				if (info == null || !"EXECUTE_SUCCESS".equals(info.getResultCode())) {
					showToast("查询订单信息失败！");
					exit();
				} else if ("TRADE_CLOSED".equals(info.tradeStatus)) {
					showToast("该笔交易已经关闭");
					exit();
				} else if ("TRADE_FINISHED".equals(info.tradeStatus)) {
					showToast("该笔交易已经付款成功");
					exit();
				} else {
					mYjApp.setTag("tradeDetailInfo", info);
					mYjApp.setTag("kYjParamOutOrderID", info.outOrderNo);
					// Member orders skip the card lookup and go straight to login screen 21. This
					// launcher is removed after the new screen is pushed, so the new one stays
					// last and callbacks and back reach it.
					if ("2".equals(info.orderType)) {
						BaseViewManager.loadView(mContext, 21);
						mContext.viewStack.remove(this);
					} else {
						send(SdkClient.requestQueryBindCardInfo((String) mYjApp.getTag("kYjParamMemberID"),
								SystemUtil.getIMEI(mContext), null, info.tradeNo), false);
					}
				}
			} else if ("queryBindCard".equals(method)) {
				// the whole reply is the partner user's bound card, if there is one
				CardBindInfo card = null;
				try {
					card = getGson().fromJson(json.toString(), CardBindInfo.class);
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				}
				// Success is read from the raw reply, not the parsed card; a successful reply with
				// an empty bankAccountNo still opens new-card screen 1.
				if ("EXECUTE_SUCCESS".equals(json.optString("resultCode")) && card != null
						&& !TextUtils.isEmpty(card.bankAccountNo)) {
					mYjApp.setTag("bindBank", card);
					BaseViewManager.showView(mContext, new MacrSelectCardView(mContext));
				} else {
					BaseViewManager.loadView(mContext, 1);
				}
				mContext.viewStack.remove(this);
			}
		}

		private void exit() {
			// The host's onActivityResult gets RESULT_EXCEPTION instead of RESULT_SUCCESS.
			mContext.setResult(Constant.RESULT_EXCEPTION);
			mContext.finish();
		}
	}
}
