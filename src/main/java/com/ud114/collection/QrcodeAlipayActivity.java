/*
 * Shows a payment QR code for one order and waits until it is paid or revoked. onCreate reads the
 * order from the launching Intent and starts a thread that signs and posts a precreate request to
 * the payment gateway. On success, the returned picture URL is wrapped in an img tag and shown in
 * the WebView, and a Timer polls the gateway's query method every ten seconds. A paid trade
 * updates the local database and opens the success screen; the back button or key opens a
 * revocation popup whose confirm button revokes at the gateway, then deletes the order on the
 * backend. Worker threads post message codes to ScanQrcodeHandler, which does the UI work on the
 * main thread using state kept in static fields.
 */
package com.ud114.collection;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付宝支付，生成二维码
 */
public class QrcodeAlipayActivity extends Activity implements View.OnClickListener {

	/**
	 * Every worker thread and timer task reaches the UI only through this handler. It is assigned
	 * after the WebViewClient that uses it, which works because no page loads before SHOW_QRCODE.
	 */
	private ScanQrcodeHandler handler;

	private static Button btn_back;
	private static WebView wv_qrcode;
	/**
	 * Written by the precreate thread just before it sends SHOW_QRCODE, then read by the handler
	 * to fill the WebView.
	 */
	private static String html;
	private static TextView tv_collection_price;
	private static double collection_price;

	/**
	 * Hashed together with userkey and the request timestamp to form md5_version, the first part
	 * of every request signature.
	 */
	private static final String developerID = "001";
	private static final String userkey = "USER_KEY_PLACEHOLDER";

	/**
	 * Each name is sent as "method" and also hashed into the sign, so the two must always match.
	 */
	private static final String precreate_method_name = "aliPayPrecreate";
	private static final String query_method_name = "aliPayQuery";
	private static final String revolution_method_name = "aliPayRevoke";

	private static String customer_id;
	private static String member_phone;

	/**
	 * Message codes sent to ScanQrcodeHandler; each one selects one UI action in handleMessage.
	 */
	private static final int SET_PROMPT_TEXT = 0;
	private static final int SHOW_QRCODE = 1;
	private static final int SHOW_LOADDING_DIALOG = 2;
	private static final int CANCEL_LOADDING_DIALOG = 3;
	private static final int INTENT_TO_SUCCESSPAGE = 4;
	private static final int REVOCATION_SUCCESS = 5;
	private static final int SHOW_TOAST = 6;

	private static DBHelper helper;

	private static String order_num;

	/**
	 * The key for updateOrderStateByTime. order_id is sent as out_trade_no and is also used for
	 * the local database and the backend delete.
	 */
	private static String local_order_time;
	private static String order_id;
	/**
	 * Cancelled in onDestroy and again on payment or revocation success. A cancelled Timer cannot
	 * take new tasks, so pollQuery works only before then.
	 */
	private static Timer timer;

	private static PopupWindow pw_revocation;
	private static PopupWindow pw_loadding;

	/**
	 * Set by the polling task from the gateway reply, then read by the handler when it broadcasts
	 * the success.
	 */
	private static String trade_no;

	private static int screen_w;

