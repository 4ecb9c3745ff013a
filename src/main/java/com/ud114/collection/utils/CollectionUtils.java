/*
 * Shared constants and counters: server path fragments, order and payment state codes,
 * notification ids, payment method keys, a storage path and broadcast action names. Most path
 * fragments end in a segment name, and callers append the value after it. For example,
 * CollectionService builds DOMAIN_ADDRESS + GET_NEW_ORDER_URL + ORG_ID + "/time/" + last time +
 * "/staff_id/" + account. Entries that start with a scheme are full addresses and are used without
 * DOMAIN_ADDRESS. The two counters are the only plain mutable statics that CollectionService
 * writes. ENCRYPTED_KEY is also a non-final static.
 */
package com.ud114.collection.utils;

import android.os.Environment;

public class CollectionUtils {

	//服务器域名
	public static final String DOMAIN_ADDRESS = "http://api.merchant.example";

	public static final String CHECK_PHONE = "/api/alipay/check_phone/org_id/";
	public static final String USER_LOGIN = "/api/alipay/login/username/";
	public static final String VERIFY_MEMBER ="/api/alipay/check_user/db_token/";
	public static final String GET_NEW_ORDER_URL ="/api/alipay/new_bills/org_id/";
	public static final String UPDATE_ORDER_TYPE ="/api/alipay/pay/org_id/";
	public static final String GET_COLLECTION_BILL ="/api/alipay/bills_alipay/org_id/";
	public static final String PUSH_MONEY = "/api/alipay/electronic_wallet_alipay/org_id/";
	public static final String GET_BILL = "/api/alipay/bills/org_id/";
	public static final String UPDATE_ORDER_STATE = "/api/alipay/change_state/order_id/";
	public static final String ORDER_UPLOAD = "/api/alipay/order/org_id/";
	public static final String DELETE_ORDER = "/api/alipay/delete_order/order_id/";
	public static final String GET_SYSTEM_MSG_URL ="/api/wx_user_message_log/return_list/db_token/";
	public static final String CHECK_NEW_VERSION_URL ="/api/software/software_version/org_id/";
	public static final String BILLING_DETAILS = "/api/alipay/order_info/org_id/";
	public static final String GOODS_SHELF = "/api/alipay/storage_rack/org_id/";
	public static final String COLLECTION_METHODS ="/api/alipay/pay_type/org_id/";
	public static final String COLLECTION_URL ="http://pay.gateway.example/servlets/binserv/cn.syman.pay.PayServer";
	public static final String MAIN_SYSTEM_MSG_URL = "/api/alipay/message_online/org_id/";
	public static final String ADD_GOODS_INFO = "http://api.merchant.example/api/shopuploading/shop/";
	public static final String SELECT_GOODS_INFO = "http://api.merchant.example/api/shopuploading/selecttt/goods_id/";
	public static final String NOTI_YIJI = "http://api.merchant.example/api/order_to_inform/order_to_inform/org_id/";
	public static final String MERCHANT_VERIFY = "/main/api_alipay/check_shop/shop_name/";
	public static final String FEEDBACK_MSG_LIST = "/api/software/software_class/org_id/";
	public static final String FEEDBACK_MSG_UPDATE = "/api/software/software_feedback/org_id/";

	//constraint
	public static final int ORDER_NORMAL=1;       //订单状态正常
	/**
	 * Values stored in the order_state field. CollectionService sends ORDER_END after a payment
	 * completes.
	 */
	public static final int ORDER_UNUSUAL=2;      //订单状态异常
	public static final int ORDER_END=3;          //订单状态结束
	/**
	 * Names of state fields. The code constants below are meaningful only within their own field.
	 */
	public static final String ORDER_STATE_NAME = "order_state";
	public static final String PAY_STATE_NAME = "pay_state";
	public static final String SEND_STATE_NAME = "send_type";
	public static final String CHECKED_STATE_NAME = "shenhe_state";
	public static final int STAY_PAY=2;         //待支付
	public static final int ALREADY_PAY=1;      //已支付
	public static final int APPLICATION_DRAWBACK=3;  //申请退款
	public static final int DRAWBACK_SUCCESS=4;      //退款成功
	public static final int DRAWBACK_FAIL=5;         //退款失败
	/**
	 * Shares 3 with APPLICATION_DRAWBACK and APPLICATION_RETURNS, so a code must be read together
	 * with the field it came from.
	 */
	public static final int CHECKED_FAIL = 3;//审核失败
	public static final int APPLICATION_RETURNS=3;  //申请退货
	public static final int RETURNS_SUCCESS=4;      //退货成功
	public static final int RETURNS_FAIL=5;         //退货失败
	public static final int RECEIVED_GOODS=6;  //已收货
	/**
	 * Values for send_type: 1 waiting to ship, 2 shipped.
	 */
	public static final int ALREADY_SEND=2;
	public static final int STAY_SEND=1;
	public static final int CHECKED=1;     //已审核
	public static final int STAY_CHECKE=2; //待审核
	
