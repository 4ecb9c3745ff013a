/*
 * Shows one order's details and lets the operator change its review, payment, delivery and overall
 * states, and collect payment. On every resume a worker thread fetches the order JSON into static
 * fields and the goods list, then posts SET_BUTTON_STATE and SET_SHOW_DATA to
 * BillingDetailsHandler, which fills the views and picks the visible action buttons from four
 * numeric states. State buttons store a state name and value in static fields, and
 * updateOrderState sends them to the change_state endpoint, refetching the states on success.
 * Collection starts from a popup of methods read from DBHelper: cash, two QR-code activities, or a
 * trade created through SdkClient and paid in YiJiPayPlugin, whose outcome arrives in
 * onActivityResult.
 */
package com.ud114.collection;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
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
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ud114.collection.adapters.BillingDetailsGoodsAdapter;
import com.ud114.collection.adapters.CollectionMethodsAdapter;
import com.ud114.collection.beans.BillingDetailsBean;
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
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 账单详情
 */
public class BillingDetailsActivity extends Activity implements
		View.OnClickListener {
	/**
	 * Message codes handled by BillingDetailsHandler. GET_DATA_FAIL carries any toast text in
	 * msg.obj, including success info from updateOrderState, not only failures.
	 */
	private static final int GET_DATA_FAIL = 0;
	private static final int SET_SHOW_DATA = 1;
	private static final int COLLECTION_CASH = 2;
	private static final int COLLECTION_ALIPAY = 3;
	private static final int COLLECTION_WX = 4;
	private static final int COLLECTION_SUCCESS = 5;
	private static final int COLLECTION_FAIL = 6;
	private static final int SET_BUTTON_STATE = 7;
	private static final int SHOW_PROGRESS = 8;
	private static final int CANCEL_PROGRESS = 9;
	private static final int SHOW_CASH_DIALOG = 10;
	/**
	 * Request code passed to YiJiPayPlugin.startPay and matched in onActivityResult.
	 */
	private static final int REQUEST_CODE_PAY=100;

	/**
	 * Views are kept in static fields so the static worker methods and the static handler can
	 * reach them. Each onCreate assigns them again through init and the popup set-up methods.
	 */
	private static ProgressBar pb_loadding;// 进度loading
	private static Button btn_back;// 返回
	private static Button btn_collection;// #收款#
	private static Button btn_checked;// #审核通过#
	private static Button btn_checked_fail;// #审核失败#
	private static Button btn_application_drawback;// #申请退款#
	private static Button btn_drawback_success;// #退款成功#
	private static Button btn_drawback_fail;// #退款失败#
	private static Button btn_deliver;// #发货#
	private static Button btn_return_request;// #申请退货#
	private static Button btn_return_success;// #退货成功#
	private static Button btn_return_fail;// #退货失败#
	private static Button btn_receive;// #收货#
	private static Button btn_normal;// #正常#
	private static Button btn_exception;// #异常#
	private static Button btn_end;// #结束#
	private static Button btn_pop_cancel;// 弹窗取消
	private static Button btn_pop_ok;// 弹窗确认
	private static Button btn_make_call;// 拨打电话
	private static TextView tv_text;// 弹窗提示
	private static TextView tv_payment_methods;// 支付方式
	private static TextView tv_collection_money;// 收款金额
	private static TextView tv_member_name;// 会员名
	private static TextView tv_member_phone;// 会员电话
	private static TextView tv_curr_check;// 当前审核状态
	private static TextView tv_curr_collection;// 当前收款状态
	private static TextView tv_curr_deliver;// 当前发货状态
	private static TextView tv_curr_overall;// 当前整体状态
	private static TextView tv_order_number;// 订单号
	private static TextView tv_payment_status;// 支付状态
	private static ListView lv_goods_list;// 商品列表
	private static PopupWindow pw_collection;// 收款方式
	private static PopupWindow pw_loadding;// 进度
	private static PopupWindow pw_cash_collcetion;// 确认收款 收现金
	private static GridView gv_collection;// 支付方式 gridview
	/**
	 * These order fields are written by getOrderData on a worker thread and read by the handler on
	 * the main thread after SET_SHOW_DATA or SET_BUTTON_STATE is posted.
	 */
	private static String member_name;// 会员名
	private static String member_phone;// 会员电话
	private static String order_number;// 订单号
	private static String payment_status;// 支付状态
	/**
	 * Name of the state column to change, e.g. "pay_state" or "send_type", set by onClick just
	 * before updateOrderState and read by getUpdateOrderStateUrl.
	 */
	private static String state_name;// 收款接口状态名
	/**
	 * Numeric target value for state_name. The button for each value is chosen in onClick, and its
	 * meaning matches the case comments in setButtonState.
	 */
	private static int state_value;// 收款接口状态值

	/**
	 * Raw "need_pay" text from the server. It is parsed again wherever a number is needed, and
	 * sent unchanged as the trade amount.
	 */
	private static String total_price;// 订单总价
	private static String collection_methods;// 收款方式
	/**
	 * Parsed total_price, or 0.0 when parsing fails. The method popup refuses to collect unless
	 * this is above zero, and that check also guarantees the later Double.parseDouble calls
	 * succeed.
	 */
	private static double collection_total;// 收款金额
	/**
	 * Set in init. initCashCollcetionPopup and initLoaddingPopup size their popups from it, so
	 * init must run first or those widths would be zero.
	 */
	private static int screen_w;// 屏幕宽
	private static CollectionMethodsAdapter adapter;// 收款方式 adapter

	private static BillingDetailsGoodsAdapter bdbAdapter;// 商品列表适配器

	private static BillingDetailsHandler handler;
	/**
	 * Goods rows shared with BillingDetailsGoodsAdapter. getOrderData clears and refills this same
	 * list on every fetch, and finish clears it.
	 */
	private static List<BillingDetailsBean> list = new ArrayList<BillingDetailsBean>();// 商品列表
	/**
	 * Order-info endpoint built in onCreate from org_id and order_id. Both getOrderData and
	 * regetOrderState read it.
	 */
	private static String get_data_url;// 获取数据接口地址
	static String order_id;// 账单号，接口参数
	static String org_id;// 组织id，接口参数
	/**
	 * Phone text copied from tv_member_phone when a payment method is picked, and passed to
	 * CollectionSuccessActivity after a plugin payment.
	 */
	private static String CUSTOMER_PHONE;
	// 审核，收款 ，发货 ，整体 状态。。。对应值：分为：1 2 3 等。
	private static int check_state;
	private static int pay_state;
	private static int order_state;
	private static int send_state;
	
	/**
	 * Created in init. initPopup reads the collection methods from it, and payment paths use it to
	 * update or delete the local order row.
	 */
	static DBHelper helper;

	
	
	/**
	 * Payment settings filled by getYIJIFUOrderId from the stored JSON config. pay() reuses them
	 * once the trade response has returned.
	 */
	private static String kYjParamSignKey ;
	private static String serverUrl="";
	private static String sellerUserId ;
	private static String partId ;
	private static String outBizNo;
	private static String pUserId ;
	private static String tradeName;
	private static String currency;
	/**
	 * Trade number from a trade-creation response with resultCode EXECUTE_SUCCESS. pay() passes it
	 * to the plugin.
	 */
	private static String tradeNo;
	//请求易极付支付的结果
	private static HttpsResponseHandler responseHander;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_billing_details);
		// init must come before the three popup set-ups because it assigns screen_w and helper,
		// which they use.
		init();
		initPopup();
		initLoaddingPopup();
		initCashCollcetionPopup();

		// The order data itself is fetched in onResume, which runs after onCreate, so get_data_url
		// is already built by then.
		org_id = SharedPrefsUtil.getOrgId(this);
		order_id = getIntent().getStringExtra("order_id");
		get_data_url = "http://api.payhub.example/api/alipay/order_info/org_id/"
				+ org_id + "/order_id/" + order_id;
		Log.e("账单详情", get_data_url);
		//初始化易极付
		initYijifu();
	}

	/**
	 * Loads the plugin's resources and builds the response handler. The handler forwards status,
	 * JSON and error to handResponse and drops the service name.
	 */
	private void initYijifu(){
		//初始化易极付资源
		ResLoader.init(this);
		//请求结果回调
		responseHander=new HttpsResponseHandler(){
			@Override
			public void handResponse(int statusCode, String service, JSONObject response,
					Throwable error) {
				BillingDetailsActivity.this.handResponse(statusCode,response,error);
			}
		};
	}
	/**
	 * 对请求结果进行处理
	 * 
	 * @param statuscode
	 * @param json
	 * @param error
	 */
	protected void handResponse(int statuscode, JSONObject json, Throwable error) {
		// 200表示正常
		if (statuscode == 200 && error == null) {
			// 获取对返回结果集对象进行处理，不同请求接口获取不同字段，根据实际请求接口获取字段
			try {
				// A 200 status with no error is read as a trade-creation reply. Only
				// "EXECUTE_SUCCESS" stores tradeNo and starts payment at once; any other code is
				// shown in a toast. A missing key is only logged.
				String rsCode = json.getString("resultCode");
				//交易创建成功
				if ("EXECUTE_SUCCESS".equals(rsCode)) {
					//交易号
					tradeNo = json.getString("tradeNo");
					Log.e("交易号", tradeNo);
					// 调起支付函数
					pay();
				} else {
					showToast("交易号获取失败:" + rsCode);
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		// 错误消息
		if (statuscode != 200) {
			// Error toasts: a non-200 status shows the error message, or the status code when
			// there is no error object. A 200 status with an error shows the message. A clean 200
			// adds no toast here.
			if (error == null) {
				// 错误消息
				showToast("获取数据出错：" + statuscode);
			} else {
				// 错误消息
				showToast("获取数据出错：" + error.getMessage());
			}
		} else {
			if (error != null) {
				// 错误消息
				showToast("获取数据出错：" + error.getMessage());
			}
		}
	}

 /**
  * 获取易极金付订单号
  */
	private void getYIJIFUOrderId() {
		// 读取易极付配置，创建交易
		JSONObject obj;
		try {
			// The config is a JSON string with the keys read below. If it lacks one, the
			// JSONException is logged and no trade is created.
			String yijiConfing=SharedPrefsUtil.getYijiCustomerID(this);
			obj = new JSONObject(yijiConfing);
			kYjParamSignKey=obj.getString("kYjParamSignKey");
			serverUrl=obj.getString("serverUrl");
			sellerUserId=obj.getString("sellerUserId");
			partId=obj.getString("partId");
			// The local order_id serves as the external business number, and the currency is fixed
			// to CNY.
			outBizNo=order_id;
			currency="CNY";
			// The SdkClient statics are set from the stored config before the trade request is
			// built and posted.
			SdkClient.SECURITY_KEY=kYjParamSignKey;
			SdkClient.PARTNER_ID_VAL=partId;
			SdkClient.SERVER_URL=serverUrl;
			Log.e("外部订单号", outBizNo);
			Log.e("serverUrl", serverUrl);
			Log.e("卖家ID", sellerUserId);
			Log.e("商户ID", partId);
			//客户ID
			pUserId="123456789";
			boolean orderType = false;
			//产品名称
			tradeName="收款宝订单";
			//分润配置
			String fenrun="";
			//财务类别
			int accountType=0;
			//买家ID
			String buyerUserId="";
			String notifyUrl="http://api.payhub.example/api/order_to_inform/order_to_inform/org_id/"+org_id;
			try {
				// The amount is the raw total_price text. The reply returns through responseHander
				// to handResponse, which on success calls pay().
				Map<String, String> param = SdkClient.createTradeCreateParam(
						outBizNo, sellerUserId, partId, total_price+"", "", currency,
						pUserId, orderType, tradeName, fenrun,accountType,buyerUserId,notifyUrl);
				// The context is set on SdkClient before the post, and any exception while
				// building or posting the request is only logged.
				SdkClient.mContext = this;
					SdkClient.post(param, responseHander);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * 支付
	 */
	private void pay() {
		//配置后台地址
		SdkClient.SERVER_URL = serverUrl;
		// SERVER_URL is assigned again from the saved serverUrl before the plugin starts. The
		// plugin result comes back with REQUEST_CODE_PAY to onActivityResult.
		YiJiPayPlugin.startPay(this, REQUEST_CODE_PAY,partId, sellerUserId, tradeNo, kYjParamSignKey, pUserId);
	}
	/**
	 * 
	 * 获取返回的支付结果
	 */

		@Override
		protected void onActivityResult(int requestCode, int resultCode, Intent data) {
			// Only RESULT_SUCCESS together with REQUEST_CODE_PAY counts as paid. Any other result
			// or request code takes the else branch, which deletes the order on the server.
			super.onActivityResult(requestCode, resultCode, data);
			//支付完成
			if (resultCode == Constant.RESULT_SUCCESS && requestCode==REQUEST_CODE_PAY) {
				//支付成功后修改本地数据库数据
				helper.updateOrderStateByOrderID(order_id);
				//支付成功，广播订单状态更新
				Intent in=new Intent("com.ud114.collection.UPDATE_ORDER_STATUS");
				// The broadcast tells any registered receiver which order was paid and by which
				// method code.
				in.putExtra("pay_type", "yiji_app");
				//易极付交易号
				in.putExtra("trade_no", "");
				//订单Id
				in.putExtra("order_id", order_id);
				sendBroadcast(in);
				Intent intent=new Intent(BillingDetailsActivity.this,CollectionSuccessActivity.class);
				intent.putExtra("phone", CUSTOMER_PHONE);
				// total_price is parsed here without a try block. It reaches this point only after
				// the collection_total check, which already proved it numeric.
				intent.putExtra("money", Double.parseDouble(total_price));
				startActivity(intent);
				finish();
				// The slide animation is set right after finish so it applies to this activity's
				// exit.
				overridePendingTransition(R.anim.push_right_in,
						R.anim.push_right_out);
				
			} else {
				// 交易失败，撤销订单
				new Thread(new Runnable() {
					@Override
					public void run() {
						try {
							// The delete call needs the order id, the goods order number and the
							// org id. On status 1 the local row is removed and the page closes;
							// otherwise the server's info text is toasted.
							String url = "http://api.payhub.example/api/alipay/delete_order/order_id/"
									+ order_id
									+ "/goods_order_num/"
									+ order_number
									+ "/org_id/"
									+ SharedPrefsUtil
											.getOrgId(BillingDetailsActivity.this);
							String result = MethodsUtils.getDataFromUrl(url);
							JSONObject object = new JSONObject(result);
							if (object.getInt("status") == 1) {
								helper.deleteDataByOrderID(order_id);
								showToast("撤销交易成功");
								finish();
							} else {
								String info = object.getString("info");
								showToast(info);
							}
						} catch (IOException e) {
							e.printStackTrace();
							showToast("网络异常");
						} catch (JSONException e) {
							e.printStackTrace();
							showToast("数据异常");
						}
					}
				}).start();
				
			}
		}
	/**
	 * 现金收款确认弹窗
	 */
	private void initCashCollcetionPopup() {
		View view = LayoutInflater.from(this).inflate(
				R.layout.popup_prompt_cash_collection, new LinearLayout(this),
				false);
		// Four fifths of the screen width, using integer division first: 1080 / 5 = 216, then 216
		// * 4 = 864 pixels. Focusable, so it takes key input while shown.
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
	 * 获取订单数据
	 */
	@Override
	public void onResume() {
		// Refetching on every resume makes the page show new states after returning from the
		// QR-code activities.
		super.onResume();
		getOrderData();
	}

	/**
	 * Fetches the order on a new thread. On status 1 the "info" field is itself JSON text and is
	 * parsed a second time. A status other than 1 toasts info, and network or JSON errors toast a
	 * retry message.
	 */
	private static void getOrderData() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String get_result = MethodsUtils
							.getDataFromUrl(get_data_url);
					JSONObject object = new JSONObject(get_result);
					int get_status = object.getInt("status");
					String get_info = object.getString("info");
					if (get_status == 1) {
						JSONObject object_info = new JSONObject(get_info);
						// 支付方式与金额
						total_price = object_info.getString("need_pay");
						collection_methods = object_info
								.getString("pay_state_type_zh");
						member_name = object_info.getString("user_name");
						member_phone = object_info.getString("phone_number");
						order_number = object_info.getString("goods_order_num");
						payment_status = object_info.getString("pay_state_zh");
						Log.e("订单号", order_number);
						// 四个状态
						check_state = Integer.parseInt(object_info
								.getString("shenhe_state_zh_num"));
						pay_state = Integer.parseInt(object_info
								.getString("pay_state_zh_num"));
						order_state = Integer.parseInt(object_info
								.getString("order_state_zh_num"));
						send_state = Integer.parseInt(object_info
								.getString("send_type_zh_num"));
						// Button states are posted before the goods are parsed, so they refresh
						// even if goods parsing throws.
						handler.sendEmptyMessage(SET_BUTTON_STATE);

						String get_goods_list = object_info
								.getString("order_goods_info");
						JSONArray array = new JSONArray(get_goods_list);
						// The list is cleared and refilled in place, because the adapter created
						// on SET_SHOW_DATA holds this same list object.
						list.clear();
						for (int i = 0; i < array.length(); i++) {
							BillingDetailsBean bdb = new BillingDetailsBean();
							JSONObject object_goods = array.getJSONObject(i);
							String get_goods_id = object_goods
									.getString("goods_id");
							bdb.setGoods_id(get_goods_id);
							String get_goods_price = object_goods
									.getString("goods_price_now");
							bdb.setGoods_price(get_goods_price);
							String get_order_number = object_goods
									.getString("num");
							bdb.setOrder_number(get_order_number);
							String get_goods_name = object_goods
									.getString("goods_name");
							bdb.setGoods_name(get_goods_name);
							list.add(bdb);
						}
						// Posted only after every goods row is added, so the handler builds the
						// adapter over a complete list.
						handler.sendEmptyMessage(SET_SHOW_DATA);
					} else {
						showToast(get_info);
					}
				} catch (IOException e) {
					e.printStackTrace();
					showToast("网络异常，请检查网络……");

				} catch (JSONException e) {
					showToast("数据异常，请重试……");
					e.printStackTrace();
				}
			}
		}).start();
	}

	/**
	 * Callable from any thread: the text travels as GET_DATA_FAIL, and the handler hides the
	 * progress bar and shows the toast on the main thread.
	 */
	private static void showToast(String text) {
		Message msg = new Message();
		msg.what = GET_DATA_FAIL;
		msg.obj = text;
		handler.sendMessage(msg);
	}

	/**
	 * 修改订单状态
	 * 
	 * @return
	 */
	private static String getUpdateOrderStateUrl() {
		// Example: state_name "pay_state" and state_value 3 give
		// ".../state/pay_state/type/3/org_id/" followed by org_id.
		return "http://api.payhub.example/api/alipay/change_state/order_id/"
				+ order_id + "/state/" + state_name + "/type/" + state_value
				+ "/org_id/" + org_id;
	}

	/**
	 * 获取屏幕宽度，获取相关控件，创建消息处理与数据库
	 */
	private void init() {
		// Full display width in pixels, used for popup sizes.
		DisplayMetrics outMetrics = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
		screen_w = outMetrics.widthPixels;// 屏幕宽度

		// 能使用的按钮
		btn_back = (Button) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(this);
		btn_collection = (Button) findViewById(R.id.btn_collection);
		btn_collection.setOnClickListener(this);
		btn_checked = (Button) findViewById(R.id.btn_checked);
		btn_checked.setOnClickListener(this);
		btn_checked_fail = (Button) findViewById(R.id.btn_checked_fail);
		btn_checked_fail.setOnClickListener(this);
		btn_application_drawback = (Button) findViewById(R.id.btn_application_drawback);
		btn_application_drawback.setOnClickListener(this);
		btn_drawback_success = (Button) findViewById(R.id.btn_drawback_success);
		btn_drawback_success.setOnClickListener(this);
		btn_drawback_fail = (Button) findViewById(R.id.btn_drawback_fail);
		btn_drawback_fail.setOnClickListener(this);
		btn_deliver = (Button) findViewById(R.id.btn_deliver);
		btn_deliver.setOnClickListener(this);
		btn_return_request = (Button) findViewById(R.id.btn_return_request);
		btn_return_request.setOnClickListener(this);
		btn_return_success = (Button) findViewById(R.id.btn_return_success);
		btn_return_success.setOnClickListener(this);
		btn_return_fail = (Button) findViewById(R.id.btn_return_fail);
		btn_return_fail.setOnClickListener(this);
		btn_receive = (Button) findViewById(R.id.btn_receive);
		btn_receive.setOnClickListener(this);
		btn_normal = (Button) findViewById(R.id.btn_normal);
		btn_normal.setOnClickListener(this);
		btn_exception = (Button) findViewById(R.id.btn_exception);
		btn_exception.setOnClickListener(this);
		btn_end = (Button) findViewById(R.id.btn_end);
		btn_end.setOnClickListener(this);
		pb_loadding = (ProgressBar) findViewById(R.id.pb_loadding);

		// 数据展示类
		tv_payment_methods = (TextView) findViewById(R.id.tv_payment_methods);
		tv_collection_money = (TextView) findViewById(R.id.tv_collection_money);
		tv_member_name = (TextView) findViewById(R.id.tv_member_name);
		tv_member_phone = (TextView) findViewById(R.id.tv_member_phone);
		tv_curr_check = (TextView) findViewById(R.id.tv_curr_check);
		tv_curr_collection = (TextView) findViewById(R.id.tv_curr_collection);
		tv_curr_deliver = (TextView) findViewById(R.id.tv_curr_deliver);
		tv_curr_overall = (TextView) findViewById(R.id.tv_curr_overall);
		btn_make_call = (Button) findViewById(R.id.btn_make_call);
		btn_make_call.setOnClickListener(this);
		tv_order_number = (TextView) findViewById(R.id.tv_order_number);
		tv_payment_status = (TextView) findViewById(R.id.tv_payment_status);

		// 商品列表
		lv_goods_list = (ListView) findViewById(R.id.lv_goods_list);
		// 异步线程消息类
		handler = new BillingDetailsHandler(this);
		// DBHelper is created last in init, but still before initPopup needs it.
		helper=new DBHelper(this);
		
	}

	/**
	 * 收款弹窗，（支付方式选择）
	 */
	private void initPopup() {
		// Bottom sheet listing the collection methods from helper.getCollectionMethods. Picking an
		// item decides how the payment is taken.
		View view = getLayoutInflater().inflate(
				R.layout.popup_collection_methods, new LinearLayout(this),// 提供布局参数的父布局
				false);
		pw_collection = new PopupWindow(
				view,// 使用刚创建的布局的视图view作为参数，
				LayoutParams.MATCH_PARENT, // 设置宽度
				LayoutParams.WRAP_CONTENT,// 设置高度
				true);// 布尔值表示设置PopupWindow可聚焦
		pw_collection.setAnimationStyle(R.style.popwindow_bottomanim_style);
		pw_collection.setBackgroundDrawable(new BitmapDrawable());// 设置背景//BitmapDrawable(),创建一个空白内容.
		gv_collection = (GridView) view.findViewById(R.id.gv_collection);
		adapter = new CollectionMethodsAdapter(this,
				helper.getCollectionMethods());
		gv_collection.setAdapter(adapter);
		gv_collection.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The popup closes on any pick, before the checks below run.
				pw_collection.dismiss();
				// collection_total is 0 when the price failed to parse, so such an order cannot be
				// collected.
				if (collection_total > 0) {
					CUSTOMER_PHONE = tv_member_phone.getText().toString();
					// The phone text must be 11 characters, unless it is "无", which SET_SHOW_DATA
					// shows for members without a phone. A 10-character phone is rejected.
					if (CUSTOMER_PHONE.length() != 11
							&& !CUSTOMER_PHONE.equals("无")) {
						Toast.makeText(BillingDetailsActivity.this, "手机号格式不正确",
								Toast.LENGTH_LONG).show();
					} else {
						CollectionMethodsBean cmb = (CollectionMethodsBean) adapter
								.getItem(position);
						// The English method name chooses the path. "cash_app" opens the
						// confirmation popup, "alipay_app" and "wxpay_app" open QR-code activities
						// through the handler, and "yiji_app" creates a trade directly. Any other
						// name shows a toast.
						String collection_name = cmb.getEn_name();
						if (collection_name.equals("cash_app")) {
							handler.sendEmptyMessage(SHOW_CASH_DIALOG);
						} else if (collection_name.equals("alipay_app")) {
							handler.sendEmptyMessage(COLLECTION_ALIPAY);
						} else if (collection_name.equals("wxpay_app")) {
							handler.sendEmptyMessage(COLLECTION_WX);
						}else if(collection_name.equals("yiji_app")){
							// Runs on the main thread and returns at once. Payment starts later,
							// when handResponse receives EXECUTE_SUCCESS.
							getYIJIFUOrderId();
						}else {
							Toast.makeText(BillingDetailsActivity.this,
									"功能开发中，敬请期待……", Toast.LENGTH_LONG).show();
						}
					}
				} else {
					Toast.makeText(BillingDetailsActivity.this, "交易金额异常",
							Toast.LENGTH_LONG).show();
				}
			}
		});
	}

	/**
	 * 刷新数据进度loadding
	 */
	private void initLoaddingPopup() {
		View view = LayoutInflater.from(this).inflate(R.layout.popup_loading,
				new LinearLayout(this), false);
		// Square loading popup half the screen width on each side. Not focusable, so it does not
		// take key input.
		pw_loadding = new PopupWindow(view, screen_w / 2, screen_w / 2, false);
		pw_loadding.setBackgroundDrawable(new BitmapDrawable());
	}

	@Override
	public void finish() {
		// The static goods list outlives this activity, so it is emptied when the page closes.
		super.finish();
		list.clear();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Open popups are dismissed so they are not left attached to a destroyed activity's
		// window.
		if (pw_collection != null) {
			pw_collection.dismiss();
		}
		if (pw_loadding != null) {
			pw_loadding.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
		// Most cases store a state column and value, then call updateOrderState. The pay_state
		// values 1, 3, 4 and 5 and the send_type values 2 to 6 match the case comments in
		// setButtonState.
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
			break;
		case R.id.btn_make_call:
			// ACTION_CALL dials the member's number directly, which needs the platform call-phone
			// permission.
			Intent intent = new Intent(Intent.ACTION_CALL, Uri
					.parse("tel:" + member_phone));
			startActivity(intent);
			break;
		case R.id.btn_checked:
			state_name = "shenhe_state";
			state_value = 1;
			updateOrderState();
			break;

		case R.id.btn_checked_fail:
			state_name = "shenhe_state";
			state_value = 3;
			updateOrderState();
			break;
		case R.id.btn_collection:
			// Sets pay_state 1 but calls no update. The chosen collection path records the payment
			// itself.
			state_name = "pay_state";
			state_value = 1;
			if (!pw_collection.isShowing()) {
				pw_collection.showAtLocation(btn_collection, Gravity.BOTTOM, 0,
						0);
			}
			break;

		case R.id.btn_application_drawback:
			state_name = "pay_state";
			state_value = 3;
			updateOrderState();
			break;

		case R.id.btn_drawback_success:
			state_name = "pay_state";
			state_value = 4;
			updateOrderState();
			break;

		case R.id.btn_drawback_fail:
			state_name = "pay_state";
			state_value = 5;
			updateOrderState();
			break;

		case R.id.btn_deliver:
			state_name = "send_type";
			state_value = 2;
			updateOrderState();
			break;

		case R.id.btn_return_request:
			state_name = "send_type";
			state_value = 3;
			updateOrderState();
			break;

		case R.id.btn_return_success:
			state_name = "send_type";
			state_value = 4;
			updateOrderState();
			break;

		case R.id.btn_return_fail:
			state_name = "send_type";
			state_value = 5;
			updateOrderState();
			break;

		case R.id.btn_receive:
			state_name = "send_type";
			state_value = 6;
			updateOrderState();
			break;

		case R.id.btn_normal:
			state_name = "order_state";
			state_value = 1;
			updateOrderState();
			break;

		case R.id.btn_exception:
			state_name = "order_state";
			state_value = 2;
			updateOrderState();
			break;

		case R.id.btn_end:
			state_name = "order_state";
			state_value = 3;
			updateOrderState();
			break;

		case R.id.btn_pop_cancel:
			pw_cash_collcetion.dismiss();
			break;

		case R.id.btn_pop_ok:
			// Confirming in the cash popup starts the cash pay request through the handler.
			handler.sendEmptyMessage(COLLECTION_CASH);
			break;
		}
	}

	/**
	 * 修改订单状态，后会重新访问数据
	 */
	private static void updateOrderState() {
		// Shows progress, calls the change_state URL and toasts the server's info text in every
		// case. Only status 1 triggers a state refetch. The finally block hides progress even if
		// the refetch is still running.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					handler.sendEmptyMessage(SHOW_PROGRESS);
					String address = getUpdateOrderStateUrl();
					String get_result = MethodsUtils.getDataFromUrl(address);
					JSONObject object = new JSONObject(get_result);
					int status = object.getInt("status");
					String info = object.getString("info");
					if (status == 1) {
						// Starts a separate thread and does not wait for it. Its SET_BUTTON_STATE
						// message arrives later.
						regetOrderState();
					}
					showToast(info);
				} catch (IOException e) {
					e.printStackTrace();
					showToast("网络异常，请检查网络……");
				} catch (JSONException e) {
					showToast("数据异常，请重试……");
					e.printStackTrace();
				} finally {
					handler.sendEmptyMessage(CANCEL_PROGRESS);
				}
			}
		}).start();
	}

	/**
	 * 重新获取订单数据，状态更新
	 */
	private static void regetOrderState() {
		// Refetches only the four states, not the goods or labels. A status other than 1 and any
		// exception change nothing on screen apart from hiding progress.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String get_result = MethodsUtils
							.getDataFromUrl(get_data_url);
					JSONObject object = new JSONObject(get_result);
					if (object.getInt("status") == 1) {
						String get_info = object.getString("info");
						JSONObject object_info = new JSONObject(get_info);
						// 四个状态
						check_state = Integer.parseInt(object_info
								.getString("shenhe_state_zh_num"));
						pay_state = Integer.parseInt(object_info
								.getString("pay_state_zh_num"));
						order_state = Integer.parseInt(object_info
								.getString("order_state_zh_num"));
						send_state = Integer.parseInt(object_info
								.getString("send_type_zh_num"));
						handler.sendEmptyMessage(SET_BUTTON_STATE);
					}

				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} finally {
					handler.sendEmptyMessage(CANCEL_PROGRESS);
				}
			}
		}).start();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key finishes with the same slide animation as the back button before passing
		// the event on.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			overridePendingTransition(R.anim.push_right_in,
					R.anim.push_right_out);
		}
		return super.onKeyDown(keyCode, event);
	}

	// 修改状态，和获取初始化数据成功，失败状态。
	static class BillingDetailsHandler extends Handler {

		/**
		 * Weak reference, so pending messages do not keep the activity alive. get() may return
		 * null once it is collected; the activity is only used for toasts and starting QR-code
		 * activities.
		 */
		private WeakReference<BillingDetailsActivity> bdActivity;

		public BillingDetailsHandler(BillingDetailsActivity activity) {
			bdActivity = new WeakReference<BillingDetailsActivity>(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			final BillingDetailsActivity activity = bdActivity.get();
			switch (msg.what) {
			// 初始化数据成功
			case SET_SHOW_DATA:
				tv_payment_methods.setText("支付方式：" + collection_methods);
				// 转为浮点型金额，用于收款前校验
				try {
					// collection_total gates collection. If parsing fails, it falls back to 0 and
					// the raw text is shown.
					collection_total = Double.parseDouble(total_price);

					// Rounded half-up to two places for display: "12.345" becomes 12.35 and "12"
					// becomes 12.00.
					BigDecimal bd = new BigDecimal(total_price).setScale(2,
							BigDecimal.ROUND_HALF_UP);
					tv_collection_money
							.setText("￥" + bd.toEngineeringString());
				} catch (Exception e) {
					collection_total = 0.0;
					tv_collection_money.setText("￥" + total_price);
				}
				// An empty name shows a generic customer label. An empty phone shows "无" and hides
				// the call button.
				if (member_name.equals("")) {
					tv_member_name.setText("会员名：普通顾客");
				} else {
					tv_member_name.setText("会员名：" + member_name);
				}
				if (member_phone.equals("")) {
					tv_member_phone.setText("无");
					btn_make_call.setVisibility(View.GONE);
				} else {
					tv_member_phone.setText(member_phone);
				}
				// The label shows order_id, while order_number from the server is what the QR-code
				// intents and the order delete call carry.
				tv_order_number.setText("订单号：" + order_id);
				// An ended order (order_state 3) gets a red suffix rendered through Html.fromHtml.
				if (order_state == 3) {
					tv_payment_status.setText(Html.fromHtml("支付状态："
							+ payment_status + "<font color=#ff0000>(本订单已结束)</font>"));
				}else{
					tv_payment_status.setText("支付状态：" + payment_status);
				}
				// A new adapter is created over the shared list on every refresh, and the ListView
				// height is then set by MethodsUtils.
				bdbAdapter = new BillingDetailsGoodsAdapter(activity, list);
				lv_goods_list.setAdapter(bdbAdapter);
				MethodsUtils.setListViewHeightBasedOnChildren(lv_goods_list);
				pb_loadding.setVisibility(View.GONE);
				break;

			// 提示消息
			case GET_DATA_FAIL:
				pb_loadding.setVisibility(View.GONE);
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;

			// 弹出现金收款确认
			case SHOW_CASH_DIALOG:
				// The prompt repeats the raw total_price text. The method popup is dismissed again
				// before the confirmation opens in the center.
				tv_text.setText("确定使用现金收款" + total_price + "元么？");
				pw_collection.dismiss();
				pw_cash_collcetion.showAtLocation(gv_collection,
						Gravity.CENTER, 0, 0);
				break;

			// Closes the confirmation and shows loading, then calls the pay endpoint with pay_type
			// cash_app on a worker thread. Status 1 also marks the local row paid.
			case COLLECTION_CASH:
				pw_cash_collcetion.dismiss();
				pw_loadding.showAtLocation(btn_back, Gravity.CENTER, 0, 0);
				
				new Thread(new Runnable() {
					@Override
					public void run() {
						// A new Message is built because the one being handled is recycled after
						// handleMessage returns. Sending it in finally posts exactly one success
						// or failure.
						Message msg = new Message();
						try {
							String collection_address = "http://api.payhub.example/api/alipay/pay/org_id/"
									+ org_id
									+ "/order_id/"
									+ order_id
									+ "/pay_type/cash_app";
							
							
							String get_collection_result = MethodsUtils
									.getDataFromUrl(collection_address);
							JSONObject object_collection = new JSONObject(
									get_collection_result);
							int status = object_collection.getInt("status");
							String info = object_collection.getString("info");
							msg.obj = info;
							if (status == 1) {
								//修改本地订单状态
								helper.updateOrderStateByOrderID(order_id);
								msg.what = COLLECTION_SUCCESS;
							} else {
								msg.what = COLLECTION_FAIL;
							}

						} catch (IOException e) {
							msg.what = COLLECTION_FAIL;
							msg.obj = "网络异常，请检查网络……";
							e.printStackTrace();
						} catch (JSONException e) {
							msg.what = COLLECTION_FAIL;
							msg.obj = "数据异常，请重试……";
							e.printStackTrace();
						} finally {
							sendMessage(msg);
						}
					}
				}).start();
				break;

			case COLLECTION_SUCCESS:
				// Success refetches the order. The resulting SET_BUTTON_STATE dismisses the
				// loading popup.
				getOrderData();
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				break;

			case COLLECTION_FAIL:
				Toast.makeText(activity, msg.obj.toString(), Toast.LENGTH_LONG)
						.show();
				// On failure the loading popup is closed here, since no refetch follows.
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				break;

			case COLLECTION_ALIPAY:
				Intent intent = new Intent(activity,QrcodeAlipayActivity.class);
				// The price parse cannot fail here, because this message is sent only after
				// collection_total was found above zero.
				intent.putExtra("collection_price", Double.parseDouble(total_price));
				intent.putExtra("order_num", order_number);
				intent.putExtra("order_id", order_id);
				activity.startActivity(intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;

			case COLLECTION_WX:
				Intent wx_intent = new Intent(activity, QrcodeWeiXinActivity.class);
				wx_intent.putExtra("collection_price", Double.parseDouble(total_price));
				wx_intent.putExtra("order_num", order_number);
				wx_intent.putExtra("order_id", order_id);
				activity.startActivity(wx_intent);
				activity.overridePendingTransition(R.anim.push_left_in,
						R.anim.push_left_out);
				break;

			case SET_BUTTON_STATE:
				// Also closes the loading popup left open by cash collection or a state change.
				setButtonState();
				if (pw_loadding.isShowing()) {
					pw_loadding.dismiss();
				}
				break;
			case SHOW_PROGRESS:
				if (!pw_loadding.isShowing()) {
					pw_loadding.showAtLocation(btn_back, Gravity.CENTER, 0, 0);
				}
				break;

			case CANCEL_PROGRESS:
				pw_loadding.dismiss();
				break;

			default:
				break;
			}
		}

		/**
		 * Applies four switches in order: payment, delivery, review, then overall. Later switches
		 * can hide buttons shown by earlier ones. For example, pay_state 2 shows the collect
		 * button, but check_state 2 hides it again. State values with no case leave visibility as
		 * it was.
		 */
		private void setButtonState() {
			// Repeats the ended marker so it also appears after a state-only refetch, which does
			// not rebuild the labels.
			if (order_state == 3) {
				tv_payment_status.setText(Html.fromHtml("支付状态："
						+ payment_status+ "<font color=#ff0000>(本订单已结束)</font>"));
			} 
			// 设置收款 与 退款 按钮状态
			switch (pay_state) {
			case 1:// 已收款
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.VISIBLE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				tv_curr_collection.setText("已支付");
				break;
			case 2:// 未收款
				btn_collection.setVisibility(View.VISIBLE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				tv_curr_collection.setText("未支付");
				break;
			case 3:// 申请退款
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.VISIBLE);
				btn_drawback_success.setVisibility(View.VISIBLE);
				tv_curr_collection.setText("申请退款");
				break;
			case 4:// 退款成功
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				tv_curr_collection.setText("退款成功");
				break;
			case 5:// 退款失败
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.VISIBLE);
				tv_curr_collection.setText("退款失败");
				break;

			}

			// 发货状态设置
			switch (send_state) {
			case 1:// 未发货
				btn_deliver.setVisibility(View.VISIBLE);
				btn_return_fail.setVisibility(View.GONE);
				btn_return_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.GONE);
				tv_curr_deliver.setText("未发货");
				break;
			case 2:// 已发货
				btn_deliver.setVisibility(View.GONE);
				btn_return_fail.setVisibility(View.GONE);
				btn_return_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.VISIBLE);
				btn_receive.setVisibility(View.VISIBLE);
				tv_curr_deliver.setText("已发货");
				break;
			case 3:// 申请退货
				btn_deliver.setVisibility(View.GONE);
				btn_return_fail.setVisibility(View.VISIBLE);
				btn_return_success.setVisibility(View.VISIBLE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.VISIBLE);
				tv_curr_deliver.setText("申请退货");
				break;
			case 4:// 退货成功
				btn_deliver.setVisibility(View.GONE);
				btn_return_fail.setVisibility(View.GONE);
				btn_return_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.GONE);
				tv_curr_deliver.setText("退货成功");
				break;
			case 5:// 退货失败
				btn_deliver.setVisibility(View.GONE);
				btn_return_fail.setVisibility(View.GONE);
				btn_return_success.setVisibility(View.VISIBLE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.VISIBLE);
				tv_curr_deliver.setText("退货失败");
				break;
			case 6:// 已收货
				btn_deliver.setVisibility(View.GONE);
				btn_return_fail.setVisibility(View.GONE);
				btn_return_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.GONE);
				tv_curr_deliver.setText("已收货");
				break;
			}

			// 审核状态
			switch (check_state) {
			// Approved: payment and delivery buttons keep what the earlier switches set.
			case 1:
				btn_checked.setVisibility(View.GONE);
				btn_checked_fail.setVisibility(View.VISIBLE);
				tv_curr_check.setText("审核成功");
				break;
			// Pending review hides every payment and delivery action and leaves only the approve
			// and reject buttons.
			case 2:
				btn_checked.setVisibility(View.VISIBLE);
				btn_checked_fail.setVisibility(View.VISIBLE);
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				btn_deliver.setVisibility(View.GONE);
				btn_return_fail.setVisibility(View.GONE);
				btn_return_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.GONE);
				tv_curr_check.setText("待审核");
				break;
			case 3:
				btn_checked.setVisibility(View.VISIBLE);
				btn_checked_fail.setVisibility(View.GONE);
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				btn_deliver.setVisibility(View.GONE);
				btn_return_fail.setVisibility(View.GONE);
				btn_return_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.GONE);
				tv_curr_check.setText("审核失败");
				break;
			}

			// 整体进度
			switch (order_state) {
			// Normal: the end button appears only when payment is marked collected (pay_state 1).
			case 1:
				btn_normal.setVisibility(View.GONE);
				btn_exception.setVisibility(View.VISIBLE);
				btn_end.setVisibility(View.GONE);
				tv_curr_overall.setText("正常");
				if (pay_state == 1&&order_state!=3) {
					btn_end.setVisibility(View.VISIBLE);
				}
				break;
			// Exception: shows normal and end, and hides collection, refund, deliver,
			// return-request and receive. The return success and fail buttons keep their earlier
			// visibility.
			case 2:
				btn_normal.setVisibility(View.VISIBLE);
				btn_exception.setVisibility(View.GONE);
				btn_end.setVisibility(View.VISIBLE);
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				btn_deliver.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.GONE);
				tv_curr_overall.setText("异常");
				break;
			// Ended: hides every review, payment, delivery and overall action button.
			case 3:
				btn_normal.setVisibility(View.GONE);
				btn_exception.setVisibility(View.GONE);
				btn_end.setVisibility(View.GONE);
				btn_checked.setVisibility(View.GONE);
				btn_checked_fail.setVisibility(View.GONE);
				btn_collection.setVisibility(View.GONE);
				btn_application_drawback.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				btn_deliver.setVisibility(View.GONE);
				btn_drawback_fail.setVisibility(View.GONE);
				btn_drawback_success.setVisibility(View.GONE);
				btn_return_request.setVisibility(View.GONE);
				btn_receive.setVisibility(View.GONE);
				tv_curr_overall.setText("结束");
				if (pay_state == 1&&order_state!=3) {
					btn_end.setVisibility(View.VISIBLE);
				}
				break;
			}
		}
	}
}
