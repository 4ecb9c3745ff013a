/*
 * Drives the Mine tab of the main screen under Robolectric after a real login through the login
 * screen. It checks what each row of the functions list opens: messages, feedback, the settings
 * popup, the update popup, sharing, the market page and the about screen, and it checks logging
 * out. The helpers open the tab or tap a row, then idle the main looper so that the screens and
 * popups the tap causes exist before the asserts look for them. Popups are found through
 * TestSupport.shown, which searches every window root rather than only the activity.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.login;
import static com.ud114.collection.TestSupport.next;
import static com.ud114.collection.TestSupport.shown;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MineTest {
	@Before
	public void reset() throws Exception {
		// Resets the server before each test so that nothing an earlier test stored leaks into
		// this one.
		stub("/reset");
	}

	/** Opens the Mine tab of the given main screen. */
	private static Activity mine(Activity main) {
		main.findViewById(R.id.ll_guid4).performClick();
		// Idling runs the work the click posted, so lv_functions is in the view tree before
		// callers look it up.
		ShadowLooper.idleMainLooper();
		return main;
	}

	private static void row(Activity main, int position) {
		// Taps the row at that adapter position; the idle lets the started activity or the shown
		// popup be recorded before the test checks it.
		shadowOf((ListView) main.findViewById(R.id.lv_functions)).performItemClick(position);
		ShadowLooper.idleMainLooper();
	}

	private static String text(int id) {
		// Reads from any shown window, so it works for popup fields; it throws a
		// NullPointerException when no such view is shown.
		return ((TextView) shown(id)).getText().toString();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: rows and scroll positions as on a device
	public void rowsOpenMessagesFeedbackAndAbout() throws Exception {
		Activity main = mine(next(login()));
		// Seven laid-out children mean positions 0 to 6 all fit on screen, which row 6 below
		// relies on; the native graphics mode supplies the real text sizes this count depends on.
		assertEquals(7, ((ListView) main.findViewById(R.id.lv_functions)).getChildCount());// all rows show, none scrolled away
		row(main, 0);
		// getNextStartedActivity removes the intent it returns, so the check after row 1 sees only
		// that row's start.
		assertEquals(MessagesListActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		row(main, 1);
		assertEquals(FeedbackActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		row(main, 6);
		// Row 6 starts the about screen, and next builds it from that intent as the system would.
		Activity about = next(main);
		assertTrue(((TextView) about.findViewById(R.id.tv_copyright)).getText().toString().contains("版本"));
		about.findViewById(R.id.tv_link).performClick();
		assertEquals("http://download.example", shadowOf(about).getNextStartedActivity().getDataString());
		about.findViewById(R.id.btn_back).performClick();
		assertTrue(about.isFinishing());
	}

	@Test
	public void settingsKeepSoundVibrationAndPercentage() throws Exception {
		Activity main = mine(next(login()));
		row(main, 2);
		assertTrue(((CheckBox) shown(R.id.cb_music)).isChecked());
		assertTrue(((CheckBox) shown(R.id.cb_vibrate)).isChecked());
		// These are the defaults before anything is saved: both boxes checked and a percentage of
		// 1.
		assertEquals("1", text(R.id.et_percent));
		// Tapping the voice button clears the music box, which is why the later start shows
		// cb_music unchecked.
		shown(R.id.btn_popup_voice).performClick();
		// An empty field and 101, just past the range of 1 to 100, each get their own toast; the
		// popup stays open, because et_percent is looked up again after the loop.
		for (String wrong : new String[] {"", "101"}) {
			((TextView) shown(R.id.et_percent)).setText(wrong);
			shown(R.id.btn_save).performClick();
			assertEquals(wrong.isEmpty() ? "请输入提成比例" : "输入错误，请输入1-100之间的数字", ShadowToast.getTextOfLatestToast());
		}
		((TextView) shown(R.id.et_percent)).setText("50");
		shown(R.id.btn_save).performClick();
		assertEquals("保存成功！", ShadowToast.getTextOfLatestToast());
		// A valid save closes the popup, so et_percent is no longer in any window.
		assertNull(shown(R.id.et_percent));
		// a later start shows what was kept
		Activity again = mine(Robolectric.buildActivity(MainActivity.class).setup().get());
		row(again, 2);
		assertFalse(((CheckBox) shown(R.id.cb_music)).isChecked());
		assertTrue(((CheckBox) shown(R.id.cb_vibrate)).isChecked());
		assertEquals("50", text(R.id.et_percent));
	}

	@Test
	public void putOffUpdateIsFlaggedAndOpenedFromMine() throws Exception {
		Activity main = next(login());
		// The update check runs off the main thread when the main screen starts, so the test waits
		// for its popup instead of idling once.
		waitFor(() -> shown(R.id.tv_newversion_msg) != null);
		shown(R.id.btn_popup_cancel).performClick();
		ShadowLooper.idleMainLooper();
		assertNull(shown(R.id.tv_newversion_msg));
		mine(main);
		ListView rows = (ListView) main.findViewById(R.id.lv_functions);
		// The update was put off rather than taken, so row 3 carries the new flag.
		assertEquals(View.VISIBLE, rows.getChildAt(3).findViewById(R.id.iv_new_flag).getVisibility());
		row(main, 3);
		assertEquals("1.修复账单分页问题；2.新增易极付收款。", text(R.id.tv_newversion_msg));
		shown(R.id.btn_popup_update).performClick();
		// Taking the update opens a view intent for the package's download address.
		assertEquals("http://download.example/collection.apk", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void shareAndSupportUs() throws Exception {
		Activity main = mine(next(login()));
		row(main, 4);
		shown(R.id.btn_share).performClick();
		// The share button starts a chooser whose EXTRA_INTENT holds the real share intent
		// carrying the text.
		Intent chooser = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("http://download.example"));
		// without a market app the row does nothing; with one it opens this app's page
		row(main, 5);
		// No activity resolves the market intent yet, so the tap starts nothing.
		assertNull(shadowOf(main).getNextStartedActivity());
		Intent market = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("market://details?id=com.ud114.collection"));
		ResolveInfo store = new ResolveInfo();
		store.activityInfo = new ActivityInfo();
		store.activityInfo.packageName = "market.example";
		store.activityInfo.name = "Store";
		// Registering this resolve info makes the package manager answer the market query for this
		// app's details page; it needs both a package name and a class name.
		shadowOf(main.getPackageManager()).addResolveInfoForIntent(market, store);
		row(main, 5);
		assertEquals(market.getData(), shadowOf(main).getNextStartedActivity().getData());
	}

	@Test
	public void logOutReturnsToLoginAndForgetsTheShop() throws Exception {
		Activity main = mine(next(login()));
		main.findViewById(R.id.btn_exit_login).performClick();
		// Logging out finishes the main screen and starts the login screen.
		assertTrue(main.isFinishing());
		Activity login = next(main);
		assertTrue(login instanceof LoginActivity);
		// The merchant name field is still filled with the seed shop's name.
		assertEquals("demo", ((TextView) login.findViewById(R.id.actv_merchant_name)).getText().toString());
		Activity start = Robolectric.buildActivity(MainActivity.class).setup().get();
		// A new main screen finishes at once and sends the user to login, so the logged-in shop is
		// forgotten.
		assertTrue(start.isFinishing());
		assertEquals(LoginActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
	}
}
