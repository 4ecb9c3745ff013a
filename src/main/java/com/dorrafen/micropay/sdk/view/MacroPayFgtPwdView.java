/*
 * Drives an SMS verification step: it shows the masked phone number, asks the server to send a
 * code, and submits the code the user types. Tag "1" selects the flow. Any value other than "2"
 * uses the bound card's mobile number with the trade number (requestResendCode /
 * validateVerifyCode). "2" uses the "mobileNo" tag (smsCaptchaSend / smsCaptchaVerify), and the
 * verify call needs the "captchaId" tag that a successful send stores first. A 60-second TimeCount
 * drives the resend button. An SMS content observer stays registered from creation until onStop or
 * back.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.bean.TradeDetailInfo;
import com.dorrafen.micropay.util.DialogUtils;
import com.dorrafen.micropay.util.SdkClient;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseView;
import com.dorrafen.micropay.view.BaseViewManager;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ViewConstructor")
public class MacroPayFgtPwdView extends BaseView {
	View nextBtn;
	Button smsBtn;
	boolean queryStart;

	private EditText smscode;
	/**
	 * Countdown for the resend button, built for 60000 ms with 1000 ms ticks; it is restarted on
	 * each resend and cancelled on submit or on a failed captcha send.
	 */
	private TimeCount time;
	/**
	 * Observer on the SMS provider; it is kept so the same instance can be unregistered later.
	 */
	private SmsContent content;

	/**
	 * Both beans are read from app tags when the view is created; the card info is used only when
	 * tag "1" is not "2".
	 */
	private TradeDetailInfo tradeDetailInfo;
	private CardBindInfo cardBindInfo;

	public MacroPayFgtPwdView(BaseActivity context) {
		super(context);
	}

	@Override
	protected Object getContentViewID() {
		return ResLoader.getLayout(R.layout.mine_items);
	}

	@Override
	protected void onCreateDone() {
		super.onCreateDone();

		nextBtn = findViewById(R.id.btn_exception);
		nextBtn.setOnClickListener(this);
		int color = ResLoader.getColor(2131099650);

		Drawable shape = UiUtil.createRoundShape(1,
				ResLoader.getDim(2131165208), color, color, null);
		nextBtn.setBackgroundDrawable(shape);

		smsBtn = (Button) findViewById(R.id.tv_member_number);
		int color1 = 0xffa8a8a8;
		shape = UiUtil.createRoundShape(1,
				ResLoader.getDim(2131165208), color1, color1, new int[] {
						color1, 0xffc3c3c3, color1 });
		smsBtn.setBackgroundDrawable(shape);

		smscode = (EditText) findViewById(R.id.iv_record_paymode);
		int color2 = ResLoader.getColor(2131099669);
		Drawable shape2 = UiUtil.createRoundShape(1,
				ResLoader.getDim(2131165208), color2, Color.WHITE,
				null);
		smscode.setBackgroundDrawable(shape2);

		// The tags are read before any request is built; they must already be set by an earlier
		// view, because their fields are dereferenced directly.
		tradeDetailInfo = (TradeDetailInfo) mYjApp.getTag("tradeDetailInfo");
		cardBindInfo = (CardBindInfo) mYjApp.getTag("current_bindBank");

		View back = findViewById(R.id.btn_drawback_fail);
		back.setOnClickListener(this);

		String maskedMobile = "";
		// equals is called on the tag's value, so tag "1" must be present. Its value picks the
		// number source here and in every request below.
		if (!mYjApp.getTag("1").equals("2")) {
			// Masking keeps the first 3 and last 4 characters, e.g. "13812345678" becomes
			// "138****5678". A number shorter than 4 characters makes substring throw.
			maskedMobile = cardBindInfo.mobileNo;
			maskedMobile = maskedMobile.substring(0, 3) + "****"
					+ maskedMobile.substring(maskedMobile.length() - 4);
		} else {
			maskedMobile = mYjApp.getTag("mobileNo").toString();
			maskedMobile = maskedMobile.substring(0, 3) + "****" + maskedMobile.substring(maskedMobile.length() - 4);
		}

		TextView paymode = (TextView) findViewById(R.id.ll_pay_mode);
		paymode.setText(String.format(ResLoader.getString(R.style.popwindow_topanim_style), maskedMobile));
		// Started at once, because the code request below goes out as soon as the view opens.
		time = new TimeCount(this, 60000, 1000);
		time.start();

		findViewById(R.id.tv_member_number).setOnClickListener(this);
		findViewById(R.id.btn_drawback_fail).setOnClickListener(this);
		nextBtn.setEnabled(true);
		// 发送验证码
		if (!mYjApp.getTag("1").equals("2")) {
			// Sends the first code automatically, with no click needed. Its response is handled
			// under "getVerifyCode" or "smsCaptchaSend" in handResponse.
			send(SdkClient.requestResendCode(cardBindInfo.mobileNo, tradeDetailInfo.tradeNo));
		} else {
			Log.i("用户绑定手机号：", "resp-->" + mYjApp.getTag("mobileNo")
					.toString());
			send(SdkClient.smsCaptchaSend("MOBILE_NO",
					mYjApp.getTag("mobileNo").toString(),
					"尊敬的用户，你的本次绑卡的验证码为{captcha}"));
		}
		registryReceiver();
	}

	/**
	 * Stops the countdown and puts the resend button back to an enabled state with its label and a
	 * fixed colour. It does nothing if the timer was never created.
	 */
	private void cancelCountDownTimer() {
		if (time != null) {
			time.cancel();
			smsBtn.setEnabled(true);
			smsBtn.setText("　获取验证码　 ");
			smsBtn.setBackgroundColor(0xff41a62e);
		}
	}

	private void registryReceiver() {
		// getContext() must be a YijiPayActivity or the cast throws. The code field is handed to
		// the observer together with a Handler created on the calling thread.
		content = new SmsContent(this, (YijiPayActivity) getContext(),
				new Handler(), (EditText) findViewById(R.id.iv_record_paymode));
		getContext()
				.getContentResolver()
				.registerContentObserver(Uri.parse("content://sms/"), true,
						content);
	}

	private void unRegistryReceiver() {
		if (content != null)
			getContext().getContentResolver().unregisterContentObserver(content);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_exception) {
			try {
				// The countdown is cancelled before the input is checked, so even an empty submit
				// re-enables the resend button.
				cancelCountDownTimer();
				String validatecode = ((EditText) findViewById(R.id.iv_record_paymode)).getText()
						.toString();
				if (validatecode.trim().length() == 0) {
					showToast("请输入验证码");
				} else {
					queryStart = false;
					// The same tag-"1" test as in onCreateDone picks the verify endpoint that
					// matches the send endpoint used earlier.
					if (!mYjApp.getTag("1").equals("2")) {
						send(SdkClient.validateVerifyCode(tradeDetailInfo.tradeNo, validatecode),
								true);
					} else {
						// captchaId exists only after a successful smsCaptchaSend response.
						// Submitting before that makes toString() fail, and the catch below
						// swallows it.
						send(SdkClient.smsCaptchaVerify(mYjApp.getTag("captchaId")
								.toString(), validatecode));
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.tv_member_number) {
			// Restarts the countdown before the resend request is even answered; a failed
			// smsCaptchaSend cancels it again in handResponse.
			time.start();
			try {
				if (!mYjApp.getTag("1").equals("2")) {
					send(SdkClient.requestResendCode(cardBindInfo.mobileNo,
							tradeDetailInfo.tradeNo));
				} else {
					Log.i("用户绑定手机号：", "resp-->"
							+ mYjApp.getTag("mobileNo").toString());
					send(SdkClient.smsCaptchaSend("MOBILE_NO",
							mYjApp.getTag("mobileNo").toString(),
							"尊敬的用户，你的本次绑卡的验证码为{captcha}"));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (v.getId() == R.id.btn_drawback_fail) {
			onBackPressed();
		}
	}

	@Override
	public void handResponse(int statusCode, String requestName, JSONObject resp, Throwable e) {
		// Responses are dispatched by the endpoint name, requestName. Only status 200 with no error is
		// inspected here.
		if (statusCode == 200 && e == null) {
			if ("validateVerifyCode".equals(requestName)) {
				try {
					if ("EXECUTE_SUCCESS".equals(resp.get("resultCode"))) {
						BaseViewManager.loadView(mContext, 16);
					} else {
						showToast(resp.getString("resultMessage"));
					}
				} catch (JSONException e1) {
					// Reassigning e passes the JSON parse failure on to super.handResponse below,
					// so the base class sees the error even though the status was 200.
					e = e1;
					e.printStackTrace();
				}
				// The progress dialog is dismissed after every verify response, success, failure
				// or parse error alike.
				DialogUtils.dismissProgressDialog();
			} else if ("getVerifyCode".equals(requestName)) {
				try {
					if ("EXECUTE_SUCCESS".equals(resp.get("resultCode"))) {
						showToast("短信发送成功");
						time.start();
					} else {
						showToast("短信发送失败");
					}
				} catch (JSONException e1) {
					e = e1;
					e.printStackTrace();
				}
			} else if ("smsCaptchaSend".equals(requestName)) {
				try {
					if ("EXECUTE_SUCCESS".equals(resp.get("resultCode"))) {
						showToast("短信发送成功");
						// Stores the server's captchaId for the later smsCaptchaVerify call in
						// onClick.
						mYjApp.setTag("captchaId", resp.get("captchaId"));
						time.start();
					} else {
						// Only this send path resets the button on failure; a failed getVerifyCode
						// just shows a toast.
						cancelCountDownTimer();
						showToast("短信发送失败");
					}
				} catch (JSONException e1) {
					e = e1;
					e.printStackTrace();
				}
			} else if ("smsCaptchaVerify".equals(requestName)) {
				try {
					if ("EXECUTE_SUCCESS".equals(resp.get("resultCode"))) {
						BaseViewManager.loadView(mContext, 16);
					} else {
						showToast(resp.getString("resultMessage"));
					}
				} catch (JSONException e1) {
					e = e1;
					e.printStackTrace();
				}
				DialogUtils.dismissProgressDialog();
			}

		}
		// Always called, including for non-200 statuses and errors, which are handled only by the
		// base class.
		super.handResponse(statusCode, requestName, resp, e);
	}

	@Override
	public void onStop() {
		// Unregisters the observer when the view stops; back navigation does the same before
		// delegating.
		unRegistryReceiver();
		super.onStop();
	}

	@Override
	public void onBackPressed() {
		unRegistryReceiver();
		super.onBackPressed();
	}
}
