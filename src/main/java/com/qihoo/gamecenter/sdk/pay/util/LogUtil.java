package com.qihoo.gamecenter.sdk.pay.util;

import android.util.Log;

/**
 * Log of the pay module.
 */
public final class LogUtil {

	private LogUtil() {
	}

	public static void d(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void e(String tag, String msg) {
		Log.e(tag, msg);
	}

	/** Logs the parts joined into one message. */
	public static void debug(String tag, Object... parts) {
		StringBuilder msg = new StringBuilder();
		for (Object part : parts) {
			msg.append(part);
		}
		Log.d(tag, msg.toString());
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
