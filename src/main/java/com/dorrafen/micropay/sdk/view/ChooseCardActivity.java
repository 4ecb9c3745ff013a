package com.dorrafen.micropay.sdk.view;

import java.util.List;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;

import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.activity.SDKApplication;
import com.dorrafen.micropay.view.BaseViewManager;

/**
 * The card chooser that DialogUtils.showChooseCardDialog hands out: shows MacroPayBankListView,
 * where a tap makes a card "current_bindBank". Leaving it returns the int extra "selectedIdx",
 * the index of that card in "bindBank", or -1 when the choice was not changed.
 * Manifest: <activity android:name="com.dorrafen.micropay.sdk.view.ChooseCardActivity" />
 */
public class ChooseCardActivity extends BaseActivity {
	private static ChooseCardActivity current;
	private Object initial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		current = this;
		initial = new SDKApplication().getTag("current_bindBank");
		setResult(RESULT_OK, new Intent().putExtra("selectedIdx", -1));
		BaseViewManager.showView(this, new MacroPayBankListView(this));
	}

	/** Sets the result from the chosen card and closes the chooser. */
	public static void close() {
		ChooseCardActivity chooser = current;
		if (chooser == null)
			return;
		current = null;
		SDKApplication app = new SDKApplication();
		Object chosen = app.getTag("current_bindBank");
		Object banks = app.getTag("bindBank");
		int idx = -1;
		if (chosen != chooser.initial && banks instanceof List)
			idx = ((List<?>) banks).indexOf(chosen);
		chooser.setResult(RESULT_OK, new Intent().putExtra("selectedIdx", idx));
		chooser.finish();
	}
}
