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

/**
 * Builds the order-confirmation screen in code: title bar, order card, cardholder row, a second
 * card and a button. Callers reach the inner views only by the ids set here, so keep them stable.
 */
public class sdk_check_amount_layout {
	public View createView(Context context) {

		// content main
		LinearLayout llsdk_changeway_login_layout = new LinearLayout(
				context, null);
		llsdk_changeway_login_layout
				.setBackgroundColor(ResLoader.getColor(2131099664));
		llsdk_changeway_login_layout.setOrientation(LinearLayout.VERTICAL);

		// This inner column is added with wrap_content height, so the content stacks from the top
		// and the root's background fills the rest below it.
		LinearLayout ll = new LinearLayout(context, null);
		ll.setOrientation(LinearLayout.VERTICAL);
		// RelativeLayout
		RelativeLayout rlllayout_title2 = new RelativeLayout(context, null);
		rlllayout_title2.setBackgroundColor(ResLoader
				.getColor(R.dimen.activity_horizontal_margin));
		rlllayout_title2.setPadding(ResLoader.getDim(2131165197),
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
		rlllayout_title2.addView(ivlayout_drawback, fivlayout_drawback);
		// TextView
		TextView tvsdk_home_titlset_tip2 = new TextView(context, null);
		tvsdk_home_titlset_tip2.setTextColor(Color.WHITE);
		tvsdk_home_titlset_tip2.setText("收银台-易极付");
		tvsdk_home_titlset_tip2.setTextSize(ResLoader
				.getDim(2131165209));
		RelativeLayout.LayoutParams ftvsdk_home_titlset_tip2 = new RelativeLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		ftvsdk_home_titlset_tip2.addRule(RelativeLayout.CENTER_IN_PARENT);
		rlllayout_title2.addView(tvsdk_home_titlset_tip2,
				ftvsdk_home_titlset_tip2);
		ll.addView(rlllayout_title2, new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165195)));
		// LinearLayout
		LinearLayout lllllayout_return_success = new LinearLayout(context,
				null);
		lllllayout_return_success.setId(R.id.ll_deliver);
		lllllayout_return_success.setBackgroundColor(ResLoader
				.getColor(2131099660));
		lllllayout_return_success.setOrientation(LinearLayout.VERTICAL);
		// Padding on all four sides insets every child of the card. The dividers below therefore
		// span only the padded width and need no side margins.
		lllllayout_return_success.setPadding(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		// TextView
		TextView tvlayout_return_success1 = new TextView(context, null);
		tvlayout_return_success1.setTextColor(ResLoader
				.getColor(2131099650));
		tvlayout_return_success1.setText("订单信息");
		lllllayout_return_success.addView(tvlayout_return_success1,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		// divider line
		View tvlayout_return_success = new View(context, null);
		tvlayout_return_success.setBackgroundColor(ResLoader
				.getColor(2131099658));
		// The divider is 1dp high with 8dp of space above and below it.
		LinearLayout.LayoutParams ftvlayout_return_success = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		ftvlayout_return_success.setMargins(ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(8.0, "dp"));
		lllllayout_return_success.addView(tvlayout_return_success,
				ftvlayout_return_success);

		LinearLayout llllllllayout_return = new LinearLayout(context, null);
		TextView tvlayout_return_success_content = new TextView(context, null);
		tvlayout_return_success_content.setTextColor(ResLoader
				.getColor(2131099672));
		tvlayout_return_success_content.setText("订单编号:  ");
		llllllllayout_return.addView(tvlayout_return_success_content,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		TextView tvlayout_return_success_content1 = new TextView(context,
				null);
		tvlayout_return_success_content1.setId(R.id.btn_deliver);
		tvlayout_return_success_content1.setTextColor(ResLoader
				.getColor(2131099672));
		// This fixed text is what the view shows unless code that finds it by id replaces it. The
		// same applies to the description and the amount below.
		tvlayout_return_success_content1.setText("12345678");
		llllllllayout_return.addView(tvlayout_return_success_content1,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		lllllayout_return_success.addView(llllllllayout_return,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

		TextView tvlayout_return_success_content12 = new TextView(context,
				null);
		tvlayout_return_success_content12.setId(R.id.tv_curr_deliver);
		tvlayout_return_success_content12.setTextColor(ResLoader
				.getColor(2131099673));
		// MATCH_PARENT width makes this long text wrap inside the card instead of widening it.
		tvlayout_return_success_content12
				.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
		LinearLayout.LayoutParams ftvlayout_return_success_content12 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		ftvlayout_return_success_content12.setMargins(
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));
		lllllayout_return_success.addView(tvlayout_return_success_content12,
				ftvlayout_return_success_content12);

		View tvlayout_return_success2 = new View(context, null);
		tvlayout_return_success2.setBackgroundColor(ResLoader
				.getColor(2131099658));
		LinearLayout.LayoutParams ftvlayout_return_success2 = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));
		ftvlayout_return_success2.setMargins(
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(8.0, "dp"));
		lllllayout_return_success.addView(tvlayout_return_success2,
				ftvlayout_return_success2);

		LinearLayout llllllll2ayout_return = new LinearLayout(context, null);
		// RIGHT gravity pushes the label and amount to the card's right edge inside a full-width
		// row.
		llllllll2ayout_return.setGravity(android.view.Gravity.RIGHT);
		TextView tvlayout_return_success_content21 = new TextView(context,
				null);
		tvlayout_return_success_content21.setTextColor(ResLoader
				.getColor(2131099672));
		tvlayout_return_success_content21.setText("实付金额:  ");
		llllllll2ayout_return.addView(tvlayout_return_success_content21,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		TextView tvlayout_return_success_icon = new TextView(context, null);
		tvlayout_return_success_icon.setId(R.id.btn_return_request);
		tvlayout_return_success_icon.setTextColor(ResLoader
				.getColor(2131099650));
		tvlayout_return_success_icon.setText("￥1000.00");
		tvlayout_return_success_icon.setTextSize(ResLoader.getDim(2131165209));
		llllllll2ayout_return.addView(tvlayout_return_success_icon,
				new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
						LayoutParams.WRAP_CONTENT));

		lllllayout_return_success.addView(llllllll2ayout_return,
				new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.WRAP_CONTENT));

		LinearLayout.LayoutParams fllllllllayout_return_success = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		fllllllllayout_return_success.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		ll.addView(lllllayout_return_success, fllllllllayout_return_success);

		// LinearLayout
		LinearLayout lll1 = new LinearLayout(context, null);
		lll1.setGravity(Gravity.CENTER_VERTICAL);
		lll1.setBackgroundColor(ResLoader
				.getColor(2131099660));
		lll1.setOrientation(LinearLayout.HORIZONTAL);
		// Only right padding is set here because the label adds its own left padding.
		lll1.setPadding(ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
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

		// The label has zero width and weight 3; the value has wrap_content and weight 9. The
		// value first gets its text width plus its left margin, then the leftover is split 3:9.
		// For example, 240px left over gives the label 60px and the value its text width plus
		// 180px.
		LinearLayout.LayoutParams tvlayout_return_success11_params = new LinearLayout.LayoutParams(
				ResLoader.getDim(0.0, "dp"), LayoutParams.MATCH_PARENT);
		tvlayout_return_success11_params.weight = 3f;
		lll1.addView(tvlayout_return_success11, tvlayout_return_success11_params);

		// No text is set here, so this value starts empty.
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
		lll1.addView(etlayout_return_success_content11,
				fetlayout_return_success_content11);

		// The side margins match the cards above and below so the row's edges line up with them.
		LinearLayout.LayoutParams flll1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		flll1.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"),
				ResLoader.getDim(2131165197), ResLoader.getDim(0.0, "dp"));
		ll.addView(lll1, flll1);
		// LinearLayout
		LinearLayout lllllayout_return_success2 = new LinearLayout(context,
				null);
		lllllayout_return_success2.setBackgroundColor(ResLoader
				.getColor(2131099660));
		lllllayout_return_success2.setOrientation(LinearLayout.HORIZONTAL);
		// ImageView
		ImageView tvlayout_return_success3 = new ImageView(context, null);
		tvlayout_return_success3.setId(R.id.iv_goods_pic);
		LinearLayout.LayoutParams fllllll2ayout_return_rank1 = new LinearLayout.LayoutParams(
				ResLoader.getDim(28.0, "dp"), ResLoader.getDim(28.0, "dp"));
		fllllll2ayout_return_rank1.gravity = android.view.Gravity.CENTER_VERTICAL;
		fllllll2ayout_return_rank1.setMargins(ResLoader.getDim(18.0, "dp"),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"));

		lllllayout_return_success2.addView(tvlayout_return_success3,
				fllllll2ayout_return_rank1);

		TextView tvlayout_return_success4 = new TextView(context, null);
		tvlayout_return_success4.setId(R.id.tv_goods_name);
		tvlayout_return_success4.setTextColor(ResLoader
				.getColor(2131099672));
		tvlayout_return_success4.setTextSize(ResLoader
				.getDim(2131165210));
		LinearLayout.LayoutParams fllllll2ayout_return_rank2 = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		fllllll2ayout_return_rank2.gravity = Gravity.CENTER_VERTICAL;
		fllllll2ayout_return_rank2.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"), ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		lllllayout_return_success2.addView(tvlayout_return_success4,
				fllllll2ayout_return_rank2);

		// The fixed 56dp height is what the image and name center against.
		LinearLayout.LayoutParams flllllayout_return_success2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(56.0, "dp"));
		flllllayout_return_success2.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197));
		ll.addView(lllllayout_return_success2, flllllayout_return_success2);

		// No label is set here, so the button shows no text until one is set through its id.
		Button btngoBack_Btn = new Button(context, null);
		btngoBack_Btn.setId(R.id.tv_any_price);
		btngoBack_Btn.setBackgroundColor(ResLoader.getColor(2131099665));
		btngoBack_Btn.setTextColor(ResLoader.getColor(2131099660));
		btngoBack_Btn.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams fbtngoBack_Btn = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		fbtngoBack_Btn.setMargins(ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165202), ResLoader.getDim(2131165197),
				ResLoader.getDim(0.0, "dp"));
		ll.addView(btngoBack_Btn, fbtngoBack_Btn);

		llsdk_changeway_login_layout.addView(ll, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

		return llsdk_changeway_login_layout;
	}
}
