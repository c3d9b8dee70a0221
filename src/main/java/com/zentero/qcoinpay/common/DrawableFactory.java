package com.zentero.qcoinpay.common;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

/**
 * Backgrounds drawn in code: a bordered box and a button's state list.
 */
public final class DrawableFactory {

	private DrawableFactory() {
	}

	/** A box of the fill colour with rounded corners and a border of the given colour and width. */
	public static Drawable createBorderBackground(int fillColor, int radius, int borderColor,
			int borderWidth) {
		GradientDrawable drawable = new GradientDrawable();
		drawable.setColor(fillColor);
		drawable.setCornerRadius(radius);
		drawable.setStroke(borderWidth, borderColor);
		return drawable;
	}

	/** Rounded boxes of the normal, disabled and pressed colours. */
	public static Drawable createButtonBackground(int normalColor, int disabledColor,
			int pressedColor, int radius) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { -android.R.attr.state_enabled },
				createBorderBackground(disabledColor, radius, disabledColor, 0));
		drawable.addState(new int[] { android.R.attr.state_pressed },
				createBorderBackground(pressedColor, radius, pressedColor, 0));
		drawable.addState(new int[] {}, createBorderBackground(normalColor, radius, normalColor, 0));
		return drawable;
	}
}
