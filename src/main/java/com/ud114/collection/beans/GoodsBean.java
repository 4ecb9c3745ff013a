/*
 * Extends OrderBean with a picture address and a unit price, so one object carries the id, name,
 * chosen count, picture and price.
 */
package com.ud114.collection.beans;

/**
 * 货架商品：商品ID、名称和已选数量见OrderBean
 * 
 */
public class GoodsBean extends OrderBean {
	//图片地址
	private String goods_pic;
	//单价
	private double goods_price;
	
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
}
