package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the 360 game API's prefetch (/msdk/getconfig/package_name/P/app_key/K/qid/Q): the
 * switches (message, memory clear, service, bbs, pay and Q-coin password) of the data file's
 * "prefetch" key, the same for every qid; no qid is an error.
 */
class PrefetchService extends Service {

	private final JSONObject switches;

	PrefetchService(JSONObject data) {
		switches = data.optJSONObject("switches");
	}

	@Override
	String[] paths() {
		return new String[] {"/msdk/getconfig/"};
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		String qid = pathParams(path, "/msdk/getconfig/").optString("qid");
		if (qid.isEmpty()) {
			return error(4010201, "no user");
		}
		return ok(new JSONObject(switches.toString()));
	}

	/** The "name/value/name/value" segments after prefix. */
	static JSONObject pathParams(String path, String prefix) throws Exception {
		JSONObject params = new JSONObject();
		String[] parts = path.substring(prefix.length()).split("/");
		for (int i = 0; i + 1 < parts.length; i += 2) {
			params.put(parts[i], parts[i + 1]);
		}
		return params;
	}
}
