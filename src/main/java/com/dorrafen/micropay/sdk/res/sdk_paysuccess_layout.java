/*
 * Builds the payment success screen as a vertical stack. At the top is a title bar with a back
 * button and a centred heading, then an order card with an image overlaid at its top right, then a
 * full-width confirm button. Colors, sizes and drawables are fetched through ResLoader. Views a
 * caller may change or wire up get ids from R, and the finished tree is returned without being
 * attached to anything.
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
 * Builds the payment success screen in code.
 */
public class sdk_paysuccess_layout {

	/**
	 * Each call builds a fresh tree, so no state carries over between screens.
	 */
	public View createView(Context ctx) {
		// The root is vertical, so the title bar, the card area and the button appear in the order
		// they are added.
		LinearLayout parent_0 = new LinearLayout(ctx,null);
	       parent_0.setBackgroundColor(ResLoader.getColor(2131099664));
	       parent_0.setOrientation(LinearLayout.VERTICAL);
	           // The title bar is laid out like the one on the failure screen. It uses
	           // RelativeLayout rules so the back button sits on the left and the heading stays
	           // centred.
	           RelativeLayout title_rl_1 = new RelativeLayout(ctx,null);
	           title_rl_1.setBackgroundColor(ResLoader.getColor(R.dimen.activity_horizontal_margin));
	           title_rl_1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
	               ImageButton btn_back0_2 = new ImageButton(ctx,null);
	               // This back button's id differs from the one on the failure screen, so a lookup
	               // written for one screen will not find the other screen's back button.
	               btn_back0_2.setId(R.id.btn_drawback_fail);
	               btn_back0_2.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_back_pressed));
	               // The button's width and height both come from ResLoader.getDim with R ids.
	               RelativeLayout.LayoutParams btn_back0_2_lp0 = new RelativeLayout.LayoutParams(ResLoader.getDim(R.string.app_name), ResLoader.getDim(R.string.hello_world));
	               btn_back0_2_lp0.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
	               btn_back0_2_lp0.addRule(RelativeLayout.CENTER_VERTICAL);
	           title_rl_1.addView(btn_back0_2,btn_back0_2_lp0);
	               TextView title31_2 = new TextView(ctx,null);
	               title31_2.setTextColor(Color.WHITE);
	               title31_2.setText("收银台-易极付");
	               title31_2.setTextSize(ResLoader.getDim(2131165209));
	               RelativeLayout.LayoutParams title31_2_lp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	               // The heading is centred in the bar independent of the back button, because
	               // each RelativeLayout child follows only its own rules.
	               title31_2_lp0.addRule(RelativeLayout.CENTER_IN_PARENT);
	           title_rl_1.addView(title31_2,title31_2_lp0);
	       // The bar spans the full width, with a fixed height taken from a ResLoader dimension.
	       parent_0.addView(title_rl_1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));
	           // A RelativeLayout is used here so the card and the image can overlap instead of
	           // stacking. The image is added after the card, so it is drawn on top of it.
	           RelativeLayout rl_success_1 = new RelativeLayout(ctx,null);
	               // This wrapper holds only the card, and it is what receives the 12dp margins
	               // inside the RelativeLayout.
	               LinearLayout ll_3 = new LinearLayout(ctx,null);
	               ll_3.setOrientation(LinearLayout.VERTICAL);
	                   LinearLayout ll_deliver_4 = new LinearLayout(ctx,null);
	                   ll_deliver_4.setId(R.id.ll_deliver);
	                   // The card's background color id differs from the one used for the order
	                   // card on the failure screen.
	                   ll_deliver_4.setBackgroundColor(ResLoader.getColor(2131099670));
	                   ll_deliver_4.setOrientation(LinearLayout.VERTICAL);
	                   ll_deliver_4.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197), ResLoader.getDim(2131165197));
	                       TextView tv_order_info_5 = new TextView(ctx,null);
	                       tv_order_info_5.setTextColor(ResLoader.getColor(2131099650));
	                       tv_order_info_5.setText("订单信息");
	                   ll_deliver_4.addView(tv_order_info_5,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	                       View view_order_info_5 = new View(ctx,null);
	                       view_order_info_5.setBackgroundColor(ResLoader.getColor(2131099658));
	                       // The 1dp full-width divider has 8dp above and below it to separate the
	                       // heading from the number row.
	                       LinearLayout.LayoutParams view_order_info_5_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	                       view_order_info_5_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"));
	                   ll_deliver_4.addView(view_order_info_5,view_order_info_5_lp0);
	                       // No orientation is set, so the default horizontal layout keeps the
	                       // label and the number on one line.
	                       LinearLayout ll_dddh_5 = new LinearLayout(ctx,null);
	                           TextView tv_dddh0_6 = new TextView(ctx,null);
	                           tv_dddh0_6.setTextColor(ResLoader.getColor(2131099672));
	                           tv_dddh0_6.setText("订单编号:  ");
	                       ll_dddh_5.addView(tv_dddh0_6,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	                           TextView tv_number0_6 = new TextView(ctx,null);
	                           // The number shown below appears unless a caller finds this view by
	                           // its id and replaces the text.
	                           tv_number0_6.setId(R.id.btn_login);
	                           tv_number0_6.setTextColor(ResLoader.getColor(2131099672));
	                           tv_number0_6.setText("12345678");
	                       ll_dddh_5.addView(tv_number0_6,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	                   ll_deliver_4.addView(ll_dddh_5,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	                       TextView tv_info_name1_5 = new TextView(ctx,null);
	                       // This id lets a caller replace the description text. MATCH_PARENT
	                       // width keeps long text wrapping inside the card.
	                       tv_info_name1_5.setId(R.id.viewpager);
	                       tv_info_name1_5.setTextColor(ResLoader.getColor(2131099673));
	                       tv_info_name1_5.setText("全新夏季新款八五折优惠服装海澜之家男士衬衫一件，50名先来送打折券");
	                       LinearLayout.LayoutParams tv_info_name0_5_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	                       tv_info_name0_5_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
	                   ll_deliver_4.addView(tv_info_name1_5,tv_info_name0_5_lp0);
	                       View view_name_5 = new View(ctx,null);
	                       view_name_5.setBackgroundColor(ResLoader.getColor(2131099658));
	                       LinearLayout.LayoutParams view2_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp"));
	                       // These margins match the first divider's, so the spacing around the
	                       // description is symmetric.
	                       view2_lp0.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(8, "dp"));
	                   ll_deliver_4.addView(view_name_5,view2_lp0);
	                       LinearLayout ll_sjzf_5 = new LinearLayout(ctx,null);
	                       // Gravity.RIGHT pushes the amount label and value against the card's
	                       // right edge, since the row is full width.
	                       ll_sjzf_5.setGravity(Gravity.RIGHT);
	                           TextView tv_sjzf0_6 = new TextView(ctx,null);
	                           tv_sjzf0_6.setTextColor(ResLoader.getColor(2131099672));
	                           tv_sjzf0_6.setText("实付金额:  ");
	                       ll_sjzf_5.addView(tv_sjzf0_6,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	                           TextView tv_sjzf_6 = new TextView(ctx,null);
	                           // The amount view gets an id so a caller can set the real figure.
	                           tv_sjzf_6.setId(R.id.ll_bottom);
	                           tv_sjzf_6.setTextColor(ResLoader.getColor(2131099650));
	                           tv_sjzf_6.setText("￥1000.00");
	                           tv_sjzf_6.setTextSize(ResLoader.getDim(2131165209));
	                       ll_sjzf_5.addView(tv_sjzf_6,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	                   ll_deliver_4.addView(ll_sjzf_5,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	               ll_3.addView(ll_deliver_4,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	           RelativeLayout.LayoutParams ll_3_lp0 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
	           // The card keeps 12dp from every edge of the overlay container.
	           ll_3_lp0.setMargins(ResLoader.getDim(12, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(12, "dp"), ResLoader.getDim(12, "dp"));
	       rl_success_1.addView(ll_3,ll_3_lp0);
	               ImageView ll_guid0_3 = new ImageView(ctx,null);
	               ll_guid0_3.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_number_bg_normal));
	               RelativeLayout.LayoutParams ll_guid0_3_lp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	               // ALIGN_PARENT_RIGHT with a 24dp margin puts the image's right edge 24dp from
	               // the container's right side. That is 12dp inside the card's right edge,
	               // because the card has a 12dp margin. Likewise its top is 24 − 12 = 12dp below
	               // the card's top.
	               ll_guid0_3_lp0.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
	               ll_guid0_3_lp0.setMargins(ResLoader.getDim(24, "dp"), ResLoader.getDim(24, "dp"), ResLoader.getDim(24, "dp"), ResLoader.getDim(24, "dp"));
	           rl_success_1.addView(ll_guid0_3,ll_guid0_3_lp0);
	       // The container wraps its content, so its height is the larger of the card plus its
	       // margins and the image plus its margins.
	       parent_0.addView(rl_success_1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	           Button ll_guid1_1 = new Button(ctx,null);
	           // No listener is attached here, so the confirm action depends on a caller finding
	           // this button by its id.
	           ll_guid1_1.setId(R.id.ll_guid1);
	           ll_guid1_1.setBackgroundColor(ResLoader.getColor(2131099665));
	           ll_guid1_1.setTextColor(ResLoader.getColor(2131099660));
	           ll_guid1_1.setText("确认");
	           ll_guid1_1.setTextSize(ResLoader.getDim(2131165209));
	           LinearLayout.LayoutParams ll_guid1_1_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203));
	           // The 48dp top margin sets the gap between the card area and the button, and the
	           // side margins come from a ResLoader dimension.
	           ll_guid1_1_lp0.setMargins(ResLoader.getDim(2131165197), ResLoader.getDim(48, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
	       parent_0.addView(ll_guid1_1,ll_guid1_1_lp0);
		
		// The root is returned unattached for the caller to display.
		return parent_0;
		
	}

}
