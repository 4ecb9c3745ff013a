/*
 * Builds a vertical view tree with a header area, a centred block of two text lines, a 1dp divider
 * and a bottom area holding a button labelled "确定". None of the three text views gets any text
 * here. What they show therefore depends on a caller finding them by their ids and setting it.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * Builds the payment result view in code.
 */
public class sdk_payok_view_layout {

	/**
	 * Each call builds a new, unattached tree with the same ids, and the method keeps no reference
	 * to it.
	 */
	public View createView(Context ctx) {
		LinearLayout parent_0 = new LinearLayout(ctx,null);
	       parent_0.setBackgroundColor(ResLoader.getColor(2131099660));
	       parent_0.setOrientation(LinearLayout.VERTICAL);
	           // The header gets a fixed height where it is added to the root. Its single child is
	           // given 0 height and weight 1 below, so that child takes all of that height.
	           LinearLayout left_back_ll_1 = new LinearLayout(ctx,null);
	           left_back_ll_1.setId(R.id.rb_add_goods_goto);
	           left_back_ll_1.setBackgroundColor(ResLoader.getColor(2131099660));
	           left_back_ll_1.setOrientation(LinearLayout.VERTICAL);
	               RelativeLayout back_title_rl_2 = new RelativeLayout(ctx,null);
	                   TextView top_logo_3 = new TextView(ctx,null);
	                   top_logo_3.setId(R.id.radioGroup5);
	                   top_logo_3.setTextColor(ResLoader.getColor(2131099650));
	                   top_logo_3.setTextSize(ResLoader.getDim(2131165209));
	                   RelativeLayout.LayoutParams top_logo_3_lp0 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	                   // Because the RelativeLayout fills the whole header height,
	                   // CENTER_IN_PARENT centres this text both vertically and horizontally
	                   // within the header.
	                   top_logo_3_lp0.addRule(RelativeLayout.CENTER_IN_PARENT);
	               back_title_rl_2.addView(top_logo_3,top_logo_3_lp0);
	           LinearLayout.LayoutParams left_back_ll_1_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(0, "dp"));
	           left_back_ll_1_lp0.weight = 1.0f;
	           left_back_ll_1.addView(back_title_rl_2,left_back_ll_1_lp0);
	       parent_0.addView(left_back_ll_1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195)));
	           LinearLayout gone_ll_1 = new LinearLayout(ctx,null);
	           gone_ll_1.setGravity(Gravity.CENTER);
	           gone_ll_1.setOrientation(LinearLayout.VERTICAL);
	           // The padding is uneven, with 20dp above the text block and 30dp below it, while
	           // the sides use a dimension resource.
	           gone_ll_1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(20, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(30, "dp"));
	               // Each text view sits in its own wrapper, and the outer block's CENTER gravity
	               // centres those wrappers horizontally.
	               LinearLayout gone_3 = new LinearLayout(ctx,null);
	                   TextView actv_password_4 = new TextView(ctx,null);
	                   actv_password_4.setGravity(Gravity.CENTER_HORIZONTAL);
	                   actv_password_4.setId(R.id.actv_password);
	                   // No text color is set here, unlike the line below, so this view uses
	                   // whatever default color the context provides.
	                   actv_password_4.setTextSize(ResLoader.getDim(2131165210));
	               gone_3.addView(actv_password_4,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	           gone_ll_1.addView(gone_3,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	               LinearLayout digui_3 = new LinearLayout(ctx,null);
	                   TextView btn_clear_password0_4 = new TextView(ctx,null);
	                   btn_clear_password0_4.setGravity(Gravity.CENTER_HORIZONTAL);
	                   btn_clear_password0_4.setId(R.id.btn_clear_password);
	                   btn_clear_password0_4.setTextColor(ResLoader.getColor(2131099650));
	                   btn_clear_password0_4.setTextSize(ResLoader.getDim(2131165209));
	               digui_3.addView(btn_clear_password0_4,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	           gone_ll_1.addView(digui_3,new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	       parent_0.addView(gone_ll_1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	           View view_line_1 = new View(ctx,null);
	           // The divider is 1dp high and full width, and its color comes from a ResLoader
	           // color id.
	           view_line_1.setBackgroundColor(ResLoader.getColor(2131099671));
	       parent_0.addView(view_line_1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(1, "dp")));
	           LinearLayout bottom_btn_ll_1 = new LinearLayout(ctx,null);
	           // The bottom area's height comes from the same dimension as the header.
	           // CENTER_VERTICAL centres the shorter button inside it.
	           bottom_btn_ll_1.setGravity(Gravity.CENTER_VERTICAL);
	           bottom_btn_ll_1.setOrientation(LinearLayout.VERTICAL);
	           bottom_btn_ll_1.setPadding(ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"), ResLoader.getDim(2131165197), ResLoader.getDim(0, "dp"));
	               Button btn_exception_1 = new Button(ctx,null);
	               btn_exception_1.setId(R.id.btn_exception);
	               // With a null background the button draws only its text, with no button shape
	               // behind it.
	               btn_exception_1.setBackgroundDrawable(null);
	               btn_exception_1.setTextColor(ResLoader.getColor(2131099650));
	               btn_exception_1.setText("确定");
	               btn_exception_1.setTextSize(ResLoader.getDim(2131165209));
	           bottom_btn_ll_1.addView(btn_exception_1,new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165203)));
	       LinearLayout.LayoutParams bottom_btn_ll_1_lp0 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ResLoader.getDim(2131165195));
	       parent_0.addView(bottom_btn_ll_1,bottom_btn_ll_1_lp0);
		
		// The root is returned unattached, and the caller decides where it goes.
		return parent_0;
		
	}

}
