/*
 * Builds an image preview screen in code: a vertical LinearLayout with a title bar on top and one
 * ImageView filling the rest. The title bar is built as in sdk_userprotocol_view_layout: a back
 * button at the left middle and a white centered title. Unlike that screen, no background color is
 * set on the root here. createView holds no state and returns a new tree per call. A caller finds
 * the ImageView by its id to set the picture, and finds the button to handle going back.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_widget_image_preview_layout {
	public View createView(Context context) {
		android.widget.LinearLayout linearLayout_2 = new LinearLayout(context);
		linearLayout_2.setOrientation(android.widget.LinearLayout.VERTICAL);
		{
			android.widget.RelativeLayout relativeLayout_3 = new RelativeLayout(
					context);
			{
				int color = ResLoader.getColor(R.dimen.activity_horizontal_margin);
				relativeLayout_3.setBackgroundColor(color);
			}

			// Equal left and right padding keep the CENTER_IN_PARENT title visually centered while
			// the button is inset from the left edge.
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
				// These rules pin the button to the left side of the bar and center it vertically.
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
				// Centering in the parent ignores the button, so the title stays at the bar's
				// midpoint.
				textView_5LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				relativeLayout_3.addView(textView_5);
			}

			LayoutParams relativeLayout_3LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, ResLoader
							.getDim(2131165195));
			relativeLayout_3.setLayoutParams(relativeLayout_3LayoutParams);
			linearLayout_2.addView(relativeLayout_3);
		}
		{
			// No drawable is set on the image view here, so it shows nothing until a caller
			// supplies one through its id.
			android.widget.ImageView imageView_6 = new ImageView(context);
			imageView_6.setId(R.id.tv_neworder_number);
			LayoutParams imageView_6LayoutParams = new LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

			LayoutParams imageView_6lp = imageView_6LayoutParams;
			// A 20dp margin on every side shrinks the image's box. Example: a screen area 400dp
			// wide gives the view 360dp, so the picture never touches the screen edges or the
			// title bar.
			imageView_6lp.setMargins(ResLoader.getDim(20.0, "dp"), ResLoader
					.getDim(20.0, "dp"), ResLoader.getDim(20.0, "dp"),
					ResLoader.getDim(20.0, "dp"));
			imageView_6.setLayoutParams(imageView_6lp);
			linearLayout_2.addView(imageView_6);
		}

		return linearLayout_2;
	}
};
