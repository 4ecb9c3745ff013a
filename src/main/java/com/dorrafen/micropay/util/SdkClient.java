/*
 * Builds signed gateway requests and posts them. sign merges a call's parameters with
 * PARTNER_ID_VAL, drops nulls and appends an MD5 sign. request turns name-value pairs into a
 * signed Request, and post runs a Request on a new thread, then hands the reply to a handler on
 * the caller's looper. The static SECURITY_KEY, PARTNER_ID_VAL and SERVER_URL are read each time a
 * request is built, so they must be set before the first one.
 */
package com.dorrafen.micropay.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;
import org.json.JSONObject;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dorrafen.micropay.sdk.request.Request;
import com.dorrafen.micropay.util.biz.OrderInfos;
import com.google.gson.Gson;

/**
 * Builds the gateway requests. Each is a form POST to SERVER_URL with service, partnerId, the
 * call's arguments (null ones left out) and sign = md5 of the other parameters, sorted by name
 * as k=v joined by '&', followed by SECURITY_KEY.
 */
public class SdkClient {
	/**
	 * Shared by all callers; a change affects only requests signed afterwards.
	 */
	public static String SECURITY_KEY;
	public static String PARTNER_ID_VAL;
	public static String SERVER_URL;
	public static Context mContext;

	/** Adds the partnerId and the sign; drops null values. */
	public static Map<String, String> sign(Map<String, String> params) {
		TreeMap<String, String> map = new TreeMap<String, String>();
		// The configured partner id goes in first. A non-null partnerId in params replaces it, and
		// a null one is skipped, which keeps the configured id.
		map.put("partnerId", PARTNER_ID_VAL);
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (e.getValue() != null)
				map.put(e.getKey(), e.getValue());
		}
		// An incoming sign is never part of the signed text, and it is replaced below.
		map.remove("sign");
		// When PARTNER_ID_VAL is null and params gave none either, the key is dropped rather than
		// signed as "partnerId=null".
		if (map.get("partnerId") == null)
			map.remove("partnerId");
		StringBuilder sb = new StringBuilder();
		// TreeMap iterates in key order, so {service=a, amount=1, partnerId=p} signs
		// "amount=1&partnerId=p&service=a" followed by the key.
		for (Map.Entry<String, String> e : map.entrySet()) {
			if (sb.length() > 0)
				sb.append('&');
			sb.append(e.getKey()).append('=').append(e.getValue());
		}
		// md5Hex yields 32 lowercase hex characters.
		map.put("sign", DigestUtils.md5Hex(sb.toString() + SECURITY_KEY));
		// A new TreeMap is returned; the caller's map is left as it was.
		return map;
	}

	/** A signed request for service; args are name, value pairs. */
	private static Request request(String service, String... args) {
		Map<String, String> map = new HashMap<String, String>();
		// args are read two at a time, so they must come in name, value pairs; an odd count throws
		// on the last name.
		for (int i = 0; i < args.length; i += 2)
			map.put(args[i], args[i + 1]);
		// service is put after the pairs, so it replaces any "service" pair.
		map.put("service", service);
		return new Request(SERVER_URL, service, sign(map));
	}

	/**
	 * Sends params (e.g. from createTradeCreateParam) on a worker thread; the handler is called
	 * on the caller's looper (the main one if the caller has none).
	 */
	public static void post(Map<String, String> params, final HttpsResponseHandler handler) {
		// Signing happens on the calling thread, before the worker starts; the service name comes
		// from the unsigned params.
		final Request req = new Request(SERVER_URL, params.get("service"), sign(params));
		Looper looper = Looper.myLooper();
		// The caller's looper is captured now, because the worker thread has none.
		final Handler h = new Handler(looper != null ? looper : Looper.getMainLooper());
		new Thread(new Runnable() {
			@Override
			public void run() {
				JSONObject json = null;
				Throwable error = null;
				try {
					// execute has to return a JSONObject; any other type throws
					// ClassCastException, which is caught like any other failure.
					json = (JSONObject) req.execute();
				} catch (Throwable e) {
					// Throwable is caught so that every failure is delivered to the handler.
					error = e;
				}
				final JSONObject fJson = json;
				final Throwable fError = error;
				h.post(new Runnable() {
					@Override
					public void run() {
						// Status is 200 on success and 0 on any failure; in that case the reply is
						// null.
						handler.handResponse(fError == null ? 200 : 0,
								req.getService(), fJson, fError);
					}
				});
			}
		}).start();
	}

	/** Parameters of service tradeCreate, for post(). orderType true = member order ("2"). */
	public static Map<String, String> createTradeCreateParam(String outBizNo,
			String sellerUserId, String partnerId, String amount, String ext,
			String currency, String buyerPartnerUserId, boolean orderType,
			String tradeName, String fenrun, int accountType, String buyerUserId,
			String notifyUrl) {
		Map<String, String> map = new HashMap<String, String>();
		map.put("service", "tradeCreate");
		map.put("outBizNo", outBizNo);
		map.put("sellerUserId", sellerUserId);
		map.put("partnerId", partnerId);
		map.put("amount", amount);
		map.put("ext", ext);
		map.put("currency", currency);
		map.put("buyerPartnerUserId", buyerPartnerUserId);
		// true is sent as "2" and false as "1".
		map.put("orderType", orderType ? "2" : "1");
		map.put("tradeName", tradeName);
		map.put("fenrun", fenrun);
		// accountType is sent as its decimal text.
		map.put("accountType", String.valueOf(accountType));
		map.put("buyerUserId", buyerUserId);
		map.put("notifyUrl", notifyUrl);
		// Not signed here; post signs it and drops any null values at that point.
		return map;
	}

	public static Request requestTradeInfo(String tradeNo) {
		return request("queryTradeInfo", "tradeNo", tradeNo);
	}

	/** cardNo null = the whole list; type "1" pay, "2" debit only, "1.0"/"2.0" NFC/typed. */
	public static Request requestBankInfo(String cardNo, String type) {
		// Null arguments vanish from the request, because sign skips null values.
		return request("querySupportBank", "cardNo", cardNo, "type", type);
	}

	public static Request requestResendCode(String mobileNo, String tradeNo) {
		return request("getVerifyCode", "mobileNo", mobileNo, "tradeNo", tradeNo);
	}

	public static Request validateVerifyCode(String tradeNo, String code) {
		return request("validateVerifyCode", "tradeNo", tradeNo, "code", code);
	}

	public static Request smsCaptchaSend(String type, String mobileNo, String template) {
		return request("smsCaptchaSend", "type", type, "mobileNo", mobileNo,
				"template", template);
	}

	public static Request smsCaptchaVerify(String captchaId, String code) {
		return request("smsCaptchaVerify", "captchaId", captchaId, "code", code);
	}

	public static Request requestBindPay(String payPwd, String tradeNo, String cardNo,
			String validYYMM, String cvv2, String smsCode, String bankCode,
			String cardType, String mobileNo) {
		return request("mobileBindPay", "payPwd", payPwd, "tradeNo", tradeNo,
				"cardNo", cardNo, "validYYMM", validYYMM, "cvv2", cvv2,
				"smsCode", smsCode, "bankCode", bankCode, "cardType", cardType,
				"mobileNo", mobileNo);
	}

	public static Request requestPayNow(String tradeNo, String currency, String realName,
			String mobile, String certNo, String cardNo, String bankCode,
			String cardType, String validYYMM, String cvv2, boolean setPwd,
			String payPwd, String smsCode, String pactNo, String ext1,
			String ext2, String ext3) {
		// setPwd is sent as the text "true" or "false".
		return request("mobilePay", "tradeNo", tradeNo, "currency", currency,
				"realName", realName, "mobile", mobile, "certNo", certNo,
				"cardNo", cardNo, "bankCode", bankCode, "cardType", cardType,
				"validYYMM", validYYMM, "cvv2", cvv2, "setPwd",
				String.valueOf(setPwd), "payPwd", payPwd, "smsCode", smsCode,
				"pactNo", pactNo, "ext1", ext1, "ext2", ext2, "ext3", ext3);
	}

	public static Request requestValidateBankCard(String cardNo, String certNo,
			String realName, String cardType, String mobile, String cvv2,
			String validYYMM, String bankCode) {
		return request("validateBankCard", "cardNo", cardNo, "certNo", certNo,
				"realName", realName, "cardType", cardType, "mobile", mobile,
				"cvv2", cvv2, "validYYMM", validYYMM, "bankCode", bankCode);
	}

	public static Request mobileAddBankCards(String partnerId, String buyerId,
			String cardNo, String mobile, String cvv2, String expYYMM) {
		// This partnerId replaces the configured one in sign unless it is null.
		return request("mobileAddBankCard", "partnerId", partnerId, "buyerId",
				buyerId, "cardNo", cardNo, "mobile", mobile, "cvv2", cvv2,
				"expYYMM", expYYMM);
	}

	public static Request mobileConfirmBind(String pactNo, String smsCode, String ext,
			String userId, String partnerId) {
		return request("mobileConfirmBind", "pactNo", pactNo, "smsCode", smsCode,
				"ext", ext, "userId", userId, "partnerId", partnerId);
	}

	public static Request requestQueryBindCardInfo(String partnerUserId, String imei,
			String buyerId, String tradeNo) {
		return request("queryBindCard", "partnerUserId", partnerUserId, "imei", imei,
				"buyerId", buyerId, "tradeNo", tradeNo);
	}

	/** The orders go as one JSON array parameter. */
	public static Request queryIntegrateQuota(ArrayList<OrderInfos> orderInfos) {
		// Gson turns the list into a JSON array string, sent as the value of one field.
		return request("commonQueryIntegrateQuota", "orderInfos",
				new Gson().toJson(orderInfos));
	}

	public static Request mpayQueryUserInfo(String userId, String partnerId) {
		return request("mpayQueryUserInfo", "userId", userId, "partnerId", partnerId);
	}

	public static Request queryCertifyStatus(String userId) {
		return request("mpayQueryCertifyStatus", "userId", userId);
	}

	/** password is "key,mpay,cipher" from the secure input field. */
	public static Request mobileLogin(String partnerId, String userName, String password,
			String imei, String simSerial, String tradeNo) {
		return request("mobileLogin", "partnerId", partnerId, "userName", userName,
				"password", password, "imei", imei, "simSerial", simSerial,
				"tradeNo", tradeNo);
	}

	public static Request mobileLogout(String partnerUserId, String tradeNo) {
		return request("mobileLogout", "partnerUserId", partnerUserId, "tradeNo", tradeNo);
	}

	public static Request nfcPay(String tradeNo, String cardNo, String validYYMM,
			String cvn2, String realName, String certNo) {
		return request("mpayPFPay", "tradeNo", tradeNo, "cardNo", cardNo, "validYYMM",
				validYYMM, "cvn2", cvn2, "realName", realName, "certNo", certNo);
	}

	/** type "" only checks certNo/realName; "UPDATE" sets newPwd. */
	public static Request resetMPayPwd(String userId, String certNo, String realName,
			String newPwd, String type) {
		return request("resetMPayPwd", "userId", userId, "certNo", certNo, "realName",
				realName, "newPwd", newPwd, "type", type);
	}

	public static Request mpayWithdraw(String userId, String bindId, String amount,
			String payPwd, String outBizNo, String notifyUrl) {
		return request("mpayWithdraw", "userId", userId, "bindId", bindId, "amount",
				amount, "payPwd", payPwd, "outBizNo", outBizNo, "notifyUrl", notifyUrl);
	}

	public static Request bankCardBindingList(String userId) {
		return request("bankCardBindingList", "userId", userId);
	}
}