	/**
	 * CollectionService posts under these ids, so each kind replaces its own earlier notification,
	 * and CANCEL_MESSAGE_NOTIFICATION removes only id 2.
	 */
	public static final int NOTIFY_ID_ORDER=1;//订单消息
	public static final int NOTIFY_ID_SYSTEM=2; //系统消息
	/**
	 * Written by CollectionService's poll threads, and read elsewhere as unread badge counts.
	 */
	public static int SYSTEM_MSG_NUMBER = 0;//系统消息的数量
	public static int NEW_ORDER_NUMBER = 0;//新订单的数量
	
	public static final String CM_ALIPAY = "alipay_app";
	public static final String CM_WXPAY = "wxpay_app";
	public static final String CM_TWXPAY = "twxpay_app";
	public static final String CM_CASH = "cash_app";
	public static final String CM_ELECTRONIC_WALLET = "electronic_wallet_app";
	public static final String CM_CHINAPNR = "chinapnr_app";
	public static final String CM_YIJI = "yiji_app";
	public static final String CM_COD = "cod_app";
	
	public static final String APP_NAME = "skb_android";

	//storage 存储路径
	public static final String STORAGE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath()+"/com.ud114/collection/";
	public static String ENCRYPTED_KEY = "ENCRYPTED_KEY_PLACEHOLDER";

	//BroadCast
	public static final String UPDATE_ORDER_STATUS = "com.ud114.collection.UPDATE_ORDER_STATUS";
	/**
	 * CollectionService listens for UPDATE_ORDER_STATUS, POLL_GET_NEW_ORDER,
	 * CANCEL_MESSAGE_NOTIFICATION and RESTART_APP. It sends NEW_ORDER_COMMING and NEW_MSG_COMMING,
	 * and uses CLICK_NAVIGATION as the action of a notification tap.
	 */
	public static final String POLL_GET_NEW_ORDER = "com.ud114.collection.POLL_GET_NEW_ORDER";
	public static final String NEW_ORDER_COMMING = "com.ud114.collection.NEW_ORDER_COMMING";
	public static final String NEW_MSG_COMMING = "com.ud114.collection.NEW_MSG_COMMING";
	public static final String NEW_ORDER_READED = "com.ud114.collection.NEW_ORDER_READED";
	public static final String NEW_MSGNUMBER_READED = "com.ud114.collection.NEW_MSGNUMBER_READED";
	public static final String CLICK_NAVIGATION = "com.ud114.collection.CLICK_NAVIGATION";
	public static final String CANCEL_MESSAGE_NOTIFICATION = "com.ud114.collection.CANCEL_MESSAGE_NOTIFICATION";
	public static final String REFRESH_BILLS = "com.ud114.collection.REFRESH_BILLS";
	public static final String CLEAR_ORDERLIST="com.ud114.collection.CLEAR_ORDERLIST";
	public static final String RESTART_APP="com.ud114.collection.RESTART_APP";
	public static final String INTENT_PAGE="com.ud114.collection.INTENT_PAGE";
	public static final String SHOW_BOTTOM_TAGS = "com.ud114.collection.SHOW_BOTTOM_TAGS";
	public static final String HIDE_BOTTOM_TAGS = "com.ud114.collection.HIDE_BOTTOM_TAGS";

}
