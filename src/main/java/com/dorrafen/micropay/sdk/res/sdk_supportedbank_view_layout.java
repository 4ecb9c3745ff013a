/*
 * Builds a bank-listing screen in code as one vertical LinearLayout. From top to bottom it holds a
 * title bar with a back button and a centered title, a row of two equal-width tabs, a 1dp divider,
 * a ListView, and a centered message that starts hidden. Each tab is a fixed-width column: a label
 * over a colored bar that starts INVISIBLE, so revealing a bar later does not move its label.
 * createView shares no state between calls and returns a new tree each time. Ids are set on the
 * button, the tab halves, labels, bars, list and message so a caller can find them after
 * inflation.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_supportedbank_view_layout {
	public View createView(Context context) {
		android.widget.LinearLayout linearLayout_2 = new LinearLayout(context);
		{
			// The root background covers any area its children leave uncovered.
			int color = ResLoader.getColor(2131099660);
			linearLayout_2.setBackgroundColor(color);
		}

		linearLayout_2.setOrientation(android.widget.LinearLayout.VERTICAL);
		{
			// The title bar is a RelativeLayout so the back button and the title can be placed
			// independently. Sibling rules here do not push one child aside for another.
			android.widget.RelativeLayout relativeLayout_3 = new RelativeLayout(
					context);
			{
				int color = ResLoader.getColor(R.dimen.activity_horizontal_margin);
				relativeLayout_3.setBackgroundColor(color);
			}

			// The left and right padding are equal, so the CENTER_IN_PARENT title stays centered
			// within the bar while the button is inset from the left edge.
			int paddingLeft = ResLoader
					.getDim(2131165197);
			int paddingTop = ResLoader.getDim(0.0, "dp");
			int paddingRight = ResLoader
					.getDim(2131165197);
			int paddingBottom = ResLoader.getDim(0.0, "dp");
			relativeLayout_3.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
			{
				android.widget.ImageButton imageButton_4 = new ImageButton(
						context);
				imageButton_4.setId(R.id.btn_drawback_fail);
				{
					android.graphics.drawable.Drawable background = ResLoader
							.getDrawable(R.drawable.btn_back_pressed);
					// setBackgroundDrawable gives the button its look; no image source is set.
					imageButton_4.setBackgroundDrawable(background);
				}
				RelativeLayout.LayoutParams imageButton_4LayoutParams = new RelativeLayout.LayoutParams(
						ResLoader.getDim(R.string.app_name),
						ResLoader.getDim(R.string.hello_world));
				// The two rules together pin the button to the bar's left side, halfway down its
				// height.
				imageButton_4LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
				imageButton_4LayoutParams.addRule(RelativeLayout.CENTER_VERTICAL);
				imageButton_4.setLayoutParams(imageButton_4LayoutParams);
				relativeLayout_3.addView(imageButton_4);
			}
			{
				android.widget.TextView textView_5 = new TextView(context);
				RelativeLayout.LayoutParams textView_5LayoutParams = new RelativeLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				textView_5.setLayoutParams(textView_5LayoutParams);
				int color = Color.WHITE;
				textView_5.setTextColor(color);
				textView_5.setText("收银台-易极付");
				float size = ResLoader.getDim(2131165209);
				textView_5.setTextSize(size);
				// The title is centered in the whole bar, not in the space to the right of the
				// button, so a wider button would overlap it rather than shift it.
				textView_5LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				relativeLayout_3.addView(textView_5);
			}

			// The bar's height comes from a resource, and its width spans the root.
			LayoutParams relativeLayout_3LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader
							.getDim(2131165195));
			relativeLayout_3.setLayoutParams(relativeLayout_3LayoutParams);
			linearLayout_2.addView(relativeLayout_3);
		}
		{
			// The tab row is horizontal, with equal top and bottom padding and no side padding, so
			// the two halves reach both edges.
			android.widget.LinearLayout linearLayout_6 = new LinearLayout(
					context);
			linearLayout_6
					.setOrientation(android.widget.LinearLayout.HORIZONTAL);
			int paddingLeft = ResLoader.getDim(0.0, "dp");
			int paddingTop = ResLoader.getDim(2131165197);
			int paddingRight = ResLoader.getDim(0.0, "dp");
			int paddingBottom = ResLoader
					.getDim(2131165197);
			linearLayout_6.setPadding(paddingLeft, paddingTop, paddingRight,
					paddingBottom);
			{
				android.widget.LinearLayout linearLayout_7 = new LinearLayout(
						context);
				linearLayout_7.setGravity(Gravity.CENTER);
				// The first tab half carries an id so a caller can attach a click handler or
				// change its state.
				linearLayout_7.setId(R.id.iv_qrcode);
				{
					// The inner column stacks the label over its bar and is centered in its half
					// by the parent's CENTER gravity.
					android.widget.LinearLayout linearLayout_8 = new LinearLayout(
							context);
					linearLayout_8.setGravity(Gravity.CENTER);
					linearLayout_8
							.setOrientation(android.widget.LinearLayout.VERTICAL);
					{
						android.widget.TextView textView_9 = new TextView(
								context);
						textView_9.setId(R.id.iv_payway_item);
						LayoutParams textView_9LayoutParams = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						textView_9.setLayoutParams(textView_9LayoutParams);
						int color = ResLoader.getColor(2131099673);
						textView_9.setTextColor(color);
						textView_9.setText("储蓄卡");
						float size = ResLoader.getDim(15.0, "sp");
						textView_9.setTextSize(size);
						linearLayout_8.addView(textView_9);
					}
					{
						android.view.View view_10 = new View(context);
						// INVISIBLE keeps the bar's 3dp height and 10dp top margin in the layout,
						// so switching it to VISIBLE changes nothing around it. GONE would remove
						// that space and make the label jump.
						view_10.setVisibility(View.INVISIBLE);
						view_10.setId(R.id.tv_payway_item);
						int color = ResLoader.getColor(2131099671);
						view_10.setBackgroundColor(color);
						LayoutParams view_10LayoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT, ResLoader.getDim(
										3.0, "dp"));

						LayoutParams view_10lp = view_10LayoutParams;
						view_10lp.setMargins(ResLoader.getDim(0.0, "dp"),
								ResLoader.getDim(10.0, "dp"), ResLoader
										.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						view_10.setLayoutParams(view_10lp);
						linearLayout_8.addView(view_10);
					}

					// The column has a fixed 80dp width, so the bar under the label is 80dp long
					// however short the label text is.
					int width = ResLoader.getDim(80.0, "dp");
					int height = LayoutParams.MATCH_PARENT;
					android.widget.LinearLayout.LayoutParams linearLayout_8LayoutParams = new android.widget.LinearLayout.LayoutParams(
							width, height);
					linearLayout_8.setLayoutParams(linearLayout_8LayoutParams);
					linearLayout_7.addView(linearLayout_8);
				}

				// With zero width and weight 1 on both halves, the whole row width is shared by
				// weight alone. Example: a 360px row gives each half 180px, and each 80dp column
				// is centered inside its half.
				android.widget.LinearLayout.LayoutParams linearLayout_7LayoutParams = new android.widget.LinearLayout.LayoutParams(
						ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
				linearLayout_7LayoutParams.weight = 1.0F;
				linearLayout_7.setLayoutParams(linearLayout_7LayoutParams);
				linearLayout_6.addView(linearLayout_7);
			}
			{
				// The second tab half is built the same way as the first, with its own ids and
				// label text.
				android.widget.LinearLayout linearLayout_11 = new LinearLayout(
						context);
				linearLayout_11.setGravity(Gravity.CENTER);
				linearLayout_11.setId(R.id.tv_type);
				{
					android.widget.LinearLayout linearLayout_12 = new LinearLayout(
							context);
					linearLayout_12.setGravity(Gravity.CENTER);
					linearLayout_12
							.setOrientation(android.widget.LinearLayout.VERTICAL);
					{
						android.widget.TextView textView_13 = new TextView(
								context);
						textView_13.setId(R.id.rl_title);
						LayoutParams textView_13LayoutParams = new LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						textView_13.setLayoutParams(textView_13LayoutParams);
						int color = ResLoader.getColor(2131099673);
						textView_13.setTextColor(color);
						textView_13.setText("信用卡");
						float size = ResLoader.getDim(15.0, "sp");
						textView_13.setTextSize(size);
						linearLayout_12.addView(textView_13);
					}
					{
						android.view.View view_14 = new View(context);
						view_14.setVisibility(View.INVISIBLE);
						view_14.setId(R.id.btn_local);
						int color = ResLoader.getColor(2131099671);
						view_14.setBackgroundColor(color);
						LayoutParams view_14LayoutParams = new LayoutParams(
								LayoutParams.MATCH_PARENT, ResLoader.getDim(
										3.0, "dp"));

						LayoutParams view_14lp = view_14LayoutParams;
						view_14lp.setMargins(ResLoader.getDim(0.0, "dp"),
								ResLoader.getDim(10.0, "dp"), ResLoader
										.getDim(0.0, "dp"), ResLoader.getDim(
										0.0, "dp"));
						view_14.setLayoutParams(view_14lp);
						linearLayout_12.addView(view_14);
					}

					int width = ResLoader.getDim(80.0, "dp");
					int height = LayoutParams.MATCH_PARENT;
					android.widget.LinearLayout.LayoutParams linearLayout_12LayoutParams = new android.widget.LinearLayout.LayoutParams(
							width, height);
					linearLayout_12.setLayoutParams(linearLayout_12LayoutParams);
					linearLayout_11.addView(linearLayout_12);
				}

				android.widget.LinearLayout.LayoutParams linearLayout_11LayoutParams = new android.widget.LinearLayout.LayoutParams(
						ResLoader.getDim(0.0, "dp"), LayoutParams.WRAP_CONTENT);
				linearLayout_11LayoutParams.weight = 1.0F;
				linearLayout_11.setLayoutParams(linearLayout_11LayoutParams);
				linearLayout_6.addView(linearLayout_11);
			}

			android.widget.LinearLayout.LayoutParams linearLayout_6LayoutParams = new android.widget.LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			linearLayout_6.setLayoutParams(linearLayout_6LayoutParams);
			linearLayout_2.addView(linearLayout_6);
		}
		{
			// A 1dp divider with equal side insets separates the tabs from the list.
			android.view.View view_15 = new View(context);
			int color = ResLoader.getColor(2131099658);
			view_15.setBackgroundColor(color);
			LayoutParams view_15LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader.getDim(1.0, "dp"));

			LayoutParams view_15lp = view_15LayoutParams;
			view_15lp.setMargins(ResLoader
					.getDim(2131165197), ResLoader
					.getDim(0.0, "dp"), ResLoader
					.getDim(2131165197), ResLoader
					.getDim(0.0, "dp"));
			view_15.setLayoutParams(view_15lp);
			linearLayout_2.addView(view_15);
		}
		{
			// The list's MATCH_PARENT height in the vertical root fills the space left below the
			// title bar, tabs and divider.
			android.widget.ListView listView_16 = new ListView(context);
			listView_16.setId(R.id.rb_add_goods_shelves_y);
			LayoutParams listView_16LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			listView_16.setLayoutParams(listView_16LayoutParams);
			linearLayout_2.addView(listView_16);
		}
		{
			// The message starts GONE, so it takes no space and the list gets all the remaining
			// height until a caller changes visibility through its id.
			android.widget.TextView textView_17 = new TextView(context);
			textView_17.setGravity(Gravity.CENTER);
			textView_17.setVisibility(View.GONE);
			textView_17.setId(R.id.btn_offline);
			int color = -2030043136;
			textView_17.setTextColor(color);
			textView_17.setText("暂无数据");
			float size = ResLoader.getDim(24.0, "sp");
			textView_17.setTextSize(size);
			LayoutParams textView_17LayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
			// Layout gravity CENTER centers this WRAP_CONTENT-wide view across the vertical root,
			// and its own gravity centers the text within its box.
			textView_17LayoutParams.gravity = (Gravity.CENTER);
			textView_17.setLayoutParams(textView_17LayoutParams);
			linearLayout_2.addView(textView_17);
		}

		return linearLayout_2;
	}
};
