package com.ud114.collection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ud114.collection.beans.CollectionMethodsBean;
import com.ud114.collection.dbs.DBHelper;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** Test helpers: the stand-ins' state, waiting for work that the app runs on its own threads, and what a screen shows. */
public final class TestSupport {
	private TestSupport() {
	}

	/** POSTs to the stand-in server (host stub.example) and returns the body. */
	public static String stub(String path) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL("http://stub.example" + path).openConnection();
		c.setRequestMethod("POST");
		c.setDoOutput(true);
		try (OutputStream out = c.getOutputStream()) {
			out.write(new byte[0]);
		}
		return new String(c.getInputStream().readAllBytes(), "UTF-8");
	}

	/** GETs from the stand-in server (host stub.example) and returns the body. */
	public static String get(String path) throws Exception {
		try (InputStream in = new URL("http://stub.example" + path).openStream()) {
			return new String(in.readAllBytes(), "UTF-8");
		}
	}

	/** A list that the merchant stand-in keeps for the seed's shop 1001 (orders, goods, members). */
	public static JSONArray stored(String list) throws Exception {
		return new JSONObject(get("/merchant/state")).getJSONObject("shops").getJSONObject("1001").getJSONArray(list);
	}

	/** The entry of that list whose key holds the value, or null. */
	public static JSONObject stored(String list, String key, String value) throws Exception {
		JSONArray all = stored(list);
		for (int i = 0; i < all.length(); i++) {
			if (all.getJSONObject(i).getString(key).equals(value)) {
				return all.getJSONObject(i);
			}
		}
		return null;
	}

	/** The order that the merchant stand-in stored last. */
	public static JSONObject lastOrder() throws Exception {
		JSONArray orders = stored("orders");
		return orders.getJSONObject(orders.length() - 1);
	}

	/** The SMS code that the SDK gateway's stand-in sent to the mobile last. */
	public static String sms(String mobile) throws Exception {
		return new JSONObject(get("/yiji/sms?mobile=" + mobile)).getString("code");
	}

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		waitFor(20000, condition);
	}

	/** As waitFor(condition), with a deadline of the given milliseconds (for the app's own timers). */
	public static void waitFor(long millis, Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + millis;
		while (true) {
			shadowOf(Looper.getMainLooper()).idle();
			if (Boolean.TRUE.equals(condition.call())) {
				return;
			}
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("condition not reached in time");
			}
			Thread.sleep(50);
		}
	}

	/** Starts the activity that the given one started last, as the system would. */
	public static Activity next(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		if (intent == null) {
			throw new AssertionError("no activity started by " + from);
		}
		try {
			@SuppressWarnings("unchecked")
			Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
			return Robolectric.buildActivity(type, intent).setup().get();
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Logs in as the seed's shop "demo", user "admin" through the login screen; returns the login screen, which has started the main one. */
	public static Activity login() throws Exception {
		final Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		((TextView) login.findViewById(R.id.actv_merchant_name)).setText("demo");
		((TextView) login.findViewById(R.id.actv_user_name)).setText("admin");
		((TextView) login.findViewById(R.id.actv_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	/** Logs in as login() does, for tests that open their own screens: the main screen it opens is dropped. */
	public static void storeLogin() throws Exception {
		shadowOf(login()).clearNextStartedActivities();
	}

	/** The view with this id in a window on screen (an activity or a popup shown now), or null. */
	public static View shown(int id) {
		List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
		for (View root : new ArrayList<View>(roots)) {
			View v = root.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Waits until no thread runs code of the given class (its inner classes too), then runs the main looper. */
	public static void settle(final Class<?> owner) throws Exception {
		final int[] quiet = {0}; // two quiet looks in a row: a thread just started may show no frames yet
		waitFor(() -> (Thread.getAllStackTraces().values().stream().anyMatch(stack -> Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().startsWith(owner.getName() + "$"))) ? (quiet[0] = 0) : ++quiet[0]) >= 2);
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The text of the view with this id under parent. */
	public static String text(View parent, int id) {
		return ((TextView) parent.findViewById(id)).getText().toString();
	}

	public static String text(Activity activity, int id) {
		return text(activity.getWindow().getDecorView(), id);
	}

	/** The main screen's tab page holding the view. */
	public static View page(View view) {
		while (!(view.getParent() instanceof ViewPager)) {
			view = (View) view.getParent();
		}
		return view;
	}

	/** The popup window shown last. */
	public static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Taps the pay method with this code (alipay_app, cash_app...) in a grid of pay methods. */
	public static void choose(AdapterView<?> methods, String code) {
		for (int i = 0; i < methods.getCount(); i++) {
			if (((CollectionMethodsBean) methods.getItemAtPosition(i)).getEn_name().equals(code)) {
				methods.performItemClick(null, i, i);
			}
		}
	}

	/** The local record CollectionActivity writes when order 2005 (8.00, no member) is made by cash. */
	public static void recordLocalOrder() {
		new DBHelper(RuntimeEnvironment.getApplication()).insertDateIntoLocalOrderTbl("2025-06-13", "未支付",
				"2025-06-13 10:10:00", 8.0, "cash_app", "2005", "", "cash_app", "7");
	}
}
