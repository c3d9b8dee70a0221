package com.qihoo.gamecenter.sdk.suspend.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.http.HttpTask;
import com.qihoo.gamecenter.sdk.common.util.AppInfo;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * Asks the server whether the float menu of a package is shown. The callback gets code 0 and the
 * status (1 shown) when the server answered, else code -1 and status -1.
 */
public class ServerStatusTask {

	private final Context context;

	private final StatusCallback callback;

	private boolean executing;

	public ServerStatusTask(Context context, StatusCallback callback) {
		this.context = context;
		this.callback = callback;
	}

	public boolean isExecuting() {
		return executing;
	}

	public void request(final String pkgName) {
		executing = true;
		new HttpTask<JSONObject>(context, new HttpCallback<JSONObject>() {
			@Override
			public void onResult(int code, String message, JSONObject data) {
				executing = false;
				if (data != null) {
					callback.onResult(0, "", data.optInt("status", -1));
				} else {
					callback.onResult(-1, message, -1);
				}
			}
		}, false) {
			@Override
			protected Map<String, String> buildParams(Context context, String... args) {
				Map<String, String> params = new HashMap<String, String>();
				params.put("package_name", args[0]);
				params.put("app_key", AppInfo.getAppKey(context));
				return params;
			}

			@Override
			protected String buildUrl(Context context, String... args) {
				return "http://api.gameportal.example/msdk/floatstatus";
			}

			/**
			 * A nonzero errno or a reply without data gives no result.
			 */
			@Override
			protected JSONObject convertResult(JSONObject json) {
				return json == null || json.optInt("errno", -1) != 0 ? null : json.optJSONObject("data");
			}
		}.execute(pkgName);
	}
}
