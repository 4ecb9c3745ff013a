package com.wepayplugin.nfcstd;

import org.json.JSONException;
import org.json.JSONObject;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for the WepayPlugin NFC card reader (an outside library). Started for result with
 * reqCod, it "reads" the card number given by the tester, from the intent extra "bankno" or
 * else the system property "wepay.nfc.bankno", and returns RESULT_OK with "result" ("认证成功"
 * on success), "code" (0 = OK) and "data" (JSON with bankno and outOrderId).
 * Manifest: <activity android:name="com.wepayplugin.nfcstd.WepayPlugin" />
 */
public class WepayPlugin extends Activity {
	public static int reqCod = 4097;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent in = getIntent();
		String cardNo = in.getStringExtra("bankno");
		if (cardNo == null)
			cardNo = System.getProperty("wepay.nfc.bankno");
		Intent data = new Intent();
		if (cardNo == null || cardNo.length() == 0) {
			data.putExtra("result", "读卡失败");
			data.putExtra("code", 1);
		} else {
			JSONObject json = new JSONObject();
			try {
				json.put("bankno", cardNo);
				json.put("outOrderId", "");
			} catch (JSONException e) {
			}
			data.putExtra("result", "认证成功");
			data.putExtra("code", 0);
			data.putExtra("data", json.toString());
		}
		setResult(RESULT_OK, data);
		finish();
	}
}
