package com.ud114.collection.beans;

/**
 * 货架商品
 * 
 */
public class GoodsBean {
	//商品ID
	private String goods_id;
	//商品名称
	private String goods_name;
	//图片地址
	private String goods_pic;
	//单价
	private double goods_price;
	//已选数量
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
	public String getGoods_pic() {
		return goods_pic;
	}
	public void setGoods_pic(String goods_pic) {
		this.goods_pic = goods_pic;
	}
	public double getGoods_price() {
		return goods_price;
	}
	public void setGoods_price(double goods_price) {
		this.goods_price = goods_price;
	}
	public double getOrder_number() {
		return order_number;
	}
	public void setOrder_number(double order_number) {
		this.order_number = order_number;
	}
}
