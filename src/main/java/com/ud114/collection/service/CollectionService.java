/*
 * Polls the server in the background for new orders and, when the order toggle is 1, for new
 * system messages, and tells the app and the user when either arrives. Each start reloads the org
 * id, the default account name and the toggle into static fields, which the poll threads and the
 * receiver then read. The first start registers the receiver and begins polling; `manager` being
 * non-null marks that this has been done. Each poll runs on its own thread, sends the last saved
 * timestamp, raises a counter in CollectionUtils, broadcasts, posts a notification, and saves the
 * timestamp the server returns for the next poll.
 */
package com.ud114.collection.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;

import com.ud114.collection.MainActivity;
import com.ud114.collection.R;
import com.ud114.collection.dbs.DBHelper;
import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;
import com.ud114.collection.utils.SharedPrefsUtil;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class CollectionService extends Service {
	//system notification
	private NotificationManager manager;
	/**
	 * Value of the "alipay_order_open" toggle; only 1 turns on message polling, both in the timer
	 * task and in the POLL_GET_NEW_ORDER branch.
	 */
	private static int flag;
	private static String ORG_ID;
	/**
	 * Account name of the default account in DBHelper, sent as staff_id in the new-order query.
	 */
	private static String USER_ID;
	private Notification notification;
	/**
	 * Replaced with a new DBHelper on every onStartCommand, and closed in onDestroy.
	 */
	private DBHelper helper;
	/**
	 * Created only on API 21 and above; otherwise it stays null, which is why onDestroy checks it.
	 */
	private Timer timer;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
	}

	/**
	 * Rebuilds the template on every call, so sound and vibrate choices changed in the preferences
	 * apply to the next notification. addNotification copies only the icon, ticker, defaults,
	 * vibrate pattern and flags from it.
	 */
	private void initNotification() {
		//调出通知栏
			notification = new Notification();
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			//获取在本地保存的值
			if(SharedPrefsUtil.getVoiceState(this) == 1){
				notification.defaults |= Notification.DEFAULT_SOUND;	
				notification.audioStreamType= Notification.STREAM_DEFAULT;
			}
			if(SharedPrefsUtil.getVibrateState(this) == 1){
				notification.defaults |= Notification.DEFAULT_VIBRATE;
				// Android reads this as delay, on, off, on in milliseconds. The middle pause is 0,
				// so it vibrates as one unbroken 1000 ms burst.
				long[] vibrate={0,500,0,500};
				notification.vibrate = vibrate;
				
				
			}
			notification.icon = R.drawable.noti_icon;
            //通知到达时在状态栏显示的文字
			notification.tickerText=getResources().getString(R.string.app_name)+"有新消息通知";
	}
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// These run before the early return, so a repeat start still picks up a changed org,
		// account or toggle while the existing poll keeps running.
		helper = new DBHelper(this);
		flag = SharedPrefsUtil.getCollectionToggle(this, "alipay_order_open");
		ORG_ID = SharedPrefsUtil.getOrgId(this);
		USER_ID = helper.getDefaultAccountData("ACCOUNT_NAME");
		// `manager` is set only after the receiver is registered, so later starts skip a second
		// registration and a second timer.
		if (manager != null) {
			return START_STICKY;// 已在轮询
		}
		IntentFilter filter = new IntentFilter();
				filter.addAction(CollectionUtils.UPDATE_ORDER_STATUS);
				filter.addAction(CollectionUtils.POLL_GET_NEW_ORDER);
				filter.addAction(CollectionUtils.CANCEL_MESSAGE_NOTIFICATION);
				filter.addAction(CollectionUtils.RESTART_APP);
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
					registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);// 只收本应用的广播
				} else {
					registerReceiver(receiver, filter, "com.ud114.collection.permission.APP_BROADCAST", null);// 发送方须有本应用的签名权限
				}
		manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// Delay 0 and period 10000 ms: the first poll runs at once, then every 10 seconds.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			timer = new Timer();
			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					getNewOrder();
					if(flag == 1){
						getNewMsg();
					}
				}
			},0,10000);
		}else{
			// Before API 21, polling goes through MethodsUtils.startPollingService. The receiver's
			// POLL_GET_NEW_ORDER branch runs the same two fetches as the timer task.
			MethodsUtils.startPollingService(this, 10);
		}
		return START_STICKY;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		helper.closeDB();
		if (timer != null) {
			timer.cancel();
		}
		if (receiver != null) {
			unregisterReceiver(receiver);
		}
	}

	// 发送通知提示
	@SuppressWarnings("deprecation")
	private void addNotification(int notify_id, String msg) throws ClassNotFoundException {
		// `notify_id` is also the PendingIntent request code, so order and system notifications
		// keep separate tap intents. Posting again with the same id replaces the earlier
		// notification of that kind.
		initNotification();
		Intent intent = new Intent(CollectionUtils.CLICK_NAVIGATION);
		intent.putExtra("notify_id", notify_id);
		PendingIntent pendingIntent = PendingIntent.getBroadcast(this, notify_id, intent, 0);
		// Notification.Builder replaces the removed setLatestEventInfo
		Notification built = new Notification.Builder(this).setSmallIcon(notification.icon)
				.setTicker(notification.tickerText).setContentTitle(msg).setContentText("消息通知")
				.setContentIntent(pendingIntent).setDefaults(notification.defaults)
				.setVibrate(notification.vibrate).build();
		// The builder does not take flags from the template, so FLAG_AUTO_CANCEL is copied here to
		// make a tap dismiss the notification.
		built.flags |= notification.flags;
		manager.notify(notify_id, built);
	}

	/**
	 * 接收广播
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent.getAction().equals(CollectionUtils.UPDATE_ORDER_STATUS)) {
				updateOrderStatus(context, intent);
			} else if (intent.getAction().equals(CollectionUtils.POLL_GET_NEW_ORDER)) {
				getNewOrder();
				if(flag == 1){
					getNewMsg();
				}
			} else if(intent.getAction().equals(CollectionUtils.CANCEL_MESSAGE_NOTIFICATION)) {
				// Clears only the system-message notification; an order notification stays.
				manager.cancel(CollectionUtils.NOTIFY_ID_SYSTEM);
			}else if(intent.getAction().equals(CollectionUtils.RESTART_APP)) {
				Intent in = new Intent(CollectionService.this, MainActivity.class);
				// 从Service启动Activity需要新任务栈
				in.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				startActivity(in);
			}
		}

	};

	/**
	 * 支付行为完成后更新订单状态
	 */
	private void updateOrderStatus(final Context context, final Intent intent) {
		// The second request is in `finally`, so the order is set to ORDER_END (3) even when the
		// pay-type update throws.
		new Thread(new Runnable() {
			@Override
			public void run() {
				String pay_type = intent
						.getStringExtra("pay_type");
				String trade_no = intent.getStringExtra("trade_no");
				String order_id = intent.getStringExtra("order_id");
				// Reads the org id from the preferences at call time, while make_order_end uses
				// the static ORG_ID loaded at the last start.
				String updata_order_state = CollectionUtils.DOMAIN_ADDRESS
						+ CollectionUtils.UPDATE_ORDER_TYPE
						+ SharedPrefsUtil.getOrgId(context)
						+ "/order_id/" + order_id
						+ "/pay_type/" + pay_type
						+ "/order_pay_log_id/" + trade_no;
				
				String make_order_end = CollectionUtils.DOMAIN_ADDRESS
						+ CollectionUtils.UPDATE_ORDER_STATE
						+ order_id
						+ "/state/order_state/type/"
						+ CollectionUtils.ORDER_END
						+ "/org_id/" + ORG_ID;
				
				try {
					MethodsUtils.getDataFromUrl(updata_order_state);
				} catch (IOException e) {
					e.printStackTrace();
				}finally{
					try {
						MethodsUtils.getDataFromUrl(make_order_end);
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}).start();
	}
	
	
	/**
	 * 判断是否有新的付款申请
	 */
	private void getNewOrder(){
		//调取服务器接口
		String address = CollectionUtils.DOMAIN_ADDRESS + CollectionUtils.GET_NEW_ORDER_URL + ORG_ID + "/time/" + SharedPrefsUtil.getLastTimeOrder(this) + "/staff_id/" + USER_ID;
		// The address is built before the thread starts, so it carries the ORG_ID, USER_ID and
		// saved time as they were when this call was made.
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String get_result_order = MethodsUtils.getDataFromUrl(address);
					Log.e("新订单", get_result_order);
					JSONObject object = new JSONObject(get_result_order);
					int status = object.getInt("status");
					// "info" holds the server's time whatever the status is. Saving it below makes
					// the next poll ask only about orders after it.
					long system_time = object.getLong("info");
					if(status == 1){
						// Adds one for each poll that reports status 1, not one for each order.
						CollectionUtils.NEW_ORDER_NUMBER ++;
						Intent intent = new Intent(CollectionUtils.NEW_ORDER_COMMING);
						sendBroadcast(intent);
						addNotification(CollectionUtils.NOTIFY_ID_ORDER,"有新订单了，点击查看");
					}
					// Skipped when the request or parsing throws, so the next poll asks again from
					// the old time.
					SharedPrefsUtil.recordLastTimeOrder(CollectionService.this, system_time);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
	
	/**
	 * 获取是否有新的系统消息
	 */
	private void getNewMsg() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					String get_result_systemmsg = MethodsUtils.getDataFromUrl(CollectionUtils.DOMAIN_ADDRESS+CollectionUtils.GET_SYSTEM_MSG_URL+CollectionService.ORG_ID+"/list_time/"+ SharedPrefsUtil.getLastTimeMessage(CollectionService.this)+"/select_num/1/message_type/text");
					// "data" and "basis" arrive as JSON strings, so each level is parsed again
					// into a new object.
					String data = new JSONObject(get_result_systemmsg).getString("data");
					String basis = new JSONObject(data).getString("basis");
					
					JSONObject object_basis = new JSONObject(basis);
					int new_msg_count = Integer.parseInt(object_basis.getString("select_all_num"));
					// Accumulates across polls: with 2 unread and select_all_num "3", the count
					// becomes 5.
					CollectionUtils.SYSTEM_MSG_NUMBER = CollectionUtils.SYSTEM_MSG_NUMBER + new_msg_count;
					long list_time = object_basis.getLong("list_time");
					if(new_msg_count > 0){
						Intent intent = new Intent(CollectionUtils.NEW_MSG_COMMING);
						sendBroadcast(intent);
						addNotification(CollectionUtils.NOTIFY_ID_SYSTEM,"公众平台有新留言");
					}
					// Saved even when the count is 0, so the window moves forward on every
					// successful poll.
					SharedPrefsUtil.recordLastTimeMessage(CollectionService.this, list_time);
				} catch (IOException e) {
					e.printStackTrace();
				} catch (JSONException e) {
					e.printStackTrace();
				} catch (ClassNotFoundException e) {
					e.printStackTrace();
				}
			}
		}).start();
	}
}
