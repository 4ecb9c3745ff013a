package com.ud114.collection.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的配置数据，全部在同一个SharedPreferences文件中
 * 
 */
public class SharedPrefsUtil {

	private static final String PREFS_NAME = "collection_prefs";

	private static SharedPreferences getPrefs(Context context) {
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}

	private static void putString(Context context, String key, String value) {
		getPrefs(context).edit().putString(key, value).commit();
	}

	private static void putInt(Context context, String key, int value) {
		getPrefs(context).edit().putInt(key, value).commit();
	}

	private static void putLong(Context context, String key, long value) {
		getPrefs(context).edit().putLong(key, value).commit();
	}

	// 商户：org_id与商户名称
	public static void recordOrgId(Context context, String org_id, String shop_name) {
		getPrefs(context).edit().putString("org_id", org_id)
				.putString("shop_name", shop_name).commit();
	}

	public static String getOrgId(Context context) {
		return getPrefs(context).getString("org_id", "");
	}

	/**
	 * 商户名称，未登录或退出登录后为""
	 */
	public static String getShopName(Context context) {
		return getPrefs(context).getString("shop_name", "");
	}

	// 退出登录时清除商户数据
	public static void clearShopData(Context context) {
		getPrefs(context).edit().remove("org_id").remove("shop_name").commit();
	}

	// 用户ID
	public static void recordUserId(Context context, String user_id) {
		putString(context, "user_id", user_id);
	}

	public static String getUserId(Context context) {
		return getPrefs(context).getString("user_id", "");
	}

	/**
	 * 登录返回的开关，key为"alipay_order_open"或"alipay_electronic_wallet_open"，1为开启
	 */
	public static void recordCollectionToggle(Context context, int alipay_order_open,
			int alipay_electronic_wallet_open) {
		getPrefs(context).edit().putInt("alipay_order_open", alipay_order_open)
				.putInt("alipay_electronic_wallet_open", alipay_electronic_wallet_open).commit();
	}

	public static int getCollectionToggle(Context context, String key) {
		return getPrefs(context).getInt(key, 0);
	}

	// 支付宝、微信、易极付的收款配置
	public static void recordAliCustomerID(Context context, String customer_id) {
		putString(context, "ali_customer_id", customer_id);
	}

	public static String getAliCustomerID(Context context) {
		return getPrefs(context).getString("ali_customer_id", "");
	}

	public static void recordTencentCustomerID(Context context, String customer_id) {
		putString(context, "tencent_customer_id", customer_id);
	}

	public static String getTencentCustomerID(Context context) {
		return getPrefs(context).getString("tencent_customer_id", "");
	}

	public static void recordYijiCustomerID(Context context, String customer_id) {
		putString(context, "yiji_customer_id", customer_id);
	}

	public static String getYijiCustomerID(Context context) {
		return getPrefs(context).getString("yiji_customer_id", "");
	}

	/**
	 * 新版本数据，key为"download_url"或"msg"，没有时为""
	 */
	public static void recordNewVersionData(Context context, String download_url, String msg) {
		getPrefs(context).edit().putString("download_url", download_url)
				.putString("msg", msg).commit();
	}

	public static String getNewVersionData(Context context, String key) {
		return getPrefs(context).getString(key, "");
	}

	public static void clearNewVersionData(Context context) {
		getPrefs(context).edit().remove("download_url").remove("msg").commit();
	}

	// 充值提成比例，1-100
	public static void recordPercent(Context context, int percent) {
		putInt(context, "percent", percent);
	}

	public static int getPercent(Context context) {
		return getPrefs(context).getInt("percent", 1);
	}

	// 声音与振动，1为开启
	public static void recordVoiceState(Context context, int state) {
		putInt(context, "voice_state", state);
	}

	public static int getVoiceState(Context context) {
		return getPrefs(context).getInt("voice_state", 1);
	}

	public static void recordVibrateState(Context context, int state) {
		putInt(context, "vibrate_state", state);
	}

	public static int getVibrateState(Context context) {
		return getPrefs(context).getInt("vibrate_state", 1);
	}

	// 服务器返回的上次查询时间，下次轮询时带上
	public static void recordLastTimeOrder(Context context, long time) {
		putLong(context, "last_time_order", time);
	}

	public static long getLastTimeOrder(Context context) {
		return getPrefs(context).getLong("last_time_order", 0);
	}

	public static void recordLastTimeMessage(Context context, long time) {
		putLong(context, "last_time_message", time);
	}

	public static long getLastTimeMessage(Context context) {
		return getPrefs(context).getLong("last_time_message", 0);
	}
}
