/*
 * Holds one way of collecting payment as a code and a display name, each with a getter and setter.
 */
package com.ud114.collection.beans;

/**
 * 收款方式
 * 
 */
public class CollectionMethodsBean {
	//支付方式代码，如 alipay_app
	private String en_name;
	//支付方式名称
	private String zh_name;
	
	public String getEn_name() {
		return en_name;
	}
	public void setEn_name(String en_name) {
		this.en_name = en_name;
	}
	public String getZh_name() {
		return zh_name;
	}
	public void setZh_name(String zh_name) {
		this.zh_name = zh_name;
	}
}
