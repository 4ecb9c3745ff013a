package com.dorrafen.micropay.sdk;

import android.app.Activity;
import android.content.Intent;

/**
 * Entry point for the host app: opens the payment screens for a trade. The result comes back to
 * the host's onActivityResult with Constant.RESULT_SUCCESS (200) when paid.
 */
public class YiJiPayPlugin {

	public static void startPay(Activity activity, int requestCode, String partId,
			String sellerUserId, String tradeNo, String signKey, String pUserId) {
		Intent intent = new Intent(activity, YijiPayActivity.class);
		intent.putExtra("partId", partId);
		intent.putExtra("tradeNo", tradeNo);
		intent.putExtra("signKey", signKey);
		intent.putExtra("pUserId", pUserId);
		activity.startActivityForResult(intent, requestCode);
	}
}
