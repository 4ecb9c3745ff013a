/*
 * Feeds a list of feedback types to a dropdown, one row per bean showing its Chinese class name. A
 * row is inflated once, its TextView cached in a ViewHolder stored as the view's tag, and later
 * reuse reads the tag instead of searching again.
 */
package com.ud114.collection.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.ud114.collection.R;
import com.ud114.collection.beans.FeedbackMsgBean;

import java.util.List;

/**
 * 意见反馈类型的下拉列表Adapter
 * 
 */
public class FeedbackAdapter extends BaseAdapter {
	private Context context;
	private List<FeedbackMsgBean> list;
	/**
	 * Shared across calls and overwritten by each getView, so it only holds the current row's
	 * views.
	 */
	private ViewHolder holder;

	/**
	 * 构造函数
	 * 
	 */
	public FeedbackAdapter(Context context, List<FeedbackMsgBean> list) {
		this.context = context;
		this.list = list;
	}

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
		// The position doubles as the id, so ids shift if the list's order changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView != null) {
			holder = (ViewHolder) convertView.getTag();
		} else {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(context).inflate(
					R.layout.feedback_type_items, parent, false);
			holder.tv_type = (TextView) convertView.findViewById(R.id.tv_type);
			convertView.setTag(holder);
		}
		// Set on both paths, since a recycled row still shows its previous item's text.
		holder.tv_type.setText(list.get(position).getClass_name_zh());
		return convertView;
	}

	private class ViewHolder {
		private TextView tv_type;// 反馈类型名称
	}
}
