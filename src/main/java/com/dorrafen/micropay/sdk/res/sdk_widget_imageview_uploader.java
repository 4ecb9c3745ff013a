/*
 * Builds, in code, a small RelativeLayout that stacks three children at fixed spots. A centered
 * progress spinner starts GONE, a centered image sits above it, and a clickable icon starts GONE
 * at the top-right corner. Children added later draw on top, so the centered image covers the
 * spinner when both show, and the corner icon covers both. The root is clickable, the centered
 * image is not, and the corner icon is, so taps on the image fall through to the root while the
 * icon handles its own. createView keeps no state and returns a new tree each call.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_widget_imageview_uploader
{
    public View createView(Context context)
    {
        android.widget.RelativeLayout relativeLayout_2 = new RelativeLayout(context);
        relativeLayout_2.setId(R.id.tv_no_order);
        {
            // Making the root clickable lets it receive taps anywhere in its area, including taps
            // that pass through the non-clickable image.
            relativeLayout_2.setClickable(true);
        }

        android.widget.ProgressBar progressBar_3 = new ProgressBar(context);
        // The spinner starts GONE and is centered, so a caller can show it over the middle through
        // its id without changing the layout.
        progressBar_3.setVisibility(View.GONE);
        progressBar_3.setId(R.id.ll_all_selector);
        LayoutParams progressBar_3LayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
       progressBar_3LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        progressBar_3.setLayoutParams(progressBar_3LayoutParams);
        relativeLayout_2.addView(progressBar_3);

        android.widget.ImageView imageView_4 = new ImageView(context);
        imageView_4.setId(R.id.btn_all_all);
        {
            // A non-clickable image does not consume the touch, so the event goes on to the
            // clickable root.
            imageView_4.setClickable(false);
        }

        LayoutParams imageView_4LayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        imageView_4LayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        imageView_4.setLayoutParams(imageView_4LayoutParams);
        relativeLayout_2.addView(imageView_4);

        android.widget.ImageView imageView_5 = new ImageView(context);
        // The corner icon starts GONE with its drawable already set, so a caller only has to make
        // it visible.
        imageView_5.setVisibility(View.GONE);
        imageView_5.setId(R.id.btn_all_paied);
        {
            android.graphics.drawable.Drawable src = ResLoader.getDrawable(R.drawable.btn_positive);
            imageView_5.setImageDrawable(src);
        }

        {
            imageView_5.setClickable(true);
        }

        // The 6dp padding on every side enlarges the icon's touch area and keeps the drawable off
        // the corner edges.
        int paddingLeft = ResLoader.getDim(6.0, "dp");
        int paddingTop = ResLoader.getDim(6.0, "dp");
        int paddingRight = ResLoader.getDim(6.0, "dp");
        int paddingBottom = ResLoader.getDim(6.0, "dp");
        imageView_5.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
        LayoutParams imageView_5LayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        // Only a right-alignment rule is given, so with no vertical rule the icon sits in the
        // top-right corner.
        imageView_5LayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        imageView_5.setLayoutParams(imageView_5LayoutParams);
        relativeLayout_2.addView(imageView_5);

        return relativeLayout_2;
    }
};
