/*
 * Requests the list of quit window types for the host package and app key; it takes no arguments,
 * and the whole reply is parsed into a QuitInfoResult.
 */
package com.qihoo.gamecenter.sdk.support.quit;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.http.HttpTask;
import com.qihoo.gamecenter.sdk.common.util.AppInfo;

import org.json.JSONObject;

/**
 * 获取退出窗口的类型列表（带权重）
 */
public class QuitInfoTask extends HttpTask<QuitInfoResult> {

	public QuitInfoTask(Context context, HttpCallback<QuitInfoResult> callback) {
		super(context, callback, false);
	}

	@Override
	protected String buildUrl(Context context, String... params) {
		return "http://api.gameportal.example/msdk/getquitinfo/"
				+ "package_name/" + context.getPackageName()
				+ "/app_key/" + AppInfo.getAppKey(context);
	}

	@Override
	protected QuitInfoResult convertResult(JSONObject json) {
		// Only a null reply gives null; a reply with a nonzero errno still builds a result, so
		// callers must check getErrno.
		return json == null ? null : new QuitInfoResult(json);
	}
}
