package com.dorrafen.micropay;

import static com.ud114.collection.TestSupport.waitFor;

import android.view.View;
import android.widget.TextView;

import com.dorrafen.micropay.sdk.YijiPayActivity;
import com.dorrafen.micropay.view.BaseView;

import org.robolectric.shadows.ShadowToast;

/** For the SDK's tests: the screen that the SDK's activity shows, and its views. */
abstract class SdkScreens {
	protected YijiPayActivity act;

	protected BaseView screen() {
		return act.getCurrentView();
	}

	/** Waits until the screen on show is of the given type. */
	protected void at(Class<? extends BaseView> type) throws Exception {
		try {
			waitFor(() -> type.isInstance(screen()));
		} catch (AssertionError e) {
			throw new AssertionError("on " + screen().getClass().getSimpleName() + " instead of " + type.getSimpleName() + ", toast " + toast());
		}
	}

	protected View find(int id) {
		return screen().findViewById(id);
	}

	protected void type(int id, String text) {
		((TextView) find(id)).setText(text);
	}

	protected String text(int id) {
		return ((TextView) find(id)).getText().toString();
	}

	protected void click(int id) {
		find(id).performClick();
	}

	protected static String toast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static void waitToast(String text) throws Exception {
		waitFor(() -> text.equals(toast()));
	}
}
