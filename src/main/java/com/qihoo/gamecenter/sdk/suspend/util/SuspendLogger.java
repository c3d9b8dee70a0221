package com.qihoo.gamecenter.sdk.suspend.util;

import android.util.Log;

/**
 * Log output of the float window module, all under one tag prefix.
 */
public class SuspendLogger {

	private static final String PREFIX = "360FloatSdk.";

	public static void log(String tag, String msg) {
		Log.i(PREFIX + tag, String.valueOf(msg));
	}

	public static void debug(String tag, String msg) {
		Log.d(PREFIX + tag, String.valueOf(msg));
	}

	public static void error(String tag, Throwable t) {
		Log.e(PREFIX + tag, String.valueOf(t), t);
	}

	public static void logThrowable(String tag, Throwable t) {
		Log.w(PREFIX + tag, String.valueOf(t), t);
	}
}
