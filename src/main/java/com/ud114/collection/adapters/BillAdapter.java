/*
 * Feeds a sectioned bill list in which each section is one entry of the header list, shown with
 * its time and total, followed by the transaction items stored at the same index in the list of
 * item lists. The superclass sizes the list through getSectionCount and getCountForSection, then
 * asks for header and item views. Those views bind bean fields into recycled views through holder
 * objects kept as view tags.
 */
package com.ud114.collection.adapters;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.ud114.collection.beans.TransactionRecordHeaderBean;
import com.ud114.collection.beans.TransactionRecordItemBean;
import com.ud114.collection.widgets.SectionedBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class BillAdapter extends SectionedBaseAdapter {
	private Context context;
	private List<TransactionRecordHeaderBean> list_head;// 账单数据，头
	/**
	 * Index i of list_head and index i of list_transaction describe the same section, so
	 * list_transaction needs at least as many entries as list_head, or getCountForSection throws.
	 */
	private List<List<TransactionRecordItemBean>> list_transaction;// 账单数据，每日交易项目
	/**
	 * Holds only the holder of the view bound by the latest call. Each view keeps its own holder
	 * in its tag, so this field is reassigned on every bind.
	 */
	private HeaderViewHolder headerHolder;// 标题类
	private ItemViewHolder itemHolder;// 每项类

	/**
	 * 构造函数
	 * 
	 */
	public BillAdapter(Context context,
			List<TransactionRecordHeaderBean> list_head,
			List<List<TransactionRecordItemBean>> list_transaction) {
		this.context = context;
		// Copies: the fragment refills its lists off the UI thread while this adapter is shown
		this.list_head = new ArrayList<TransactionRecordHeaderBean>(list_head);
		this.list_transaction = new ArrayList<List<TransactionRecordItemBean>>(list_transaction);
	}// ----------- BillAdapter ---------- e n d

	/**
	 * 获取某个Item值
	 */
	@Override
	public Object getItem(int section, int position) {
		// An empty outer list gives null, and getItemView then binds nothing. Otherwise both
		// indices must be in range, or get throws IndexOutOfBoundsException.
		if (list_transaction == null || list_transaction.size() == 0) {
			return null;
		} else {
			return list_transaction.get(section).get(position);
		}
	}

	/**
	 * 获取id
	 */
	@Override
	public long getItemId(int section, int position) {
		// The id is the position inside the section, so rows of different sections can have the
		// same id.
		return position;
	}

	/**
	 * 按头数目标记项目区域的数目
	 */
	@Override
	public int getSectionCount() {
		return list_head.size();
	}

	/**
	 * 获取该头下项目的总个数
	 */
	@Override
	public int getCountForSection(int section) {
		return list_transaction.get(section).size();
	}

	/**
	 * 获取每项的布局
	 */
	@Override
	public View getItemView(int section, int position, View convertView,
			ViewGroup parent) {
		View layout = null;
		// A recycled view already carries its holder as its tag. Only a new view is inflated and
		// has its children looked up, and that happens once.
		if (convertView != null) {
			itemHolder = (ItemViewHolder) convertView.getTag();
		} else {
			itemHolder = new ItemViewHolder();
			layout = LayoutInflater.from(context).inflate(
					R.layout.fragment_bill_list_item, parent, false);
			itemHolder.tv_record_membername = (TextView) layout
					.findViewById(R.id.tv_record_membername);
			itemHolder.tv_record_time = (TextView) layout
					.findViewById(R.id.tv_record_time);
			itemHolder.tv_record_price = (TextView) layout
					.findViewById(R.id.tv_record_price);
			itemHolder.iv_record_paymode = (ImageView) layout
					.findViewById(R.id.iv_record_paymode);
			itemHolder.tv_payment_status = (TextView) layout
					.findViewById(R.id.tv_payment_status);
			convertView = layout;
			convertView.setTag(itemHolder);
		}

		TransactionRecordItemBean trib = (TransactionRecordItemBean) getItem(
				section, position);
		if (trib != null) {
			// 支付方式
			String collection_way_en = trib.getCollection_way_en();
			// Only three codes have their own logo, and any other code shows the launcher icon.
			// The background is set on every bind, so a recycled row never keeps the previous
			// icon.
			if (collection_way_en.equals("alipay_app")) {
				// 支付宝
				itemHolder.iv_record_paymode
						.setBackgroundResource(R.drawable.logo_alipay);
			} else if (collection_way_en
					.equals("wxpay_app")) {
				// 微信
				itemHolder.iv_record_paymode
						.setBackgroundResource(R.drawable.logo_tencentpay);
			} else if (collection_way_en
					.equals("cash_app")) {
				// 现金
				itemHolder.iv_record_paymode
						.setBackgroundResource(R.drawable.logo_cash);
			} else {
				// 其他
				itemHolder.iv_record_paymode
						.setBackgroundResource(R.drawable.ic_launcher);
			}
			// An empty member name shows the ordinary-customer label instead of a blank after the
			// prefix.
			if (trib.getMember_name().equals("")) {
				itemHolder.tv_record_membername.setText("会员名：普通顾客");
			} else {
				itemHolder.tv_record_membername.setText("会员名："
						+ trib.getMember_name());
			}
			// The amount is shown as the bean returns it, with a yuan sign in front: 12.5 shows as
			// ￥12.5.
			itemHolder.tv_record_price.setText("￥" + trib.getNeed_collection());
			itemHolder.tv_record_time.setText("交易时间：" + trib.getDetail_time());

			String flag = trib.getFlag();// 是否线上支付
			String status = trib.getPayment_status();// 支付状态
			// A flag of "1" puts a blue 线上/ prefix, parsed from HTML, before the status. Any other
			// flag shows the status alone, so the text is replaced on every bind.
			if (flag.equals("1")) {// 线上支付
				itemHolder.tv_payment_status
						.setText(Html
								.fromHtml("<font color=\"#00aaff\">线上/</font>"
										+ status));
			} else {// 现金支付
				itemHolder.tv_payment_status.setText(status);
			}
		}
		return convertView;
	}// ---------- getItemView ------- e n d

	/**
	 * 获取每个头的布局
	 */
	@Override
	public View getSectionHeaderView(int section, View convertView,
			ViewGroup parent) {
		View layout = null;
		if (convertView != null) {
			headerHolder = (HeaderViewHolder) convertView.getTag();
		} else {
			headerHolder = new HeaderViewHolder();
			layout = LayoutInflater.from(context).inflate(
					R.layout.fragment_bill_list_header, parent, false);
			headerHolder.tv_record_header_time = (TextView) layout
					.findViewById(R.id.tv_record_header_time);
			headerHolder.tv_record_header_totalprice = (TextView) layout
					.findViewById(R.id.tv_record_header_totalprice);
			convertView = layout;
			convertView.setTag(headerHolder);
		}
		// With an empty header list nothing is bound, and the header keeps whatever text it had
		// from inflation or an earlier use.
		if (list_head.size() > 0) {
			TransactionRecordHeaderBean trhb = list_head.get(section);
			headerHolder.tv_record_header_time.setText(trhb
					.getTransaction_time());
			headerHolder.tv_record_header_totalprice.setText("￥"
					+ trhb.getTotal_price());
		}
		return convertView;
	}

	/**
	 * 头
	 * 
	 */
	private class HeaderViewHolder {
		private TextView tv_record_header_time;// 时间
		private TextView tv_record_header_totalprice;// 总价
	}// ---------- HeaderViewHolder ------- e n d

	/**
	 * 每项
	 *
	 */
	private class ItemViewHolder {
		private TextView tv_record_membername;// 会员名
		private TextView tv_record_time;// 交易时间
		private TextView tv_record_price;// 交易金额
		private ImageView iv_record_paymode;// 支付方式图标
		private TextView tv_payment_status;// 支付方式文本、支付状态
	}
}// --------------------- BillAdapter ---------- e n d
