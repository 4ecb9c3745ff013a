/*
 * Tests the shelf tab. setUp resets, mounts storage, logs in, and waits until the grid has four
 * cells with downloaded pictures in cells 0 and 3. The tests tap cells to build an order,
 * long-press a cell to open the editor, and call the adapters' getView directly with recycled
 * views. Pictures are files named by goods id under CollectionUtils.STORAGE_PATH.
 */
package com.ud114.collection;

import static com.ud114.collection.TestSupport.page;
import static com.ud114.collection.TestSupport.text;
import static com.ud114.collection.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.ud114.collection.adapters.BillingDetailsGoodsAdapter;
import com.ud114.collection.adapters.GoodsShelfAdapter;
import com.ud114.collection.beans.BillingDetailsBean;
import com.ud114.collection.fragments.GoodsShelfFragment;
import com.ud114.collection.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** Tab 货架: the shop's goods with their pictures, building an order by taps, and handing it to collection. */
@RunWith(RobolectricTestRunner.class)
public class GoodsShelfTest {
	private Activity main;
	private GridView shelf;
	/**
	 * The shelf's tab page, holding the bottom bar and its buttons.
	 */
	private View page;

	@Before
	public void setUp() throws Exception {
		TestSupport.stub("/reset");
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		main = TestSupport.next(TestSupport.login());
		shelf = (GridView) main.findViewById(R.id.gv_goods);
		page = page(shelf);
		// Waiting for the pictures also means their files exist for the file checks below.
		waitFor(() -> shelf.getChildCount() == 4 && shows(0) && shows(3));
	}

	/** Whether the cell shows a downloaded picture (not the default shape). */
	private boolean shows(int position) {
		// A BitmapDrawable marks a decoded picture file; the default shape is another drawable.
		return ((ImageView) shelf.getChildAt(position).findViewById(R.id.iv_goods_pic)).getDrawable() instanceof BitmapDrawable;
	}

