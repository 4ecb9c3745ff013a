/*
 * Fills the drop-down of payment methods. Each row shows a logo picked from the method's English
 * code and the Chinese name from the same bean, and rows are reused through a holder kept in the
 * view tag.
 */
package com.ud114.collection.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.ud114.collection.beans.CollectionMethodsBean;

import java.util.List;

/**
 * 选择支付方式的下拉列表Adapter
 * 
 *
 */
public class CollectionMethodsAdapter extends BaseAdapter {
	private Context context;
	private List<CollectionMethodsBean> list;
	/**
	 * Points at the holder of the row bound by the latest getView call.
	 */
	private ViewHolder holder;

	/**
	 * 构造函数
	 * 
	 */
	public CollectionMethodsAdapter(Context context,
			List<CollectionMethodsBean> list) {
		this.context = context;
		this.list = list;
	}// -------------- CollectionMethodsAdapter -------- e n d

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
					R.layout.collection_payway_items, parent, false);
			holder.iv_payway_item = (ImageView) layout
					.findViewById(R.id.iv_payway_item);
			holder.tv_payway_item = (TextView) layout
					.findViewById(R.id.tv_payway_item);
			convertView = layout;
			convertView.setTag(holder);
		}

		CollectionMethodsBean cmb = list.get(position);
		// 图片
		int logo = 0;
		String get_en_name = cmb.getEn_name();
		// Matching is exact and case sensitive. Both wxpay_app and twxpay_app map to the same
		// logo.
		if (get_en_name.equals("cod_app")) {
			logo = R.drawable.logo_cod;
		} else if (get_en_name.equals("chinapnr_app")) {
			logo = R.drawable.logo_union;
		} else if (get_en_name.equals("electronic_wallet_app")) {
			logo = R.drawable.logo_wallet;
		} else if (get_en_name.equals("wxpay_app")) {
			logo = R.drawable.logo_tencentpay;
		} else if (get_en_name.equals("alipay_app")) {
			logo = R.drawable.logo_alipay;
		} else if (get_en_name.equals("twxpay_app")) {
			logo = R.drawable.logo_tencentpay;
		} else if (get_en_name.equals("cash_app")) {
			logo = R.drawable.logo_cash;
		} else if (get_en_name.equals("yiji_app")) {
			logo = R.drawable.logo_yijifu;
		}
		holder.iv_payway_item.setImageResource(logo);
		// 文字
		String get_zh_name = cmb.getZh_name();
		// The name is shown straight from the bean, with no prefix or fallback.
		holder.tv_payway_item.setText(get_zh_name);
		return convertView;
	}// --------- getView ------- e n d

	private class ViewHolder {
		private ImageView iv_payway_item;// 支付方式图片
		private TextView tv_payway_item;// 支付方式文字
	}// ----------- ViewHolder ----------- e n d
}// -------------- CollectionMethodsAdapter --------------- e n d
