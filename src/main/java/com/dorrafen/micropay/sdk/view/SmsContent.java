package com.dorrafen.micropay.sdk.view;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.widget.EditText;

import com.dorrafen.micropay.sdk.YijiPayActivity;

/**
 * Fills MacroPayFgtPwdView's code field from the newest inbox SMS: the first run of 4 to 6
 * digits, then moves the focus to the next button.
 */
class SmsContent extends ContentObserver {
	private final MacroPayFgtPwdView owner;
	private YijiPayActivity activity;
	private EditText verifyTxt;

	SmsContent(MacroPayFgtPwdView owner, YijiPayActivity activity, Handler handler, EditText verifyTxt) {
		super(handler);
		this.owner = owner;
		this.activity = activity;
		this.verifyTxt = verifyTxt;
	}

	@Override
	public void onChange(boolean selfChange) {
		Cursor cursor = activity.managedQuery(Uri.parse("content://sms/inbox"),
				new String[] { "body" }, null, null, "date desc");
		if (cursor != null && cursor.moveToFirst()) {
			Matcher m = Pattern.compile("\\d{4,6}").matcher(cursor.getString(0));
			if (m.find()) {
				verifyTxt.setText(m.group(0));
				owner.nextBtn.requestFocus();
			}
		}
	}
}
