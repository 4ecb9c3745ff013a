package com.dorrafen.micropay.sdk.bean;

/**
 * A bound bank card (queryBindCard, bankCardBindingList), filled by Gson.
 */
public class CardBindInfo {
	public String bindId;
	public String bankAccountNo;
	public String bankCardNo;
	public String bankName;
	public String bankCode;
	// DEBIT_CARD / CREDIT_CARD
	public String cardType;
	// DEBIT / CREDIT
	public String bankCardType;
	public String mobileNo;
	public String realName;
}
