/*
 * Builds in code a vertical, horizontally centered page holding a tip text and a full-width button
 * whose tap asks BaseViewManager to load view 12 into the given activity. Padding, colors, button
 * height and corner size all come from ResLoader lookups, and the button's top margin reuses the
 * page padding.
 */
package com.dorrafen.micropay.sdk.view;

import android.annotation.SuppressLint;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrafen.micropay.activity.BaseActivity;
import com.dorrafen.micropay.payplugin.res.ResLoader;
import com.dorrafen.micropay.util.UiUtil;
import com.dorrafen.micropay.view.BaseViewManager;

/**
 * The "bind a bank card" page of the withdraw screen when no card is bound: a tip and a button
 * that opens the add-card screen (12).
 */
@SuppressLint("ViewConstructor")
public class BindCardView extends LinearLayout {

	public BindCardView(final BaseActivity context) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		// One dimension serves as the padding on all four sides and as the button's top margin
		// below.
		int margin = ResLoader.getDim(0x7f07000d);
		setPadding(margin, margin, margin, margin);

		TextView tip = new TextView(context);
		tip.setText("您还未绑定银行卡，请先添加一张储蓄卡用于提现");
		tip.setTextColor(ResLoader.getColor(0x7f060018));
		addView(tip);

		Button add = new Button(context);
		add.setText("添加银行卡");
		add.setTextColor(ResLoader.getColor(0x7f06000c));
		int green = ResLoader.getColor(0x7f060002);
		add.setBackgroundDrawable(UiUtil.createRoundShape(1, ResLoader.getDim(0x7f070018), green,
				green, null));
		// The button spans the page width, and its height is a resource dimension.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				ResLoader.getDim(0x7f070013));
		lp.topMargin = margin;
		addView(add, lp);
		add.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// context is the BaseActivity passed in, captured as final so the click can load
				// view 12 into it.
				BaseViewManager.loadView(context, 12);
			}
		});
	}
}
