/*
 * Runs CollectionService beside a logged-in main screen and checks its polling. New orders become
 * notification 1 and new merchant messages become notification 2, and both set flags on the main
 * screen. Tapping a notification opens the bills tab or the messages list, depending on which
 * screen is on top. Items already seen are not reported again, a second start registers no second
 * receiver, and a destroyed service stops polling. Each test builds the service from the intent
 * MainActivity started and keeps its controller in a field, so the @After step can destroy it
 * before the next test.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.login;
import static com.ud114.collection.TestSupport.next;
import static com.ud114.collection.TestSupport.settle;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ud114.collection.service.CollectionService;
import com.ud114.collection.utils.CollectionUtils;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class PollingServiceTest {
	private final Application app = RuntimeEnvironment.getApplication();
	/**
	 * Robolectric's notification manager records each posted notification by id, and
	 * notification(int) reads it back.
	 */
	private final NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
	private ServiceController<CollectionService> service;

	@Before
	public void reset() throws Exception {
		// Resets the server so that each test's first poll sees the same seed data.
		stub("/reset");
	}

	@After
	public void stop() {
		// A test that destroys the service itself sets the field to null, so the service is not
		// destroyed twice.
		if (service != null) {
			service.destroy();
		}
	}

	/** Logs in, opens the main screen and runs the service it starts. */
	private Activity startMain() throws Exception {
		Activity main = next(login());
		// Robolectric only records started services, so the test takes the intent MainActivity
		// sent and runs the service from it by hand.
		Intent started = shadowOf(main).getNextStartedService();
		assertEquals(CollectionService.class.getName(), started.getComponent().getClassName());
		// These are the calls the system makes on a first start: create, then onStartCommand with
		// flags 0 and start id 1.
		service = Robolectric.buildService(CollectionService.class, started).create().startCommand(0, 1);
		return main;
	}

	private Notification notification(int id) {
		// Returns null until a notification with that id has been posted, and again after it is
		// cancelled.
		return shadowOf(nm).getNotification(id);
	}

	@Test
	public void newOrdersAndMessagesAreNotifiedAndTheirTapsOpenBillsAndMessages() throws Exception {
		Activity main = startMain();
		// Polls run on the service's own threads, so the test idles the main looper until both ids
		// have been posted.
		waitFor(() -> notification(1) != null && notification(2) != null);
		settle(MainActivity.class); // its update check shows the point too
		assertEquals("有新订单了，点击查看", shadowOf(notification(1)).getContentTitle());
		assertEquals("公众平台有新留言", shadowOf(notification(2)).getContentTitle());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_new_bill).getVisibility());
		assertEquals(View.VISIBLE, main.findViewById(R.id.iv_point).getVisibility());
		// order tapped while the main screen is on top: it turns to the bills tab
		ActivityManager.RunningTaskInfo top = new ActivityManager.RunningTaskInfo();
		top.topActivity = new ComponentName(app, MainActivity.class);
		// The app decides where an order tap goes from the running tasks, and this list puts
		// MainActivity on top.
		shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Arrays.asList(top));
		notification(1).contentIntent.send();
		ShadowLooper.idleMainLooper();
		// Item 2 of the pager is the bills tab.
		assertEquals(2, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
		// messages tapped: the messages screen opens and the new-message point goes
		notification(2).contentIntent.send();
		ShadowLooper.idleMainLooper();
		// The pending intent is started from the application context, so its start is recorded on
		// the app and not on the activity.
		assertEquals(MessagesListActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		assertEquals(View.GONE, main.findViewById(R.id.iv_point).getVisibility());
		// an order tapped with another screen on top opens a main screen on the bills tab
		top.topActivity = new ComponentName(app, MessagesListActivity.class);
		notification(1).contentIntent.send();
		ShadowLooper.idleMainLooper();
		// The started intent is built into a second main screen, which opens straight on the bills
		// tab.
		Activity other = Robolectric.buildActivity(MainActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
		assertEquals(2, ((ViewPager) other.findViewById(R.id.viewpager)).getCurrentItem());
	}

	/**
	 * One merchant message as JSON, with a sender name and its text.
	 */
	private static final String MESSAGE = "{\"name\":\"赵六\",\"message_info\":\"在吗？\"}";

	/** Posts JSON to the stand-in, as another till or a WeChat follower would. */
	private static void post(String url, String json) throws Exception {
		// Writing a body makes the connection a POST, and reading the response ensures the server
		// has handled it before the test goes on.
		HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(json.getBytes("UTF-8"));
		c.getInputStream().readAllBytes();
	}

	@Test
	public void onlyOrdersAndMessagesSinceTheLastPollAreNew() throws Exception {
		startMain();
		waitFor(() -> notification(1) != null && notification(2) != null);
		// Waits for the first poll's threads to end, so cancelAll cannot race a late notification.
		settle(CollectionService.class);
		nm.cancelAll();
		// The broadcast asks the service for an immediate poll instead of waiting for its timer.
		app.sendBroadcast(new Intent(CollectionUtils.POLL_GET_NEW_ORDER));
		settle(CollectionService.class);
		assertNull(notification(1));
		// Nothing is new since the first poll, so neither notification comes back.
		assertNull(notification(2));
		// One new order for shop 1001 and one new message make the next poll post both
		// notifications again.
		post("http://api.merchant.example/api/alipay/order/org_id/1001", "{\"total_price\":\"5\",\"info\":[]}");
		post("http://stub.example/merchant/message", MESSAGE);
		app.sendBroadcast(new Intent(CollectionUtils.POLL_GET_NEW_ORDER));
		waitFor(() -> notification(1) != null && notification(2) != null);
	}

	@Test
	public void startedAgainItStillCountsEachNewMessageOnce() throws Exception {
		Activity main = startMain();
		// Opening this tab puts lv_functions in the view tree for the badge check below.
		main.findViewById(R.id.ll_guid4).performClick();
		waitFor(() -> notification(2) != null);
		settle(CollectionService.class);
		service.startCommand(0, 2); // each new main screen starts it again
		settle(CollectionService.class);
		// its receiver is registered once, for this app's own broadcasts only
		List<ShadowApplication.Wrapper> receivers = shadowOf(app).getRegisteredReceivers().stream()
				.filter(r -> r.intentFilter.hasAction(CollectionUtils.UPDATE_ORDER_STATUS)).collect(Collectors.toList());
		assertEquals(1, receivers.size());
		// Masking checks that RECEIVER_NOT_EXPORTED is among the receiver's registration flags,
		// whatever other flags are set.
		assertEquals(Context.RECEIVER_NOT_EXPORTED, receivers.get(0).flags & Context.RECEIVER_NOT_EXPORTED);
		ListView rows = (ListView) main.findViewById(R.id.lv_functions);
		// Opening the messages row marks the current messages read, so the badge counts only what
		// arrives afterwards.
		shadowOf(rows).performItemClick(0); // messages read
		post("http://stub.example/merchant/message", MESSAGE);
		app.sendBroadcast(new Intent(CollectionUtils.POLL_GET_NEW_ORDER));
		settle(CollectionService.class);
		// A view freshly taken from the adapter shows the current count even if the laid-out row
		// has not been redrawn.
		TextView badge = (TextView) rows.getAdapter().getView(0, null, rows).findViewById(R.id.tv_newmsg_number);
		// One posted message and one poll give a badge of 1.
		assertEquals("1", badge.getText().toString());
	}

	@Test
	public void stoppedItStaysStopped() throws Exception {
		startMain();
		waitFor(() -> notification(1) != null);
		settle(CollectionService.class);
		service.destroy(); // as MainActivity's exit does without "keep receiving"
		service = null;
		// Destroying the service must not queue a new start of it.
		assertNull("it does not start itself again", shadowOf(app).peekNextStartedService());
		nm.cancelAll();
		post("http://api.merchant.example/api/alipay/order/org_id/1001", "{\"total_price\":\"5\",\"info\":[]}");
		// Waits past one poll period, so a poll that was still running would have posted a
		// notification for the order.
		Thread.sleep(10500); // longer than a poll's 10 s
		assertNull("its poll has stopped", notification(1));
	}
}
