package com.dorrafen.micropay.util;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

public class UiUtil {

	/**
	 * A rounded rectangle (kind 1, the only one used) with a 1px stroke. With colors
	 * {normal, pressed, disabled} the fill follows the view's state and fillColor is unused.
	 */
	public static Drawable createRoundShape(int kind, int radius, int strokeColor, int fillColor,
			int[] colors) {
		if (colors == null)
			return shape(radius, strokeColor, fillColor);
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed },
				shape(radius, strokeColor, colors[1]));
		states.addState(new int[] { -android.R.attr.state_enabled },
				shape(radius, strokeColor, colors[2]));
		states.addState(new int[0], shape(radius, strokeColor, colors[0]));
		return states;
	}

	private static GradientDrawable shape(int radius, int strokeColor, int fillColor) {
		GradientDrawable d = new GradientDrawable();
		d.setCornerRadius(radius);
		d.setStroke(1, strokeColor);
		d.setColor(fillColor);
		return d;
	}
}
