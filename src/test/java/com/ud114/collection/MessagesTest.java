/*
 * Tests the messages screen's two lists and their search. rows builds each adapter row with
 * getView and joins the name, phone and message views into one string per row. search types a
 * term, presses search, waits for the fragment and a redraw, then compares the texts and the drawn
 * row count. The reset's data gives four chat messages and two main messages; a shop with orders
 * switched off shows a not-open label instead of the lists.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.login;
import static com.ud114.collection.TestSupport.settle;
import static com.ud114.collection.TestSupport.stub;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ud114.collection.fragments.SystemMessageFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MessagesTest {
	@Before
	public void reset() throws Exception {
		stub("/reset");
	}

	/** The texts the list shows, top first. */
	private static List<String> rows(Activity a, int list) {
		List<String> out = new ArrayList<String>();
		ListAdapter adapter = ((ListView) a.findViewById(list)).getAdapter();
		// A list without an adapter yields no rows.
		for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
			View row = adapter.getView(i, null, (ListView) a.findViewById(list));
			// Name and phone are joined with nothing between, then a colon; a row with an empty
			// phone reads like 系统通知-:text.
			out.add(((TextView) row.findViewById(R.id.tv_member_name)).getText() + ""
					+ ((TextView) row.findViewById(R.id.tv_member_phone)).getText() + ":"
					+ ((TextView) row.findViewById(R.id.tv_msg)).getText());
		}
		return out;
	}

	private static void search(Activity a, String what, String... expected) throws Exception {
		((TextView) a.findViewById(R.id.et_search)).setText(what);
		a.findViewById(R.id.btn_search).performClick();
		settle(SystemMessageFragment.class);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS); // the list is drawn again
		assertEquals(Arrays.asList(expected), rows(a, R.id.lv_system_msg));
		assertEquals(expected.length, ((ListView) a.findViewById(R.id.lv_system_msg)).getChildCount()); // no stale rows
		assertEquals(View.GONE, a.findViewById(R.id.pb_loadding).getVisibility());
	}

	@Test
	public void wechatMessagesAreListedAndSearchedByPhoneOrName() throws Exception {
		login();
		final Activity a = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
		// Four messages after the reset.
		waitFor(() -> rows(a, R.id.lv_system_msg).size() == 4);
		assertEquals("张三-13800138000:订单已收到，谢谢。", rows(a, R.id.lv_system_msg).get(0));
		// The phone matches both of 张三's messages, newest first.
		search(a, "13800138000", "张三-13800138000:订单已收到，谢谢。", "张三-13800138000:请问周末营业吗？");
		search(a, "李四", "李四-13900139000:薯片什么时候到货？");
		// No match: no rows and no drawn children.
		search(a, "赵六");
	}

	@Test
	public void mainMessagesTabListsItsOwn() throws Exception {
		login();
		final Activity a = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
		a.findViewById(R.id.btn_main).performClick();
		waitFor(() -> rows(a, R.id.lv_main_msg).size() == 2);
		assertEquals("系统通知-:端午节期间结算顺延一天。", rows(a, R.id.lv_main_msg).get(0));
		// left on that tab and opened again: the indicator slides there from the first tab
		Activity again = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
		again.findViewById(R.id.btn_main).performClick();
		// The indicator's slide starts at x 0, the first tab, read from the animation's field.
		assertEquals(0f, (float) ReflectionHelpers.getField(again.findViewById(R.id.iv_anim).getAnimation(), "mFromXValue"), 0f);
	}

	@Test
	public void shopWithoutOrdersOpenShowsNotOpen() throws Exception {
		// With orders not open, the not-open label shows and the pager is hidden.
		stub("/merchant/shop?alipay_order_open=0");
		login();
		Activity a = Robolectric.buildActivity(MessagesListActivity.class).setup().get();
		assertEquals(View.VISIBLE, a.findViewById(R.id.tv_order_not_open).getVisibility());
		assertEquals(View.GONE, a.findViewById(R.id.vp_msglist).getVisibility());
	}
}