	/**
	 * Millisecond timestamp that is both hashed into the sign and sent as time_stamp, so each
	 * request uses one formatted value for both.
	 */
	private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS",
			Locale.getDefault());

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_alipay);

		member_phone = getIntent().getStringExtra("phone");

		// 获取customer_id
		customer_id = SharedPrefsUtil.getAliCustomerID(QrcodeAlipayActivity.this);

		// A fresh Timer and DBHelper are created each time the activity is created, replacing the
		// static ones.
		timer = new Timer();
		helper = new DBHelper(this);

		// 获取屏幕宽度
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);

		screen_w = outMetrics.widthPixels;

		wv_qrcode = (WebView) findViewById(R.id.wv_qrcode);

		wv_qrcode.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				QrcodeAlipayActivity.this.handler.sendEmptyMessage(SHOW_LOADDING_DIALOG);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				QrcodeAlipayActivity.this.handler.sendEmptyMessage(CANCEL_LOADDING_DIALOG);
			}
		});

		// The QR square is two thirds of the screen width, divided first; e.g. 1080 gives 360*2 =
		// 720, and 1000 gives 333*2 = 666.
		int wv_w = screen_w / 3 * 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wv_w, wv_w);
		wv_qrcode.setLayoutParams(params);
		wv_qrcode.clearCache(true);
		wv_qrcode.destroyDrawingCache();
		WebSettings pageSetting = wv_qrcode.getSettings();
		pageSetting.setBuiltInZoomControls(false);

		handler = new ScanQrcodeHandler(QrcodeAlipayActivity.this);

		Intent intent = this.getIntent();
		// A missing collection_price defaults to 0.0, and that amount is then sent as total_fee.
		local_order_time = intent.getStringExtra("order_time");
		collection_price = intent.getDoubleExtra("collection_price", 0.00d);
		order_num = intent.getStringExtra("order_num");
		order_id = intent.getStringExtra("order_id");

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		tv_collection_price = (TextView) findViewById(R.id.tv_collection_price);
		// The price label is set through the handler, like every other UI update in this class.
		handler.sendEmptyMessage(SET_PROMPT_TEXT);

		// 初始化popupwindow
		initLoaddingPopup();
		// Both popups must exist before the worker thread starts, because its messages and the
		// button clicks show or dismiss them.
		initRevocationPopup();

		new Thread() {
			@Override
			public void run() {
				try {
					// 上传交易，并获取二维码url
					String result = uploadAndGetQRCodeMsg();
					// Each reply layer carries the next layer as a JSON string: status_code must
					// be AL_SUCCESS, then is_success must be "T", then alipay.result_code must be
					// SUCCESS. If is_success is anything but "T", no QR code and no toast are
					// shown.
					JSONObject object = new JSONObject(result);
					String get_status_code = object.getString("status_code");
					if (get_status_code.equals("AL_SUCCESS")) {
						String get_response = object.getString("response");
						JSONObject object_response = new JSONObject(get_response);
						String get_is_success = object_response.getString("is_success");
						if (get_is_success.equals("T")) {
							String response = object_response.getString("response");
							JSONObject object_result = new JSONObject(response);
							String get_alipay = object_result.getString("alipay");
							JSONObject object_alipay = new JSONObject(get_alipay);
							// get returns an Object, so equals matches only when the value is the
							// String "SUCCESS".
							Object get_result_code = object_alipay.get("result_code");
							if (get_result_code.equals("SUCCESS")) {
								String get_pic_url = object_alipay.getString("pic_url");
								// The image is stretched to fill the square WebView sized in
								// onCreate.
								html = "<img src=\"" + get_pic_url + "\" style=\"width:100%;height:100%;\" />";

								handler.sendEmptyMessage(SHOW_QRCODE);

								// 开启定时任务，轮询确认交易
								pollQuery();
							} else {
								String detail_error_des = object_alipay.getString("detail_error_des");
								makeToast(detail_error_des);
							}
						}
					} else {
						String get_status_des = object.getString("status_des");
						makeToast(get_status_des);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("数据异常");
				} catch (KeyManagementException e) {
					e.printStackTrace();
					makeToast("撤销失败");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					makeToast("撤销失败");
				} catch (IOException e) {
					e.printStackTrace();
					makeToast("网络异常");
				}
			}
		}.start();

	}

	/**
	 * 显示toast
	 * 
	 * @param txt
	 *            吐丝文本
	 */
	private void makeToast(String txt) {
		// Callable from any thread. The handler also dismisses the loading popup before showing
		// the text.
		Message msg = new Message();
		msg.what = SHOW_TOAST;
		msg.obj = txt;
		handler.sendMessage(msg);
	}

	private void initLoaddingPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout ll_loadding = new LinearLayout(this);
		View pw_loadding_view = inflater.inflate(R.layout.popup_loading, ll_loadding, false);

		// A square popup half the screen wide, e.g. 540 by 540 on a 1080-pixel-wide screen.
		pw_loadding = new PopupWindow(pw_loadding_view, screen_w / 2, screen_w / 2, false);

		pw_loadding.setBackgroundDrawable(new BitmapDrawable());
	}

	private void initRevocationPopup() {
		LayoutInflater inflater = LayoutInflater.from(this);
		LinearLayout ll_list = new LinearLayout(this);
		View pw_revocation_view = inflater.inflate(R.layout.popup_revocation_collection, ll_list, false);

		// Four fifths of the width by half the width, e.g. 864 by 540 on a 1080-pixel-wide screen.
		pw_revocation = new PopupWindow(pw_revocation_view, screen_w / 5 * 4, screen_w / 2, false);

		pw_revocation.setAnimationStyle(R.style.popwindow_topanim_style);
		pw_revocation.setBackgroundDrawable(new BitmapDrawable());

		// Both popup buttons share the activity's onClick, which tells them apart by view id.
		Button btn_cancel_popup = (Button) pw_revocation_view.findViewById(R.id.btn_cancel_popup);
		btn_cancel_popup.setOnClickListener(QrcodeAlipayActivity.this);
		Button btn_revolution_collection = (Button) pw_revocation_view
				.findViewById(R.id.btn_revolution_collection);
		btn_revolution_collection.setOnClickListener(QrcodeAlipayActivity.this);
	}

	/**
	 * 轮询查看是否支付成功
	 */
	private void pollQuery() {
		// Runs on the Timer's thread: first after ten seconds, then every ten seconds.
		// WAIT_BUYER_PAY and any other trade status leave polling running. TRADE_SUCCESS marks the
		// order paid in the database by time and by id, stores trade_no, then asks the handler to
		// move on; the handler cancels this Timer.
		timer.schedule(new TimerTask() {

			@Override
			public void run() {

				try {
					String query_result = getCollectionStateAndRevocationCollection(query_method_name);
					JSONObject object = new JSONObject(query_result);
					String get_status_code = object.getString("status_code");
					if (get_status_code.equals("AL_SUCCESS")) {
						String get_response = object.getString("response");
						JSONObject object_response = new JSONObject(get_response);
						String get_is_success = object_response.getString("is_success");
						if (get_is_success.equals("T")) {
							String response = object_response.getString("response");
							JSONObject object_result = new JSONObject(response);
							String get_alipay = object_result.getString("alipay");
							JSONObject object_alipay = new JSONObject(get_alipay);
							String get_result_code = object_alipay.getString("result_code");
							if (get_result_code.equals("SUCCESS")) {
								String get_trade_status = object_alipay.getString("trade_status");
								if (get_trade_status.equals("WAIT_BUYER_PAY")) {
									// 等待买家付款，继续轮询
								} else if (get_trade_status.equals("TRADE_SUCCESS")) {
									// 更新数据库
									helper.updateOrderStateByTime(local_order_time);
									helper.updateOrderStateByOrderID(order_id);

									trade_no = object_alipay.getString("trade_no");

									handler.sendEmptyMessage(INTENT_TO_SUCCESSPAGE);
								}
							}
						}
					} else {
						// A failing status_code shows a toast on every round, so a lasting gateway
						// error repeats it every ten seconds.
						String get_status_des = object.getString("status_des");
						makeToast(get_status_des);
					}

				} catch (KeyManagementException e) {
					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
		}, 10000, 10000);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops polling so no task runs after the activity is gone, then closes the database.
		timer.cancel();

		if (helper != null) {
			helper.closeDB();
		}
	}

	/**
	 * 上传交易，并获取二维码信息
	 * 
	 * @throws JSONException
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 * @throws IOException
	 */
	private String uploadAndGetQRCodeMsg() throws JSONException, KeyManagementException,
			NoSuchAlgorithmException, IOException {
		// sign = md5hex(md5hex(developerID + userkey + timestamp) + method + link string of param
		// + notifyUrl). The server can check the same parts it receives alongside it.
		String timestamp = simpleDateFormat.format(System.currentTimeMillis());
		String notifyUrl = "";

		JSONObject param = new JSONObject();
		param.put("customer_id", customer_id);
		param.put("out_trade_no", order_id);
		param.put("subject", order_num);
		// The double is turned into text by concatenation, e.g. 12.5 becomes "12.5" and 10 becomes
		// "10.0".
		param.put("total_fee", collection_price + "");

		String md5_version = new String(Hex.encodeHex(DigestUtils.md5(developerID + userkey + timestamp)));

		HashMap<String, String> linkData = new HashMap<String, String>();
		// The param values are copied as strings into a map so MethodsUtils.createLinkString can
		// build the string that is signed.
		Iterator<String> iterator = param.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = param.get(key).toString();
			linkData.put(key, value);
		}

		String unSignString = MethodsUtils.createLinkString(linkData);
		String sign = new String(Hex.encodeHex(DigestUtils.md5(md5_version + precreate_method_name
				+ unSignString + notifyUrl)));

		JSONObject data = new JSONObject();
		data.put("developer_id", developerID);
		data.put("time_stamp", timestamp);
		data.put("sign", sign);
		data.put("method", precreate_method_name);
		data.put("param", param);
		data.put("notify_url", notifyUrl);

		return MethodsUtils.pay("http://pay.gateway.example/servlets/binserv/cn.syman.pay.PayServer", data);
	}

	/**
	 * 根据支付类型获取支付状态，或撤销交易
	 * 
	 * @param method
	 *            支付类型
	 * @return 请求返回结果
	 * @throws JSONException
	 * @throws NoSuchAlgorithmException
	 * @throws KeyManagementException
	 * @throws IOException
	 */
	private String getCollectionStateAndRevocationCollection(String method) throws JSONException,
			KeyManagementException, NoSuchAlgorithmException, IOException {
		// Same signing scheme as uploadAndGetQRCodeMsg. The method argument decides both the
		// operation and the signed method name, so query and revoke share this builder.
		String timestamp = simpleDateFormat.format(System.currentTimeMillis());
		String notifyUrl = "";

		JSONObject param = new JSONObject();
		param.put("customer_id", customer_id);
		param.put("out_trade_no", order_id);
		param.put("trade_no", "");

		String md5_version = new String(Hex.encodeHex(DigestUtils.md5(developerID + userkey + timestamp)));

		HashMap<String, String> linkData = new HashMap<String, String>();
		Iterator<String> iterator = param.keys();
		while (iterator.hasNext()) {
			String key = iterator.next();
			String value = param.get(key).toString();
			linkData.put(key, value);
		}

		String unSignString = MethodsUtils.createLinkString(linkData);
		String sign = new String(Hex.encodeHex(DigestUtils.md5(md5_version + method + unSignString
				+ notifyUrl)));

		JSONObject data = new JSONObject();
		data.put("developer_id", developerID);
		data.put("time_stamp", timestamp);
		data.put("sign", sign);
		data.put("method", method);
		data.put("param", param);
		data.put("notify_url", notifyUrl);

		return MethodsUtils.pay("http://pay.gateway.example/servlets/binserv/cn.syman.pay.PayServer", data);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			// Back does not leave the page; it opens the revocation popup centred over the QR
			// view.
			pw_revocation.showAtLocation(wv_qrcode, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_cancel_popup:
			pw_revocation.dismiss();
			break;
		case R.id.btn_revolution_collection:
			pw_revocation.dismiss();
			// The loading popup stays up until SHOW_TOAST or REVOCATION_SUCCESS. Every path of
			// recocationCollection sends one of the two.
			pw_loadding.showAtLocation(wv_qrcode, Gravity.CENTER, 0, 0);
			recocationCollection();
			break;
		}
	}

	/**
	 * 撤销支付，网关撤销成功后才调用后台接口删除订单
	 */
	private void recocationCollection() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Set only when the gateway's outer status_code is AL_SUCCESS; the inner
				// is_success is not checked here.
				boolean reversed = false;
				try {
					String result = getCollectionStateAndRevocationCollection(revolution_method_name);
					JSONObject object = new JSONObject(result);
					String get_status_code = object.getString("status_code");
					if (!get_status_code.equals("AL_SUCCESS")) {
						String get_status_des = object.getString("status_des");
						makeToast(get_status_des);
					} else {
						reversed = true;
					}
				} catch (KeyManagementException e) {
					makeToast("撤销失败");
					e.printStackTrace();
				} catch (NoSuchAlgorithmException e) {
					makeToast("撤销失败");
					e.printStackTrace();
				} catch (JSONException e) {
					makeToast("数据异常，请重试");
					e.printStackTrace();
				} catch (IOException e) {
					makeToast("网络异常，请检查网络连接");
					e.printStackTrace();
				} finally {
					if (reversed) {// 网关撤销了交易才删除订单，否则二维码留着，继续轮询，可再撤销
						try {
							// The backend delete path carries order_id, order_num and the stored
							// org id as path segments.
							String url = "http://mwx.collection.example/api/alipay/delete_order/order_id/" + order_id
									+ "/goods_order_num/" + order_num
									+ "/org_id/" + SharedPrefsUtil.getOrgId(QrcodeAlipayActivity.this);
							String result = MethodsUtils.getDataFromUrl(url);
							JSONObject object = new JSONObject(result);
							int get_status = object.getInt("status");

							// Status 1 means the backend removed the order; any other status shows
							// its info text.
							if (get_status == 1) {
								handler.sendEmptyMessage(REVOCATION_SUCCESS);
							} else {
								String info = object.getString("info");
								makeToast(info);
							}
						} catch (IOException e) {
							makeToast("网络异常，请检查网络连接");
							e.printStackTrace();
						} catch (JSONException e) {
							makeToast("数据异常，请重试");
							e.printStackTrace();
						}
					}
				}
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// The key is handled like the back button, so both routes lead to the same revocation
			// popup.
			pw_revocation.showAtLocation(wv_qrcode, Gravity.CENTER, 0, 0);
			break;
		}
		return false;
	}

	@SuppressLint("HandlerLeak")
	private static class ScanQrcodeHandler extends Handler {
		/**
		 * Held weakly, so messages still in the queue do not keep a finished activity reachable.
		 */
		private WeakReference<QrcodeAlipayActivity> sqActivity;

		public ScanQrcodeHandler(QrcodeAlipayActivity sqActivity) {
			this.sqActivity = new WeakReference<QrcodeAlipayActivity>(sqActivity);
		}

		@Override
		public void handleMessage(Message msg) {

			// Only the broadcast, navigation and toast cases use activity. The other cases work
			// through the static fields.
			QrcodeAlipayActivity activity = sqActivity.get();

			switch (msg.what) {
			case SET_PROMPT_TEXT:
				tv_collection_price.setText("￥" + collection_price);
				break;
			case SHOW_QRCODE:
				wv_qrcode.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null); // 显示二维码
				break;

			case SHOW_LOADDING_DIALOG:
				// 显示等待加载dialog
				pw_loadding.showAtLocation(wv_qrcode, Gravity.CENTER, 0, 0);
				break;

			case CANCEL_LOADDING_DIALOG:
				// 关闭等待加载dialog
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}

				break;
			case INTENT_TO_SUCCESSPAGE:
				// 支付成功，界面跳转
				Intent in = new Intent("com.ud114.collection.UPDATE_ORDER_STATUS");
				in.putExtra("pay_type", "alipay_app");
				in.putExtra("trade_no", trade_no);
				in.putExtra("order_id", order_id);
				activity.sendBroadcast(in);

				timer.cancel();
				Intent cs_intent = new Intent(activity, CollectionSuccessActivity.class);
				cs_intent.putExtra("order_id", order_id); // 订单id
				cs_intent.putExtra("phone", member_phone);
				cs_intent.putExtra("money", collection_price); // 金额
				activity.startActivity(cs_intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case REVOCATION_SUCCESS:
				// 撤销成功，返回上一页面，并且删除数据
				helper.deleteDataByOrderID(order_id);
				pw_loadding.dismiss();
				Toast.makeText(activity, "撤销交易成功", Toast.LENGTH_LONG).show();
				timer.cancel();
				activity.finish();
				activity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
				break;
			case SHOW_TOAST:
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				// msg.obj is the text passed to makeToast.
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG).show();
				break;
			default:
				break;
			}

		}
	}

}
