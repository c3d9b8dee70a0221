/*
 * Shows short-lived toast messages, either at the default place or at a given gravity.
 */
package com.qihoo.gamecenter.sdk.common.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtil {

	public static void show(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** duration is Toast.LENGTH_SHORT (0) or LENGTH_LONG (1); gravity as Gravity's, e.g. 80 bottom. */
	public static void showAt(Context context, String text, int duration, int gravity) {
		Toast toast = Toast.makeText(context, text, duration);
		// Both offsets are 0, so the toast sits exactly where the gravity places it, with no
		// shift.
		toast.setGravity(gravity, 0, 0);
		toast.show();
	}
}
