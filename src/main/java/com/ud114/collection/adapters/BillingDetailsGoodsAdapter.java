/*
 * Binds each goods line of a bill detail into a row with a stored picture, the name, the quantity,
 * the unit price and a total computed as unit price times quantity. Quantity and price arrive as
 * strings and are parsed on every bind. Fixed error texts are shown when parsing fails.
 */
package com.ud114.collection.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.ud114.collection.beans.BillingDetailsBean;
import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;

import java.io.File;
import java.util.List;

/**
 * 收单详细内容列表的商品Adapter
 * 
 *
 */
public class BillingDetailsGoodsAdapter extends BaseAdapter {
	private Context context;
	private List<BillingDetailsBean> list;
	/**
	 * Reassigned on every getView call to the holder of the row being bound.
	 */
	private ViewHolder holder;

	/**
	 * 构造函数
	 * 
	 */
	public BillingDetailsGoodsAdapter(Context context,
			List<BillingDetailsBean> list) {
		this.context = context;
		this.list = list;
	}// ---------- BillingDetailsGoodsAdapter ------------- e n d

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
					R.layout.activity_billing_details_goods_items, parent,
					false);
			holder.iv_goods_pic = (ImageView) layout
					.findViewById(R.id.iv_goods_pic);
			holder.tv_goods_name = (TextView) layout
					.findViewById(R.id.tv_goods_name);
			holder.tv_order_number = (TextView) layout
					.findViewById(R.id.tv_order_number);
			holder.tv_total_price = (TextView) layout
					.findViewById(R.id.tv_total_price);
			holder.tv_any_price = (TextView) layout
					.findViewById(R.id.tv_any_price);
			convertView = layout;
			convertView.setTag(holder);
		}

		BillingDetailsBean bdb = list.get(position);
		// 图片
		String goods_pic = bdb.getGoods_id();
		// Without a picture file the default one shows, also in a recycled row
		holder.iv_goods_pic.setImageResource(R.drawable.goods_default);
		// The picture path is STORAGE_PATH with the goods id appended. The decoded bitmap goes
		// through MethodsUtils.narrowPicture with 120 before it is shown.
		File file = new File(CollectionUtils.STORAGE_PATH + goods_pic);
		if (file.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(CollectionUtils.STORAGE_PATH
					+ goods_pic);
			if (bm != null) {
				Bitmap bitmap = MethodsUtils.narrowPicture(bm, 120);
				holder.iv_goods_pic.setImageBitmap(bitmap);
			}
		}
		// 名字
		holder.tv_goods_name.setText("商品名：" + bdb.getGoods_name());
		// 订单数量
		try {
			// The value is parsed as a double, so the text always has a decimal part: "3" shows as
			// 3.0. A null or non-numeric value is caught, and the error text is shown instead.
			double order_number = Double.parseDouble(bdb.getOrder_number());
			holder.tv_order_number.setText("订单数量：" + order_number);
		} catch (Exception e) {
			holder.tv_order_number.setText("订单数量：订单数量异常");
		}
		// 价格
		try {
			// Example: price "2.5" and quantity "4" give 单价：2.5 and 总价：10.0. If either parse
			// fails, both price texts show the error, even when the unit price itself parsed.
			double goods_price = Double.parseDouble(bdb.getGoods_price());
			holder.tv_any_price.setText("单价：" + goods_price);
			double order_number = Double.parseDouble(bdb.getOrder_number());
			double total_price = goods_price * order_number;
			holder.tv_total_price.setText("总价：" + total_price);
		} catch (Exception e) {
			holder.tv_total_price.setText("总价：金额异常");
			holder.tv_any_price.setText("单价：金额异常");
		}
		return convertView;
	}// --------- getView --------- e n d

	private class ViewHolder {
		private ImageView iv_goods_pic;// 商品图片
		private TextView tv_goods_name;// 商品名字
		private TextView tv_order_number;// 订单数量
		private TextView tv_total_price;// 商品总价
		private TextView tv_any_price;// 商品单价
	}// --------- ViewHolder -------- e n d
}// ---------------- BillingDetailsGoodsAdapter ------------ e n d
