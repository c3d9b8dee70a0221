package com.zentero.framework;

import android.util.Log;

/**
 * The framework's log calls, one per level, on android.util.Log.
 */
public final class LogUtil {

	private LogUtil() {
	}

	public static void verbose(String tag, String msg) {
		Log.v(tag, msg);
	}

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void info(String tag, String msg) {
		Log.i(tag, msg);
	}

	public static void error(String tag, String msg) {
		Log.e(tag, msg);
	}
}
