/*
 * Tests the bill detail screen against the server's stored orders. Each test resets the server and
 * stores a login. `open` then starts BillingDetailsActivity with an order_id extra and waits for
 * the progress bar to go. `press` clicks one state button and waits until both the server's field
 * and the page's label carry the new state. The tests cover the detail of order 2003, every state
 * button across orders 2003 and 2006, and cash collection on order 2005, which must update both
 * the server and the local database. A last test opens an unknown id and expects a toast.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.choose;
import static com.ud114.collection.TestSupport.stored;
import static com.ud114.collection.TestSupport.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.CollectionUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Bill details: the order's goods, member and states, the state buttons, and cash collection. */
@RunWith(RobolectricTestRunner.class)
public class BillingDetailsTest {
	/**
	 * The application context, used for intents and for the local DBHelper.
	 */
	private final Context context = RuntimeEnvironment.getApplication();
	private BillingDetailsActivity page;

	@Before
	public void setUp() throws Exception {
		TestSupport.stub("/reset");
		// Stores a logged-in state without going through the login screens.
		TestSupport.storeLogin();
	}

	/** Opens the detail of an order as a tap in the bills list does, and waits for it to load. */
	private void open(String orderId) throws Exception {
		Intent intent = new Intent(context, BillingDetailsActivity.class).putExtra("order_id", orderId);
		page = Robolectric.buildActivity(BillingDetailsActivity.class, intent).setup().get();
		// The progress bar going to GONE marks the end of the load; assertions before that would
		// read empty views.
		TestSupport.waitFor(() -> page.findViewById(R.id.pb_loadding).getVisibility() == View.GONE);
	}

