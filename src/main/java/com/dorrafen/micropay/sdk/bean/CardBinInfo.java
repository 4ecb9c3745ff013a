package com.dorrafen.micropay.sdk.bean;

/**
 * A supported bank or the bank of a card number (querySupportBank "banks"), filled by Gson.
 */
public class CardBinInfo {
	// set locally to the number that was looked up
	public String cardNo;
	public String bankCode;
	public String bankName;
	// DEBIT_CARD / CREDIT_CARD
	public String cardType;
	public String smallIcon;
	// "不限额" = unlimited
	public String singleMaxAmount;
	public String dailyMaxAmount;
}
