/*
 * First step of the withdraw flow: while four dots pulse, it fetches the user's account info,
 * checks certification and account status, then loads the bound cards. User fields are copied into
 * app tags. A user who fails a check gets the withdraw result dialog, with the reason in the
 * WITHDRAW_RESULT tag. Otherwise the card list is cut down to debit cards and stored under
 * bindBank for view 19, or view 12 loads when none remain. Any non-200 status or error finishes
 * the activity with RESULT_EXCEPTION.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.google.gson.reflect.TypeToken;
import com.ud114.collection.R;
import com.google.gson.JsonSyntaxException;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.sdk.bean.UserInfoBean;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class WithDrawLauncherView extends BaseView {

	/** 用来做动画的四个圆点图片 */
	ImageView circle1;
	ImageView circle2;
	ImageView circle3;
	ImageView circle4;

	/** 交易详情数据 */
	TradeDetailInfo tradeInfo;

	public WithDrawLauncherView(BaseActivity context) {
		super(context);
	}

	/**
	 * 显示提现结果对话框
	 */
	private void gotoResultPage() {

		// Callers set WITHDRAW_RESULT before calling this and dismiss the progress dialog after it
		// returns.
		DialogUtils.showWithDrawResultDialog(getContext());
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.collection_payway_items);
	}

	@Override
	public void handResponse(int statusCode, String method, JSONObject result,
			Throwable t) {
		if (statusCode == 200 && t == null) {
			if ("mpayQueryUserInfo".equals(method)) {
				try {
					UserInfoBean userInfoBean = getGson().fromJson(result.toString(),
							UserInfoBean.class);
					if ("EXECUTE_SUCCESS".equals(result
							.getString("resultCode"))) {
						// All fields are copied into tags first. The checks below read them back
						// with toString, so certifyRank, runtimeStatus and userStatus must not be
						// null.
						mYjApp.setTag("realName", userInfoBean.realName);
						mYjApp.setTag("balance", userInfoBean.balance);
						mYjApp.setTag("certifyStatus",
								userInfoBean.certifyStatus);
						mYjApp.setTag("certifyRank", userInfoBean.certifyRank);
						mYjApp.setTag("mPayStatus", userInfoBean.mPayStatus);
						mYjApp.setTag("mobileNo", userInfoBean.mobileNo);
						mYjApp.setTag("runtimeStatus",
								userInfoBean.runtimeStatus);
						mYjApp.setTag("userStatus", userInfoBean.userStatus);
						// certifyRank must parse as an integer. The first failing check shows its
						// result; only a user passing all three gets the card list.
						if (Integer.parseInt(mYjApp.getTag("certifyRank")
								.toString()) < 3) {
							mYjApp.setTag("WITHDRAW_RESULT", "UN_CERTIFY");
							gotoResultPage();
							DialogUtils.dismissProgressDialog();
							return;
						}
						// Any runtimeStatus other than "T" is rejected here, and a userStatus of
						// "W" is rejected next.
						if (!mYjApp.getTag("runtimeStatus").toString()
								.equals("T")) {
							mYjApp.setTag("WITHDRAW_RESULT",
									"USER_STATUS_ERROR");
							gotoResultPage();
							DialogUtils.dismissProgressDialog();
							return;
						}
						if (mYjApp.getTag("userStatus").toString().equals("W")) {
							mYjApp.setTag("WITHDRAW_RESULT", "USER_WRONG");
							gotoResultPage();
							DialogUtils.dismissProgressDialog();
							return;
						}
						// Reached only when all three checks pass. A reply without EXECUTE_SUCCESS
						// sends nothing more.
						send(SdkClient.bankCardBindingList(mYjApp.getTag(
								Constant.PARAM_USERID).toString()));
					}
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
			if ("bankCardBindingList".equals(method)) {
				// Both stay null if parsing fails, which sends the flow to view 12 below.
				List<CardBindInfo> cards = null;
				String resultCode = null;
				try {
					cards = getGson().fromJson(result.getJSONArray("bankCards")
							.toString(),
							new TypeToken<List<CardBindInfo>>() {
							}.getType());
					resultCode = result.getString("resultCode");
				} catch (JsonSyntaxException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				}
				if ("EXECUTE_SUCCESS".equals(resultCode)) {
					if (cards != null && !cards.isEmpty()) {
						// Walks from the end, so removing an entry does not shift entries not yet
						// checked. Example: [DEBIT, CREDIT, CREDIT] loses index 2, then index 1,
						// leaving one card. Null entries are removed too.
						for (int i = cards.size() - 1; i >= 0; i--) {
							CardBindInfo cardBindInfo = cards.get(i);
							if (null == cardBindInfo ||
									!"DEBIT".equals(cardBindInfo.bankCardType)) {
								cards.remove(i);
							}
						}
					}
				}
				if ("EXECUTE_SUCCESS".equals(resultCode)
						&& cards != null && !cards.isEmpty()) {
					// Only a non-empty list holding debit cards alone is stored under bindBank.
					mYjApp.setTag("bindBank", cards);
					BaseViewManager.loadView(mContext, 19);
				} else {
					BaseViewManager.loadView(mContext, 12);
				}
			}
		}
		// A non-200 status shows the code in a toast and finishes the activity with
		// RESULT_EXCEPTION. A thrown error passed as t finishes it the same way, and the base
		// handler still runs afterwards.
		if (statusCode != 200) {
			showToast("获取数据出错：" + statusCode);
			mContext.setResult(Constant.RESULT_EXCEPTION);
			mContext.finish();
		}

		if (t != null) {
			mContext.setResult(Constant.RESULT_EXCEPTION);
			mContext.finish();
		}
		super.handResponse(statusCode, method, result, t);
	}


	@Override
	protected void onCreateDone() {
		super.onCreateDone();

		circle1 = (ImageView) findViewById(R.id.btn_1);
		circle2 = (ImageView) findViewById(R.id.btn_2);
		circle3 = (ImageView) findViewById(R.id.btn_3);
		circle4 = (ImageView) findViewById(R.id.btn_4);
		// One animation is shared by all four dots, so they pulse together, fading from 70% to
		// full opacity each second without end.
		AlphaAnimation alphaAnimation = new AlphaAnimation(0.7f, 1.0f);
		alphaAnimation.setDuration(1000);
		alphaAnimation.setRepeatCount(android.view.animation.Animation.INFINITE);
		circle1.startAnimation(alphaAnimation);
		circle2.startAnimation(alphaAnimation);
		circle3.startAnimation(alphaAnimation);
		circle4.startAnimation(alphaAnimation);
		// The user-id and partnerId tags must both be set before this runs, because toString is
		// called on each.
		send(SdkClient.mpayQueryUserInfo(mYjApp.getTag(Constant.PARAM_USERID)
				.toString(),
				mYjApp.getTag("partnerId")
						.toString()));
	}

}