	private boolean shown(int id) {
		return page.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static JSONObject order(String id) throws Exception {
		return stored("orders", "order_id", id);
	}

	/** Clicks a state button and waits until the server holds the new state and the page shows it. */
	private void press(String orderId, int button, String state, int value, int label, String shows) throws Exception {
		assertTrue(shown(button));
		page.findViewById(button).performClick();
		TestSupport.waitFor(() -> order(orderId).getInt(state) == value && text(page, label).equals(shows));
		assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: rows and scroll positions as on a device
	public void detailShowsGoodsMemberAndStates() throws Exception {
		// the goods picture as the shelf saves it: STORAGE_PATH + goods id
		new File(CollectionUtils.STORAGE_PATH).mkdirs();
		// The picture is copied to STORAGE_PATH + "12" so the goods row can show it as a
		// BitmapDrawable.
		try (InputStream in = new URL("http://api.shop.example/uploads/goods/12").openStream();
				FileOutputStream out = new FileOutputStream(CollectionUtils.STORAGE_PATH + "12")) {
			out.write(in.readAllBytes());
		}
		open("2003");
		// The scroll container sits two levels above the progress bar; a scrollY of 0 means the
		// page opens at its top.
		assertEquals(0, ((View) page.findViewById(R.id.pb_loadding).getParent().getParent()).getScrollY());// opens at its top
		assertEquals("会员名：李四", text(page, R.id.tv_member_name));
		assertEquals("13900139000", text(page, R.id.tv_member_phone));
		assertEquals("￥13.00", text(page, R.id.tv_collection_money));
		assertEquals("支付状态：未支付", text(page, R.id.tv_payment_status));
		assertEquals("待审核", text(page, R.id.tv_curr_check));
		// While the order is still pending review, neither the collection button nor the deliver
		// button shows.
		assertTrue(!shown(R.id.btn_collection) && !shown(R.id.btn_deliver));
		ListView goods = (ListView) page.findViewById(R.id.lv_goods_list);
		View row = goods.getAdapter().getView(0, null, goods);
		assertEquals("商品名：薯片", text(row, R.id.tv_goods_name));
		// Quantity and prices are shown as decimals: 2.0 × 6.5 gives the total of 13.0.
		assertEquals("订单数量：2.0", text(row, R.id.tv_order_number));
		assertEquals("单价：6.5", text(row, R.id.tv_any_price));
		assertEquals("总价：13.0", text(row, R.id.tv_total_price));
		assertTrue(((ImageView) row.findViewById(R.id.iv_goods_pic)).getDrawable() instanceof BitmapDrawable);
	}

	@Test
	public void eachStateButtonChangesTheServerStateAndThePage() throws Exception {
		open("2003");
		// Review fail comes first, then success; only after success does the collection button
		// appear.
		press("2003", R.id.btn_checked_fail, "shenhe_state", 3, R.id.tv_curr_check, "审核失败");
		press("2003", R.id.btn_checked, "shenhe_state", 1, R.id.tv_curr_check, "审核成功");
		assertTrue(shown(R.id.btn_collection));
		press("2003", R.id.btn_deliver, "send_type", 2, R.id.tv_curr_deliver, "已发货");
		press("2003", R.id.btn_return_request, "send_type", 3, R.id.tv_curr_deliver, "申请退货");
		press("2003", R.id.btn_return_fail, "send_type", 5, R.id.tv_curr_deliver, "退货失败");
		press("2003", R.id.btn_return_success, "send_type", 4, R.id.tv_curr_deliver, "退货成功");
		press("2003", R.id.btn_exception, "order_state", 2, R.id.tv_curr_overall, "异常");
		press("2003", R.id.btn_normal, "order_state", 1, R.id.tv_curr_overall, "正常");

		// Order 2006 covers the receive, refund and end buttons. Ending it adds a suffix to the
		// payment status and hides the normal, exception and end buttons.
		open("2006");
		press("2006", R.id.btn_receive, "send_type", 6, R.id.tv_curr_deliver, "已收货");
		press("2006", R.id.btn_application_drawback, "pay_state", 3, R.id.tv_curr_collection, "申请退款");
		press("2006", R.id.btn_drawback_fail, "pay_state", 5, R.id.tv_curr_collection, "退款失败");
		press("2006", R.id.btn_drawback_success, "pay_state", 4, R.id.tv_curr_collection, "退款成功");
		press("2006", R.id.btn_exception, "order_state", 2, R.id.tv_curr_overall, "异常");
		press("2006", R.id.btn_end, "order_state", 3, R.id.tv_curr_overall, "结束");
		assertTrue(text(page, R.id.tv_payment_status).endsWith("(本订单已结束)"));
		assertTrue(!shown(R.id.btn_normal) && !shown(R.id.btn_exception) && !shown(R.id.btn_end));
	}

	@Test
	public void cashCollectionMarksTheOrderPaidOnTheServerAndLocally() throws Exception {
		// Records the local order whose row in the local database is read back at the end.
		TestSupport.recordLocalOrder();
		open("2005");
		// A member without a phone shows the placeholder "无".
		assertEquals("无", text(page, R.id.tv_member_phone));
		page.findViewById(R.id.btn_collection).performClick();
		// The payment methods grid is found through TestSupport.shown rather than inside the page.
		AdapterView<?> methods = (AdapterView<?>) TestSupport.shown(R.id.gv_collection);
		// Choosing cod_app only toasts that the feature is not available yet; the order is left as
		// it was.
		choose(methods, "cod_app");
		assertEquals("功能开发中，敬请期待……", ShadowToast.getTextOfLatestToast());

		// The collection button is clicked again to bring back the method choice before cash is
		// picked.
		page.findViewById(R.id.btn_collection).performClick();
		choose(methods, "cash_app");
		TestSupport.waitFor(() -> TestSupport.shown(R.id.btn_pop_ok) != null);
		// The confirmation quotes the order's amount, 8.00.
		assertEquals("确定使用现金收款8.00元么？", text(TestSupport.shown(R.id.btn_pop_ok).getRootView(), R.id.tv_text));
		TestSupport.shown(R.id.btn_pop_ok).performClick();
		TestSupport.waitFor(() -> text(page, R.id.tv_curr_collection).equals("已支付"));
		assertEquals("收款成功", ShadowToast.getTextOfLatestToast());
		assertEquals(1, order("2005").getInt("pay_state"));
		assertEquals("cash_app", order("2005").getString("pay_type"));
		// Cash collection also marks the local database row as paid, not only the server's order.
		assertEquals("已支付", new DBHelper(context).getOfflineDataItem("7").get(0).get(0).getPayment_status());
	}

	@Test
	public void anUnknownOrderIsToasted() throws Exception {
		// Built directly rather than through `open`, because no load completes for an id the
		// server does not hold.
		Intent intent = new Intent(context, BillingDetailsActivity.class).putExtra("order_id", "9999");
		Robolectric.buildActivity(BillingDetailsActivity.class, intent).setup();
		TestSupport.waitFor(() -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
	}
}
