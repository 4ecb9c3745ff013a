/*
 * Builds one row view for a bank list entirely in code. The result is a vertical root holding a
 * fixed-height horizontal row (icon, name label, card-type label) and then a 1dp divider.
 * createView keeps no state and returns a new tree on every call. The ids set on the three
 * children are how a caller holding the returned root can reach them with findViewById to put in
 * real content. Sizes and colors come from ResLoader, either by a numeric resource id or by a
 * value and a unit.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_supported_bank_item_layout {
	public View createView(Context context) {
		android.widget.LinearLayout linearLayout_2 = new LinearLayout(context);
		linearLayout_2.setOrientation(android.widget.LinearLayout.VERTICAL);
		{
			android.widget.LinearLayout linearLayout_3 = new LinearLayout(
					context);
			// Vertical centering inside the 64dp row puts the icon and both labels on one midline,
			// whatever their own measured heights are.
			linearLayout_3.setGravity(Gravity.CENTER_VERTICAL);
			linearLayout_3
					.setOrientation(android.widget.LinearLayout.HORIZONTAL);
			{
				android.widget.ImageView imageView_4 = new ImageView(context);
				imageView_4.setId(R.id.tv_collection_price);
				LayoutParams imageView_4LayoutParams = new LayoutParams(
						ResLoader.getDim(2131165234), ResLoader
								.getDim(2131165233));
				imageView_4.setLayoutParams(imageView_4LayoutParams);
				// This params object is the one the view now holds, so gravity and margins set
				// after setLayoutParams still take effect when the row is laid out.
				imageView_4LayoutParams.gravity = (Gravity.CENTER_VERTICAL);
				imageView_4LayoutParams.setMargins(ResLoader
						.getDim(2131165197),
						ResLoader.getDim(0.0, "dp"), ResLoader.getDim(0.0,
								"dp"), ResLoader.getDim(0.0, "dp"));
				linearLayout_3.addView(imageView_4);
			}
			{
				android.widget.TextView textView_5 = new TextView(context);
				textView_5.setId(R.id.rb_add_goods_shelves_x);
				LayoutParams textView_5LayoutParams = new LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textView_5.setLayoutParams(textView_5LayoutParams);
				int color = ResLoader.getColor(2131099672);
				textView_5.setTextColor(color);
				// Fixed text is shown until a caller replaces it through the view's id.
				textView_5.setText("中国农业银行");
				float size = ResLoader.getDim(16.0, "sp");
				textView_5.setTextSize(size);
				textView_5LayoutParams.setMargins(ResLoader
						.getDim(2131165197), ResLoader
						.getDim(0.0, "dp"), ResLoader.getDim(0.0, "dp"),
						ResLoader.getDim(0.0, "dp"));
				linearLayout_3.addView(textView_5);
			}
			{
				// This label is measured after the icon and the name in the horizontal row, so its
				// MATCH_PARENT width takes whatever width is left over. Right gravity then pushes
				// its text against the row's right edge, and the right padding keeps that text off
				// the border.
				android.widget.TextView textView_6 = new TextView(context);
				textView_6.setGravity(Gravity.RIGHT);
				textView_6.setId(R.id.wv_qrcode);
				LayoutParams textView_6LayoutParams = new LayoutParams(
						LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				textView_6.setLayoutParams(textView_6LayoutParams);
				int color = ResLoader.getColor(2131099672);
				textView_6.setTextColor(color);
				textView_6.setText("储蓄卡");
				int paddingLeft = ResLoader.getDim(0.0, "dp");
				int paddingTop = ResLoader.getDim(0.0, "dp");
				int paddingRight = ResLoader
						.getDim(2131165197);
				int paddingBottom = ResLoader.getDim(0.0, "dp");
				textView_6.setPadding(paddingLeft, paddingTop, paddingRight,
						paddingBottom);
				float size = ResLoader.getDim(16.0, "sp");
				textView_6.setTextSize(size);
				linearLayout_3.addView(textView_6);
			}

			LayoutParams linearLayout_3LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader.getDim(64.0, "dp"));
			linearLayout_3.setLayoutParams(linearLayout_3LayoutParams);
			linearLayout_2.addView(linearLayout_3);
		}
		{
			// The divider is added second to the vertical root, so it sits under the row. It is a
			// 1dp line with the same inset on the left and right.
			android.view.View view_7 = new View(context);
			int color = ResLoader.getColor(2131099658);
			view_7.setBackgroundColor(color);
			LayoutParams view_7LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));

			LayoutParams view_7lp = view_7LayoutParams;
			view_7lp.setMargins(ResLoader
					.getDim(2131165197), ResLoader
					.getDim(0.0, "dp"), ResLoader
					.getDim(2131165197), ResLoader
					.getDim(0.0, "dp"));
			view_7.setLayoutParams(view_7lp);
			linearLayout_2.addView(view_7);
		}
		return linearLayout_2;
	}
};
