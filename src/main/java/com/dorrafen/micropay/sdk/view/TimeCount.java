/*
 * Runs the resend countdown on the owner's smsBtn. Each tick disables the button and shows the
 * whole seconds left; finishing re-enables it with the resend text.
 */
package com.dorrafen.micropay.sdk.view;

import android.os.CountDownTimer;

/**
 * The resend countdown of MacroPayFgtPwdView's SMS button.
 */
class TimeCount extends CountDownTimer {
	private final MacroPayFgtPwdView owner;

	TimeCount(MacroPayFgtPwdView owner, long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
		this.owner = owner;
	}

	@Override
	public void onFinish() {
		owner.smsBtn.setEnabled(true);
		owner.smsBtn.setText("重新获取验证码");
		owner.smsBtn.setBackgroundColor(0xff41a62e);
	}

	@Override
	public void onTick(long millisUntilFinished) {
		owner.smsBtn.setEnabled(false);
		// Integer division truncates, so 59,500 ms left reads as 59秒.
		owner.smsBtn.setText("获取验证码 (" + millisUntilFinished / 1000L + "秒)");
		owner.smsBtn.setBackgroundColor(0xffa8a8a8);
	}
}