	@Test
	public void tapsBuildTheOrderThatCollectOpens() throws Exception {
		assertEquals("可乐", text(shelf.getChildAt(0), R.id.tv_goods_name));
		assertEquals("6.5", text(shelf.getChildAt(1), R.id.tv_goods_price));
		// Goods 11's picture was saved as a non-empty file.
		assertTrue(new File(CollectionUtils.STORAGE_PATH + "11").length() > 0);
		// Cell 0 twice and cell 1 once; after one reduce this is 1 × 3.0 + 6.5 = 9.5, as the
		// button shows.
		tap(0);
		tap(0);
		tap(1);
		// The count is shown with one decimal.
		assertEquals("x2.0", text(shelf.getChildAt(0), R.id.tv_order_number));
		shelf.getChildAt(0).findViewById(R.id.btn_reduce).performClick();
		waitFor(() -> text(shelf.getChildAt(0), R.id.tv_order_number).equals("x1.0"));
		Button collect = (Button) page.findViewById(R.id.btn_collection);
		assertEquals("确认收款￥9.5", collect.getText().toString());
		collect.performClick();
		// get takes the started intent off the queue.
		Intent intent = shadowOf(main).getNextStartedActivity();
		assertEquals(CollectionActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals(9.5, intent.getDoubleExtra("total_number", 0), 0);
		// order_list is an object whose info array lists the ordered goods, cell 0's goods 11
		// first.
		JSONArray order = new JSONObject(intent.getStringExtra("order_list")).getJSONArray("info");
		assertEquals(2, order.length());
		assertEquals("11", order.getJSONObject(0).getString("goods_id"));
		assertEquals(1.0, order.getJSONObject(0).getDouble("order_number"), 0);

		// Clearing hides the cells' counts and the bottom bar.
		page.findViewById(R.id.btn_clear).performClick();
		waitFor(() -> shelf.getChildAt(0).findViewById(R.id.tv_order_number).getVisibility() == View.GONE);
		assertEquals(View.GONE, page.findViewById(R.id.ll_buttom).getVisibility());
	}

	@Test
	public void aLongPressOpensTheGoodsEditorWithoutAddingIt() throws Exception {
		// Cell 1 holds goods 12, whose id the editor intent carries.
		longPress(1);
		waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
		Intent edit = shadowOf(main).getNextStartedActivity();
		assertEquals(AddGoodsActivity.class.getName(), edit.getComponent().getClassName());
		assertEquals("12", edit.getStringExtra("goods_id"));
		// The long press adds nothing to the order.
		assertEquals(View.GONE, shelf.getChildAt(1).findViewById(R.id.tv_order_number).getVisibility());
		assertEquals(View.GONE, page.findViewById(R.id.ll_buttom).getVisibility());
		// details the server fails to give end the wait in the load-error popup
		TestSupport.stub("/merchant/shop?goods_details_down=1");
		longPress(1);
		waitFor(() -> TestSupport.shown(R.id.btn_retry) != null);
		// Once the retry popup shows, the static loading popup is hidden.
		assertFalse(((PopupWindow) ReflectionHelpers.getStaticField(GoodsShelfFragment.class, "pw_loadding")).isShowing());
	}

	/** A finger held on the cell past the long-press time, then lifted. */
	private void longPress(int position) {
		View cell = shelf.getChildAt(position);
		// The cell's centre in the grid's coordinates.
		float x = cell.getLeft() + cell.getWidth() / 2f, y = cell.getTop() + cell.getHeight() / 2f;
		long t = SystemClock.uptimeMillis();
		shelf.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		// Advancing past the long-press and tap timeouts lets the long-press callback run before
		// the finger lifts.
		ShadowLooper.idleMainLooper(ViewConfiguration.getLongPressTimeout() + ViewConfiguration.getTapTimeout(), TimeUnit.MILLISECONDS);
		// The same down time t ties the lift to the press.
		shelf.dispatchTouchEvent(MotionEvent.obtain(t, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
	}

	@Test
	public void goodsWithoutAPictureFileShowTheDefaultInARecycledCell() throws Exception {
		// Removes cell 3's picture, goods 14.
		assertTrue(new File(CollectionUtils.STORAGE_PATH + "14").delete());
		GoodsShelfAdapter cells = (GoodsShelfAdapter) shelf.getAdapter();
		// A fresh view for cell 0 shows its picture.
		View cell = cells.getView(0, null, shelf);
		assertTrue(((ImageView) cell.findViewById(R.id.iv_goods_pic)).getDrawable() instanceof BitmapDrawable);
		// Reusing cell 0's view for cell 3 must replace the old picture with the default.
		assertFalse(((ImageView) cells.getView(3, cell, shelf).findViewById(R.id.iv_goods_pic)).getDrawable() instanceof BitmapDrawable);
		// a bill's goods rows show the shelf's pictures the same way
		List<BillingDetailsBean> goods = new ArrayList<BillingDetailsBean>();
		// Bill rows for a goods with a picture and one without.
		for (String id : new String[] {"11", "14"}) {
			BillingDetailsBean b = new BillingDetailsBean();
			b.setGoods_id(id);
			goods.add(b);
		}
		BillingDetailsGoodsAdapter rows = new BillingDetailsGoodsAdapter(main, goods);
		View row = rows.getView(0, null, shelf);
		assertTrue(((ImageView) row.findViewById(R.id.iv_goods_pic)).getDrawable() instanceof BitmapDrawable);
		// Reusing row 0 for goods 14 must show the default here too.
		assertFalse(((ImageView) rows.getView(1, row, shelf).findViewById(R.id.iv_goods_pic)).getDrawable() instanceof BitmapDrawable);
	}

	private void tap(int position) throws Exception {
		// The position is passed as the id too.
		shelf.performItemClick(shelf.getChildAt(position), position, position);
		// Each tap waits for the bottom bar, which shows once the order has items.
		waitFor(() -> page.findViewById(R.id.ll_buttom).getVisibility() == View.VISIBLE);
	}
}
