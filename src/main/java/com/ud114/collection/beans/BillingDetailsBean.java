/*
 * Holds one goods line of a bill, with a getter and setter per field; every value, price and count
 * included, is kept as a String.
 */
package com.ud114.collection.beans;

/**
 * 账单详情中的商品
 * 
 */
public class BillingDetailsBean {
	//商品ID
	private String goods_id;
	//单价
	private String goods_price;
	//数量
	private String order_number;
	//商品名称
	private String goods_name;
	
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	/**
	 * The count is a String here, while OrderBean keeps it as a double.
	 */
	public String getOrder_number() {
		return order_number;
	}
	public void setOrder_number(String order_number) {
		this.order_number = order_number;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
}
