/*
 * Builds a launcher screen in code. A RelativeLayout with a background drawable holds five image
 * views, each placed only by top or side alignment rules plus margins read through ResLoader. No
 * image is positioned relative to another, so changing one margin never moves a different image.
 * Four of them carry ids (btn_1 to btn_4) for lookup by other code, and createView returns the
 * unattached root.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

/**
 * The suppression covers the deprecated setBackgroundDrawable call on the root layout.
 */
@SuppressWarnings("deprecation")
public class sdk_launcher_view_layout {

	public View createView(Context context) {
		RelativeLayout parent = new RelativeLayout(context, null);
		parent.setBackgroundDrawable(ResLoader.getDrawable(R.drawable.btn_phone_normal));

		ImageView child1 = new ImageView(context, null);
		child1.setId(R.id.btn_1);
		child1.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_collection_selector));
		RelativeLayout.LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// This image is anchored to the top-right corner and inset by a top margin and a right
		// margin from resources.
		lp2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp2.setMargins(ResLoader.getDim(0, "dp"),
				ResLoader.getDim(2131165189),
				ResLoader.getDim(R.string.title_activity_add_goods), ResLoader.getDim(0, "dp"));
		parent.addView(child1, lp2);

		ImageView child2 = new ImageView(context, null);
		child2.setId(R.id.btn_2);
		child2.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_delete_normal));
		RelativeLayout.LayoutParams lp3  = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp3.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		// Both this image and child5 are centred horizontally at the top, so only their differing
		// top margins separate them vertically. If they overlap, child5 draws over this one
		// because it is added later.
		lp3.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp3.setMargins(ResLoader.getDim(0, "dp"),
				ResLoader.getDim(2131165190), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		parent.addView(child2, lp3);

		ImageView child3 = new ImageView(context, null);
		child3.setId(R.id.btn_3);
		child3.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_delete_normal));
		RelativeLayout.LayoutParams lp4 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		// Both this image and child4 are aligned top-left, so their positions come entirely from
		// their resource left and top margins.
		lp4.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp4.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp4.setMargins(ResLoader.getDim(2131165191), ResLoader.getDim(2131165192), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		parent.addView(child3, lp4);
		
		ImageView child4 = new ImageView(context, null);
		child4.setId(R.id.btn_4);
		child4.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_delete_pressed));
		RelativeLayout.LayoutParams lp5  = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp5.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		lp5.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp5.setMargins(ResLoader.getDim(2131165193), ResLoader.getDim(2131165194), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		parent.addView(child4, lp5);

		ImageView child5 = new ImageView(context, null);
		// This image gets no id, so other code cannot look it up by id.
		child5.setImageDrawable(ResLoader.getDrawable(R.drawable.btn_phone_pressed));
		RelativeLayout.LayoutParams lp6  = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
				LayoutParams.WRAP_CONTENT);
		lp6.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		lp6.addRule(RelativeLayout.CENTER_HORIZONTAL);
		lp6.setMargins(ResLoader.getDim(0, "dp"),
				ResLoader.getDim(2131165196), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
		parent.addView(child5, lp6);

		return parent;
	}

}
