/*
 * Takes a collection amount and an optional order list from the launching intent, lets the cashier
 * type a customer phone number on an on-screen keypad, optionally look it up as a member, and then
 * pick a payment method from a grid loaded from the local database. Each method posts the order to
 * the server on a background thread and records it locally as unpaid. It then confirms a cash
 * payment, opens a QR code screen for Alipay or WeChat, or creates a YiJiPay trade and launches
 * its plugin. Background threads post message codes to the static CollectionHandler, which shows
 * and dismisses popups, toasts and starts the next screen on the main thread. All state sits in
 * static fields shared by threads and handler, so onCreate's init calls must run in their set
 * order before any click.
 */
package com.ud114.collection;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.adapters.CollectionMethodsAdapter;
import com.ud114.collection.beans.CollectionMethodsBean;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.sdk.YiJiPayPlugin;
import com.dorrafen.micropay.util.Constant;
import com.dorrafen.micropay.util.HttpsResponseHandler;
import com.dorrafen.micropay.util.SdkClient;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollectionActivity extends Activity implements View.OnClickListener {

	/**
	 * Created in initClazz and used by every background thread to reach the main thread, so it
	 * must exist before any button or grid click is handled.
	 */
	private static CollectionHandler handler;

	/**
	 * Message codes dispatched by CollectionHandler.handleMessage; they share one switch, so each
	 * value must stay distinct.
	 */
	private static final int SHOW_MEMBER_MSG = 0;
	private static final int SHOW_LOADDING_DIALOG = 1;
	private static final int CANCEL_PW = 2;
	private static final int MAKE_TOAST = 3;
	private static final int COLLECTION_FAIL = 4;
	private static final int INTENT_TO_SUCCESSPAGE = 5;
	/**
	 * Filled from the "total_number" extra with 0 as default; a value of zero or less makes the
	 * grid click refuse every payment method.
	 */
	static double COLLECTION_MONEY; // 收款金额
	/**
	 * Set last in insertDataIntoLocalOrderTbl as a "yyyy-MM-dd HH:mm:ss" string and later used to
	 * mark that local row paid.
	 */
	static String order_time; // 记录生成订单的时间
	private static final int COLLECTION_CASH = 6;
	private static final int COLLECTION_ALIPAY = 7;
	private static final int COLLECTION_WX = 8;
	private static final int COLLECTION_YIJI = 9;
	/**
	 * Server order id of the order created by the cash or YiJiPay flow; onActivityResult and the
	 * success page read it.
	 */
	private static String intent_order_id;

	private static PopupWindow pw_loadding;
	private static PopupWindow pw_loadding_error;
	private static PopupWindow pw_cash_collcetion;

	private static List<CollectionMethodsBean> list_cmb;
	private static CollectionMethodsAdapter cmAdapter;

	private static GridView gv_payway;

	private static Context mContext;

	/**
	 * Pixel width that sizes the popups, e.g. 1080 gives a 540 by 540 loading popup and 1080 / 5 *
	 * 4 = 864 wide dialogs (integer division first).
	 */
	private static int screen_w;
	private static TextView tv_text;
	private static DBHelper helper;

	private static Button btn_pop_cancel;
	private static Button btn_pop_ok;
	private static Button btn_0_v;
	private static Button btn_1_v;
	private static Button btn_2_v;
	private static Button btn_3_v;
	private static Button btn_4_v;
	private static Button btn_5_v;
	private static Button btn_6_v;
	private static Button btn_7_v;
	private static Button btn_8_v;
	private static Button btn_9_v;
	private static Button btn_delete_v;
	private static Button btn_clean_v;

	private static TextView tv_total_number;
	private static TextView tv_member_number;
	private static Button btn_back;
	private static Button btn_verify_member;

	/**
	 * Empty means no member was verified; it is reset by finish because the static value outlives
	 * the activity.
	 */
	static String member_id = "";
	private static Intent intent;
	/**
	 * JSON text of the order items; when empty, an order object with an empty "info" array is sent
	 * instead.
	 */
	static String order_list = "";
	static String CUSTOMER_PHONE;
	static String org_id;

	/**
	 * Order number of the YiJiPay order, needed to cancel that order on the server when payment
	 * does not succeed.
	 */
	private static String order_num;
	private static String sellerUserId;// 卖家ID
	private static String partId;// 商户ID

	private static String pUserId;
	private static String kYjParamSignKey;
	private static String serverUrl = "";
	/**
	 * Built in initYijifu; it receives the trade creation reply that SdkClient.post delivers.
	 */
	private static HttpsResponseHandler responseHander; // 易极付结果

	/**
	 * Filled from a successful trade creation reply and handed to the plugin by pay.
	 */
	private static String tradeNo;// 交易号
	private static String outBizNo;// 商户订单号
	private static String currency; // 币种名称 cny

	private static String tradeName; // 交易名称

	/**
	 * The order of the init calls matters: initWidget binds gv_payway and reads COLLECTION_MONEY,
	 * initClazz then needs gv_payway and measures screen_w, and the popups are sized from
	 * screen_w.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_collection);
		mContext = this;
		org_id = SharedPrefsUtil.getOrgId(this);
		intent = this.getIntent();
		COLLECTION_MONEY = intent.getDoubleExtra("total_number", 0);
		// Without the extra, order_list keeps its current static value, which finish resets to an
		// empty string.
		if (intent.hasExtra("order_list")) {
			order_list = intent.getStringExtra("order_list");
		}
		initWidget();
		initClazz();
		initLoaddingPopup();
		initErrorPopup();
		initCashCollcetionPopup();
		initYijifu();

	}

	/**
	 * Prepares the payment plugin's resources and the callback that routes trade creation replies
	 * into handResponse.
	 */
	private void initYijifu() {
		ResLoader.init(this);

		responseHander = new HttpsResponseHandler() {

			@Override
			public void handResponse(int statusCode, String service,
					JSONObject response, Throwable error) {
				CollectionActivity.this.handResponse(statusCode, response, error);
			}

		};

	}

	/**
	 * Only a 200 status with no error and resultCode "EXECUTE_SUCCESS" stores tradeNo and starts
	 * the plugin through pay; another result code is reported in a toast, and a reply missing
	 * these keys throws a JSONException that is only printed.
	 */
	protected void handResponse(int statusCode, JSONObject response,
			Throwable error) {
		if (statusCode == 200 && error == null) {
			try {
				String rsCode = response.getString("resultCode");

				// 调用成功
				if ("EXECUTE_SUCCESS".equals(rsCode)) {
					// 获取交易号tradeNo
					tradeNo = response.getString("tradeNo");
					Log.e("交易号", tradeNo);

					pay();
				} else {
					// 获取异常信息
					makeToast("交易号获取失败:" + rsCode);
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 非200回调
		if (statusCode != 200) {
			if (error == null) {
				makeToast("获取数据出错：" + statusCode);
			} else {
				Log.e("statusCode", "出错：" + error.getMessage());
				makeToast("获取数据出错：" + error.getMessage());
			}
		} else {
			if (error != null) {
				Log.e("statusCode", "出错：" + error.getMessage());
				makeToast("获取数据出错：" + error.getMessage());
			}
		}

	}

	/**
	 * The thread prepares a Looper before the work and ends in Looper.loop, so it keeps running a
	 * message loop after the request is sent. It creates the order on the server, stores it
	 * locally as "yiji_app", loads the YiJiPay settings and posts the trade creation; the reply
	 * comes back through responseHander.
	 */
	private static void getYIJIFUOrderId() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				Looper.prepare();
				JSONObject object;
				String get_upload_result;
				try {
					// The body is the stored order JSON plus user_id, total_price and
					// phone_number, or, without an order list, e.g.
					// {"user_id":"","total_price":12.5,"phone_number":"","info":[]}.
					if (!order_list.equals("")) {
						JSONObject o = new JSONObject(order_list);
						o.put("user_id", member_id);
						o.put("total_price", COLLECTION_MONEY);
						o.put("phone_number", CUSTOMER_PHONE);
						get_upload_result = MethodsUtils.sendPostMessage(
								o.toString(), "http://mwx.collection.example/api/alipay/order/org_id/" + org_id);
					} else {
						JSONObject o = new JSONObject();
						o.put("user_id", member_id);
						o.put("total_price", COLLECTION_MONEY);
						o.put("phone_number", CUSTOMER_PHONE);
						o.put("info", new JSONArray());
						get_upload_result = MethodsUtils.sendPostMessage(
								o.toString(), "http://mwx.collection.example/api/alipay/order/org_id/" + org_id);
					}
					// The reply carries "status" and "info"; when status is 1, "info" is itself
					// JSON text holding order_id, order_num, name and time.
					object = new JSONObject(get_upload_result);
					String get_info = object.getString("info");
					int get_status = object.getInt("status");
					if (get_status == 1) {
						JSONObject object_info = new JSONObject(get_info);
						String order_id = object_info.getString("order_id");
						order_num = object_info.getString("order_num");
						intent_order_id = order_id;
						String member_msg = object_info.getString("name");
						// The server time is in seconds and a non-numeric value falls back to the
						// current time in seconds; either way it is multiplied by 1000 for the
						// millisecond Date, e.g. 120 becomes 120000.
						long time;
						try {
							time = Long.parseLong(object_info
									.getString("time"));
						} catch (NumberFormatException e) {
							time = System.currentTimeMillis() / 1000;
						}
						insertDataIntoLocalOrderTbl(time * 1000,
								"yiji_app", order_id, member_msg, mContext);

						// The settings are a JSON string in shared preferences with the four keys
						// read below; a missing key throws a JSONException that is only printed,
						// so no trade is created.
						String yijiConfing = SharedPrefsUtil.getYijiCustomerID(mContext);
						JSONObject obj = new JSONObject(yijiConfing);
						kYjParamSignKey = obj.getString("kYjParamSignKey");
						serverUrl = obj.getString("serverUrl");
						sellerUserId = obj.getString("sellerUserId");
						partId = obj.getString("partId");
						
						Log.e("订单号", order_num);
						outBizNo = intent_order_id;
						currency = "CNY"; // 币种

						// These static SdkClient fields are set before the parameters are built
						// and posted; pay sets SERVER_URL again before starting the plugin.
						SdkClient.SECURITY_KEY = kYjParamSignKey;
						SdkClient.PARTNER_ID_VAL = partId;
						SdkClient.SERVER_URL = serverUrl;
						Log.e("外部订单号", outBizNo);
						Log.e("serverUrl", serverUrl);
						Log.e("卖家ID", sellerUserId);
						Log.e("商户ID", partId);

						// 生成参数
						pUserId = "123456789"; // 买方id

						boolean orderType = false; // 交易类型
						tradeName = "收款宝订单"; // 交易名称
						String fenrun = ""; // 分润
						int accountType = 0; // 支付类型
						String buyerUserId = ""; // 买家易极付的登录Id

						String notifyUrl = "http://mwx.collection.example/api/order_to_inform/order_to_inform/org_id/"
								+ org_id; // 异步通知地址
						try {
							// The amount is sent as the double's string form, e.g. 12.5 becomes
							// "12.5" and 10 becomes "10.0".
							Map<String, String> param = SdkClient
									.createTradeCreateParam(outBizNo,
											sellerUserId, partId, COLLECTION_MONEY
													+ "", "", currency, pUserId,
											orderType, tradeName, fenrun,
											accountType, buyerUserId, notifyUrl);
							SdkClient.mContext = mContext;
							SdkClient.post(param, responseHander);
						} catch (Exception e) {
							e.printStackTrace();
						}

					} else {
						// A failed order creation shows the server's info text as a toast.
						Message msg = new Message();
						msg.obj = get_info;
						msg.what = MAKE_TOAST;
						handler.sendMessage(msg);
					}
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}
				Looper.loop();
			}
		}).start();
	}

	/**
	 * REQUEST_CODE_PAY tags the plugin launch so onActivityResult can recognise its result.
	 */
	private void pay() {
		Log.e("交易号", tradeNo);
		SdkClient.SERVER_URL=serverUrl;
		YiJiPayPlugin.startPay(this, REQUEST_CODE_PAY, partId, sellerUserId,
				tradeNo, kYjParamSignKey, pUserId);
	}

	private static final int REQUEST_CODE_PAY = 100;

	/**
	 * A success result for REQUEST_CODE_PAY marks the local order paid by time and by id,
	 * broadcasts the new status, opens the success page and closes this screen. Any other result
	 * starts a cancel request for intent_order_id and order_num on the server.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Constant.RESULT_SUCCESS && requestCode == REQUEST_CODE_PAY) {
			// 支付成功的处理
			helper.updateOrderStateByTime(order_time);
			helper.updateOrderStateByOrderID(intent_order_id);
			Intent in = new Intent("com.ud114.collection.UPDATE_ORDER_STATUS");
			in.putExtra("pay_type", "yiji_app");
			in.putExtra("trade_no", "");
			in.putExtra("order_id", intent_order_id);
			sendBroadcast(in);
			Intent intent_success = new Intent(this, CollectionSuccessActivity.class);
			intent_success.putExtra("phone", CUSTOMER_PHONE);
			intent_success.putExtra("money", COLLECTION_MONEY);
			startActivity(intent_success);
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		} else {
			// 撤销未完成的订单
			new Thread(new Runnable() {
				
				@Override
				public void run() {
					try {
						String url = "http://mwx.collection.example/api/alipay/delete_order/order_id/" + intent_order_id
								+ "/goods_order_num/" + order_num + "/org_id/"
								+ SharedPrefsUtil.getOrgId(CollectionActivity.this);
						String result = MethodsUtils.getDataFromUrl(url);
						JSONObject object = new JSONObject(result);
						if (object.getInt("status") == 1) {
							helper.deleteDataByOrderID(intent_order_id);
							makeToast("撤销交易成功");
							CollectionActivity.this.finish();
						} else {
							String info = object.getString("info");
							makeToast(info);
						}
					} catch (IOException e) {
						e.printStackTrace();
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}).start();
		}
	}

	private void initLoaddingPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.popup_loading,
				new LinearLayout(this), false);
		// The last argument false makes the loading popup not focusable, unlike the error and cash
		// dialogs below.
		pw_loadding = new PopupWindow(view, screen_w / 2, screen_w / 2, false);
		pw_loadding.setAnimationStyle(R.style.popwindow_topanim_style);
		pw_loadding.setBackgroundDrawable(new BitmapDrawable());
	}

	private void initErrorPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_loading_error, new LinearLayout(this), false);
		pw_loadding_error = new PopupWindow(view, screen_w / 5 * 4,
				LayoutParams.WRAP_CONTENT, true);
		pw_loadding_error.setAnimationStyle(R.style.popwindow_topanim_style);
		pw_loadding_error.setBackgroundDrawable(new BitmapDrawable());
	}

	/**
	 * Besides building the cash confirmation dialog, this binds tv_text and the two dialog
	 * buttons, whose clicks reach onClick's btn_pop_cancel and btn_pop_ok cases.
	 */
	private void initCashCollcetionPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_prompt_cash_collection,
				new LinearLayout(this), false);
		pw_cash_collcetion = new PopupWindow(view, screen_w / 5 * 4,
				LayoutParams.WRAP_CONTENT, true);
		pw_cash_collcetion.setAnimationStyle(R.style.popwindow_topanim_style);
		pw_cash_collcetion.setBackgroundDrawable(new BitmapDrawable());

		tv_text = (TextView) view.findViewById(R.id.tv_text);
		btn_pop_cancel = (Button) view.findViewById(R.id.btn_pop_cancel);
		btn_pop_cancel.setOnClickListener(this);
		btn_pop_ok = (Button) view.findViewById(R.id.btn_pop_ok);
		btn_pop_ok.setOnClickListener(this);

	}

	/**
	 * Must run after initWidget because it sets the adapter on gv_payway; it also creates the
	 * handler and the database helper that the static helper methods rely on.
	 */
	private void initClazz() {

		handler = new CollectionHandler(this);

		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screen_w = outMetrics.widthPixels;

		helper = new DBHelper(this);
		list_cmb = helper.getCollectionMethods();
		cmAdapter = new CollectionMethodsAdapter(this, list_cmb);
		gv_payway.setAdapter(cmAdapter);

	}

	private void initWidget() {
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);

		tv_total_number = (TextView) findViewById(R.id.tv_total_number);
		// Building the BigDecimal from the double's string form avoids binary fractions, then
		// HALF_UP rounds to cents, e.g. 12.345 shows "￥12.35" and 10 shows "￥10.00".
		BigDecimal bd = new BigDecimal(COLLECTION_MONEY + "").setScale(2,
				BigDecimal.ROUND_HALF_UP);
		tv_total_number.setText("￥" + bd.toEngineeringString());

		tv_member_number = (TextView) findViewById(R.id.tv_member_number);
		btn_verify_member = (Button) findViewById(R.id.btn_verify_member);
		btn_verify_member.setOnClickListener(this);
		btn_0_v = (Button) findViewById(R.id.btn_0_v);
		btn_0_v.setOnClickListener(this);
		btn_1_v = (Button) findViewById(R.id.btn_1_v);
		btn_1_v.setOnClickListener(this);
		btn_2_v = (Button) findViewById(R.id.btn_2_v);
		btn_2_v.setOnClickListener(this);
		btn_3_v = (Button) findViewById(R.id.btn_3_v);
		btn_3_v.setOnClickListener(this);
		btn_4_v = (Button) findViewById(R.id.btn_4_v);
		btn_4_v.setOnClickListener(this);
		btn_5_v = (Button) findViewById(R.id.btn_5_v);
		btn_5_v.setOnClickListener(this);
		btn_6_v = (Button) findViewById(R.id.btn_6_v);
		btn_6_v.setOnClickListener(this);
		btn_7_v = (Button) findViewById(R.id.btn_7_v);
		btn_7_v.setOnClickListener(this);
		btn_8_v = (Button) findViewById(R.id.btn_8_v);
		btn_8_v.setOnClickListener(this);
		btn_9_v = (Button) findViewById(R.id.btn_9_v);
		btn_9_v.setOnClickListener(this);
		btn_clean_v = (Button) findViewById(R.id.btn_clean_v);
		btn_clean_v.setOnClickListener(this);
		btn_delete_v = (Button) findViewById(R.id.btn_delete_v);
		btn_delete_v.setOnClickListener(this);

		gv_payway = (GridView) findViewById(R.id.gv_payway);
		gv_payway.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					final int position, long id) {
				if (COLLECTION_MONEY > 0) {
					// after a member check the line shows the member, the phone was kept then
					if (member_id.equals("")) {
						CUSTOMER_PHONE = tv_member_number.getText().toString();
					}
					// The phone is accepted when empty or exactly 11 characters long, e.g. "" or
					// "13800000000" pass while "138" is rejected.
					if (CUSTOMER_PHONE.length() != 11
							&& !CUSTOMER_PHONE.equals("")) {
						Toast.makeText(CollectionActivity.this, "手机号格式不正确", Toast.LENGTH_LONG)
								.show();
					} else {
						CollectionMethodsBean cmb = (CollectionMethodsBean) cmAdapter
								.getItem(position);
						// The method's en_name picks the flow: cash, Alipay and WeChat go through
						// the handler, YiJiPay starts its own thread, and any other name gets a
						// "coming soon" toast.
						String collection_name = cmb.getEn_name();
						if (collection_name.equals("cash_app")) { // 现金支付
							handler.sendEmptyMessage(COLLECTION_CASH);
						} else if (collection_name.equals("alipay_app")) { // 支付宝支付
							handler.sendEmptyMessage(COLLECTION_ALIPAY);
						} else if (collection_name.equals("wxpay_app")) { // 微信支付
							handler.sendEmptyMessage(COLLECTION_WX);
						} else if (collection_name.equals("yiji_app")) { // 易极付支付
							Log.e("打开易极付", "....");
							getYIJIFUOrderId();
						} else {
							Message m = new Message();
							m.what = MAKE_TOAST;
							m.obj = "功能开发中，敬请期待……";
							handler.sendMessage(m);
						}
					}
				} else {
					Toast.makeText(CollectionActivity.this, "收款金额错误", Toast.LENGTH_LONG)
							.show();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_verify_member:
			// Looks up the typed number as a member on a worker thread. On status 1 the keypad
			// line is replaced by the member's name and card, and member_id and CUSTOMER_PHONE are
			// kept, so the grid click no longer reads the phone from that line.
			new Thread(new Runnable() {

				@Override
				public void run() {
					String text_msg;
					handler.sendEmptyMessage(SHOW_LOADDING_DIALOG);
					String get_member_input = tv_member_number.getText()
							.toString();
					String verify_url = "http://mwx.collection.example/api/alipay/check_user/db_token/" + org_id
							+ "/phone_number/" + get_member_input;
					try {

						String get_result = MethodsUtils
								.getDataFromUrl(verify_url);
						JSONObject object = new JSONObject(get_result);
						int get_status = object.getInt("status");
						String info = object.getString("info");
						if (get_status == 1) {
							JSONObject object_info = new JSONObject(info);
							text_msg = "会员:" + object_info.getString("name")
									+ ";会员号:"
									+ object_info.getString("e_card");
							member_id = object_info.getString("user_id");
							CUSTOMER_PHONE = get_member_input;
							Message msg = new Message();
							msg.what = SHOW_MEMBER_MSG;
							msg.obj = text_msg;
							handler.sendMessage(msg);
						} else {
							handler.sendEmptyMessage(CANCEL_PW);
							Message msg = new Message();
							msg.obj = info;
							msg.what = MAKE_TOAST;
							handler.sendMessage(msg);
						}

					} catch (IOException e) {
						handler.sendEmptyMessage(CANCEL_PW);
						handler.sendEmptyMessage(COLLECTION_FAIL);
						e.printStackTrace();
					} catch (JSONException e) {
						handler.sendEmptyMessage(CANCEL_PW);
						handler.sendEmptyMessage(COLLECTION_FAIL);
						e.printStackTrace();
					}
				}
			}).start();

			break;
		// Digit keys append to the current keypad text, including after a member lookup has
		// replaced it with member details.
		case R.id.btn_1_v:
			String get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "1");
			break;
		case R.id.btn_2_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "2");
			break;
		case R.id.btn_3_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "3");
			break;
		case R.id.btn_4_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "4");
			break;
		case R.id.btn_5_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "5");
			break;
		case R.id.btn_6_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "6");
			break;
		case R.id.btn_7_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "7");
			break;
		case R.id.btn_8_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "8");
			break;
		case R.id.btn_9_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "9");
			break;
		case R.id.btn_clean_v:
			tv_member_number.setText("");
			break;
		case R.id.btn_0_v:
			get_input_v = tv_member_number.getText().toString();
			tv_member_number.setText(get_input_v + "0");
			break;
		case R.id.btn_delete_v:
			get_input_v = tv_member_number.getText().toString();
			// Delete removes the last character only when the text is not empty, so pressing it on
			// "" does nothing.
			if (get_input_v.length() > 0) {
				tv_member_number.setText(get_input_v.substring(0,
						get_input_v.length() - 1));
			}
			break;
		case R.id.btn_pop_cancel:
			pw_cash_collcetion.dismiss();
			break;
		case R.id.btn_pop_ok:
			// Confirms a cash payment: posts the order, stores it locally as unpaid "cash_app",
			// then requests the cash payment for that order id and member.
			new Thread(new Runnable() {

				@Override
				public void run() {

					handler.sendEmptyMessage(SHOW_LOADDING_DIALOG);

					String get_collection_result;
					JSONObject object;
					String get_upload_result;
					try {
						if (!order_list.equals("")) {
							JSONObject o = new JSONObject(order_list);
							o.put("user_id", member_id);
							o.put("total_price", COLLECTION_MONEY);
							o.put("phone_number", CUSTOMER_PHONE);
							get_upload_result = MethodsUtils.sendPostMessage(
									o.toString(), "http://mwx.collection.example/api/alipay/order/org_id/"
											+ org_id);
						} else {
							JSONObject o = new JSONObject();
							o.put("user_id", member_id);
							o.put("total_price", COLLECTION_MONEY);
							o.put("phone_number", CUSTOMER_PHONE);
							o.put("info", new JSONArray());
							get_upload_result = MethodsUtils.sendPostMessage(
									o.toString(), "http://mwx.collection.example/api/alipay/order/org_id/"
											+ org_id);
						}
						object = new JSONObject(get_upload_result);
						String get_info = object.getString("info");
						int get_status = object.getInt("status");
						if (get_status == 1) {
							JSONObject object_info = new JSONObject(get_info);
							String order_id = object_info.getString("order_id");
							intent_order_id = order_id;
							String member_msg = object_info.getString("name");
							long time;
							try {
								time = Long.parseLong(object_info
										.getString("time"));
							} catch (NumberFormatException e) {
								time = System.currentTimeMillis() / 1000;
							}
							insertDataIntoLocalOrderTbl(time * 1000,
									"cash_app", order_id, member_msg,
									CollectionActivity.this);

							get_collection_result = MethodsUtils
									.getDataFromUrl("http://mwx.collection.example/api/alipay/pay/org_id/"
											+ org_id
											+ "/order_id/"
											+ order_id
											+ "/user_id/"
											+ member_id
											+ "/pay_type/cash_app");
							object = new JSONObject(get_collection_result);
							int status = object.getInt("status");
							if (status == 1) {
								// order_time here is the value insertDataIntoLocalOrderTbl has
								// just set for this order, so both updates target the row inserted
								// above.
								helper.updateOrderStateByTime(order_time);
								helper.updateOrderStateByOrderID(order_id);

								// 广播通知清空订单列表并更新订单状态
								Intent intent = new Intent();
								intent.setAction("com.ud114.collection.CLEAR_ORDERLIST");
								sendBroadcast(intent);
								Intent in = new Intent(
										"com.ud114.collection.UPDATE_ORDER_STATUS");
								in.putExtra("pay_type", "cash_app");
								in.putExtra("trade_no", "");
								in.putExtra("order_id", order_id);
								sendBroadcast(in);
								handler.sendEmptyMessage(CANCEL_PW);
								handler.sendEmptyMessage(INTENT_TO_SUCCESSPAGE);

							} else {
								handler.sendEmptyMessage(CANCEL_PW);
								String info = object.getString("info");
								handler.sendEmptyMessage(CANCEL_PW);
								Message msg = new Message();
								msg.obj = info;
								msg.what = MAKE_TOAST;
								handler.sendMessage(msg);
							}
						} else {
							handler.sendEmptyMessage(CANCEL_PW);
							Message msg = new Message();
							msg.obj = get_info;
							msg.what = MAKE_TOAST;
							handler.sendMessage(msg);
						}
					} catch (JSONException e) {
						handler.sendEmptyMessage(CANCEL_PW);
						handler.sendEmptyMessage(COLLECTION_FAIL);
						e.printStackTrace();
					} catch (IOException e) {
						handler.sendEmptyMessage(CANCEL_PW);
						handler.sendEmptyMessage(COLLECTION_FAIL);
						e.printStackTrace();
					}
				}
			}).start();
			break;
		default:
			break;
		}
	}

	/**
	 * Resets member_id and order_list because these static values would otherwise carry into the
	 * next collection; the other static fields keep their values.
	 */
	@Override
	public void finish() {
		super.finish();
		member_id = "";
		order_list = "";
	}

	/**
	 * The back key closes the screen with the slide-out animation and is still passed on to the
	 * default handling.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			this.finish();
			this.overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Holds the activity through a WeakReference so queued messages do not keep it alive; the
	 * views it touches are the activity's static fields.
	 */
	static class CollectionHandler extends Handler {
		private WeakReference<CollectionActivity> cActivity;

		private CollectionActivity activity;

		public CollectionHandler(CollectionActivity cActivity) {
			this.cActivity = new WeakReference<CollectionActivity>(cActivity);
		}

		@Override
		public void handleMessage(Message msg) {

			activity = cActivity.get();
			switch (msg.what) {
			case SHOW_MEMBER_MSG:
				String info = msg.obj.toString();
				tv_member_number.setText(info);
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				break;
			case SHOW_LOADDING_DIALOG:
				if (pw_cash_collcetion.isShowing()) {
					pw_cash_collcetion.dismiss();
				}
				pw_loadding.showAtLocation(tv_total_number, Gravity.CENTER, 0,
						0);
				break;
			case MAKE_TOAST:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;
			// The queued CANCEL_PW is handled after this message, so the loading popup is
			// dismissed once the error popup is shown.
			case COLLECTION_FAIL:
				sendEmptyMessage(CANCEL_PW);
				pw_loadding_error.showAtLocation(btn_6_v, Gravity.CENTER, 0, 0);
				break;
			case CANCEL_PW:
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				break;
			// Opens the success page with the order id, phone and amount, then closes this
			// activity.
			case INTENT_TO_SUCCESSPAGE:
				Intent i = new Intent();
				i.setClass(activity, CollectionSuccessActivity.class);
				i.putExtra("order_id", intent_order_id);
				i.putExtra("phone", CUSTOMER_PHONE);
				i.putExtra("money", COLLECTION_MONEY);
				activity.startActivity(i);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				activity.finish();
				break;
			case COLLECTION_WX:
				collection(activity, QrcodeWeiXinActivity.class, "wxpay_app");
				break;
			case COLLECTION_ALIPAY:
				collection(activity, QrcodeAlipayActivity.class, "alipay_app");
				break;
			case COLLECTION_CASH:
				// The prompt shows the double's string form, e.g. 10 appears as "10.0".
				tv_text.setText("确定使用现金收款" + COLLECTION_MONEY + "元么？");
				pw_cash_collcetion.showAtLocation(btn_0_v, Gravity.CENTER, 0, 0);
				break;
			default:
				break;
			}
		}

		/**
		 * Used for the QR code methods: shows the loading popup, creates the order on the server,
		 * stores it locally with the given method name and opens the target activity with the
		 * amount, order number, id, time and phone.
		 */
		private void collection(final Activity activity, final Class<?> c,
				final String method) {
			sendEmptyMessage(SHOW_LOADDING_DIALOG);

			new Thread() {
				public void run() {
					JSONObject object;
					String get_upload_result;
					try {
						if (!order_list.equals("")) {
							JSONObject o = new JSONObject(order_list);
							o.put("user_id", member_id);
							o.put("total_price", COLLECTION_MONEY);
							o.put("phone_number", CUSTOMER_PHONE);
							get_upload_result = MethodsUtils.sendPostMessage(
									o.toString(), "http://mwx.collection.example/api/alipay/order/org_id/"
											+ org_id);
						} else {
							JSONObject o = new JSONObject();
							o.put("user_id", member_id);
							o.put("total_price", COLLECTION_MONEY);
							o.put("phone_number", CUSTOMER_PHONE);
							o.put("info", new JSONArray());
							get_upload_result = MethodsUtils.sendPostMessage(
									o.toString(), "http://mwx.collection.example/api/alipay/order/org_id/"
											+ org_id);
						}
						object = new JSONObject(get_upload_result);
						String get_info = object.getString("info");
						int get_status = object.getInt("status");
						if (get_status == 1) {
							sendEmptyMessage(CANCEL_PW);
							JSONObject object_info = new JSONObject(get_info);
							String order_id = object_info.getString("order_id");
							// This local order_num shadows the static field, so the QR flows leave
							// the static value and intent_order_id unchanged.
							String order_num = object_info
									.getString("order_num");
							String member_msg = object_info.getString("name");
							long time;
							try {
								time = Long.parseLong(object_info
										.getString("time"));
							} catch (NumberFormatException e) {
								time = System.currentTimeMillis() / 1000;
							}
							insertDataIntoLocalOrderTbl(time * 1000, method,
									order_id, member_msg, activity);
							Intent intent = new Intent(activity, c);
							intent.putExtra("collection_price", COLLECTION_MONEY);
							intent.putExtra("order_num", order_num);
							intent.putExtra("order_id", order_id);
							// order_time holds the time set just before by
							// insertDataIntoLocalOrderTbl for this order.
							intent.putExtra("order_time", order_time);
							intent.putExtra("phone", CUSTOMER_PHONE);
							activity.startActivity(intent);
							activity.finish();
							activity.overridePendingTransition(
									R.anim.push_left_in, R.anim.push_left_out);
						} else {
							sendEmptyMessage(CANCEL_PW);
							Message msg = new Message();
							msg.obj = get_info;
							msg.what = MAKE_TOAST;
							sendMessage(msg);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						sendEmptyMessage(CANCEL_PW);
						sendEmptyMessage(COLLECTION_FAIL);
						e.printStackTrace();
					} catch (IOException e) {
						e.printStackTrace();
						sendEmptyMessage(CANCEL_PW);
						sendEmptyMessage(COLLECTION_FAIL);
						e.printStackTrace();
					}
				};
			}.start();
		}
	}

	/***
	 * 往本地数据库写入未支付的订单信息
	 * 
	 * @param o_time
	 *            时间
	 * @param method
	 *            付款方式
	 * @param order_id
	 *            订单ID
	 * @param member_msg
	 *            会员名称
	 * @param context
	 *            Context
	 */
	static void insertDataIntoLocalOrderTbl(long o_time, String method,
			String order_id, String member_msg, Context context) {
		// Formats the millisecond time as "yyyy-MM-dd HH:mm:ss" and takes the text before the
		// space as the day. It stores the row as unpaid with COLLECTION_MONEY, passes the method
		// name twice and saves the formatted time in order_time. It uses the static helper, so
		// initClazz must have run first.
		SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		Date date = new Date(o_time);
		String time = formatter.format(date);
		String day = time.split(" ")[0];
		String account_name = helper.getDefaultAccountData("ACCOUNT_NAME");
		helper.insertDateIntoLocalOrderTbl(day, "未支付", time, COLLECTION_MONEY,
				method, order_id, member_msg, method, account_name);
		order_time = time;
	}

	/**
	 * Dismisses the loading popup first, then queues the toast; both are posted messages, so this
	 * can be called from any thread.
	 */
	private void makeToast(String text) {
		handler.sendEmptyMessage(CANCEL_PW);
		Message m = new Message();
		m.what = MAKE_TOAST;
		m.obj = text;
		handler.sendMessage(m);
	}
}
