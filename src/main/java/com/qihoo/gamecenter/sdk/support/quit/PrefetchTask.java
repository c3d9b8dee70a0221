/*
 * Fetches the switch settings for one qid: the URL carries the host package name, the app key and
 * the qid, and convertResult turns a reply into a PrefetchResult only when errno is 0 and a data
 * object is present; in every other case the result is null.
 */
package com.qihoo.gamecenter.sdk.support.quit;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.http.HttpTask;
import com.qihoo.gamecenter.sdk.common.util.AppInfo;

import org.json.JSONObject;

/**
 * 预取用户的开关配置，参数为qid
 */
public class PrefetchTask extends HttpTask<PrefetchResult> {

	public PrefetchTask(Context context, HttpCallback<PrefetchResult> callback) {
		super(context, callback, false);
	}

	@Override
	protected String buildUrl(Context context, String... params) {
		// The qid is taken from params[0], so the task must be run with at least one argument or
		// this line throws ArrayIndexOutOfBoundsException.
		return "http://api.gameportal.example/msdk/getconfig/"
				+ "package_name/" + context.getPackageName()
				+ "/app_key/" + AppInfo.getAppKey(context)
				+ "/qid/" + params[0];
	}

	/**
	 * A nonzero errno or a reply without data gives no result.
	 */
	@Override
	protected PrefetchResult convertResult(JSONObject json) {
		// A reply with no errno counts as -1 and therefore as a failure.
		if (json == null || json.optInt("errno", -1) != 0) {
			return null;
		}
		JSONObject data = json.optJSONObject("data");
		return data == null ? null : new PrefetchResult(data);
	}
}
