package com.ud114.collection;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;

/** Test helpers: the stand-in server's reset, and waiting for work that the app runs on its own threads. */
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

	/** Runs the main looper until the condition holds; fails after 20 s. */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		long end = System.currentTimeMillis() + 20000;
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
		((android.widget.TextView) login.findViewById(R.id.actv_merchant_name)).setText("demo");
		((android.widget.TextView) login.findViewById(R.id.actv_user_name)).setText("admin");
		((android.widget.TextView) login.findViewById(R.id.actv_password)).setText("123456");
		login.findViewById(R.id.btn_login).performClick();
		waitFor(() -> shadowOf(login).peekNextStartedActivity() != null);
		return login;
	}

	/** The view with this id in a window on screen (an activity or a popup shown now), or null. */
	public static android.view.View shown(int id) {
		@SuppressWarnings("unchecked")
		java.util.List<android.view.View> roots = (java.util.List<android.view.View>) org.robolectric.util.ReflectionHelpers
				.getField(android.view.WindowManagerGlobal.getInstance(), "mViews");
		for (android.view.View root : new java.util.ArrayList<android.view.View>(roots)) {
			android.view.View v = root.findViewById(id);
			if (v != null) {
				return v;
			}
		}
		return null;
	}

	/** Waits until no thread runs code of the given class (its inner classes too), then runs the main looper. */
	public static void settle(final Class<?> owner) throws Exception {
		final int[] quiet = {0}; // two quiet looks in a row: a thread just started may show no frames yet
		waitFor(() -> (Thread.getAllStackTraces().values().stream().anyMatch(stack -> java.util.Arrays.stream(stack)
				.anyMatch(f -> f.getClassName().startsWith(owner.getName() + "$"))) ? (quiet[0] = 0) : ++quiet[0]) >= 2);
		shadowOf(Looper.getMainLooper()).idle();
	}
}
