/*
 * Builds a form screen in code and returns its root view from createView. A vertical LinearLayout
 * holds a fixed-height title bar with a back image button and a centred title. Below it, a
 * ScrollView's single vertical column stacks, in order: an order-summary card, a hint line, a
 * cardholder row, an ID-validity row with a date field and a check box, two side-by-side ID-photo
 * slots, and a submit button. Colours, sizes, strings and drawables all come from ResLoader,
 * either by resource id or, for getDim, by a number with the unit "dp". Several views get ids so
 * other code can find them in the returned tree.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.DatetimeEditText;

/**
 * setBackgroundDrawable, used on the back button and the date field, is deprecated in the Android
 * View API, so this suppression keeps those calls warning-free.
 */
@SuppressWarnings("deprecation")
public class sdk_large_amount_layout {

	/**
	 * Each call builds a new, unattached view tree from the given context and caches nothing. The
	 * order of addView calls below is the top-to-bottom order on screen.
	 */
	public View createView(Context context) {
		LinearLayout parent1 = new LinearLayout(context, null);
		// Colours, dimensions and strings written as bare numbers are resource ids handed to
		// ResLoader unchanged.
		parent1.setBackgroundColor(ResLoader.getColor(2131099664));
		parent1.setOrientation(LinearLayout.VERTICAL);

		// A RelativeLayout lets the back button and the title be placed independently of each
		// other inside the bar.
		RelativeLayout parent2 = new RelativeLayout(context, null);
		parent2.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
		parent2.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));

		ImageButton child1 = new ImageButton(context, null);
		child1.setId(R.id.btn_drawback_fail);
		child1.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name),
				ResLoader.getDim(R.string.hello_world));
		// The back button is pinned to the bar's left edge and centred vertically.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp2.addRule(RelativeLayout.CENTER_VERTICAL);
		parent2.addView(child1, lp2);
		
		
		TextView textView2 = new TextView(context, null);
		textView2.setTextColor(Color.WHITE);
		textView2.setText("收银台-易极付");
		textView2.setTextSize(ResLoader.getDim(2131165209));
		RelativeLayout.LayoutParams lp3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// CENTER_IN_PARENT centres the title across the whole bar width, not the space beside the
		// button, because RelativeLayout children may overlap.
		lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
		parent2.addView(textView2,lp3);
		
		// The title bar fills the width, and its height is a fixed resource dimension, so the
		// title row does not scroll with the form below.
		LinearLayout.LayoutParams lp10 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165195));
		parent1.addView(parent2, lp10);
		
		
		// A ScrollView accepts only one direct child, so every form section is added to the column
		// child21, and child21 is what goes into the ScrollView.
		ScrollView child2 = new ScrollView(context, null);
		LinearLayout.LayoutParams lp4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		
		LinearLayout child21 = new LinearLayout(context, null);
		child21.setOrientation(LinearLayout.VERTICAL);
		
		// The order card has the same resource padding on all four sides, and its rows stack
		// vertically inside it.
		LinearLayout child_1 = new LinearLayout(context, null);
		child_1.setId(R.id.ll_deliver);
		child_1.setBackgroundColor(ResLoader.getColor(2131099660));
		child_1.setOrientation(LinearLayout.VERTICAL);
		child_1.setPadding(ResLoader.getDim(2131165197),ResLoader.getDim(2131165197), 
				ResLoader.getDim(2131165197),ResLoader.getDim(2131165197));

		TextView child_11 = new TextView(context, null);
		child_11.setTextColor(ResLoader.getColor(2131099650));
		child_11.setText("订单信息");
		LinearLayout.LayoutParams lp_child_11 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		child_1.addView(child_11, lp_child_11);
		
		// A 1dp-high full-width divider with 8dp above and below separates the card heading from
		// its details.
		View child_12 = new View(context, null);
		child_12.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams lp_child_12 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(1, "dp"));
		lp_child_12.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), 
				ResLoader.getDim(0, "dp"),ResLoader.getDim(8, "dp"));
		child_1.addView(child_12, lp_child_12);
		
		// A LinearLayout is horizontal by default, so the label and the order number sit side by
		// side on one line.
		LinearLayout child_13 = new LinearLayout(context, null);
		TextView child_131 = new TextView(context, null);
		child_131.setTextColor(ResLoader.getColor(2131099672));
		child_131.setText("订单编号:  ");
		LinearLayout.LayoutParams lp_child_131 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		child_13.addView(child_131, lp_child_131);
		TextView child_132 = new TextView(context, null);
		// The number text carries the id btn_deliver so other code can reach it and change the
		// preset value.
		child_132.setId(R.id.btn_deliver);
		child_132.setTextColor(ResLoader.getColor(2131099672));
		child_132.setText("12345678");
		LinearLayout.LayoutParams lp_child_132 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		child_13.addView(child_132, lp_child_132);
		
		LinearLayout.LayoutParams lp_child_13 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		child_1.addView(child_13, lp_child_13);
		
		// Matching the card width lets the long description wrap over several lines instead of
		// widening the card.
		TextView child_14 = new TextView(context, null);
		child_14.setId(R.id.tv_curr_deliver);
		child_14.setTextColor(ResLoader.getColor(2131099673));
		child_14.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
		LinearLayout.LayoutParams lp_child_14 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp_child_14.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), 
				ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
		child_1.addView(child_14, lp_child_14);
		
		// This second divider, with the same 1dp height and 8dp margins, separates the description
		// from the amount row.
		View child_15 = new View(context, null);
		child_15.setBackgroundColor(ResLoader.getColor(2131099658));
		LinearLayout.LayoutParams lp_child_15 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(1, "dp"));
		lp_child_15.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), 
				ResLoader.getDim(0, "dp"),ResLoader.getDim(8, "dp"));
		child_1.addView(child_15, lp_child_15);
		
		LinearLayout child_16 = new LinearLayout(context, null);
		// Gravity.RIGHT pushes both the label and the amount to the right end of the full-width
		// row.
		child_16.setGravity(Gravity.RIGHT);
		TextView child_161 = new TextView(context, null);
		child_161.setTextColor(ResLoader.getColor(2131099672));
		child_161.setText("实付金额:  ");
		LinearLayout.LayoutParams lp_child_161 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		child_16.addView(child_161, lp_child_161);
		TextView child_162 = new TextView(context, null);
		child_162.setId(R.id.btn_return_request);
		child_162.setTextColor(ResLoader.getColor(2131099650));
		child_162.setText("￥1000.00");
		// The amount uses the same text-size resource as the title, making it larger than the
		// other card rows.
		child_162.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams lp_child_162 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
		child_16.addView(child_162, lp_child_162);
		
		LinearLayout.LayoutParams lp_child_16 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		child_1.addView(child_16, lp_child_16);


		
		// The card is inset from the column by the same resource margin on every side.
		LinearLayout.LayoutParams lp_child_1 =  new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp_child_1.setMargins(ResLoader.getDim(2131165197),ResLoader.getDim(2131165197),
				ResLoader.getDim(2131165197),ResLoader.getDim(2131165197));
		child21.addView(child_1, lp_child_1);
				
		
		TextView child_22 = new TextView(context, null);
		child_22.setTextColor(ResLoader.getColor(2131099672));
		// The hint text is a string resource. Its top margin is 0 because the card's bottom margin
		// already spaces it.
		child_22.setText(ResLoader.getString(2131230733));
		LinearLayout.LayoutParams lp_child_22 =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp_child_22.setMargins(ResLoader.getDim(2131165197),ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		child21.addView(child_22, lp_child_22);



		// The cardholder row has a fixed resource height and vertically centred children. Only
		// right padding is set, since the label supplies its own left padding.
		LinearLayout child_2 = new LinearLayout(context, null);
		child_2.setGravity(Gravity.CENTER_VERTICAL);
		child_2.setBackgroundColor(ResLoader.getColor(2131099660));
		child_2.setOrientation(LinearLayout.HORIZONTAL);
		child_2.setPadding(ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(2131165197),ResLoader.getDim(0, "dp"));
		
		TextView child_21 = new TextView(context, null);
		child_21.setGravity(Gravity.CENTER_VERTICAL);
		child_21.setTextColor(ResLoader.getColor(2131099673));
		child_21.setText("持卡人          ");
		child_21.setPadding(ResLoader.getDim(2131165197),ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
		child_21.setTextSize(ResLoader.getDim(2131165210));
		// Giving the label the full row height lets its own CENTER_VERTICAL centre the text within
		// the row.
		LinearLayout.LayoutParams lp_child_21 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		child_2.addView(child_21, lp_child_21);
		
		TextView child_23 = new TextView(context, null);
		// This value view has no text set here. It is reached through its id, lv_goods_list, and
		// kept apart from the label by a resource left margin.
		child_23.setId(R.id.lv_goods_list);
		child_23.setTextColor(ResLoader.getColor(2131099673));
		child_23.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams lp_child_23 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp_child_23.setMargins(ResLoader.getDim(2131165218), ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		child_2.addView(child_23, lp_child_23);
		
		LinearLayout.LayoutParams lp_child_2 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		lp_child_2.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(2131165197),ResLoader.getDim(0, "dp"));
		child21.addView(child_2, lp_child_2);

		
		// The validity row repeats the cardholder row's structure. Its 1dp top margin leaves a
		// thin gap between the two rows.
		LinearLayout child_3 = new LinearLayout(context, null);
		child_3.setGravity(Gravity.CENTER_VERTICAL);
		child_3.setBackgroundColor(ResLoader.getColor(2131099660));
		child_3.setOrientation(LinearLayout.HORIZONTAL);
		child_3.setPadding(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		
		TextView child_31 = new TextView(context, null);
		child_31.setGravity(Gravity.CENTER_VERTICAL);
		child_31.setTextColor(ResLoader.getColor(2131099673));
		child_31.setText("证件期限    ");
		child_31.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		child_31.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams lp_child_31 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		child_3.addView(child_31, lp_child_31);
		
		DatetimeEditText  child_32 = new DatetimeEditText(context, null);
		child_32.setGravity(Gravity.CENTER_VERTICAL);
		child_32.setId(R.id.et_phone);
		// Passing null removes the field's default background, so the text shows on the row's own
		// colour.
		child_32.setBackgroundDrawable(null);
		child_32.setTextColor(ResLoader.getColor(2131099657));
		child_32.setText("点击设置");
		child_32.setTextSize(ResLoader.getDim(2131165210));
		// Zero width with weight 1 gives the date field all the width left after the label and the
		// check box, which keeps the check box at the row's right end.
		LinearLayout.LayoutParams lp_child_32 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
				LayoutParams.WRAP_CONTENT);
		lp_child_32.setMargins(ResLoader.getDim(0, "dp"),ResLoader.getDim(2, "dp"),ResLoader.getDim(0, "dp"),ResLoader.getDim(0, "dp"));
		lp_child_32.weight = 1;
		child_3.addView(child_32, lp_child_32);
		
		CheckBox child_33 = new CheckBox(context, null);
		child_33.setGravity(Gravity.CENTER);
		child_33.setId(R.id.btn_check);
		child_33.setTextColor(ResLoader.getColor(2131099673));
		child_33.setText("    长期");
		child_33.setPadding(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(12, "dp"),ResLoader.getDim(0, "dp"));
		// The leading spaces in the check box text and its 12dp right padding set the gap between
		// its drawable, its text and the row edge.
		child_33.setTextSize(ResLoader.getDim(2131165210));
		LinearLayout.LayoutParams lp_child_33 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.MATCH_PARENT);
		// setButtonDrawable replaces the standard check mark with this drawable.
		child_33.setButtonDrawable(ResLoader.getDrawable(R.drawable.btn_down_arrow_normal));
		child_3.addView(child_33, lp_child_33);
		
		LinearLayout.LayoutParams lp_child_3 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165215));
		lp_child_3.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(1, "dp"), 
				ResLoader.getDim(2131165197),ResLoader.getDim(0, "dp"));
		child21.addView(child_3, lp_child_3);


		
		TextView child_24 = new TextView(context, null);
		child_24.setTextColor(ResLoader.getColor(2131099672));
		// A section heading for the photo slots below. It has resource margins on all sides.
		child_24.setText("身份证证件照上传");
		LinearLayout.LayoutParams lp_child_24 =new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp_child_24.setMargins(ResLoader.getDim(2131165197),ResLoader.getDim(2131165197), 
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		child21.addView(child_24, lp_child_24);
		
		
		// The photo section is a horizontal row of two equal columns. It is 160dp high (set by
		// lp_child_4 below), and each column holds a caption above an empty frame.
		LinearLayout child_4 = new LinearLayout(context, null);
		child_4.setBackgroundColor(ResLoader.getColor(2131099660));
		child_4.setOrientation(LinearLayout.HORIZONTAL);
		
		LinearLayout child_41 = new LinearLayout(context, null);
		child_41.setOrientation(LinearLayout.VERTICAL);
		TextView  child_411 = new TextView(context, null);
		child_411.setGravity(Gravity.CENTER);
		child_411.setTextColor(ResLoader.getColor(2131099671));
		child_411.setText("身份证正面");
		LinearLayout.LayoutParams lp_child_411 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp_child_411.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"),
				ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197));
		child_41.addView(child_411, lp_child_411);
		FrameLayout child_412 = new FrameLayout(context, null);
		// The frame is left empty here. Its id, et_push_money, lets other code find it, and its
		// width and height are fixed resource dimensions, centred in the column.
		child_412.setId(R.id.et_push_money);
		LinearLayout.LayoutParams lp_child_412 = new LinearLayout.LayoutParams(ResLoader.getDim(2131165236),
				ResLoader.getDim(2131165237));
		lp_child_412.gravity = Gravity.CENTER_HORIZONTAL;
		child_41.addView(child_412,lp_child_412);		
		LinearLayout.LayoutParams lp_child_41 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
				LayoutParams.WRAP_CONTENT);
		lp_child_41.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), 
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		// Both columns have zero width and weight 1, so they split what remains after margins
		// equally. For example, a 320px row with 16px margins on each side of both columns leaves
		// 320 − 4×16 = 256px, which gives 128px per column.
		lp_child_41.weight = 1;
		child_4.addView(child_41, lp_child_41);
		
		LinearLayout child_42 = new LinearLayout(context, null);
		child_42.setOrientation(LinearLayout.VERTICAL);
		TextView  child_421 = new TextView(context, null);
		child_421.setGravity(Gravity.CENTER);
		child_421.setTextColor(ResLoader.getColor(2131099671));
		child_421.setText("身份证反面");
		LinearLayout.LayoutParams lp_child_421 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		lp_child_421.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"),
				ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197));
		child_42.addView(child_421, lp_child_421);
		FrameLayout child_422 = new FrameLayout(context, null);
		// The back-side frame mirrors the front one. It differs only in its id, tv_falg, and its
		// caption.
		child_422.setId(R.id.tv_falg);
		LinearLayout.LayoutParams lp_child_422 = new LinearLayout.LayoutParams(ResLoader.getDim(2131165236),
				ResLoader.getDim(2131165237));
		lp_child_422.gravity = Gravity.CENTER_HORIZONTAL;
		child_42.addView(child_422,lp_child_422);	
		LinearLayout.LayoutParams lp_child_42 = new LinearLayout.LayoutParams(ResLoader.getDim(0, "dp"),
				LayoutParams.WRAP_CONTENT);
		lp_child_42.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), 
				ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
		lp_child_42.weight = 1;
		child_4.addView(child_42, lp_child_42);
		
		LinearLayout.LayoutParams lp_child_4 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(160, "dp"));
		lp_child_4.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), 
				ResLoader.getDim(2131165197),ResLoader.getDim(0, "dp"));
		child21.addView(child_4, lp_child_4);
		

		
		// The submit button's id is btn_change. Its height and top margin come from resources, and
		// it is the last view in the scrolling column.
		Button child_5 = new Button(context, null);
		child_5.setId(R.id.btn_change);
		child_5.setBackgroundColor(ResLoader.getColor(2131099665));
		child_5.setTextColor(ResLoader.getColor(2131099660));
		child_5.setText("提交");
		child_5.setTextSize(ResLoader.getDim(2131165209));
		LinearLayout.LayoutParams lp5 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(2131165203));
		lp5.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165202), 
				ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
		child21.addView(child_5, lp5);
		
		// ScrollView is a FrameLayout, so its child takes FrameLayout.LayoutParams. The
		// WRAP_CONTENT height lets the column grow taller than the screen and scroll.
		child2.addView(child21, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT));

		parent1.addView(child2, lp4);

		
		// The returned root is not attached to any parent, so the caller must add it or set it as
		// content.
		return parent1;
	}

}
