/*
 * Tests the bills tab of MainActivity: the all, offline and local lists, paging by drag, to-top,
 * pull-to-refresh, and the "not open" state. openBills sets the shop's order toggle on the server,
 * stores a login and a local order, opens the tab, and waits for the local list. rows and texts
 * flatten each adapter row into one string, days keeps the rows that are date headers, and footer
 * reads the last adapter position. drag sends a slow synthetic finger drag, which pages on when
 * moving up and refreshes when moving down.
 */
package com.ud114.collection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.fragments.BillFragment;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The bills tab: the all, offline and local lists, paging, pull-to-refresh, to-top and "not open". */
@RunWith(RobolectricTestRunner.class)
public class BillsTest {
	private MainActivity main;

	@Before
	public void setUp() throws Exception {
		TestSupport.stub("/reset");
	}

	private void openBills(int orderOpen) throws Exception {
		// The alipay_order_open value sets the shop's toggle: 1 in most tests, 0 in the test where
		// the remote lists are not open.
		TestSupport.stub("/merchant/shop?alipay_order_open=" + orderOpen);
		TestSupport.storeLogin();
		TestSupport.recordLocalOrder();
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.ll_guid3).performClick();
		// Waits for the local list, which gets an adapter whatever the toggle is.
		TestSupport.waitFor(() -> main.findViewById(R.id.phlv_local) != null && list(R.id.phlv_local).getAdapter() != null);
	}

	private ListView list(int id) {
		return (ListView) main.findViewById(id);
	}

	private void click(int id) {
		main.findViewById(id).performClick();
	}

	/** The rows of the list's day sections as the user reads them. */
	private static List<String> rows(ListView lv) {
		// Unwrapping drops the refresh header and the footer, so only the day and order rows are
		// read; a null convertView inflates each row fresh.
		ListAdapter a = ((HeaderViewListAdapter) lv.getAdapter()).getWrappedAdapter();
		List<String> out = new ArrayList<String>();
		for (int i = 0; i < a.getCount(); i++) {
			out.add(texts(a.getView(i, null, lv)));
		}
		return out;
	}

	private static String texts(View v) {
		if (v instanceof TextView) {
			return ((TextView) v).getText().toString();
		}
		String s = "";
		// The loop condition also stops at leaf views that are not TextViews, which then yield "".
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			String t = texts(((ViewGroup) v).getChildAt(i));
			// Joins with one space and skips empty parts: "会员名：张三" and "交易时间：12:00:00" become
			// "会员名：张三 交易时间：12:00:00".
			s += s.isEmpty() || t.isEmpty() ? t : " " + t;
		}
		return s;
	}

	private static List<String> days(ListView lv) {
		List<String> out = new ArrayList<String>();
		for (String r : rows(lv)) {
			// Day headers begin with a date such as "2025-06-14 ￥9.00", while order rows begin
			// with "会员名".
			if (r.startsWith("20")) {
				out.add(r);
			}
		}
		return out;
	}

	/** A finger drag over the list by dy pixels (negative: up, to scroll on), too slow to fling. */
	private static void drag(ListView v, int dy) {
		long t = SystemClock.uptimeMillis();
		// Dragging down starts 5px below the top. Dragging up starts 5px above the lower of the
		// last child's bottom and the list height, so it begins on a row.
		float x = v.getWidth() / 2f, y = dy > 0 ? 5 : Math.min(v.getChildAt(v.getChildCount() - 1).getBottom(), v.getHeight()) - 5;
		v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		for (int i = 1; i <= 10; i++) {
			// Ten moves one second apart, each a tenth of dy. For dy = -1000 that is 100px per
			// second, too slow to fling.
			v.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 1000, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
		}
		v.dispatchTouchEvent(MotionEvent.obtain(t, t + 11000, MotionEvent.ACTION_UP, x, y + dy, 0));
	}

	/**
	 * Unlike rows, this reads the last position of the outer adapter, which is the footer.
	 */
	private static String footer(ListView lv) {
		ListAdapter a = lv.getAdapter();
		return texts(a.getView(a.getCount() - 1, null, lv));
	}

	@Test
	public void allBillsShowDaysWithTotalsPageOnAndOpenTheDetail() throws Exception {
		openBills(1);
		ListView all = list(R.id.phlv_all);
		TestSupport.waitFor(() -> all.getAdapter() != null && all.getAdapter().getCount() > 1);
		assertEquals(Arrays.asList("2025-06-14 ￥9.00", "会员名：张三 交易时间：12:00:00 ￥9.00 线上/已支付",
				"2025-06-13 ￥8.00", "会员名：普通顾客 交易时间：10:10:00 ￥8.00 未支付"), rows(all));

		// Each upward drag loads one more page: 2, then 4, then 5 days. A third drag adds none and
		// switches the footer to "没有更多了……".
		drag(all, -1000);
		TestSupport.waitFor(() -> days(all).size() == 4);
		assertEquals(Arrays.asList("2025-06-14 ￥9.00", "2025-06-13 ￥8.00", "2025-06-12 ￥38.00", "2025-06-11 ￥12.00"),
				days(all));
		drag(all, -1000);
		TestSupport.waitFor(() -> days(all).size() == 5);
		assertEquals("2025-06-10 ￥12.50", days(all).get(4));
		drag(all, -1000);
		TestSupport.waitFor(() -> footer(all).equals("没有更多了……"));
		assertEquals(5, days(all).size());

		assertTrue(all.getFirstVisiblePosition() > 1);
		click(R.id.btn_totop);  // position 0 is the hidden refresh header
		TestSupport.waitFor(() -> all.getFirstVisiblePosition() <= 1);
		// Pulling down reloads the first page, so the list is back to two days and the footer
		// returns to "正在加载……".
		drag(all, 600);  // pull down: back to the first page
		TestSupport.waitFor(() -> days(all).size() == 2);
		assertEquals("正在加载……", footer(all));

		all.performItemClick(null, 2, 0);  // refresh header, day 2025-06-14, its order 2006
		Intent detail = shadowOf(main).getNextStartedActivity();
		assertEquals(BillingDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals("2006", detail.getStringExtra("order_id"));
	}

	@Test
	public void offlineListPagesAndALocalRefreshLeavesItsFooterAlone() throws Exception {
		openBills(1);
		click(R.id.btn_offline);
		ListView offline = list(R.id.phlv_offline);
		TestSupport.waitFor(() -> offline.getAdapter() != null && offline.getAdapter().getCount() > 1);
		assertEquals(View.VISIBLE, offline.getVisibility());
		assertEquals(Arrays.asList("2025-06-13 ￥8.00", "会员名：普通顾客 交易时间：10:10:00 ￥8.00 未支付",
				"2025-06-12 ￥25.00", "会员名：普通顾客 交易时间：13:45:00 ￥25.00 已支付"), rows(offline));
		// The offline list grows from two days to three, then reports no more.
		drag(offline, -1000);
		TestSupport.waitFor(() -> days(offline).size() == 3);
		drag(offline, -1000);
		TestSupport.waitFor(() -> footer(offline).equals("没有更多了……"));

		click(R.id.btn_local);
		ListView local = list(R.id.phlv_local);
		assertEquals(Arrays.asList("2025-06-13 ￥8.00", "会员名：普通顾客 交易时间：10:10:00 ￥8 未支付"), rows(local));
		// A second local order on 2025-06-13 for 4.5. After the pull, the day total is 8 + 4.5 =
		// 12.50, and the newer order is listed first.
		new DBHelper(main).insertDateIntoLocalOrderTbl("2025-06-13", "未支付", "2025-06-13 11:00:00", 4.5, "cash_app",
				"2007", "张三", "cash_app", "7");
		drag(local, 600);
		TestSupport.waitFor(() -> rows(local).size() == 3);
		assertEquals(Arrays.asList("2025-06-13 ￥12.50", "会员名：张三 交易时间：11:00:00 ￥4.5 未支付",
				"会员名：普通顾客 交易时间：10:10:00 ￥8 未支付"), rows(local));
		// Waits half a second of real time after the local refresh before checking that the
		// offline footer still reads "没有更多了……".
		long end = System.currentTimeMillis() + 500;
		TestSupport.waitFor(() -> System.currentTimeMillis() > end);
		click(R.id.btn_offline);
		assertEquals("没有更多了……", footer(offline));
	}

	@Test
	public void remoteListsAreNotOpenWhenTheOrderToggleIsOff() throws Exception {
		openBills(0);
		click(R.id.btn_offline);
		TestSupport.waitFor(() -> main.findViewById(R.id.tv_order_not_open).getVisibility() == View.VISIBLE);
		assertEquals("未开通此功能", TestSupport.text(main, R.id.tv_order_not_open));
		main.sendBroadcast(new Intent("com.ud114.collection.REFRESH_BILLS").putExtra("flag", 2)); // as a pull on the offline list
		// Lets BillFragment's pending work run before the lists are checked.
		TestSupport.settle(BillFragment.class);
		click(R.id.btn_local);
		assertEquals(View.GONE, main.findViewById(R.id.tv_order_not_open).getVisibility());
		// The local list is unaffected by the toggle: one day row plus one order row.
		assertEquals(2, rows(list(R.id.phlv_local)).size());
		click(R.id.btn_all);
		TestSupport.waitFor(() -> main.findViewById(R.id.tv_order_not_open).getVisibility() == View.VISIBLE);
		// With the toggle off, the all list never gets an adapter.
		assertEquals(null, list(R.id.phlv_all).getAdapter());
	}

	@Test
	public void aLoadTheServerRefusesShowsTheRetryPopup() throws Exception {
		TestSupport.storeLogin();
		SharedPrefsUtil.recordOrgId(RuntimeEnvironment.getApplication(), "9999", "演示商店"); // a shop the server does not know
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		click(R.id.ll_guid3);
		TestSupport.waitFor(() -> TestSupport.shown(R.id.btn_retry) != null);
		// A width above 0 shows that the retry popup was laid out, not just created.
		assertTrue(TestSupport.shown(R.id.btn_retry).getRootView().getWidth() > 0);
	}
}
