package com.qihoo.gamecenter.sdk.pay.prefetch;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;

/**
 * Keeps the last prefetch result in the preferences (null when the prefetch failed); init gives it
 * the context that save, called from the prefetch callback, has not.
 */
public class PrefetchStore {

	private static Context appContext;

	public static void init(Context context) {
		appContext = context.getApplicationContext();
	}

	public static void save(String result) {
		PreferenceUtils.put(appContext, "prefetch_result", result);
	}
}
