package com.zentero.qcoinpay.utils;

import android.content.Context;
import android.content.Intent;

import com.zentero.qcoinpay.json.models.ErrorModel;

/**
 * The results a Q-coin flow reports to its caller when it does not end in a set password or an
 * order: the state code in "set_state" and the error's "pc_error_code", "uc_error_code" and
 * "error_msg".
 */
public final class ErrorNotifier {

	private ErrorNotifier() {
	}

	public static void notifySetPasswordError(Context context, ErrorModel error, int code, String caller) {
		ResultBroadcaster.sendResult(context, errorIntent(error).putExtra("set_state", code), caller);
	}

	/** A bind-only flow reports like a set-password flow. */
	public static void notifyBindMobileError(Context context, ErrorModel error, int code, String caller) {
		notifySetPasswordError(context, error, code, caller);
	}

	/** Without a state: no "create_order_state" 1100 means no order. */
	public static void notifyCreateOrderError(Context context, ErrorModel error, String caller) {
		ResultBroadcaster.sendResult(context, errorIntent(error), caller);
	}

	/** The account has a mobile bound (already, or just now). */
	public static void notifyMobileBound(Context context, String caller) {
		ResultBroadcaster.sendResult(context, new Intent().putExtra("has_bind_mobile", true), caller);
	}

	private static Intent errorIntent(ErrorModel error) {
		Intent intent = new Intent();
		intent.putExtra("pc_error_code", error.pcErrorCode);
		intent.putExtra("uc_error_code", error.ucErrorCode);
		intent.putExtra("error_msg", error.errorMsg);
		return intent;
	}
}
