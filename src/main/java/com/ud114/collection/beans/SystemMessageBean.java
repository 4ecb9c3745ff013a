/*
 * Holds one system message as plain strings: the member's name and phone, the send time, the
 * message text and a timestamp, each with a getter and setter and no checks.
 */
package com.ud114.collection.beans;

/**
 * 系统消息数据
 * 
 */
public class SystemMessageBean {
	//用户名称
	private String member_name;
	//发送时间
	private String send_time;
	//消息内容
	private String system_msg;
	//用户手机号码
	private String member_phone;
	//时间戳
	private String timestamp;
	
	/**
	 * Fields stay null until set, and times are kept as unparsed strings, so callers must format
	 * or parse them.
	 */
	public String getMember_name() {
		return member_name;
	}
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}
	public String getSend_time() {
		return send_time;
	}
	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}
	public String getSystem_msg() {
		return system_msg;
	}
	public void setSystem_msg(String system_msg) {
		this.system_msg = system_msg;
	}
	public String getMember_phone() {
		return member_phone;
	}
	public void setMember_phone(String member_phone) {
		this.member_phone = member_phone;
	}
	public String getTimestamp() {
		return timestamp;
	}
	public void setTimestamp(String timestamp) {
		this.timestamp = timestamp;
	}
}
