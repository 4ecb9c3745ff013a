/*
 * Robolectric tests that log in, build an amount and collect it by cash. The amount comes either
 * from taps on shelf goods or from the keypad. Each test first resets the stub's state, so goods,
 * members and stored orders start the same every time. The shared payCash helper picks cash,
 * checks the amount in the confirm prompt, confirms, and returns the intent of the activity
 * started next. Results are checked both on that intent and on the order the stub last stored,
 * read through lastOrder.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.choose;
import static com.ud114.collection.TestSupport.lastOrder;
import static com.ud114.collection.TestSupport.page;
import static com.ud114.collection.TestSupport.popup;
import static com.ud114.collection.TestSupport.stored;
import static com.ud114.collection.TestSupport.text;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Collecting by cash: the shelf's order or the keypad's amount, with or without a member. */
@RunWith(RobolectricTestRunner.class)
public class CashCollectionTest {
	/**
	 * Indexed by digit: element i is the member keypad's button for digit i, so c - '0' turns a
	 * phone number character into its button, e.g. '8' gives btn_8_v.
	 */
	private static final int[] MEMBER_KEYS = { R.id.btn_0_v, R.id.btn_1_v, R.id.btn_2_v, R.id.btn_3_v, R.id.btn_4_v,
			R.id.btn_5_v, R.id.btn_6_v, R.id.btn_7_v, R.id.btn_8_v, R.id.btn_9_v };
	/**
	 * The activity the login screen starts; each test sets it afresh in setUp.
	 */
	private Activity main;

	@Before
	public void setUp() throws Exception {
		// The reset runs before login, so the login and the shelf load see the reset data.
		TestSupport.stub("/reset");
		// Storage is reported as mounted before login, so the screens that follow find external
		// storage available.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// next returns the activity the given one started.
		main = TestSupport.next(TestSupport.login());
	}

	/** Chooses cash, confirms it, and returns the success screen's intent. */
	private static Intent payCash(Activity collection, String prompt) throws Exception {
		// The pay way is chosen by its key, not by its position in the grid.
		choose((GridView) collection.findViewById(R.id.gv_payway), "cash_app");
		// The confirm popup shows asynchronously, so wait for it before reading its prompt, which
		// carries the amount.
		waitFor(() -> popup() != null && popup().isShowing());
		assertEquals(prompt, text(popup().getContentView(), R.id.tv_text));
		popup().getContentView().findViewById(R.id.btn_pop_ok).performClick();
		// Confirming starts the next activity asynchronously; peek leaves the intent queued, so
		// the get below still returns it.
		waitFor(() -> shadowOf(collection).peekNextStartedActivity() != null);
		return shadowOf(collection).getNextStartedActivity();
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE) // real text sizes: rows and scroll positions as on a device
	public void shelfOrderIsCollectedByCash() throws Exception {
		GridView shelf = (GridView) main.findViewById(R.id.gv_goods);
		// Four cells means the goods list has loaded.
		waitFor(() -> shelf.getChildCount() == 4);
		// Cell 0 twice and cell 3 once: 2 × 3.00 + 1 × 2.00 = 8.00, the total and the goods rows
		// asserted below.
		shelf.performItemClick(shelf.getChildAt(0), 0, 0);
		shelf.performItemClick(shelf.getChildAt(0), 0, 0);
		shelf.performItemClick(shelf.getChildAt(3), 3, 3);
		View page = page(shelf);
		// The bottom bar shows only once the order has items.
		waitFor(() -> page.findViewById(R.id.ll_buttom).getVisibility() == View.VISIBLE);
		page.findViewById(R.id.btn_collection).performClick();
		Activity collection = TestSupport.next(main);
		// Idling runs posted layout and scroll work, so the scroll position read next is the final
		// one.
		shadowOf(Looper.getMainLooper()).idle();
		// The pay-mode block's parent is the view that scrolls.
		assertEquals(0, ((View) collection.findViewById(R.id.ll_pay_mode).getParent()).getScrollY());// opens at its top
		assertEquals("￥8.00", text(collection, R.id.tv_total_number));

		// The prompt formats the amount as 8.0, while the total field shows ￥8.00.
		Intent success = payCash(collection, "确定使用现金收款8.0元么？");
		assertEquals(CollectionSuccessActivity.class.getName(), success.getComponent().getClassName());
		assertEquals(8.0, success.getDoubleExtra("money", 0), 0);
		JSONObject order = lastOrder();
		assertEquals("8.00", order.getString("total_price"));
		assertEquals(1, order.getInt("pay_state"));
		assertEquals("cash_app", order.getString("pay_type"));
		assertEquals("[{\"goods_id\":\"11\",\"goods_name\":\"可乐\",\"num\":\"2\",\"price\":\"3.00\"},"
				+ "{\"goods_id\":\"14\",\"goods_name\":\"矿泉水\",\"num\":\"1\",\"price\":\"2.00\"}]", order.getJSONArray("goods").toString());
		// the shelf's order is emptied
		waitFor(() -> page.findViewById(R.id.ll_buttom).getVisibility() == View.GONE);
	}

