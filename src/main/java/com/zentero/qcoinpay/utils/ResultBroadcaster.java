package com.zentero.qcoinpay.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Sends a flow's result to its caller, and the small view helpers of the Q-coin pay's screens.
 */
public final class ResultBroadcaster {

	private ResultBroadcaster() {
	}

	/**
	 * Broadcasts the intent's extras inside this app on the action package name + caller, which
	 * the caller registers for.
	 */
	public static void sendResult(Context context, Intent intent, String caller) {
		intent.setAction(context.getPackageName() + caller);
		intent.setPackage(context.getPackageName());
		context.sendBroadcast(intent);
	}

	public static int generateViewId() {
		return View.generateViewId();
	}

	public static int dip2px(Context context, float dip) {
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	/** Hides the soft keyboard of the activity's focused view. */
	public static void hideSoftInput(Context context) {
		if (context instanceof Activity) {
			View focus = ((Activity) context).getCurrentFocus();
			if (focus != null) {
				InputMethodManager imm = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
			}
		}
	}
}
