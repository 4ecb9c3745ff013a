/*
 * Holds one goods item of a shelf order: its id, its name and a count stored as a double.
 * GoodsBean extends it with a picture and a price.
 */
package com.ud114.collection.beans;

/**
 * 货架下单的商品
 * 
 */
public class OrderBean {
	//商品ID
	private String goods_id;
	//商品名称
	private String goods_name;
	//数量
	private double order_number;
	
	public String getGoods_id() {
		return goods_id;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	/**
	 * The count is a double, so the type allows counts that are not whole numbers.
	 */
	public double getOrder_number() {
		return order_number;
	}
	public void setOrder_number(double order_number) {
		this.order_number = order_number;
	}
}
