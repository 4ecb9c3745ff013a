/*
 * Lists system messages, each row showing the message text and the sender's name, phone number and
 * send time from a bean. Missing names and phones get fallbacks, and rows are reused through a
 * holder stored in the view tag.
 */
package com.ud114.collection.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ud114.collection.R;
import com.ud114.collection.beans.SystemMessageBean;

import java.util.List;

/**
 * 系统消息列表项Adapter
 * 
 *
 */
public class SystemMessageAdapter extends BaseAdapter {
	private Context context;
	private List<SystemMessageBean> list;
	/**
	 * Reassigned to the holder of whichever row getView is binding.
	 */
	private ViewHolder holder;

	/**
	 * 构造函数
	 * 
	 */
	public SystemMessageAdapter(Context context, List<SystemMessageBean> list) {
		this.context = context;
		this.list = list;
	}// ---------- SystemMessageAdapter --------- e n d

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View layout = null;
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			layout = LayoutInflater.from(context).inflate(
					R.layout.system_message_item, parent, false);
			holder.tv_member_name = (TextView) layout
					.findViewById(R.id.tv_member_name);
			holder.tv_member_phone = (TextView) layout
					.findViewById(R.id.tv_member_phone);
			holder.tv_time = (TextView) layout
					.findViewById(R.id.tv_time);
			holder.tv_msg = (TextView) layout.findViewById(R.id.tv_msg);
			convertView = layout;
			convertView.setTag(holder);
		}

		SystemMessageBean smb = (SystemMessageBean) getItem(position);
		// 系统消息
		holder.tv_msg.setText(smb.getSystem_msg());
		// 会员名
		String member_name = smb.getMember_name()+"-";
		// Appending a dash turns a null name into "null-" and an empty one into "-". This one pair
		// of comparisons catches both and shows 粉丝 instead, while a name such as abc shows as
		// abc-.
		if (member_name.equals("-")||member_name.equals("null-")) {
			member_name = "粉丝";
		}
		// 手机号
		String member_phone = smb.getMember_phone();
		// A phone that is the text "null" is shown as empty. Any other value, including an empty
		// one, is shown as given.
		if (member_phone.equals("")||member_phone.equals("null")) {
			member_phone = "";
		}
		holder.tv_member_name.setText(member_name);
		holder.tv_member_phone.setText(member_phone);
		// 时间
		holder.tv_time.setText(smb.getSend_time());
		
		return convertView;
	}// --------- getView --------- e n d

	/**
	 * ViewHolder
	 * 
	 *
	 */
	private class ViewHolder {
		private TextView tv_member_name;// 会员名字
		private TextView tv_member_phone;// 会员手机号
		private TextView tv_time;// 时间
		private TextView tv_msg;// 系统消息
	}// --------- ViewHolder ---------- e n d
}// -------- SystemMessageAdapter -------- e n d
