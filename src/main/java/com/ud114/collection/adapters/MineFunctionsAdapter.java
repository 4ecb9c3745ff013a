/*
 * Lists the functions of the mine page. Each row shows the bean's icon as its background, its
 * text, a NEW mark when the bean says so and a message count when that count is positive. Rows are
 * reused through a holder stored in the view tag.
 */
package com.ud114.collection.adapters;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.ud114.collection.beans.FunctionsBean;

import java.util.List;

public class MineFunctionsAdapter extends BaseAdapter {
	private Context context;
	private List<FunctionsBean> list;
	/**
	 * Reassigned to the holder of whichever row getView is binding.
	 */
	private ViewHolder holder;

	/**
	 * 构造函数
	 * 
	 */
	public MineFunctionsAdapter(Context context, List<FunctionsBean> list) {
		this.context = context;
		this.list = list;
	}// ---------- MineFunctionsAdapter --------- e n d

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
			layout = LayoutInflater.from(context).inflate(R.layout.mine_items,
					parent, false);
			holder.iv_icon = (ImageView) layout.findViewById(R.id.iv_icon);
			holder.tv_text = (TextView) layout.findViewById(R.id.tv_text);
			holder.tv_newmsg_number = (TextView) layout.findViewById(R.id.tv_newmsg_number);
			holder.iv_new_flag = (ImageView) layout.findViewById(R.id.iv_new_flag);
			convertView = layout;
			convertView.setTag(holder);
		}

		FunctionsBean fb = list.get(position);
		// 背景图
		holder.iv_icon.setBackgroundResource(fb.getIcon());
		holder.tv_text.setText(fb.getText());
		// NEW图标
		if (fb.isIs_new()) {
			holder.iv_new_flag.setVisibility(View.VISIBLE);
		}else {
			holder.iv_new_flag.setVisibility(View.GONE);
		}
		// 新消息数目
		int new_msg_number = fb.getNewMsgNumber();
		// Writes the count to the log at error level on every bind of every row.
		Log.e("new_msg_number", new_msg_number+"=====-------------");
		// A count of 0 or less hides the badge. Otherwise the number is shown as plain text: 3
		// shows as 3.
		if (new_msg_number>0) {
			holder.tv_newmsg_number.setVisibility(View.VISIBLE);
			holder.tv_newmsg_number.setText(new_msg_number+"");
		}else {
			holder.tv_newmsg_number.setVisibility(View.GONE);
		}
		return convertView;
	}// --------- getView --------- e n d

	/**
	 * ViewHolder
	 * 
	 */
	private class ViewHolder {
		private ImageView iv_icon;// 功能图标
		private TextView tv_text;// 文本
		private TextView tv_newmsg_number;// 新消息个数
		private ImageView iv_new_flag;// 新的标记
	}// --------- ViewHolder ---------- e n d
}// -------- MineFunctionsAdapter -------- e n d
