/*
 * Holds one feedback category as strings. The id, Chinese name and software id have getters and
 * setters. The creation time, update time and uuid can be set but have no getter, so nothing in
 * this class reads them back.
 */
package com.ud114.collection.beans;

/**
 * 意见反馈的类型
 * 
 */
public class FeedbackMsgBean {
	//类型ID，提交时作为class_id
	private String id;
	//类型名称
	private String class_name_zh;
	//软件ID
	private String software_name_list_id;
	//创建时间
	private String create_time;
	//更新时间
	private String update_time;
	/**
	 * Written by setUuid and not read anywhere in this class.
	 */
	private String uuid;
	
	public String getId() {
		return id;
	}
	public void setId(String id) {
		this.id = id;
	}
	public String getClass_name_zh() {
		return class_name_zh;
	}
	public void setClass_name_zh(String class_name_zh) {
		this.class_name_zh = class_name_zh;
	}
	public String getSoftware_name_list_id() {
		return software_name_list_id;
	}
	public void setSoftware_name_list_id(String software_name_list_id) {
		this.software_name_list_id = software_name_list_id;
	}
	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}
	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}
	public void setUuid(String uuid) {
		this.uuid = uuid;
	}
}
