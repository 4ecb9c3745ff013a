/*
 * Builds in code a vertical panel, centred horizontally, with an indeterminate spinner above a
 * "please wait" label, and returns it as the content of a progress dialog. Colours and sizes come
 * from ResLoader, and the spacing values are given to it as dp or sp amounts.
 */
package com.dorrafen.micropay.sdk.res;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ud114.collection.R;
import com.dorrafen.micropay.payplugin.res.ResLoader;

public class sdk_customprogressdialog {
    /**
     * Each call builds a new view tree, so a view returned earlier is never reused.
     */
    public View createView(Context context) {
        LinearLayout controlView2 = new LinearLayout(context, null);
        controlView2.setGravity(Gravity.CENTER_HORIZONTAL);
        controlView2.setBackgroundColor(ResLoader.getColor(2131099653));
        controlView2.setOrientation(LinearLayout.VERTICAL);
        // WRAP_CONTENT both ways, so the spinner keeps its own size.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        ProgressBar controlView3 = new ProgressBar(context, null);
        // Only the top margin is non-zero (10 dp), which keeps the spinner off the panel's top
        // edge.
        layoutParams.setMargins(ResLoader.getDim(0, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(0, "dp"), ResLoader.getDim(0, "dp"));
        controlView2.addView(controlView3, layoutParams);
        TextView controlView4 = new TextView(context, null);
        // The id lets a caller run findViewById on the returned panel and replace the wait text.
        controlView4.setId(R.id.tv_total_price);
        controlView4.setTextColor(ResLoader.getColor(2131099660));
        controlView4.setText("请稍候");
        controlView4.setTextSize(ResLoader.getDim(20, "sp"));
        // A new params object is created instead of editing the first one, because the spinner was
        // added with that object and still holds it; changing it would move the spinner too.
        layoutParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        layoutParams.setMargins(ResLoader.getDim(10, "dp"), ResLoader.getDim(15, "dp"), ResLoader.getDim(10, "dp"), ResLoader.getDim(10, "dp"));
        controlView2.addView(controlView4, layoutParams);
        new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        return controlView2;
    }
}
