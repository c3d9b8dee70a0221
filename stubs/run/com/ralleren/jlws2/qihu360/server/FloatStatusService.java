package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the vendor's float window status service: per package whether the float menu is
 * shown (1) or not (0), from the "float_status" part of the data file; a package not in it is not
 * shown.
 */
class FloatStatusService extends Service {

	private final JSONObject packages;

	FloatStatusService(JSONObject data) {
		packages = data;
	}

	@Override
	String[] paths() {
		return new String[] {"/msdk/floatstatus"};
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		String pkg = params.get("package_name");
		if (pkg == null || pkg.isEmpty()) {
			return error(1, "package_name missing");
		}
		return ok(new JSONObject().put("status", packages.optInt(pkg, 0)));
	}
}
