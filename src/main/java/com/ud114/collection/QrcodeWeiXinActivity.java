/*
 * Shows a QR code for collecting the amount passed in by the launching Intent, then waits until it
 * is paid or revoked. onCreate starts a background thread that asks the payment gateway to
 * pre-create an order, draws the returned code_url as a bitmap with a logo in the centre, and
 * starts a Timer that queries the order state every ten seconds. Worker threads never touch views;
 * they post message codes to ScanQrcodeHandler, which updates the price text, popups and
 * navigation on the main thread. Request fields and views sit in static fields that onCreate fills
 * before any thread starts. A paid order is marked in the local database and broadcast, and a
 * confirmed revoke deletes the order remotely and locally.
 */
package com.ud114.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONException;
import org.json.JSONObject;

public class QrcodeWeiXinActivity extends Activity implements View.OnClickListener {
	/**
	 * Message codes read by ScanQrcodeHandler.handleMessage; each value must stay distinct because
	 * the handler switches on them.
	 */
	private static final int SHOW_TOAST = 6;
	private static final int REVOCATION_SUCCESS = 5;
	private static final int INTENT_TO_SUCCESSPAGE = 4;
	private static final int CANCEL_LOADDING_DIALOG = 3;
	private static final int SHOW_LOADDING_DIALOG = 2;
	private static final int SHOW_QRCODE = 1;
	private static final int SET_PROMPT_TEXT = 0;
	/**
	 * Both values feed the md5 input for sign1 in every request, so changing either changes every
	 * signature sent.
	 */
	private static final String developerID = "001";
	private static final String userkey = "1234567890";
	/**
	 * Each name is sent as "method" and is also folded into sign2, so the name signed and the name
	 * sent are always the same string.
	 */
	private static final String precreate_method_name = "weChatUnifiedorder";
	private static final String revolution_method_name = "weChatReverse";
	private static final String query_method_name = "weChatOrderQuery";
	/**
	 * Static state shared by onCreate, the worker threads, the timer task and the handler;
	 * onCreate assigns it before starting the first thread.
	 */
	private static String customer_id;
	private static TextView tv_collection_price;
	private static ImageView iv_qrcode;
	private static double collection_price;
	private static int screen_w;
	private static int IMAGE_HALFWIDTH;
	/**
	 * Time stamp with millisecond precision; one formatted value goes into both the request and
	 * the sign1 input.
	 */
	private static SimpleDateFormat simpleDateFormat = new SimpleDateFormat(
			"yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
	private static String order_num;
	private static String order_id;
	private static String member_phone;
	private static Button btn_back;
	private static PopupWindow pw_loadding;
	private static PopupWindow pw_revocation;
	/**
	 * Runs the polling task; cancelled on destroy, on payment success and on revoke success, and a
	 * cancelled Timer cannot schedule again.
	 */
	private static Timer timer;
	private ScanQrcodeHandler handler;
	private static DBHelper helper;
	private static String local_order_time;
	/**
	 * Filled by the polling task from transaction_id and read by the handler when it broadcasts
	 * the paid order.
	 */
	private static String trade_no;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_qrcode_wx);
		member_phone = getIntent().getStringExtra("phone");
		helper = new DBHelper(this);
		customer_id = SharedPrefsUtil.getTencentCustomerID(this);
		timer = new Timer();
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screen_w = outMetrics.widthPixels;
		iv_qrcode = (ImageView) findViewById(R.id.iv_qrcode);
		// The QR view is a square two thirds of the screen width, e.g. 1080 px wide gives 720 x
		// 720.
		int wv_w = (screen_w / 3) * 2;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(wv_w,
				wv_w);
		iv_qrcode.setLayoutParams(params);
		handler = new ScanQrcodeHandler(this);
		Intent intent = getIntent();
		local_order_time = intent.getStringExtra("order_time");
		collection_price = intent.getDoubleExtra("collection_price", 0);
		order_num = intent.getStringExtra("order_num");
		order_id = intent.getStringExtra("order_id");
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		tv_collection_price = (TextView) findViewById(R.id.tv_collection_price);
		handler.sendEmptyMessage(SET_PROMPT_TEXT);
		// Both popups are built here, before the worker thread starts, so the handler's show and
		// dismiss calls find them.
		initLoaddingPopup();
		initRevocationPopup();
		new Thread() {

			@Override
			public void run() {
				try {
					// The loading popup request is posted 500 ms out, and the thread waits the
					// same time before making the network call.
					handler.sendEmptyMessageDelayed(SHOW_LOADDING_DIALOG, 500);
					sleep(500);
					String result = uploadAndGetQRCodeMsg();
					JSONObject object = new JSONObject(result);
					String status_code = object.getString("status_code");
					// The outer status_code says whether the gateway accepted the call; the inner
					// response is a JSON string parsed a second time, and its return_code decides
					// between drawing the code and toasting an error.
					if (status_code.equals("AL_SUCCESS")) {
						String get_response = object.getString("response");
						JSONObject object_response = new JSONObject(
								get_response);
						String get_return_code = object_response
								.getString("return_code");
						if (get_return_code.equals("SUCCESS")) {
							// With return_code SUCCESS but neither code_url nor err_code_des
							// present, nothing is shown and only the loading popup is cancelled.
							if (object_response.has("code_url")) {
								String get_code_url = object_response
										.getString("code_url");
								Bitmap bm = createBitmap(get_code_url);
								Message msg = new Message();
								msg.what = SHOW_QRCODE;
								msg.obj = bm;
								handler.sendMessage(msg);
								// Polling starts only after a code was produced, so a failed
								// pre-create never schedules queries.
								pollQuery();
							} else if (object_response.has("err_code_des")) {
								Message msg = new Message();
								msg.what = SHOW_TOAST;
								msg.obj = object_response.get("err_code_des");
								handler.sendMessage(msg);
							}
						} else {
							String get_return_msg = object_response
									.getString("return_msg");
							// Only the "invalid total_fee" reply gets the amount-specific toast;
							// every other return_msg gets the generic retry text.
							if (get_return_msg.equals("invalid total_fee")) {
								Message msg = new Message();
								msg.what = SHOW_TOAST;
								msg.obj = "收款金额异常";
								handler.sendMessage(msg);
							} else {
								Message msg = new Message();
								msg.what = SHOW_TOAST;
								msg.obj = "数据异常，请返回后重试……";
								handler.sendMessage(msg);
							}
						}
					} else {
						String get_status_des = object.getString("status_des");
						makeToast(get_status_des);
					}
				} catch (JSONException e) {
					e.printStackTrace();
					makeToast("数据异常，请返回后重试……");
				} catch (KeyManagementException e) {
					e.printStackTrace();
					makeToast("撤销失败");
				} catch (NoSuchAlgorithmException e) {
					e.printStackTrace();
					makeToast("撤销失败");
				} catch (IOException e) {
					e.printStackTrace();
					makeToast("网络异常");
				} catch (WriterException e) {
					e.printStackTrace();
					makeToast("网络异常");
				} catch (InterruptedException e) {
					e.printStackTrace();
				} finally {
					// Posted on every path, so the loading popup closes whatever branch ran; the
					// handler checks isShowing, so it is harmless after SHOW_QRCODE has already
					// dismissed it.
					handler.sendEmptyMessage(CANCEL_LOADDING_DIALOG);
				}
			}

		}.start();

	}

	/**
	 * Wraps the text in a SHOW_TOAST message so the Toast is made on the main thread; callable
	 * from any thread.
	 */
	private void makeToast(String str) {
		Message msg = new Message();
		msg.what = SHOW_TOAST;
		msg.obj = str;
		handler.sendMessage(msg);
	}

	private void initLoaddingPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_loading, new LinearLayout(this), false);
		// Focusable square popup, half the screen width on each side, e.g. 540 x 540 on a 1080 px
		// screen.
		pw_loadding = new PopupWindow(view, screen_w / 2, screen_w / 2, true);
		pw_loadding.setBackgroundDrawable(new BitmapDrawable());
	}

	private void initRevocationPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_revocation_collection, new LinearLayout(this),
				false);
		// Non-focusable confirm popup, four fifths of the width by half the width, e.g. 864 x 540
		// on 1080 px; its two buttons share the activity's onClick.
		pw_revocation = new PopupWindow(view, screen_w / 5 * 4, screen_w / 2,
				false);
		pw_revocation.setAnimationStyle(R.style.popwindow_topanim_style);
		pw_revocation.setBackgroundDrawable(new BitmapDrawable());
		Button btn_cancel_popup = (Button) view
				.findViewById(R.id.btn_cancel_popup);
		btn_cancel_popup.setOnClickListener(this);
		Button btn_revolution_collection = (Button) view
				.findViewById(R.id.btn_revolution_collection);
		btn_revolution_collection.setOnClickListener(this);
	}

	/**
	 * First query runs 10 s after scheduling and then every 10 s. NOTPAY leaves the timer running,
	 * and a non-AL_SUCCESS reply toasts status_des on every run. Exceptions are only logged, so
	 * the next run still happens.
	 */
	private void pollQuery() {
		timer.schedule(new TimerTask() {

			@Override
			public void run() {
				try {
					String query_result = getCollectionStateAndRevocationCollection(query_method_name);
					JSONObject object = new JSONObject(query_result);
					String status_code = object.getString("status_code");
					if (status_code.equals("AL_SUCCESS")) {
						String get_response = object.getString("response");

						JSONObject object_response = new JSONObject(get_response);
						String get_trade_state = object_response
								.getString("trade_state");
						if (get_trade_state.equals("NOTPAY")) {
							// 未支付
						} else if (get_trade_state.equals("SUCCESS")) {
							// 已支付
							helper.updateOrderStateByTime(local_order_time);
							// The order is marked paid both by its local time and by its id before
							// navigation is requested.
							helper.updateOrderStateByOrderID(order_id);
							trade_no = object_response.getString("transaction_id");
							handler.sendEmptyMessage(INTENT_TO_SUCCESSPAGE);
						}
					} else {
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
		}, 1000 * 10, 1000 * 10);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Stops any further polling once the screen goes away.
		timer.cancel();
		if (helper != null) {
			helper.closeDB();
		}
	}

	/**
	 * Builds and sends the signed pre-create request. total_fee is the price in cents, rounded:
	 * 12.34 * 100 gives 1233.9999999999998 as a double, which Math.round turns into 1234, where a
	 * plain cast would give 1233.
	 */
	private String uploadAndGetQRCodeMsg() throws JSONException,
			KeyManagementException, NoSuchAlgorithmException, IOException {
		String url = "http://pay-gateway.example/servlets/binserv/cn.syman.pay.PayServer";
		String timeStamp = simpleDateFormat
				.format(System.currentTimeMillis());
		String notifyUrl = "http://shop.example";
		JSONObject param = new JSONObject();
		param.put("customer_id", customer_id);
		param.put("out_trade_no", order_num);
		param.put("body", order_num);
		param.put("total_fee", "" + Math.round(collection_price * 100));
		// sign1 is the hex md5 of developer id, key and time stamp; sign2 below hashes sign1 with
		// the method, the linked parameter string and the notify URL. The same time stamp, method,
		// param and notify URL are then put into data, so what is signed matches what is sent.
		String numbers = developerID + userkey + timeStamp;
		String sign1 = new String(Hex.encodeHex(DigestUtils.md5(numbers)));
		HashMap<String, String> hashMap = new HashMap<String, String>();
		// Every param value is copied as a string into a map for MethodsUtils.createLinkString,
		// which decides the order of the pairs in the signed string.
		Iterator<String> keys = param.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = param.get(key).toString();
			hashMap.put(key, value);
		}
		String paramStr = MethodsUtils.createLinkString(hashMap);
		Log.e("sign2", paramStr);
		// request signature: md5(sign1 + method + params + notify url)
		String prestr = sign1 + precreate_method_name + paramStr + notifyUrl;
		String sign2 = new String(Hex.encodeHex(DigestUtils.md5(prestr)));

		JSONObject data = new JSONObject();
		data.put("developer_id", developerID);
		data.put("time_stamp", timeStamp);
		data.put("sign", sign2);
		data.put("method", precreate_method_name);
		data.put("param", param);
		data.put("notify_url", notifyUrl);
		Log.e("最终", data.toString());
		return MethodsUtils.pay(url, data);
	}

	/**
	 * Same signing scheme as uploadAndGetQRCodeMsg, used for both the state query and the reverse
	 * call; the method argument picks the operation, and notify_url and trade_no are sent empty.
	 */
	private String getCollectionStateAndRevocationCollection(String method)
			throws JSONException, KeyManagementException,
			NoSuchAlgorithmException, IOException {
		String url = "http://pay-gateway.example/servlets/binserv/cn.syman.pay.PayServer";
		String timeStamp = simpleDateFormat
				.format(System.currentTimeMillis());
		String notifyUrl = "";
		JSONObject param = new JSONObject();
		param.put("customer_id", customer_id);
		param.put("out_trade_no", order_num);
		param.put("trade_no", "");
		String numbers = developerID + userkey + timeStamp;
		String sign1 = new String(Hex.encodeHex(DigestUtils.md5(numbers)));
		HashMap<String, String> hashMap = new HashMap<String, String>();
		Iterator<String> keys = param.keys();
		while (keys.hasNext()) {
			String key = keys.next();
			String value = param.get(key).toString();
			hashMap.put(key, value);
		}
		String paramStr = MethodsUtils.createLinkString(hashMap);
		Log.e("sign2", paramStr);
		// request signature: md5(sign1 + method + params + notify url)
		String prestr = sign1 + method + paramStr + notifyUrl;
		String sign2 = new String(Hex.encodeHex(DigestUtils.md5(prestr)));
		JSONObject data = new JSONObject();
		data.put("developer_id", developerID);
		data.put("time_stamp", timeStamp);
		data.put("sign", sign2);
		data.put("method", method);
		data.put("param", param);
		data.put("notify_url", notifyUrl);
		Log.e("最终", data.toString());
		return MethodsUtils.pay(url, data);
	}

	/**
	 * Back asks for confirmation; cancel closes the prompt; confirm closes it, shows the loading
	 * popup and starts the revoke thread.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			pw_revocation.showAtLocation(iv_qrcode, Gravity.CENTER, 0, 0);
			break;
		case R.id.btn_cancel_popup:
			pw_revocation.dismiss();
			break;
		case R.id.btn_revolution_collection:
			pw_revocation.dismiss();
			pw_loadding.showAtLocation(iv_qrcode, Gravity.CENTER, 0, 0);
			recocationCollection();
			break;
		}
	}

	private void recocationCollection() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				// Set only when the gateway answers AL_SUCCESS; the finally block reads it to
				// decide between deleting the order and closing the loading popup.
				boolean reversed = false;
				try {
					String result = getCollectionStateAndRevocationCollection(revolution_method_name);
					JSONObject object = new JSONObject(result);
					String status_code = object.getString("status_code");
					if (!status_code.equals("AL_SUCCESS")) {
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
					// the order is deleted on the server only once the gateway reversed its trade;
					// else the code stays up, still polled, and the revoke can be tried again
					if (reversed) {
						try {
							String url = "http://mwx.shop.example/api/alipay/delete_order/order_id/"
									+ order_id + "/goods_order_num/" + order_num
									+ "/org_id/"
									+ SharedPrefsUtil.getOrgId(QrcodeWeiXinActivity.this);
							String result = MethodsUtils.getDataFromUrl(url);
							JSONObject object = new JSONObject(result);
							// A status of 1 counts as deleted and leads to REVOCATION_SUCCESS; any
							// other status toasts the returned info text.
							int status = object.getInt("status");
							if (status == 1) {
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
					} else {
						handler.sendEmptyMessage(CANCEL_LOADDING_DIALOG);
					}
				}
			}
		}).start();
	}

	/**
	 * Encodes at 300 x 300 with error correction level H, UTF-8 and a one-module margin; level H
	 * lets readers recover the modules hidden under the logo.
	 */
	private Bitmap createBitmap(String str) throws WriterException {
		Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
		hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
		hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
		hints.put(EncodeHintType.MARGIN, 1);
		BitMatrix bitMatrix = new MultiFormatWriter().encode(str,
				BarcodeFormat.QR_CODE, 300, 300, hints);
		int width = bitMatrix.getWidth();
		int height = bitMatrix.getHeight();
		int halfW = width / 2;
		int halfH = height / 2;
		int[] pixels = new int[width * height];
		Bitmap logo = BitmapFactory.decodeResource(getResources(),
				R.drawable.qrcode_weixin);
		// The logo's half width bounds the overlay on both axes, so the logo must be at least as
		// tall as it is wide.
		IMAGE_HALFWIDTH = logo.getWidth() / 2;
		// draw the logo over the centre of the QR code
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Strict bounds pick the centre square. With a 300 px matrix and a 60 px logo,
				// halfW is 150 and the half width is 30, so x runs 121 to 179 and reads logo
				// columns 1 to 59.
				if (x > halfW - IMAGE_HALFWIDTH
						&& x < halfW + IMAGE_HALFWIDTH
						&& y > halfH - IMAGE_HALFWIDTH
						&& y < halfH + IMAGE_HALFWIDTH) {
					pixels[y * width + x] = logo.getPixel(x - halfW
							+ IMAGE_HALFWIDTH, y - halfH + IMAGE_HALFWIDTH);
				} else {
					// Outside the logo, dark modules become opaque black and light ones opaque
					// white.
					if (bitMatrix.get(x, y)) {
						pixels[y * width + x] = 0xff000000;
					} else {
						pixels[y * width + x] = 0xffffffff;
					}
				}
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height,
				Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			pw_revocation.showAtLocation(iv_qrcode, Gravity.CENTER, 0, 0);
			break;
		}
		return false;
	}

	/**
	 * Holds the activity through a WeakReference so queued messages do not keep it reachable; the
	 * cases that toast or navigate read it from there.
	 */
	private static class ScanQrcodeHandler extends Handler {

		private WeakReference<QrcodeWeiXinActivity> sqActivity;

		public ScanQrcodeHandler(QrcodeWeiXinActivity sqActivity) {
			this.sqActivity = new WeakReference<QrcodeWeiXinActivity>(sqActivity);
		}

		@Override
		public void handleMessage(Message msg) {
			QrcodeWeiXinActivity activity = sqActivity.get();
			switch (msg.what) {
			case SET_PROMPT_TEXT:
				// The price uses the double's default text, e.g. 12.5 shows as "￥12.5".
				tv_collection_price.setText("￥" + collection_price);
				break;
			case SHOW_QRCODE:
				iv_qrcode.setImageBitmap((Bitmap) msg.obj);
				pw_loadding.dismiss();
				break;
			case SHOW_LOADDING_DIALOG:
				if (!pw_loadding.isShowing()) {
					pw_loadding.showAtLocation(iv_qrcode, Gravity.CENTER, 0, 0);
				}
				break;
			case CANCEL_LOADDING_DIALOG:
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				break;
			case INTENT_TO_SUCCESSPAGE:

				// Broadcasts the paid order's pay type, gateway trade number and order id, then
				// cancels the timer so no later poll runs before the success page opens.
				Intent in = new Intent("com.ud114.collection.UPDATE_ORDER_STATUS");
				in.putExtra("pay_type", "wxpay_app");
				in.putExtra("trade_no", trade_no);
				in.putExtra("order_id", order_id);
				activity.sendBroadcast(in);

				timer.cancel();
				Intent cs_intent = new Intent(activity,
						CollectionSuccessActivity.class);
				cs_intent.putExtra("order_id", order_id);
				cs_intent.putExtra("phone", member_phone);
				cs_intent.putExtra("money", collection_price);
				activity.startActivity(cs_intent);
				activity.finish();
				activity.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			case REVOCATION_SUCCESS:
				// A confirmed revoke removes the local order row, closes the loading popup, stops
				// polling and finishes the screen.
				helper.deleteDataByOrderID(order_id);
				pw_loadding.dismiss();
				Toast.makeText(activity, "撤销交易成功", Toast.LENGTH_LONG).show();
				timer.cancel();
				activity.finish();
				activity.overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				break;
			case SHOW_TOAST:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;
			}
		}
	}
}
