/*
 * Launches the WepayPlugin activity for result under its reqCod code, and shows a short toast
 * instead when no such activity is found.
 */
package com.dorrafen.micropay.util;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import com.dorrafen.micropay.activity.BaseActivity;
import com.wepayplugin.nfcstd.WepayPlugin;

public class NFCUtil {

	/** Starts the NFC card reader; its result comes back with WepayPlugin.reqCod. */
	public static void startNFC(BaseActivity activity) {
		try {
			// The result arrives in the calling activity's onActivityResult.
			activity.startActivityForResult(new Intent(activity, WepayPlugin.class),
					WepayPlugin.reqCod);
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "NFC读卡插件不可用", Toast.LENGTH_SHORT).show();
		}
	}
}
