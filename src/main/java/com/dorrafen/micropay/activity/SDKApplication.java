package com.dorrafen.micropay.activity;

import java.util.HashMap;

/**
 * The payment session's tag store (BaseView.mYjApp), shared by all screens, and two small
 * lookups. A plain object, not an Application: the host app does not declare it.
 */
public class SDKApplication {

	private static final HashMap<String, Object> tags = new HashMap<String, Object>();

	public Object getTag(String key) {
		return tags.get(key);
	}

	/** The stored value, or def when there is none. */
	public Object getTag(String key, Object def) {
		Object value = tags.get(key);
		return value == null ? def : value;
	}

	public void setTag(String key, Object value) {
		tags.put(key, value);
	}

	/** Forgets every tag; a new payment starts a new session. */
	public static void clearTags() {
		tags.clear();
	}

	public static String getCardType(String cardType) {
		return "DEBIT_CARD".equals(cardType) ? "储蓄卡" : "信用卡";
	}

	/** The mark shown before an amount: ¥ for CNY (the host's only currency), else the code. */
	public static String getCurrencyName(String swapCurrency) {
		if (swapCurrency == null || "CNY".equals(swapCurrency)) {
			return "¥";
		}
		return swapCurrency + " ";
	}
}
