/*
 * Builds the failed-payment screen as a vertical stack of four parts. At the top is a title bar
 * with a back button and a centred heading. Below it is an order card with its number, description
 * and amount, then a failure card with an icon, a message and a reason line, and last a full-width
 * confirm button. Colors, sizes and drawables are fetched through ResLoader instead of being
 * inflated from XML. Each call therefore creates a new tree that is not attached to any window.
 * Views that other code may need to read or change get ids from R, and that is how a caller
 * reaches them once the tree is returned.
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

/**
 * Builds the payment failure screen in code.
 */
public class sdk_payfail_layout {

	/**
	 * Builds the whole tree in a single pass and keeps no reference to it, so calling it twice
	 * yields two independent trees with the same ids.
	 */
	public View createView(Context ctx) {
		// The root is a vertical LinearLayout, so its children stack top to bottom in the order of
		// the addView calls below. Moving one of those calls moves that whole section on screen.
		LinearLayout parent_0 = new LinearLayout(ctx,null);
	       parent_0.setBackgroundColor(ResLoader.getColor(2131099664));
	       parent_0.setOrientation(LinearLayout.VERTICAL);
	           // RelativeLayout places each child by its own rules rather than by add order, which
	           // lets the heading stay centred no matter what the back button beside it is doing.
	           RelativeLayout title_rl_1 = new RelativeLayout(ctx,null);
	           title_rl_1.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
	           title_rl_1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
	               ImageButton btn_back0_2 = new ImageButton(ctx,null);
	               // This id is the only handle a caller has for wiring up the back action, since
	               // no listener is attached here.
	               btn_back0_2.setId(R.id.et_imnumber);
	               btn_back0_2.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
	               // Both the width and the height of the back button come from ResLoader.getDim,
	               // each looked up by an R id.
	               RelativeLayout.LayoutParams btn_back0_2_lp0 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
	               // These two rules pin the button to the bar's left edge and centre it within
	               // the bar's height, which is set where the bar is added to the root.
	               btn_back0_2_lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	               btn_back0_2_lp0.addRule(RelativeLayout.CENTER_VERTICAL);
	           title_rl_1.addView(btn_back0_2,btn_back0_2_lp0);
	               TextView title31_2 = new TextView(ctx,null);
	               title31_2.setTextColor(Color.WHITE);
	               title31_2.setText("收银台-易极付");
	               title31_2.setTextSize(ResLoader.getDim(2131165209));
	               RelativeLayout.LayoutParams title31_2_lp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	               title31_2_lp0.addRule(RelativeLayout.CENTER_IN_PARENT);
	           title_rl_1.addView(title31_2,title31_2_lp0);
	       // The bar spans the full width, and its fixed height comes from a ResLoader dimension
	       // rather than from its content.
	       parent_0.addView(title_rl_1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));
	           // The order card uses the same dimension for padding on all four sides, and the
	           // margins applied where it is added later use that dimension too.
	           LinearLayout ll_deliver_1 = new LinearLayout(ctx,null);
	           ll_deliver_1.setId(R.id.ll_deliver);
	           ll_deliver_1.setBackgroundColor(ResLoader.getColor(2131099660));
	           ll_deliver_1.setOrientation(LinearLayout.VERTICAL);
	           ll_deliver_1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
	               TextView tv_order_info_3 = new TextView(ctx,null);
	               tv_order_info_3.setTextColor(ResLoader.getColor(2131099650));
	               tv_order_info_3.setText("订单信息");
	           ll_deliver_1.addView(tv_order_info_3,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	               // A plain View with a 1dp height and MATCH_PARENT width draws a full-width
	               // divider. The 8dp top and bottom margins separate it from the heading above
	               // and the number row below.
	               View view_order_info_3 = new View(ctx,null);
	               view_order_info_3.setBackgroundColor(ResLoader.getColor(2131099658));
	               LinearLayout.LayoutParams view_order_info_3_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	               view_order_info_3_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"));
	           ll_deliver_1.addView(view_order_info_3,view_order_info_3_lp0);
	               // No orientation is set, so the LinearLayout default of horizontal puts the
	               // label and the number side by side.
	               LinearLayout ll_dddh_3 = new LinearLayout(ctx,null);
	                   TextView tv_dddh0_4 = new TextView(ctx,null);
	                   tv_dddh0_4.setTextColor(ResLoader.getColor(2131099672));
	                   tv_dddh0_4.setText("订单编号:  ");
	               ll_dddh_3.addView(tv_dddh0_4,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	                   TextView tv_number0_4 = new TextView(ctx,null);
	                   // The text set just below is what appears unless a caller finds this view
	                   // by its id and changes it.
	                   tv_number0_4.setId(R.id.btn_submit);
	                   tv_number0_4.setTextColor(ResLoader.getColor(2131099672));
	                   tv_number0_4.setText("12345678");
	               ll_dddh_3.addView(tv_number0_4,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	           ll_deliver_1.addView(ll_dddh_3,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	               // MATCH_PARENT width confines this long line to the card's inner width, so it
	               // wraps instead of widening the card.
	               TextView tv_info_name1_3 = new TextView(ctx,null);
	               tv_info_name1_3.setId(R.id.iv_logo);
	               tv_info_name1_3.setTextColor(ResLoader.getColor(2131099673));
	               tv_info_name1_3.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
	               LinearLayout.LayoutParams tv_info_name0_3_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	               tv_info_name0_3_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	           ll_deliver_1.addView(tv_info_name1_3,tv_info_name0_3_lp0);
	               // This second divider repeats the first one's 1dp height and 8dp vertical
	               // margins, so both gaps around the description look the same.
	               View view_name_4 = new View(ctx,null);
	               view_name_4.setBackgroundColor(ResLoader.getColor(2131099658));
	               LinearLayout.LayoutParams view2_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	               view2_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"));
	           ll_deliver_1.addView(view_name_4,view2_lp0);
	               LinearLayout ll_sjzf_3 = new LinearLayout(ctx,null);
	               // The row is full width, so Gravity.RIGHT pushes the label and the amount
	               // together against the card's right edge.
	               ll_sjzf_3.setGravity(Gravity.RIGHT);
	                   TextView tv_sjzf0_4 = new TextView(ctx,null);
	                   tv_sjzf0_4.setTextColor(ResLoader.getColor(2131099672));
	                   tv_sjzf0_4.setText("实付金额:  ");
	               ll_sjzf_3.addView(tv_sjzf0_4,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	                   TextView tv_sjzf_4 = new TextView(ctx,null);
	                   // The amount view gets an id so a caller can replace the text set below.
	                   tv_sjzf_4.setId(R.id.actv_merchant_name);
	                   tv_sjzf_4.setTextColor(ResLoader.getColor(2131099650));
	                   tv_sjzf_4.setText("￥1000.00");
	                   tv_sjzf_4.setTextSize(ResLoader.getDim(2131165209));
	               ll_sjzf_3.addView(tv_sjzf_4,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	           ll_deliver_1.addView(ll_sjzf_3,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	       // These margins go on the card itself and are added to its inner padding, so the card's
	       // edge sits one dimension in from the screen's sides.
	       LinearLayout.LayoutParams ll_deliver_1_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	       ll_deliver_1_lp0.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
	       parent_0.addView(ll_deliver_1,ll_deliver_1_lp0);
	           // The failure card reuses the color id of the order card, so the two cards share a
	           // background.
	           LinearLayout ll_fail_1 = new LinearLayout(ctx,null);
	           ll_fail_1.setBackgroundColor(ResLoader.getColor(2131099660));
	           ll_fail_1.setOrientation(LinearLayout.VERTICAL);
	               // This header row stays horizontal, and its 50dp height comes from where it is
	               // added to the failure card.
	               LinearLayout success_ll_2 = new LinearLayout(ctx,null);
	                   ImageView success0_3 = new ImageView(ctx,null);
	                   success0_3.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_negative_selector));
	                   LinearLayout.LayoutParams success0_3_lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                   // With 12dp margins above and below, a 50dp row leaves the icon at most 50
	                   // − 12 − 12 = 26dp of height.
	                   success0_3_lp0.setMargins(ResLoader.getDim(12, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(12, "dp"));
	               success_ll_2.addView(success0_3,success0_3_lp0);
	                   TextView btn_show_shopname_list0_3 = new TextView(ctx,null);
	                   // The text height is MATCH_PARENT, so the text fills the 50dp row.
	                   // Gravity.CENTER then lines it up vertically with the icon.
	                   btn_show_shopname_list0_3.setGravity(Gravity.CENTER);
	                   btn_show_shopname_list0_3.setId(R.id.btn_show_shopname_list);
	                   btn_show_shopname_list0_3.setTextColor(ResLoader.getColor(2131099651));
	                   btn_show_shopname_list0_3.setText("处理失败");
	                   btn_show_shopname_list0_3.setTextSize(ResLoader.getDim(18, "sp"));
	               success_ll_2.addView(btn_show_shopname_list0_3,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
	           ll_fail_1.addView(success_ll_2,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(50, "dp")));
	               TextView invalid_jiaoyi_time_2 = new TextView(ctx,null);
	               invalid_jiaoyi_time_2.setId(R.id.btn_clear_shopname);
	               invalid_jiaoyi_time_2.setTextColor(ResLoader.getColor(2131099672));
	               invalid_jiaoyi_time_2.setText("抱歉，您的订单支付失败");
	               LinearLayout.LayoutParams invalid_jiaoyi_time0_2_lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	               // The 50dp left indent matches the reason label's margin set below, so the
	               // message and the reason start at the same horizontal position.
	               invalid_jiaoyi_time0_2_lp0.setMargins(ResLoader.getDim(50, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	           ll_fail_1.addView(invalid_jiaoyi_time_2,invalid_jiaoyi_time0_2_lp0);
	               LinearLayout failed_jiaoyi_time_2 = new LinearLayout(ctx,null);
	               failed_jiaoyi_time_2.setId(R.id.actv_user_name);
	               // Horizontal orientation keeps the reason label and the reason value on one
	               // line.
	               failed_jiaoyi_time_2.setOrientation(LinearLayout.HORIZONTAL);
	                   TextView text01_jiaoyishijian0_3 = new TextView(ctx,null);
	                   text01_jiaoyishijian0_3.setTextColor(ResLoader.getColor(2131099672));
	                   text01_jiaoyishijian0_3.setText("原因：");
	                   LinearLayout.LayoutParams text01_jiaoyishijian0_3_lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                   text01_jiaoyishijian0_3_lp0.setMargins(ResLoader.getDim(50, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	               failed_jiaoyi_time_2.addView(text01_jiaoyishijian0_3,text01_jiaoyishijian0_3_lp0);
	                   TextView jiaoyi_time_text_3 = new TextView(ctx,null);
	                   // The text set below is what appears unless a caller reaches this view by
	                   // its id.
	                   jiaoyi_time_text_3.setId(R.id.btn_show_username_list);
	                   jiaoyi_time_text_3.setTextColor(ResLoader.getColor(2131099672));
	                   jiaoyi_time_text_3.setText("不明");
	                   LinearLayout.LayoutParams invalid_jiaoyi_time_time0_3_lp0 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                   // The 12dp right margin keeps a long reason value from running into the
	                   // card's right edge.
	                   invalid_jiaoyi_time_time0_3_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(0, "dp"));
	               failed_jiaoyi_time_2.addView(jiaoyi_time_text_3,invalid_jiaoyi_time_time0_3_lp0);
	           LinearLayout.LayoutParams failed_jiaoyi_time0_2_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	           // These 12dp margins above and below set the gap under the failure message and the
	           // space at the bottom of the card.
	           failed_jiaoyi_time0_2_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(12, "dp"));
	           ll_fail_1.addView(failed_jiaoyi_time_2,failed_jiaoyi_time0_2_lp0);
	       LinearLayout.LayoutParams ll_fail_1_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	       // Only side margins are set, so this card sits directly beneath the order card's bottom
	       // margin with no extra gap.
	       ll_fail_1_lp0.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
	       parent_0.addView(ll_fail_1,ll_fail_1_lp0);
	           Button btn_clear_username_1 = new Button(ctx,null);
	           // No click listener is attached here, so a caller must find this button by its id
	           // to make it do anything.
	           btn_clear_username_1.setId(R.id.btn_clear_username);
	           btn_clear_username_1.setBackgroundColor(ResLoader.getColor(2131099665));
	           // The text color id is the same one used for the card backgrounds.
	           btn_clear_username_1.setTextColor(ResLoader.getColor(2131099660));
	           btn_clear_username_1.setText("确认");
	           btn_clear_username_1.setTextSize(ResLoader.getDim(2131165209));
	           LinearLayout.LayoutParams btn_clear_username_1_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
	           // The top margin comes from its own dimension resource and separates the button
	           // from the failure card.
	           btn_clear_username_1_lp0.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(2131165205), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
	       parent_0.addView(btn_clear_username_1,btn_clear_username_1_lp0);
		
		// The root is returned unattached, and the caller must place it, for example by passing it
		// to setContentView.
		return parent_0;
		
	}

}
