/*
 * Builds a screen in code as a vertical LinearLayout: a title bar on top and a WebView below it
 * filling the rest. The title bar is built the same way as in sdk_supportedbank_view_layout: a
 * back button pinned left and vertically centered, and a white title centered across the bar.
 * createView keeps no state and returns a new tree each call. The button and the WebView carry ids
 * so a caller can attach a back action and load content after inflation.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_userprotocol_view_layout {
	public View createView(Context context) {
		android.widget.LinearLayout linearLayout_2 = new LinearLayout(context);
		{
			// The root background shows only where children leave gaps.
			int color = ResLoader.getColor(2131099660);
			linearLayout_2.setBackgroundColor(color);
		}

		linearLayout_2.setOrientation(android.widget.LinearLayout.VERTICAL);
		{
			android.widget.RelativeLayout relativeLayout_3 = new RelativeLayout(
					context);
			{
				int color = ResLoader.getColor(R.dimen.activity_horizontal_margin);
				relativeLayout_3.setBackgroundColor(color);
			}

			// Equal horizontal padding insets the back button and keeps the centered title
			// centered.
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
					imageButton_4.setBackgroundDrawable(background);
				}
				RelativeLayout.LayoutParams imageButton_4LayoutParams = new RelativeLayout.LayoutParams(
						ResLoader.getDim(R.string.app_name),
						ResLoader.getDim(R.string.hello_world));
				// ALIGN_PARENT_LEFT together with CENTER_VERTICAL places the button at the bar's
				// left middle.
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
				// The title is centered in the whole bar, not beside the button; neither view
				// moves the other.
				textView_5LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				relativeLayout_3.addView(textView_5);
			}

			// The bar's height comes from a resource, and its width matches the root.
			LayoutParams relativeLayout_3LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader
							.getDim(2131165195));
			relativeLayout_3.setLayoutParams(relativeLayout_3LayoutParams);
			linearLayout_2.addView(relativeLayout_3);
		}
		{
			// The WebView is created empty, and nothing is loaded here. A caller reaches it by its
			// id.
			android.webkit.WebView webView_6 = new WebView(context);
			webView_6.setId(R.id.btn_all);
			// MATCH_PARENT height in the vertical root makes the WebView fill the space under the
			// title bar.
			LayoutParams webView_6LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			webView_6.setLayoutParams(webView_6LayoutParams);
			linearLayout_2.addView(webView_6);
		}

		return linearLayout_2;
	}
};
