/*
 * Holds the heading row for one day of a transaction list: the day, its cashier total, a
 * following-day value and a true total, all as strings.
 */
package com.ud114.collection.beans;

/**
 * 交易记录头部数据
 * 
 */
public class TransactionRecordHeaderBean {
	//交易日期
	private String transaction_time;
	//收银额
	private String total_price;
	//后一天
	private String next_day;
	//真实的收银额
	private String true_total_price;
	
	public String getTransaction_time() {
		return transaction_time;
	}
	public void setTransaction_time(String transaction_time) {
		this.transaction_time = transaction_time;
	}
	/**
	 * DBHelper.getOfflineDataHead fills this with a two-decimal sum, while it sets next_day and
	 * true_total_price to empty strings.
	 */
	public String getTotal_price() {
		return total_price;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public String getNext_day() {
		return next_day;
	}
	public void setNext_day(String next_day) {
		this.next_day = next_day;
	}
	public String getTrue_total_price() {
		return true_total_price;
	}
	public void setTrue_total_price(String true_total_price) {
		this.true_total_price = true_total_price;
	}
	
}