	@Test
	public void typedAmountIsCollectedForAVerifiedMember() throws Exception {
		// The page that holds the keypad.
		View keypad = page(main.findViewById(R.id.tv_calculator));
		// 2 × 7.5 with result gives 15, shown without decimals.
		for (int id : new int[] { R.id.tv_calculator, R.id.btn_2, R.id.btn_multiplication, R.id.btn_7, R.id.btn_point,
				R.id.btn_5, R.id.btn_result }) {
			keypad.findViewById(id).performClick();
		}
		assertEquals("15", text(keypad, R.id.tv_calculator));
		keypad.findViewById(R.id.btn_collection).performClick();
		Activity collection = TestSupport.next(main);
		// Each digit of the phone number is pressed on the member keypad.
		for (char c : "13800138000".toCharArray()) {
			collection.findViewById(MEMBER_KEYS[c - '0']).performClick();
		}
		collection.findViewById(R.id.btn_verify_member).performClick();
		// Verification is asynchronous; the label shows the member's name and number once it ends.
		waitFor(() -> text(collection, R.id.tv_member_number).equals("会员:张三;会员号:VIP0501"));

		Intent success = payCash(collection, "确定使用现金收款15.0元么？");
		assertEquals("13800138000", success.getStringExtra("phone"));
		JSONObject order = lastOrder();
		assertEquals("15.00", order.getString("total_price"));
		// The order carries the verified member's id and phone number.
		assertEquals("501", order.getString("user_id"));
		assertEquals("13800138000", order.getString("phone_number"));
		assertEquals(1, order.getInt("pay_state"));
	}

	@Test
	public void zeroAmountAndUnknownMemberAreRefused() throws Exception {
		View keypad = page(main.findViewById(R.id.tv_calculator));
		// Collecting with nothing typed opens the collection screen with a zero total.
		keypad.findViewById(R.id.btn_collection).performClick();
		Activity collection = TestSupport.next(main);
		assertEquals("￥0.00", text(collection, R.id.tv_total_number));
		// Kept so that assertSame proves choosing cash opened no new confirm popup.
		PopupWindow before = popup();
		choose((GridView) collection.findViewById(R.id.gv_payway), "cash_app");
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("收款金额错误", ShadowToast.getTextOfLatestToast());
		assertSame(before, popup());

		for (char c : "13700000000".toCharArray()) {
			collection.findViewById(MEMBER_KEYS[c - '0']).performClick();
		}
		collection.findViewById(R.id.btn_verify_member).performClick();
		waitFor(() -> "会员不存在".equals(ShadowToast.getTextOfLatestToast()));
		// The stored order count is six, as neither refusal stored an order.
		assertEquals(6, stored("orders").length());
	}
}
