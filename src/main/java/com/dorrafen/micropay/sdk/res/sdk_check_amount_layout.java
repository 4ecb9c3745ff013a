/*
 * Builds in code a screen showing an order's number, description and amount paid, followed by a
 * card-holder row, a status row with an icon and text, and a full-width button under a title bar
 * with a back button. createView makes a new tree on each call and keeps no state. The back
 * button, order row, order number, description and amount get the same R ids as in
 * sdk_changeway_login_layout, so a lookup by any of those ids finds the matching view in either
 * tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_check_amount_layout {
	/**
	 * Each view is built with null attributes, so its appearance comes only from the setters
	 * called on it. The returned root carries no layout params.
	 */
	public View createView(Context context) {

		// content main
		LinearLayout llsdk_changeway_login_layout = new LinearLayout(
				context, null);
		llsdk_changeway_login_layout
				.setBackgroundColor(ResLoader.getColor(2131099664));
		llsdk_changeway_login_layout.setOrientation(LinearLayout.VERTICAL);

		// All visible sections go into this inner column rather than the root. ll is added with a
		// wrap-content height, so the root's background colour fills whatever height is left below
		// it.
		LinearLayout ll = new LinearLayout(context, null);
		ll.setOrientation(LinearLayout.VERTICAL);
		// RelativeLayout
		RelativeLayout rl_title = new RelativeLayout(context, null);
		// The title bar is built the same way as in sdk_changeway_login_layout, with the same id,
		// drawable, sizes and text, so both screens show the same header.
		rl_title.setBackgroundColor(ResLoader
				.getColor(R.dimen.activity_horizontal_margin));
		rl_title.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		// ImageButton
		ImageButton ivlayout_drawback = new ImageButton(context, null);
		ivlayout_drawback.setId(R.id.btn_drawback_fail);
		ivlayout_drawback.setBackgroundDrawable(ResLoader
				.getDrawable(R.drawable.btn_back_pressed));
		RelativeLayout.LayoutParams fivlayout_drawback = new RelativeLayout.LayoutParams(
				ResLoader.getDim(R.string.app_name),
				ResLoader.getDim(R.string.hello_world));
		fivlayout_drawback.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		fivlayout_drawback.addRule(RelativeLayout.CENTER_VERTICAL);
		rl_title.addView(ivlayout_drawback, fivlayout_drawback);
		// TextView
		TextView tv_title = new TextView(context, null);
		tv_title.setTextColor(Color.WHITE);
		tv_title.setText("收银台-易极付");
		tv_title.setTextSize(ResLoader
				.getDim(2131165209));
		RelativeLayout.LayoutParams ftv_title = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ftv_title.addRule(RelativeLayout.CENTER_IN_PARENT);
		rl_title.addView(tv_title,
				ftv_title);
		ll.addView(rl_title, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165195)));
		// LinearLayout
		LinearLayout ll_order = new LinearLayout(context,
				null);
		// Unlike the row with the same id in the sign-in layout, this order section is vertical,
		// visible, and padded on all four sides by 2131165197.
		ll_order.setId(R.id.ll_deliver);
		ll_order.setBackgroundColor(ResLoader
				.getColor(2131099660));
		ll_order.setOrientation(LinearLayout.VERTICAL);
		ll_order.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		// TextView
		TextView tvlayout_return_success1 = new TextView(context, null);
		tvlayout_return_success1.setTextColor(ResLoader
				.getColor(2131099650));
		tvlayout_return_success1.setText("订单信息");
		ll_order.addView(tvlayout_return_success1,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		// divider line
		View tvlayout_return_success = new View(context, null);
		tvlayout_return_success.setBackgroundColor(ResLoader
				.getColor(2131099658));
		LinearLayout.LayoutParams ftvlayout_return_success = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		ftvlayout_return_success.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"));
		ll_order.addView(tvlayout_return_success,
				ftvlayout_return_success);

		// No orientation is set, and LinearLayout defaults to horizontal, so the label and the
		// number sit side by side.
		LinearLayout ll_order_no = new LinearLayout(context, null);
		TextView tvlayout_return_success_content = new TextView(context, null);
		tvlayout_return_success_content.setTextColor(ResLoader
				.getColor(2131099672));
		tvlayout_return_success_content.setText("订单编号:  ");
		ll_order_no.addView(tvlayout_return_success_content,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		TextView tvlayout_return_success_content1 = new TextView(context,
				null);
		tvlayout_return_success_content1.setId(R.id.btn_deliver);
		tvlayout_return_success_content1.setTextColor(ResLoader
				.getColor(2131099672));
		tvlayout_return_success_content1.setText("12345678");
		ll_order_no.addView(tvlayout_return_success_content1,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		ll_order.addView(ll_order_no,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

		// A MATCH_PARENT width bounds the description to the card's inner width, so a long text
		// wraps onto more lines instead of running past the edge.
		TextView tvlayout_return_success_content12 = new TextView(context,
				null);
		tvlayout_return_success_content12.setId(R.id.tv_curr_deliver);
		tvlayout_return_success_content12.setTextColor(ResLoader
				.getColor(2131099673));
		tvlayout_return_success_content12
				.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
		LinearLayout.LayoutParams ftvlayout_return_success_content12 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ftvlayout_return_success_content12.setMargins(
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
		ll_order.addView(tvlayout_return_success_content12,
				ftvlayout_return_success_content12);

		View tvlayout_return_success2 = new View(context, null);
		tvlayout_return_success2.setBackgroundColor(ResLoader
				.getColor(2131099658));
		LinearLayout.LayoutParams ftvlayout_return_success2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		ftvlayout_return_success2.setMargins(
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
		ll_order.addView(tvlayout_return_success2,
				ftvlayout_return_success2);

		// The row is horizontal by default and spans the card's width. RIGHT gravity pushes both
		// the label and the amount to the right edge.
		LinearLayout ll_amount = new LinearLayout(context, null);
		ll_amount.setGravity(android.view.Gravity.RIGHT);
		TextView tvlayout_return_success_content21 = new TextView(context,
				null);
		tvlayout_return_success_content21.setTextColor(ResLoader
				.getColor(2131099672));
		tvlayout_return_success_content21.setText("实付金额:  ");
		ll_amount.addView(tvlayout_return_success_content21,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		TextView tvlayout_return_success_icon = new TextView(context, null);
		tvlayout_return_success_icon.setId(R.id.btn_return_request);
		tvlayout_return_success_icon.setTextColor(ResLoader
				.getColor(2131099650));
		tvlayout_return_success_icon.setText("￥1000.00");
		// Only the amount uses the larger size 2131165209, the same one as the title text.
		tvlayout_return_success_icon.setTextSize(ResLoader.getDim(2131165209));
		ll_amount.addView(tvlayout_return_success_icon,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		ll_order.addView(ll_amount,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams fll_order = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		// The same 2131165197 margin on all sides sets the order card in from the screen edges and
		// from the title bar.
		fll_order.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		ll.addView(ll_order, fll_order);

		// LinearLayout
		LinearLayout ll_cardholder = new LinearLayout(context, null);
		ll_cardholder.setGravity(Gravity.CENTER_VERTICAL);
		ll_cardholder.setBackgroundColor(ResLoader
				.getColor(2131099660));
		ll_cardholder.setOrientation(LinearLayout.HORIZONTAL);
		// Only right padding is set on the row; the label adds its own left padding, so the text
		// is inset on both sides.
		ll_cardholder.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		// TextView
		TextView tvlayout_return_success11 = new TextView(context, null);
		tvlayout_return_success11.setGravity(Gravity.CENTER_VERTICAL);
		tvlayout_return_success11.setTextColor(ResLoader
				.getColor(2131099672));
		tvlayout_return_success11.setText("持卡人");
		tvlayout_return_success11.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		tvlayout_return_success11.setTextSize(ResLoader.getDim(2131165210));

		// With a 0 dp width and weight 3, the label gets only a share of the leftover width. The
		// value TextView keeps its wrap-content width plus its margin, and then shares the rest at
		// 3:9. For example, with 240 px left over, the label gets 60 px and the value gets 180 px
		// on top of its own width.
		LinearLayout.LayoutParams tvlayout_return_success11_params = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
		tvlayout_return_success11_params.weight = 3f;
		ll_cardholder.addView(tvlayout_return_success11, tvlayout_return_success11_params);

		// This is a plain TextView with an id but no text set here. A caller reaches it through
		// that id to fill it.
		TextView etlayout_return_success_content11 = new TextView(context, null);
		etlayout_return_success_content11.setId(R.id.lv_goods_list);
		etlayout_return_success_content11.setTextColor(ResLoader
				.getColor(2131099673));
		etlayout_return_success_content11.setTextSize(ResLoader
				.getDim(2131165210));
		LinearLayout.LayoutParams fetlayout_return_success_content11 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fetlayout_return_success_content11.setMargins(ResLoader.getDim(2131165218),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(0.0, "dp"));
		fetlayout_return_success_content11.weight = 9;
		ll_cardholder.addView(etlayout_return_success_content11,
				fetlayout_return_success_content11);

		// The row's height comes from 2131165215, and its side margins match the order card's, so
		// the two line up.
		LinearLayout.LayoutParams fll_cardholder = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		fll_cardholder.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		ll.addView(ll_cardholder, fll_cardholder);
		// LinearLayout
		LinearLayout ll_status = new LinearLayout(context,
				null);
		ll_status.setBackgroundColor(ResLoader
				.getColor(2131099660));
		ll_status.setOrientation(LinearLayout.HORIZONTAL);
		// ImageView
		ImageView iv_status = new ImageView(context, null);
		iv_status.setId(R.id.iv_goods_pic);
		LinearLayout.LayoutParams fiv_status = new LinearLayout.LayoutParams(
				ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
		fiv_status.gravity = android.view.Gravity.CENTER_VERTICAL;
		// An 18 dp left margin places the icon inside the row, since the row itself has no
		// padding.
		fiv_status.setMargins(ResLoader.getDim(18.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));

		ll_status.addView(iv_status,
				fiv_status);

		TextView tv_status = new TextView(context, null);
		tv_status.setId(R.id.tv_goods_name);
		tv_status.setTextColor(ResLoader
				.getColor(2131099672));
		tv_status.setTextSize(ResLoader
				.getDim(2131165210));
		LinearLayout.LayoutParams ftv_status = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ftv_status.gravity = Gravity.CENTER_VERTICAL;
		ftv_status.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		ll_status.addView(tv_status,
				ftv_status);

		// The status row has a fixed 56 dp height, and the icon and text are each centred in it by
		// their own gravity.
		LinearLayout.LayoutParams fll_status = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(56.0, "dp"));
		fll_status.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		ll.addView(ll_status, fll_status);

		Button btngoBack_Btn = new Button(context, null);
		btngoBack_Btn.setId(R.id.tv_any_price);
		btngoBack_Btn.setBackgroundColor(ResLoader.getColor(2131099665));
		btngoBack_Btn.setTextColor(ResLoader.getColor(2131099660));
		btngoBack_Btn.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams fbtngoBack_Btn = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		// The button's margins and height use the same resources as the next button in the sign-in
		// layout, so the two buttons have the same size and position.
		fbtngoBack_Btn.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165202), ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		ll.addView(btngoBack_Btn, fbtngoBack_Btn);

		// Adding the inner column is the only step that puts content on screen; every section
		// above was attached to ll, not to the root.
		llsdk_changeway_login_layout.addView(ll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		// The root goes back to the caller unattached.
		return llsdk_changeway_login_layout;
	}
}
