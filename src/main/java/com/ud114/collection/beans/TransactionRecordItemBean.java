/*
 * Holds one row of a transaction list as strings: time, member, amount due, order number, payment
 * state, a source flag and the payment method's English name.
 */
package com.ud114.collection.beans;

/**
 * 交易记录列表项数据
 * 
 */
public class TransactionRecordItemBean {
	//交易时间
	private String detail_time;
	//会员ID
	private String member_id;
	//会员名字
	private String member_name;
	//应收金额
	private String need_collection;
	//订单号码
	private String order_id;
	//付款状态
	private String payment_status;
	//标记，表示数据来源
	private String flag;
	//支付方式英文名
	private String collection_way_en;
	
	public String getMember_name() {
		return member_name;
	}
	public void setMember_name(String member_name) {
		this.member_name = member_name;
	}
	/**
	 * For local offline rows DBHelper stores only the clock part of the saved time, the text after
	 * its first space.
	 */
	public String getDetail_time() {
		return detail_time;
	}
	public void setDetail_time(String detail_time) {
		this.detail_time = detail_time;
	}
	public String getMember_id() {
		return member_id;
	}
	public void setMember_id(String member_id) {
		this.member_id = member_id;
	}
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public String getPayment_status() {
		return payment_status;
	}
	public void setPayment_status(String payment_status) {
		this.payment_status = payment_status;
	}
	public String getNeed_collection() {
		return need_collection;
	}
	public void setNeed_collection(String need_collection) {
		this.need_collection = need_collection;
	}
	/**
	 * DBHelper passes the column through String.valueOf, so a missing value arrives as the text
	 * "null" rather than null.
	 */
	public String getCollection_way_en() {
		return collection_way_en;
	}
	public void setCollection_way_en(String collection_way_en) {
		this.collection_way_en = collection_way_en;
	}
	/**
	 * DBHelper.getOfflineDataItem sets this to "2" on every row it reads from the local offline
	 * table.
	 */
	public String getFlag() {
		return flag;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
}
