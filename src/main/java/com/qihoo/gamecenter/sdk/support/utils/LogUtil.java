/*
 * Each level joins its parts into one string and writes it under the given tag.
 */
package com.qihoo.gamecenter.sdk.support.utils;

import android.util.Log;

/**
 * 支持模块日志：把各段内容连起来写入系统日志
 */
public class LogUtil {

	public static void debug(String tag, Object... msgs) {
		Log.d(tag, join(msgs));
	}

	public static void info(String tag, Object... msgs) {
		Log.i(tag, join(msgs));
	}

	public static void error(String tag, Object... msgs) {
		Log.e(tag, join(msgs));
	}

	private static String join(Object... msgs) {
		StringBuilder sb = new StringBuilder();
		// StringBuilder.append writes a null part as "null"; debug("T", "n=", 3) logs "n=3", and
		// with no parts at all it logs an empty message.
		for (Object msg : msgs) {
			sb.append(msg);
		}
		return sb.toString();
	}
}
