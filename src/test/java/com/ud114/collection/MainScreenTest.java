/*
 * Tests the main screen's four tabs and its update popup. assertTab checks the pager's page and
 * that only the selected label uses main_color, the other three gray. swipe sends a down event,
 * ten moves 10 ms apart, and an up event at 110 ms. The update tests change the stub's software
 * answer before login, then read the popup through shown.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.login;
import static com.ud114.collection.TestSupport.next;
import static com.ud114.collection.TestSupport.settle;
import static com.ud114.collection.TestSupport.shown;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	@Before
	public void reset() throws Exception {
		stub("/reset");
	}

	/** Drags a finger across the pager from x0 to x1 in ten steps. */
	private static void swipe(ViewPager pager, float x0, float x1) {
		// Every event shares this down time, so the pager treats them as one gesture.
		long t = SystemClock.uptimeMillis();
		float y = pager.getHeight() / 2f;
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Move i is at x0 + (x1 - x0)·i/10; for width 1000, from 900 to 100 that is 820, 740,
			// … 100.
			pager.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * i / 10, y, 0));
		}
		// The finger lifts 10 ms after the last move, at x1.
		pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y, 0));
	}

	private static void assertTab(Activity main, int page) {
		assertEquals(page, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
		int[] tabs = {R.id.tv_guid1, R.id.tv_guid2, R.id.tv_guid3, R.id.tv_guid4};
		for (int i = 0; i < 4; i++) {
			int color = ((TextView) main.findViewById(tabs[i])).getCurrentTextColor();
			assertEquals(i == page ? main.getResources().getColor(R.color.main_color) : Color.GRAY, color);
		}
	}

	@Test
	public void tabsSwitchByTapAndBySwipe() throws Exception {
		final Activity main = next(login());
		final ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
		// The swipes use the pager's width, so it must be laid out first.
		waitFor(() -> pager.getWidth() > 0);
		assertTab(main, 0);
		main.findViewById(R.id.ll_guid3).performClick();
		assertTab(main, 2);
		// Right to left moves from tab 2 to 3; the reverse swipe comes back.
		swipe(pager, pager.getWidth() * 0.9f, pager.getWidth() * 0.1f);
		assertTab(main, 3);
		swipe(pager, pager.getWidth() * 0.1f, pager.getWidth() * 0.9f);
		assertTab(main, 2);
		main.findViewById(R.id.ll_guid1).performClick();
		assertTab(main, 0);
	}

	@Test
	public void optionalUpdateCanBePutOffOrOpensTheDownload() throws Exception {
		Activity main = next(login());
		waitFor(() -> shown(R.id.tv_newversion_msg) != null);
		assertEquals("1.修复账单分页问题；2.新增易极付收款。", ((TextView) shown(R.id.tv_newversion_msg)).getText().toString());
		// An optional update can be put off: cancel shows and exit is hidden.
		assertEquals(View.VISIBLE, shown(R.id.btn_popup_cancel).getVisibility());
		assertEquals(View.GONE, shown(R.id.btn_popup_exit).getVisibility());
		shown(R.id.btn_popup_update).performClick();
		// Update opens the download link with ACTION_VIEW.
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("http://download.example/collection.apk", open.getDataString());
	}

	@Test
	public void forcedUpdateLeavesOnlyExitOrUpdate() throws Exception {
		// version_type=1 makes the update forced, with an https download link.
		stub("/merchant/software?version_type=1&download_url=https://download.example/collection.apk");
		Activity main = next(login());
		waitFor(() -> shown(R.id.tv_newversion_msg) != null);
		assertEquals(View.GONE, shown(R.id.btn_popup_cancel).getVisibility());
		assertEquals(View.VISIBLE, shown(R.id.btn_popup_exit).getVisibility());
		shown(R.id.btn_popup_update).performClick(); // a secure download link opens too
		assertEquals("https://download.example/collection.apk", shadowOf(main).getNextStartedActivity().getDataString());
	}

	@Test
	public void sameVersionAsTheAppShowsNoUpdate() throws Exception {
		// A server version equal to the app's shows no popup.
		stub("/merchant/software?software_version=1");
		next(login());
		// settle lets the main screen's pending work finish, so the missing popup is not just
		// early.
		settle(MainActivity.class);
		assertNull(shown(R.id.tv_newversion_msg));
	}
}
