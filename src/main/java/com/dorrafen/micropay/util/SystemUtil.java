package com.dorrafen.micropay.util;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * Device identifiers sent with login and card queries; "" when the device gives none.
 */
public class SystemUtil {

	public static String getIMEI(Context context) {
		String id = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			id = tm.getDeviceId();
		} catch (SecurityException e) {
			// newer systems refuse it to ordinary apps
		}
		return id == null ? "" : id;
	}

	public static String getSimSeriaNo(Context context) {
		String no = null;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			no = tm.getSimSerialNumber();
		} catch (SecurityException e) {
		}
		return no == null ? "" : no;
	}
}
