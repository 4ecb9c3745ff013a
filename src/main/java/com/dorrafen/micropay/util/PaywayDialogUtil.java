package com.dorrafen.micropay.util;

import java.util.ArrayList;
import java.util.List;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.view.BaseViewManager;

/**
 * The "other pay way" chooser: Yiji account login (view 21) and/or reading the card by NFC.
 */
public class PaywayDialogUtil {
	private static final String ACCOUNT = "易极付账户支付";
	private static final String NFC = "NFC刷卡支付";

	/** mode: "double_pay_way" (both), "only_account" or "onley_nfc". */
	public static void showPaywayDialog(BaseActivity activity, String mode) {
		showPaywayDialog(activity, mode, true);
	}

	public static void showPaywayDialog(final BaseActivity activity, String mode,
			boolean cancelable) {
		final List<String> items = new ArrayList<String>();
		if ("double_pay_way".equals(mode) || "only_account".equals(mode))
			items.add(ACCOUNT);
		if ("double_pay_way".equals(mode) || "onley_nfc".equals(mode))
			items.add(NFC);
		AlertDialog dialog = new AlertDialog.Builder(activity).setTitle("选择其他支付方式")
				.setItems(items.toArray(new String[items.size()]),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface d, int which) {
								d.dismiss();
								if (ACCOUNT.equals(items.get(which)))
									BaseViewManager.loadView(activity, 21);
								else
									// started here: the screens' is_use_nfc flag would start
									// the reader a second time on the next resume
									NFCUtil.startNFC(activity);
							}
						}).setNegativeButton("取消", null).create();
		dialog.setCancelable(cancelable);
		dialog.show();
	}
}
