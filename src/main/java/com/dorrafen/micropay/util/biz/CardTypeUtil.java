/*
 * Decides from a card's type fields whether the card is a credit card; both overloads return false
 * for a null info.
 */
package com.dorrafen.micropay.util.biz;

import com.dorrafen.micropay.sdk.bean.CardBinInfo;
import com.dorrafen.micropay.sdk.bean.CardBindInfo;

/**
 * Credit cards need their expiry date and CVN2.
 */
public class CardTypeUtil {

	public static boolean isNeedValidDate(CardBinInfo info) {
		return info != null && "CREDIT_CARD".equals(info.cardType);
	}

	public static boolean isNeedValidDate(CardBindInfo info) {
		if (info == null)
			return false;
		// A bound card counts as credit when either field says so, so any cardType is overridden
		// by bankCardType "CREDIT".
		return "CREDIT_CARD".equals(info.cardType) || "CREDIT".equals(info.bankCardType);
	}
}
