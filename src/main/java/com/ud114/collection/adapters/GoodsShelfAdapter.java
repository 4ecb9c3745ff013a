/*
 * Shows the goods shelf as square cells, each with a stored picture, name, price and the quantity
 * ordered so far. The cell size is computed once from the screen width passed to the constructor.
 * A reduce button on each cell lowers the bean's quantity in place, redraws the list and sends
 * UPDATE_GROSS_AMOUNT to the given handler.
 */
package com.ud114.collection.adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.ud114.collection.beans.GoodsBean;
import com.ud114.collection.fragments.GoodsShelfFragment;
import com.ud114.collection.utils.CollectionUtils;
import com.ud114.collection.utils.MethodsUtils;

import java.io.File;
import java.util.List;

/**
 * 商品架商品列表Adapter
 * 
 *
 */
public class GoodsShelfAdapter extends BaseAdapter {
	private Context context;
	private List<GoodsBean> list_goods;
	private ViewHolder holder;
	private int item_size;// 格子是正方形，所以长宽一样
	private RelativeLayout.LayoutParams params;
	/**
	 * Receives UPDATE_GROSS_AMOUNT each time the reduce button changes a quantity.
	 */
	private Handler handler;

	/**
	 * 构造函数
	 * 
	 */
	public GoodsShelfAdapter(Context context, List<GoodsBean> list_goods,
			int screen_w, Handler handler) {
		this.context = context;
		this.list_goods = list_goods;
		this.handler = handler;
		// The grid has two columns: 20 dp is taken off the width and the rest is halved. Example:
		// with screen_w 1080 and 20 dp converting to 60 px, each side is (1080 - 60) / 2 = 510.
		// Integer division drops an odd pixel.
		this.item_size = (screen_w - MethodsUtils.dip2px(context, 20.0F)) / 2;
		// One LayoutParams instance is created here and set on the picture of every cell in
		// getView.
		this.params = new RelativeLayout.LayoutParams(item_size, item_size);
	}// ---------- GoodsShelfAdapter -------------- e n d

	@Override
	public int getCount() {
		return list_goods.size();
	}

	@Override
	public GoodsBean getItem(int position) {
		return list_goods.get(position);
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
			layout = LayoutInflater.from(context).inflate(R.layout.fragment_goods_shelf_items, parent, false);
			holder = new ViewHolder();
			holder.btn_reduce = (Button) layout.findViewById(R.id.btn_reduce);
			holder.iv_goods_pic = (ImageView) layout.findViewById(R.id.iv_goods_pic);
			holder.tv_goods_name = (TextView) layout.findViewById(R.id.tv_goods_name);
			holder.tv_goods_price = (TextView) layout.findViewById(R.id.tv_goods_price);
			holder.tv_order_number = (TextView) layout.findViewById(R.id.tv_order_number);
			convertView = layout;
			convertView.setTag(holder);
		}
		// Applied on every bind, so recycled cells also get the square size.
		holder.iv_goods_pic.setLayoutParams(params);
		final GoodsBean gb = getItem(position);
		// 商品图片
		String goods_pic = gb.getGoods_id();
		// The picture file is STORAGE_PATH plus the goods id. A missing or undecodable file shows
		// the default picture, also in a recycled cell.
		holder.iv_goods_pic.setImageResource(R.drawable.goods_default);
		File file = new File(CollectionUtils.STORAGE_PATH + goods_pic);
		if (file.exists()) {
			Bitmap bm = BitmapFactory.decodeFile(CollectionUtils.STORAGE_PATH
					+ goods_pic);
			if (bm != null) {
				Bitmap bitmap = MethodsUtils.narrowPicture(bm, 120);
				holder.iv_goods_pic.setImageBitmap(bitmap);
			}
		}

		String goods_name = gb.getGoods_name();
		holder.tv_goods_name.setText(goods_name);
		double goods_price = gb.getGoods_price();
		// The price is a double, so a whole price shows a decimal part: 8 shows as 8.0.
		holder.tv_goods_price.setText(goods_price+"");

		double order_number = gb.getOrder_number();
		// The quantity and the reduce button appear only for a positive quantity; for example, 2.0
		// shows as x2.0. Both branches set visibility, so a recycled cell does not keep the
		// previous item's state.
		if (order_number > 0) {
			holder.tv_order_number.setVisibility(View.VISIBLE);
			holder.tv_order_number.setText("x" + order_number);
			holder.btn_reduce.setVisibility(View.VISIBLE);
		} else {
			holder.tv_order_number.setVisibility(View.GONE);
			holder.btn_reduce.setVisibility(View.GONE);
		}

		// A new listener is set on every bind and captures this call's bean, so a recycled cell's
		// button acts on the item it now shows.
		holder.btn_reduce.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				double order_number = gb.getOrder_number();
				// Subtracts one while the quantity is at least 1. A fraction below 1 drops to 0
				// instead of going negative, and 0 does nothing. Example: 2.5, then 1.5, then 0.5,
				// then 0. Each change refreshes the list and sends UPDATE_GROSS_AMOUNT to the handler given
				// to the constructor.
				if (order_number >= 1) {
					gb.setOrder_number(gb.getOrder_number() - 1);
					GoodsShelfAdapter.this.notifyDataSetChanged();
					GoodsShelfAdapter.this.handler.sendEmptyMessage(GoodsShelfFragment.UPDATE_GROSS_AMOUNT);
				} else if (order_number > 0 && order_number < 1) {
					gb.setOrder_number(0);
					GoodsShelfAdapter.this.notifyDataSetChanged();
					GoodsShelfAdapter.this.handler.sendEmptyMessage(GoodsShelfFragment.UPDATE_GROSS_AMOUNT);
				}
			}
		});
		return convertView;
	}// ---------- getView ---------- e n d

	private class ViewHolder {
		private ImageView iv_goods_pic;// 商品图片
		private TextView tv_goods_name;// 商品名
		private TextView tv_goods_price;// 商品价格
		private TextView tv_order_number;// 已点个数
		private Button btn_reduce;// 减一
	}// --------- ViewHolder ---------- e n d
}// ----------------- GoodsShelfAdapter -------------- e n d
