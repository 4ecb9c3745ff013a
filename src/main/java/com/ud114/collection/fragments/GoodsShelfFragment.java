/*
 * Shows a grid of goods loaded from a server for the org id kept in shared preferences. A tap adds
 * one to an item's quantity, a long press opens the item in AddGoodsActivity, and the bottom
 * buttons either clear the order or send it as JSON to CollectionActivity. Views, lists and totals
 * are static fields shared with the static GoodsShelfHandler. Worker threads and the image
 * AsyncTask never touch views directly; they post message codes, and the handler does the view
 * work on the main thread. onCreate must run before onCreateView, because it sets context,
 * handler, org_id, screen_w and the popups that the fetch thread and the handler use.
 */
package com.ud114.collection.fragments;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.AddGoodsActivity;
import com.ud114.collection.CollectionActivity;
import com.ud114.collection.R;
import com.ud114.collection.adapters.GoodsShelfAdapter;
import com.ud114.collection.beans.GoodsBean;
import com.ud114.collection.beans.OrderBean;
import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("HandlerLeak")
public class GoodsShelfFragment extends Fragment implements OnClickListener, OnFocusChangeListener {

	private static Button btn_addgoods;
	private static Button btn_clear;
	private static Button btn_collection;

	/**
	 * Holds only goods whose quantity is above zero; makeUpJson rebuilds it from goods_list, and
	 * the clear button and the clear broadcast empty it.
	 */
	private static List<OrderBean> order_list = new ArrayList<OrderBean>();
	/**
	 * Filled by getGoodsMsg and handed to the adapter, so the adapter and this list share the same
	 * GoodsBean objects, and a quantity changed through either is seen by both.
	 */
	static List<GoodsBean> goods_list = new ArrayList<GoodsBean>();

	private static LinearLayout ll_buttom;

	private static PopupWindow pw_update_ordernumber;
	private static Button btn_ok, btn_cancel;

	private static PopupWindow pw_loadding;

	private static EditText et_order_number;
	private static boolean isFocus; // 判断EditText是否获得焦点
	/**
	 * Index into the adapter that the popup's OK button updates with the typed quantity.
	 */
	private static int long_click_position;
	private static ProgressBar pb_loadding;

	private static TextView tv_goods_name;
	private static GridView gv_goods;
	private static GoodsShelfAdapter gsAdapter;

	private static int screen_w;

	/**
	 * Assigned in the fetch thread just before getGoodsMsg reads it.
	 */
	private static String goods_msg_url;
	static String org_id;

	private static PopupWindow pw_loadding_error;

	/**
	 * Message codes for GoodsShelfHandler; only this one is public, and the adapter is given the
	 * handler in its constructor.
	 */
	public static final int UPDATE_GROSS_AMOUNT = 2;
	private static final int SHOW_BUTTOM_BUTTON = 0;
	private static final int HIDE_BUTTOM_BUTTON = 1;
	private static final int SET_ADAPTER = 3;
	private static final int UPDATE_ADAPTER = 4;
	private static final int GET_COLLECTION_FAIL = 7;
	private static final int CANCEL_PW = 8;
	private static final int GO_COLLECTION = 9;
	private static final int MAKE_TOAST = 10;
	private static final int HIDE_PROGRESSBAR = 11;
	private static final int POP_DIALOG_SHOW =12;

	/**
	 * Total from the most recent UPDATE_GROSS_AMOUNT; the collection button and makeUpJson send
	 * whatever value it holds at that moment.
	 */
	private static double sum_money;
	private static final int BACKTO_GOODS_LIST_PAGE = 6;

	private static Context context;
	private GoodsShelfHandler handler;

	/**
	 * Stays empty unless set elsewhere in the package, and then goes into the pay URL as an empty
	 * user_id segment.
	 */
	static String member_id = "";

	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Only this action is registered in onCreate; every quantity is reset to zero and
			// order_list is emptied before the bar is hidden.
			if (intent.getAction().equals("com.ud114.collection.CLEAR_ORDERLIST")) {
				for (int i = 0; i < goods_list.size(); i++) {
					GoodsBean gb = goods_list.get(i);
					gb.setOrder_number(0);
				}
				order_list.clear();
				handler.sendEmptyMessage(HIDE_BUTTOM_BUTTON);
			}
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Kept in a static field so the static handler and the popup builders can use it.
		context = getActivity();

