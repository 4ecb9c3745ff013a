/*
 * Four string fields filled by setters only; nothing is checked, and a field whose setter is never
 * called stays null.
 */
package com.dorrafen.micropay.util.biz;

/**
 * One order of a commonQueryIntegrateQuota request, sent as JSON.
 */
public class OrderInfos {
	private String userId;
	private String operation;
	private String currency;
	/**
	 * The amount is kept as the caller's string, with no parsing or format check.
	 */
	private String amount;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public void setCurrency(String currency) {
		this.currency = currency;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}
}
