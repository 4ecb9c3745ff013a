package com.dorrafen.micropay.sdk.bean;

/**
 * queryTradeInfo reply, filled by Gson.
 */
public class TradeDetailInfo {
	public String resultCode;
	public String tradeNo;
	public String outOrderNo;
	public String tradeStatus;
	public String sellerRealName;
	// shown as sent, e.g. "12.50"
	public String tradeAmount;
	public double swapAmount;
	public String swapCurrency;
	// 1.0 means no currency conversion
	public double rate = 1.0;
	public String realName;
	public String buyerId;
	public String certNo;
	// "2" = member order
	public String orderType;

	public String getResultCode() {
		return resultCode;
	}
}
