/*
 * Holds one entry of a function list: an icon resource id, its text, a count of new messages and a
 * new-version flag, each with a getter and setter.
 */
package com.ud114.collection.beans;

/**
 * “我的”页面的功能项
 * 
 */
public class FunctionsBean {
	//图标资源ID
	private int icon;
	//文字
	private String text;
	//新消息数量
	private int newMsgNumber;
	//是否有新版本标记
	private boolean is_new;
	
	public int getIcon() {
		return icon;
	}
	public void setIcon(int icon) {
		this.icon = icon;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
	public int getNewMsgNumber() {
		return newMsgNumber;
	}
	public void setNewMsgNumber(int newMsgNumber) {
		this.newMsgNumber = newMsgNumber;
	}
	/**
	 * The boolean getter takes its name from the field is_new, which gives isIs_new.
	 */
	public boolean isIs_new() {
		return is_new;
	}
	public void setIs_new(boolean is_new) {
		this.is_new = is_new;
	}
}