		// 广播接收者
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.ud114.collection.CLEAR_ORDERLIST");
		getActivity().registerReceiver(receiver, filter);

		// 创建Handler
		handler = new GoodsShelfHandler();
		// 从sp中取出org_id
		org_id = SharedPrefsUtil.getOrgId(context);
		// 获取屏幕宽度
		DisplayMetrics outMetrics = new DisplayMetrics();
		getActivity().getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		// Width in pixels, used to size the popups and passed to the adapter.
		screen_w = outMetrics.widthPixels;
		// 创建弹框
		initPopup();
		// The three popups are built once here and reused by the handler cases that show and
		// dismiss them.
		initLoaddingPopup();
		initErrorPopup();
	}

	private void initLoaddingPopup() {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_loading, new LinearLayout(context), false);
		// A square half the screen width, not focusable; on a 1080-pixel-wide screen it is 540 by
		// 540.
		pw_loadding = new PopupWindow(view, screen_w / 2, screen_w / 2, false);
		pw_loadding.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
	}

	private void initErrorPopup() {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_loading_error, new LinearLayout(context), false);
		// The division happens first, so a 1000-pixel width gives 200 × 4 = 800 pixels; the popup
		// is focusable.
		pw_loadding_error = new PopupWindow(view, (screen_w / 5) * 4, LayoutParams.WRAP_CONTENT, true);
		pw_loadding_error.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
	}

	// 联网获取json数据并进行解析
	private void getGoodsMsg() throws IOException, JSONException {
		// Cleared first so that a new load replaces the items instead of appending to them.
		goods_list.clear();
		// 从url获取返回的json数据
		String get_goods_msg = MethodsUtils.getDataFromUrl(goods_msg_url);
		// 获取json数据中的info
		JSONObject obj = new JSONObject(get_goods_msg);
		// The response must be an object whose "info" value is a JSON array; a missing key or a
		// bad shape throws JSONException to the fetch thread.
		String get_info = obj.getString("info");
		JSONArray array = new JSONArray(get_info);
		for (int i = 0; i < array.length(); i++) {
			GoodsBean gb = new GoodsBean();
			obj = (JSONObject) array.get(i);
			gb.setGoods_id(obj.getString("goods_id"));
			gb.setGoods_name(obj.getString("goods_name"));
			// The server sends a relative image path, so the host is prepended to it.
			gb.setGoods_pic("http://api.shop.example" + obj.getString("goods_image"));
			gb.setGoods_price(Double.parseDouble(obj.getString("goods_price")));
			// Every item starts with quantity zero.
			gb.setOrder_number(0);
			goods_list.add(gb);
		}
	}

	// 在创建部分初始化自己的控件
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View view = inflater.inflate(R.layout.fragment_goods_shelf, container, false);

		btn_addgoods = (Button) view.findViewById(R.id.btn_shelf_add_goods);
		btn_addgoods.setOnClickListener(this);

		pb_loadding = (ProgressBar) view.findViewById(R.id.pb_loadding);
		gv_goods = (GridView) view.findViewById(R.id.gv_goods);
		btn_clear = (Button) view.findViewById(R.id.btn_clear);
		btn_clear.setOnClickListener(this);
		btn_collection = (Button) view.findViewById(R.id.btn_collection);
		btn_collection.setOnClickListener(this);
		// Network work runs off the main thread; results reach the views only through handler
		// messages.
		new Thread(new Runnable() {
			@Override
			public void run() {
				goods_msg_url = "http://api.shop.example/api/alipay/storage_rack/org_id/" + org_id;
				try {
					getGoodsMsg();
					// The adapter is built on this worker thread but attached to the grid on the
					// main thread through SET_ADAPTER.
					gsAdapter = new GoodsShelfAdapter(context, goods_list, screen_w, handler);
					handler.sendEmptyMessage(SET_ADAPTER);

					// Pictures are saved to external storage, so they are downloaded only when an
					// SD card is present.
					if (MethodsUtils.existSDCard()) {
						// 访问sdcard需要进行联网下载图片，需要创建异步任务
						new GoodsShelfAsyncTask().execute();
					}

				} catch (IOException e) {
					// After one second, both catch branches hide the progress bar, dismiss the
					// loading popup and show the error popup.
					e.printStackTrace();
					// 显示网络错误,请稍后再试
					handler.sendEmptyMessageDelayed(HIDE_PROGRESSBAR, 1000);
					handler.sendEmptyMessageDelayed(CANCEL_PW, 1000);
					// 弹出错误提示
					handler.sendEmptyMessageDelayed(GET_COLLECTION_FAIL, 1000);
				} catch (JSONException e) {
					e.printStackTrace();
					// 显示网络错误,请稍后再试
					handler.sendEmptyMessageDelayed(HIDE_PROGRESSBAR, 1000);
					handler.sendEmptyMessageDelayed(CANCEL_PW, 1000);
					// 弹出错误提示
					handler.sendEmptyMessageDelayed(GET_COLLECTION_FAIL, 1000);
				}

			}
		}).start();
		ll_buttom = (LinearLayout) view.findViewById(R.id.ll_buttom);

		// 为商品列表添加点击事件
		gv_goods.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each tap adds one to that item, so 2 becomes 3.
				GoodsBean gb = gsAdapter.getItem(position);
				gb.setOrder_number(gb.getOrder_number() + 1);
				gsAdapter.notifyDataSetChanged();
				// The tapped item is now above zero, so the loop finds it at the latest at its own
				// position and sends one UPDATE_GROSS_AMOUNT per tap.
				for (int i = 0; i < gsAdapter.getCount(); i++) {
					GoodsBean goods_bean = gsAdapter.getItem(i);
					if (goods_bean.getOrder_number() > 0) {
						handler.sendEmptyMessage(UPDATE_GROSS_AMOUNT);
						break;
					}
				}
			}
		});

		// 为商品列表添加长按点击事件
		gv_goods.setOnItemLongClickListener(new OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
				// Fetches the item's details on a worker thread, then opens AddGoodsActivity with
				// marker 2, the goods id and the raw response text.
				new Thread(new Runnable() {

					@Override
					public void run() {
						try {
							//弹出加载框
							handler.sendEmptyMessage(POP_DIALOG_SHOW);
							GoodsBean gb=gsAdapter.getItem(position);
							String goods_info=MethodsUtils.getDataFromUrl("http://api.shop.example/api/shopuploading/selecttt/goods_id/"+gb.getGoods_id()+"/org_id/"+org_id);
							Intent intent=new Intent(context, AddGoodsActivity.class);
							intent.putExtra("marker", 2);
							intent.putExtra("goods_id", gb.getGoods_id());
							intent.putExtra("goods_info", goods_info);
							startActivity(intent);
							getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
							//取消加载框
							handler.sendEmptyMessage(CANCEL_PW);
						} catch (IOException e) {
							e.printStackTrace();
							// 取消加载框同时弹出加载失败框
							handler.sendEmptyMessage(GET_COLLECTION_FAIL);
						}
					}
				}).start();

				// Handled: the long press opens the editor and is not also a tap on the item
				return true;
			}
		});

		return view;
	}

	/**
	 * Builds the full-screen popup for typing a quantity; its OK, cancel and backdrop views all
	 * use this fragment's onClick.
	 */
	private void initPopup() {
		View view = LayoutInflater.from(context).inflate(R.layout.popup_update_order_number, new LinearLayout(context), false);
		tv_goods_name = (TextView) view.findViewById(R.id.tv_goods_name);
		et_order_number = (EditText) view.findViewById(R.id.et_order_number);
		// Selecting the whole text on focus lets typing replace the old number.
		et_order_number.setSelectAllOnFocus(true);
		et_order_number.setOnFocusChangeListener(this);
		btn_ok = (Button) view.findViewById(R.id.btn_ok);
		btn_ok.setOnClickListener(this);
		btn_cancel = (Button) view.findViewById(R.id.btn_cancel);
		btn_cancel.setOnClickListener(this);

		TextView tv = (TextView) view.findViewById(R.id.tv);
		tv.setOnClickListener(this);
		pw_update_ordernumber = new PopupWindow(view, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
		pw_update_ordernumber.setAnimationStyle(R.style.popwindow_topanim_style);
		pw_update_ordernumber.setBackgroundDrawable(new BitmapDrawable(context.getResources(), (Bitmap) null));
		pw_update_ordernumber.setOutsideTouchable(true);
		// The popup must be focusable for its EditText to receive keyboard input.
		pw_update_ordernumber.setFocusable(true);
	}

	// 异步下载文件
	private class GoodsShelfAsyncTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			// Downloads run in list order; a failure for one item is printed and the loop moves
			// on, and the progress bar is hidden only after every item has been tried.
			for (int i = 0; i < goods_list.size(); i++) {
				GoodsBean gb = goods_list.get(i);
				try {
					downloadFile(gb.getGoods_pic(), gb.getGoods_id());
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
			handler.sendEmptyMessage(HIDE_PROGRESSBAR);
			return null;
		}

	}

	/**
	 * Accepts only a single path segment. "123" passes, while "a/b" fails because getName returns
	 * "b", and "." and ".." are rejected explicitly.
	 */
	private static boolean isPlainFileName(String name) {
		return name != null && name.length() > 0 && !name.equals(".") && !name.equals("..")
				&& name.indexOf('\\') < 0 && new File(name).getName().equals(name);
	}

	/**
	 * Saves the picture under the goods id in STORAGE_PATH. If the file already exists, nothing is
	 * downloaded and the grid is simply refreshed.
	 */
	private void downloadFile(String url, String pic_name) throws IOException {
		if (!isPlainFileName(pic_name)) {
			throw new IOException("invalid file name: " + pic_name);
		}
		// 存储路径
		File file = new File(CollectionUtils.STORAGE_PATH + pic_name);
		if (!file.exists()) {
			URL myURL = new URL(url);
			URLConnection conn = myURL.openConnection();
			conn.connect();
			InputStream is = conn.getInputStream();
			// The content length is -1 when the server does not send it; the download then throws
			// before any file is created.
			int fileSize = conn.getContentLength();
			FileOutputStream fos = null;
			int downLoadFileSize = 0;
			try {
				if (fileSize <= 0) {
					throw new IOException("无法获知文件大小 ");
				}
				if (is == null) {
					throw new RuntimeException("stream is null");
				}
				fos = new FileOutputStream(CollectionUtils.STORAGE_PATH + pic_name);
				// Each read returns up to 1024 bytes, and the running count is later compared with
				// the length the server announced.
				byte buf[] = new byte[1024];
				int num;
				do {
					num = is.read(buf);
					if (num == -1) {
						break;
					}
					downLoadFileSize += num;
					fos.write(buf, 0, num);
				} while (true);
			} finally {
				// Both streams are closed even when an exception leaves this block.
				if (is != null) {
					is.close();
				}
				if (fos != null) {
					fos.close();
				}
				// A partial file would be taken as downloaded on the next load
				if (downLoadFileSize != fileSize) {
					file.delete();
				}
			}
			// Only a complete download refreshes the grid; a failure surfaces as an exception to
			// the AsyncTask loop.
			if (downLoadFileSize == fileSize) {
				handler.sendEmptyMessage(UPDATE_ADAPTER);
			}
		} else {
			handler.sendEmptyMessage(UPDATE_ADAPTER);
		}
	}

	@Override
	public void onClick(View v) {
		// One listener for the add, clear and collection buttons and for the quantity popup's OK,
		// cancel and backdrop views.
		switch (v.getId()) {
		case R.id.btn_shelf_add_goods:
			Intent intent = new Intent(context, AddGoodsActivity.class);
			// Marker 1 opens the editor for a new item, while a long press uses marker 2 with an
			// existing goods id.
			intent.putExtra("marker", 1);
			startActivity(intent);
			getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);

			break;
		case R.id.btn_clear:
			// 循环把订货数置零
			for (int i = 0; i < gsAdapter.getCount(); i++) {
				GoodsBean gb = gsAdapter.getItem(i);
				gb.setOrder_number(0);
				gsAdapter.notifyDataSetChanged();
			}
			order_list.clear();
			ll_buttom.setVisibility(View.GONE);

			break;
		case R.id.btn_collection:
			String json = "";
			try {
				// If makeUpJson throws, json stays empty and the else branch shows a toast instead
				// of starting the collection screen.
				json = makeUpJson();
			} catch (JSONException e) {
				e.printStackTrace();
			}
			Log.e("json数据", json);
			if (!json.equals("")) {
				Intent intent_collection = new Intent(context, CollectionActivity.class);
				// The total is the sum_money from the last UPDATE_GROSS_AMOUNT, not recomputed
				// here.
				intent_collection.putExtra("total_number", sum_money);
				intent_collection.putExtra("order_list", json);
				intent_collection.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(intent_collection);
				getActivity().overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
			} else {
				Message msg = new Message();
				msg.obj = "数据异常，请清空订单后重试……";
				msg.what = MAKE_TOAST;
				handler.sendMessage(msg);
			}
			break;
		case R.id.btn_ok:
			pw_update_ordernumber.dismiss();
			String get_input_ordernumber = et_order_number.getText().toString();
			GoodsBean gb = gsAdapter.getItem(long_click_position);
			// The typed text is parsed as a double, so a quantity such as 2.5 is kept as typed.
			gb.setOrder_number(Double.parseDouble(get_input_ordernumber));
			gsAdapter.notifyDataSetChanged();
			// Recomputes the total and shows or hides the bottom bar for the new quantity.
			handler.sendEmptyMessage(UPDATE_GROSS_AMOUNT);
			break;
		case R.id.btn_cancel:
			pw_update_ordernumber.dismiss();
			break;
		case R.id.tv:
			pw_update_ordernumber.dismiss();
			break;
		}
	}

	/**
	 * Rebuilds order_list from goods_list, then returns an object holding org_id, total_price and
	 * an "info" array with one entry per ordered item. For a total of 25.0 the price field is the
	 * string "25.0".
	 */
	static String makeUpJson() throws JSONException {
		order_list.clear();
		for (int i = 0; i < goods_list.size(); i++) {
			GoodsBean gb = goods_list.get(i);
			// Items with quantity zero or below are left out of the order.
			if (gb.getOrder_number() > 0) {
				OrderBean ob = new OrderBean();
				ob.setGoods_id(gb.getGoods_id());
				ob.setGoods_name(gb.getGoods_name());
				ob.setOrder_number(gb.getOrder_number());
				order_list.add(ob);
			}
		}
		JSONObject object = new JSONObject();
		object.put("org_id", org_id);
		object.put("total_price", sum_money + "");
		JSONArray array = new JSONArray();
		for (int i = 0; i < order_list.size(); i++) {
			OrderBean ob = order_list.get(i);
			JSONObject object_item = new JSONObject();
			object_item.put("order_number", ob.getOrder_number() + "");
			object_item.put("goods_id", ob.getGoods_id());
			object_item.put("goods_name", ob.getGoods_name());
			array.put(object_item);
		}
		object.put("info", array);
		return object.toString();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (receiver != null) {
			// Unregisters through the stored context, which is the activity that registered the
			// receiver in onCreate.
			context.unregisterReceiver(receiver);
		}
		if (goods_list != null) {
			// Clearing the list also empties the adapter's data, since both share it.
			goods_list.clear();
		}
	}

	// Handler部分
	static class GoodsShelfHandler extends Handler {
		/**
		 * Created in onCreate on the main thread, so it is bound to the main looper and every case
		 * below runs there.
		 */
		private GoodsShelfHandler() {
		}

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {

			case SHOW_BUTTOM_BUTTON:
				ll_buttom.setVisibility(View.VISIBLE);
				break;

			case HIDE_BUTTOM_BUTTON:
				ll_buttom.setVisibility(View.GONE);
				break;

			case UPDATE_GROSS_AMOUNT:
				// Sums quantity × price over items above zero; for items 2 × 3.5 and 1 × 4,
				// collection_sum is 11.0 and order_sum is 3, and the button reads "确认收款￥11.0".
				double collection_sum = 0;
				double order_sum = 0;
				for (int i = 0; i < gsAdapter.getCount(); i++) {
					GoodsBean goods_bean = gsAdapter.getItem(i);
					if (goods_bean.getOrder_number() > 0) {
						collection_sum = collection_sum + goods_bean.getOrder_number() * goods_bean.getGoods_price();
						order_sum = order_sum + goods_bean.getOrder_number();
					}
				}
				btn_collection.setText("确认收款￥" + collection_sum);
				// When the sum of quantities is zero the bar is hidden; otherwise it is shown.
				if (order_sum == 0) {
					sendEmptyMessage(HIDE_BUTTOM_BUTTON);
				} else {
					sendEmptyMessage(SHOW_BUTTOM_BUTTON);
				}
				sum_money = collection_sum;
				break;

			case SET_ADAPTER:
				gv_goods.setAdapter(gsAdapter);
				break;

			case UPDATE_ADAPTER:
				gsAdapter.notifyDataSetChanged();
				break;

			case BACKTO_GOODS_LIST_PAGE:

				break;
			case GET_COLLECTION_FAIL:
				// The loading popup is dismissed through a queued message, and the error popup is
				// centred over the grid.
				sendEmptyMessage(CANCEL_PW);
				pw_loadding_error.showAtLocation(gv_goods, Gravity.CENTER, 0, 0);
				break;

			case CANCEL_PW:
				// The isShowing check lets CANCEL_PW arrive more than once, as it does in the
				// failure paths, without harm.
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				break;

			case GO_COLLECTION:
				// Shows the loading popup, then posts the order and asks for payment on a worker
				// thread; both server replies must carry status 1 to count as success.
				pw_loadding.showAtLocation(gv_goods, Gravity.CENTER, 0, 0);
				new Thread(new Runnable() {

					@Override
					public void run() {
						// 联网，向服务器提交点击收款的订单
						try {
							// This call also rebuilds order_list from the current quantities.
							String json = GoodsShelfFragment.makeUpJson();
							// 调用sendPostMessage方法提交商品
							String url = "http://api.shop.example/api/alipay/order/org_id/" + org_id;
							String get_upload_result = MethodsUtils.sendPostMessage(json, url);
							JSONObject object = new JSONObject(get_upload_result);
							String get_info = object.getString("info");
							int status = object.getInt("status");
							if (status == 1) {
								// On success the "info" value is itself a JSON object that holds
								// the new order_id.
								object = new JSONObject(get_info);
								String order_id = object.getString("order_id");
								String collection_address = "http://api.shop.example/api/alipay/pay/org_id/" + org_id + "/order_id/" + order_id + "/user_id/" + member_id + "/pay_type/cod";
								String get_collection_result = MethodsUtils.getDataFromUrl(collection_address);
								object = new JSONObject(get_collection_result);
								status = object.getInt("status");
								if (status == 1) {
									// 提交订货成功之后清空商品列表，取消加载框，弹出收款成功toast
									for (int i = 0; i < goods_list.size(); i++) {
										GoodsBean gb = goods_list.get(i);
										gb.setOrder_number(0);
									}
									sendEmptyMessage(CANCEL_PW);
									Message msg = new Message();
									msg.obj = "恭喜！收款成功！！！";
									msg.what = MAKE_TOAST;
									sendMessage(msg);
									sendEmptyMessage(BACKTO_GOODS_LIST_PAGE);
									sendEmptyMessage(UPDATE_ADAPTER);
									sendEmptyMessage(UPDATE_GROSS_AMOUNT);
								} else {
									// 取消加载框同时弹出加载失败框
									sendEmptyMessage(CANCEL_PW);
									sendEmptyMessage(GET_COLLECTION_FAIL);
								}
							} else {
								// 取消加载框同时弹出加载失败框
								sendEmptyMessage(CANCEL_PW);
								sendEmptyMessage(GET_COLLECTION_FAIL);
							}

						} catch (JSONException e) {
							// 取消加载框同时弹出加载失败框
							sendEmptyMessage(CANCEL_PW);
							sendEmptyMessage(GET_COLLECTION_FAIL);
							e.printStackTrace();
						} catch (IOException e) {
							// 取消加载框同时弹出加载失败框
							sendEmptyMessage(CANCEL_PW);
							sendEmptyMessage(GET_COLLECTION_FAIL);
							e.printStackTrace();
						}
					}
				}).start();

				break;

			case MAKE_TOAST:
				// Shows the text carried in msg.obj.
				Toast.makeText(context, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;

			case HIDE_PROGRESSBAR:
				// Loading has ended, so the progress bar gives way to the add button.
				pb_loadding.setVisibility(View.GONE);
				btn_addgoods.setVisibility(View.VISIBLE);
				break;
			case POP_DIALOG_SHOW:
				pw_loadding.showAtLocation(gv_goods, Gravity.CENTER, 0, 0);
				break;

			}
		}
	}

	/**
	 * 监听焦点变化
	 */
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		// Stored in a static field and read when the delayed task runs, so after two quick focus
		// changes both tasks act on the latest state.
		isFocus = hasFocus;
		// Created in this callback, which runs on the main thread, so the task is posted to the
		// main looper after 500 ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				InputMethodManager imm = (InputMethodManager) et_order_number.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				if (isFocus) {
					// toggleSoftInput switches the keyboard's current state rather than forcing it
					// open.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
				} else {
					imm.hideSoftInputFromWindow(et_order_number.getWindowToken(), 0);
				}
			}
		}, 500);
	}
}
