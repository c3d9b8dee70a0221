package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the 360 game API's quit window config (/msdk/getquitinfo/package_name/P/app_key/K):
 * the quit types with their weights, contents and picture URLs from the data file's "quit_config"
 * key, for the app key it holds; the pictures are served by ImageService.
 */
class QuitConfigService extends Service {

	private final JSONObject data;

	QuitConfigService(JSONObject data) {
		this.data = data;
	}

	@Override
	String[] paths() {
		return new String[] {"/msdk/getquitinfo/"};
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		String appKey = PrefetchService.pathParams(path, "/msdk/getquitinfo/").optString("app_key");
		if (!appKey.equals(data.getString("app_key"))) {
			return error(1, "unknown app_key");
		}
		return ok(new JSONObject().put("list", data.getJSONArray("list")));
	}
}
