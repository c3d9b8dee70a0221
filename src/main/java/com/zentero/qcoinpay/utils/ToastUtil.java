package com.zentero.qcoinpay.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts of the Q-coin pay.
 */
public final class ToastUtil {

	private ToastUtil() {
	}

	public static void show(Context context, String msg) {
		Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
	}

	/** A toast at the given edge of the screen (Gravity). */
	public static void showWithGravity(Context context, String msg, int gravity) {
		Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		toast.setGravity(gravity, 0, ResultBroadcaster.dip2px(context, 64));
		toast.show();
	}
}
