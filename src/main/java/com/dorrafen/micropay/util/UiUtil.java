package com.dorrafen.micropay.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class UiUtil {

	/**
	 * A rounded rectangle (kind 1; other kinds give an oval) with a 1px stroke. With colors
	 * {normal, pressed, disabled} the fill follows the view's state and fillColor is unused.
	 */
	public static Drawable createRoundShape(int kind, int radius, int strokeColor, int fillColor,
			int[] colors) {
		if (colors == null)
			return shape(kind, radius, strokeColor, fillColor);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				shape(kind, radius, strokeColor, colors[1]));
		states.addState(new int[] { -android.R.attr.state_enabled },
				shape(kind, radius, strokeColor, colors[2]));
		states.addState(new int[0], shape(kind, radius, strokeColor, colors[0]));
		return states;
	}

	private static GradientDrawable shape(int kind, int radius, int strokeColor, int fillColor) {
		GradientDrawable d = new GradientDrawable();
		d.setShape(kind == 1 ? GradientDrawable.RECTANGLE : GradientDrawable.OVAL);
		d.setCornerRadius(radius);
		d.setStroke(1, strokeColor);
		d.setColor(fillColor);
		return d;
	}
}
