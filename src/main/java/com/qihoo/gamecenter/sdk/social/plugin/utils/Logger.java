/*
 * Thin static wrappers that pass a tag and message straight to android.util.Log at debug or error
 * level, the error one with its throwable.
 */
package com.qihoo.gamecenter.sdk.social.plugin.utils;

import android.util.Log;

public class Logger {

	public static void debug(String tag, String msg) {
		Log.d(tag, msg);
	}

	public static void error(String tag, String msg, Throwable e) {
		Log.e(tag, msg, e);
	}
}
