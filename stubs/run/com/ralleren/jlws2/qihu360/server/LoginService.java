package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the user-centre login service, not that service: a plain sign-in of an account of
 * its data ("accounts": name to user id and nick), answered with the user id and a fresh QT; an
 * unknown account is refused.
 */
final class LoginService extends Service {

	private final JSONObject accounts;

	private final SecureRandom random = new SecureRandom();

	LoginService(JSONObject data) {
		JSONObject given = data == null ? null : data.optJSONObject("accounts");
		accounts = given == null ? new JSONObject() : given;
	}

	@Override
	String[] paths() {
		return new String[] { "/user/signin" };
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		JSONObject account = accounts.optJSONObject(String.valueOf(params.get("account")));
		if (account == null) {
			return error(1, "账号不存在");
		}
		String qt = new BigInteger(160, random).toString(36);
		return ok(new JSONObject().put("user_id", account.getString("user_id")).put("qt", qt).put("nick", account.optString("nick")));
	}
}
