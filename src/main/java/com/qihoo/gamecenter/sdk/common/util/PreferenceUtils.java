package com.qihoo.gamecenter.sdk.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The SDK's one preferences store. A missing key reads as 0, "" or the given default.
 */
public class PreferenceUtils {

	private static SharedPreferences prefs(Context context) {
		return context.getSharedPreferences("360sdk_prefs", Context.MODE_PRIVATE);
	}

	public static void put(Context context, String key, int value) {
		prefs(context).edit().putInt(key, value).apply();
	}

	public static void put(Context context, String key, long value) {
		prefs(context).edit().putLong(key, value).apply();
	}

	public static void put(Context context, String key, String value) {
		prefs(context).edit().putString(key, value).apply();
	}

	public static void put(Context context, String key, boolean value) {
		prefs(context).edit().putBoolean(key, value).apply();
	}

	public static int getInt(Context context, String key) {
		return prefs(context).getInt(key, 0);
	}

	public static String getString(Context context, String key) {
		return prefs(context).getString(key, "");
	}

	public static boolean getBoolean(Context context, String key, boolean defaultValue) {
		return prefs(context).getBoolean(key, defaultValue);
	}
}
