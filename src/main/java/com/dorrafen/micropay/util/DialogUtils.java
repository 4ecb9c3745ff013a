package com.dorrafen.micropay.util;

import java.util.List;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;
import com.dorrafen.micropay.sdk.view.BankListView;
import com.dorrafen.micropay.sdk.view.ChooseCardActivity;
import com.dorrafen.micropay.sdk.view.ChooseCardListener;
import com.dorrafen.micropay.sdk.view.MacroWithDrawOkView;
import com.dorrafen.micropay.view.BaseViewManager;

public class DialogUtils {
	private static Dialog progressDialog;

	/** The "请稍候" dialog; one at a time. */
	public static void showProgressDialog(Context context) {
		if (progressDialog != null) {
			if (progressDialog.getContext() == context && progressDialog.isShowing())
				return;
			dismissProgressDialog();
		}
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView((View) ResLoader.getLayout(R.layout.activity_main));
		dialog.setCancelable(false);
		dialog.show();
		progressDialog = dialog;
	}

	public static void dismissProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing())
			progressDialog.dismiss();
		progressDialog = null;
	}

	/** The session's "bindBank" cards; a tap gives the row's index in that list. */
	public static Dialog showBankListDialog(Context context, AdapterView.OnItemClickListener listener) {
		BankListView list = new BankListView(context, bindBanks());
		list.setOnItemClickListener(listener);
		return showList(context, list);
	}

	/** The session's "bindBank" cards; a tap gives the card. */
	public static Dialog showBankListDialog(Context context, BankListView.OnBankSelectedListener listener) {
		BankListView list = new BankListView(context, bindBanks());
		list.setOnBankSelectedListener(listener);
		return showList(context, list);
	}

	/**
	 * Hands the listener the Intent of the card chooser page, to be started for result (request
	 * code 1). The chooser is an activity, so there is no dialog to return.
	 */
	public static Dialog showChooseCardDialog(Context context, ChooseCardListener listener) {
		listener.chooseCard(new Intent(context, ChooseCardActivity.class));
		return null;
	}

	/** Closes the card chooser page with its result. */
	public static void dismissChooseCardDialog() {
		ChooseCardActivity.close();
	}

	/** Shows the WITHDRAW_RESULT tag as the withdraw result screen. */
	public static void showWithDrawResultDialog(Context context) {
		BaseActivity activity = (BaseActivity) context;
		BaseViewManager.showView(activity, new MacroWithDrawOkView(activity));
	}

	@SuppressWarnings("unchecked")
	private static List<CardBindInfo> bindBanks() {
		Object banks = new SDKApplication().getTag("bindBank");
		return banks instanceof List ? (List<CardBindInfo>) banks : null;
	}

	private static Dialog showList(Context context, BankListView list) {
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(ResLoader.getColor(0x7f06000c));
		TextView title = new TextView(context);
		title.setText("选择银行卡");
		title.setTextColor(ResLoader.getColor(0x7f060018));
		int pad = ResLoader.getDim(10, "dp");
		title.setPadding(pad, pad, pad, pad);
		root.addView(title);
		root.addView(list);
		Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(root);
		dialog.show();
		return dialog;
	}
}
