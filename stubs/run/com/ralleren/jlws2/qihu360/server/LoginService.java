package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/**
 * Stand-in for the user-centre login service, not that service: a plain sign-in of an account of
 * its data ("accounts": name to user id), answered with the user id and a fresh QT; an
 * unknown account is refused. The answer also carries the session cookies (T and Q) of the web
 * side, by which the user centre's web pages and the Q-coin wallet find the account.
 */
final class LoginService extends Service {

	private final SecureRandom random = new SecureRandom();

	/** The signed-in accounts by the T cookie of their sessions; fresh at each server start. */
	private static final Map<String, JSONObject> SESSIONS = new HashMap<>();

	private static JSONObject accounts = new JSONObject();

	LoginService(JSONObject data) {
		synchronized (LoginService.class) {
			SESSIONS.clear();
			accounts = data.optJSONObject("accounts");
		}
	}

	@Override
	String[] paths() {
		return new String[] { "/user/signin" };
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		JSONObject account;
		synchronized (LoginService.class) {
			account = accounts.optJSONObject(String.valueOf(params.get("account")));
		}
		if (account == null) {
			return error(1, "账号不存在");
		}
		String qt = new BigInteger(160, random).toString(36);
		String t = new BigInteger(128, random).toString(36);
		synchronized (LoginService.class) {
			SESSIONS.put(t, account);
		}
		return ok(new JSONObject().put("user_id", account.getString("user_id")).put("qt", qt)
				.put("t", t).put("q", "u=" + account.getString("user_id")));
	}

	/** The account of the request's T cookie, or null. */
	static synchronized JSONObject account(HttpExchange exchange) {
		return SESSIONS.get(cookie(exchange, "T"));
	}

	/** Whether some account has this mobile bound. */
	static synchronized boolean mobileTaken(String mobile) {
		for (Iterator<String> names = accounts.keys(); names.hasNext();) {
			JSONObject account = accounts.optJSONObject(names.next());
			if (account != null && mobile.equals(account.optString("mobile"))) {
				return true;
			}
		}
		return false;
	}

	static String cookie(HttpExchange exchange, String name) {
		String header = exchange.getRequestHeaders().getFirst("Cookie");
		for (String part : header == null ? new String[0] : header.split(";")) {
			if (part.trim().startsWith(name + "=")) {
				return part.trim().substring(name.length() + 1);
			}
		}
		return null;
	}
}
