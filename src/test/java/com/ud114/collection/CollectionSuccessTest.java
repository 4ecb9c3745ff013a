/*
 * Tests the success page that follows a 50 yuan payment, where a member's wallet can be topped up.
 * setUp resets the stub, logs in and records 10 as the percentage in shared preferences. open
 * builds the page with order id, phone and money extras and keeps its controller in a field, so
 * tearDown destroys the last page. In amount mode the prefilled top-up is 10% of 50 = 5; in
 * percentage mode the field shows 10. Top-ups need a checked phone, and a page with no phone hides
 * its input and closes itself.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.popup;
import static com.ud114.collection.TestSupport.stored;
import static com.ud114.collection.TestSupport.text;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.ud114.collection.utils.SharedPrefsUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The success page after a payment: the member's wallet top-up by amount or percentage, or closing by itself. */
@RunWith(RobolectricTestRunner.class)
public class CollectionSuccessTest {
	/**
	 * Controller of the most recent page; open replaces it and tearDown destroys it.
	 */
	private ActivityController<CollectionSuccessActivity> controller;

	@Before
	public void setUp() throws Exception {
		TestSupport.stub("/reset");
		TestSupport.login();
		// This percentage drives both prefills: 5 in amount mode and 10 in percentage mode.
		SharedPrefsUtil.recordPercent(RuntimeEnvironment.getApplication(), 10);
	}

	@After
	public void tearDown() {
		if (controller != null) {
			controller.destroy();
		}
	}

	/** Opens the page as the collection screen does after 50 yuan were paid. */
	private Activity open(String phone) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), CollectionSuccessActivity.class);
		// money is sent as a double, as the collection screen sends it.
		intent.putExtra("order_id", "2007").putExtra("phone", phone).putExtra("money", 50.0);
		controller = Robolectric.buildActivity(CollectionSuccessActivity.class, intent).setup();
		return controller.get();
	}

	private static void press(Activity page, int... keys) {
		for (int id : keys) {
			page.findViewById(id).performClick();
		}
	}

	@Test
	public void memberIsToppedUpByAmount() throws Exception {
		// a page left in percentage mode: the next one starts in amount mode, as its hint shows
		Activity left = open("13800138000");
		// Wait for the prefill before switching modes.
		waitFor(() -> text(left, R.id.et_push_money).equals("5"));
		// Switching to percentage mode and closing the page; the reopened page must still show the
		// amount 5.
		press(left, R.id.btn_change);
		controller.destroy();
		Activity page = open("13800138000");
		waitFor(() -> text(page, R.id.et_push_money).equals("5"));
		assertEquals("13800138000", text(page, R.id.et_phone));
		// A check on a member's phone appends the member's name to the field.
		press(page, R.id.btn_check);
		waitFor(() -> text(page, R.id.et_phone).equals("13800138000-张三"));
		// Clean, then 1 and 2 make 12; the toast's 132.00 means the wallet held 120.00 after the
		// reset.
		press(page, R.id.btn_clean, R.id.btn_1, R.id.btn_2, R.id.btn_ok);
		waitFor(() -> page.isFinishing());
		assertEquals("充值成功，张三余额132.00元", ShadowToast.getTextOfLatestToast());
		assertEquals("132.00", stored("members", "phone", "13800138000").getString("wallet"));
	}

	@Test
	public void newPhoneIsToppedUpByPercentageAfterItsCheck() throws Exception {
		Activity page = open("13700137000");
		// ok before any check is refused with a toast.
		press(page, R.id.btn_ok);
		waitFor(() -> "请先验证手机号".equals(ShadowToast.getTextOfLatestToast()));
		press(page, R.id.btn_change);
		// The flag shows % in percentage mode.
		assertEquals("%", text(page, R.id.tv_falg));
		assertEquals("10", text(page, R.id.et_push_money));
		// 20% of the 50 paid is 10.00, the new phone's wallet below.
		press(page, R.id.btn_clean, R.id.btn_2, R.id.btn_0, R.id.btn_check);
		// not a member yet: the prompt asks whether to go on
		waitFor(() -> popup().isShowing() && popup().getContentView().findViewById(R.id.btn_popup_ok) != null);
		popup().getContentView().findViewById(R.id.btn_popup_ok).performClick();
		press(page, R.id.btn_ok);
		waitFor(() -> page.isFinishing());
		assertEquals("充值成功，13700137000余额10.00元", ShadowToast.getTextOfLatestToast());
		assertEquals("10.00", stored("members", "phone", "13700137000").getString("wallet"));
	}

	@Test
	public void pageWithoutPhoneClosesByItself() throws Exception {
		Activity first = open("");
		// The countdown is running once it shows 3.
		waitFor(() -> text(first, R.id.tv_countdown).startsWith("3"));
		controller.recreate(); // turned while counting: the old page's count stops with it
		Activity page = controller.get();
		assertEquals(View.GONE, page.findViewById(R.id.ll_input).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.btn_ok).getVisibility());
		// The recreated page must still close, so its own count runs.
		waitFor(() -> page.isFinishing());
		Thread.sleep(1500);
		ShadowLooper.idleMainLooper();
		// After it finishes, waiting and idling leave the label at zero seconds: the count stops
		// there.
		assertEquals("0秒后退出此页", text(page, R.id.tv_countdown));
	}
}
