package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the user centre's login service (login.user.example): a plain sign-in by account
 * name (a stand-in: no password), the one-time login token (rd) of a session, the jump that spends
 * it to open a page in that session, and the web bind-mobile page. It holds the accounts (user id,
 * bound mobile, mail) of its part of the data file; the wallet finds a request's account here by
 * its session cookie.
 */
final class UserCenterService extends Service {

	/** The user centre's bind page, where the wallet sends accounts without a mobile. */
	static final String BIND_PAGE = "https://login.user.example/page/bindMobile";

	/** Accounts by name, and by the T cookie of their sessions; fresh at each server start. */
	private static final Map<String, JSONObject> ACCOUNTS = new HashMap<>();
	private static final Map<String, JSONObject> SESSIONS = new HashMap<>();

	/** Session (T cookie) of each unspent login token. */
	private final Map<String, String> tokens = new HashMap<>();

	UserCenterService(JSONObject data) {
		synchronized (UserCenterService.class) {
			ACCOUNTS.clear();
			SESSIONS.clear();
			JSONObject accounts = data == null ? null : data.optJSONObject("accounts");
			for (Iterator<String> names = accounts == null ? null : accounts.keys(); names != null && names.hasNext();) {
				String name = names.next();
				ACCOUNTS.put(name, accounts.optJSONObject(name));
			}
		}
	}

	@Override
	String[] paths() {
		return new String[] { "/sec/", "/page/" };
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		synchronized (UserCenterService.class) {
			if (path.equals("/sec/login")) {
				JSONObject account = ACCOUNTS.get(params.get("account"));
				if (account == null) {
					return error(1002, "帐号不存在");
				}
				String t = UUID.randomUUID().toString().replace("-", "");
				SESSIONS.put(t, account);
				return ok(new JSONObject().put("qid", account.getString("qid")).put("t", t).put("q", "u=" + account.getString("qid")));
			}
			if (path.equals("/sec/jump")) {
				String t = tokens.remove(params.get("rd"));
				if (t == null) {
					return error(1003, "登录凭证无效");
				}
				exchange.getResponseHeaders().add("Set-Cookie", "T=" + t + "; Path=/");
				return html("<meta http-equiv=\"refresh\" content=\"0;url=" + escape(params.get("destUrl")) + "\">", exchange);
			}
			JSONObject account = account(exchange);
			if (account == null) {
				return error(1001, "请先登录");
			}
			if (path.equals("/sec/getRd")) {
				String rd = UUID.randomUUID().toString().replace("-", "");
				tokens.put(rd, cookie(exchange, "T"));
				return ok(new JSONObject().put("rd", rd));
			}
			if (path.equals("/page/bindMobile")) {
				return bindPage(account, params.get("mobile"), exchange);
			}
			return error(404, "no such path");
		}
	}

	/** The form, or the bind of the posted number, which tells the Q-coin flow through its script object. */
	private static String bindPage(JSONObject account, String mobile, HttpExchange exchange) throws Exception {
		String message = "";
		if (mobile != null) {
			if (!mobile.matches("1\\d{10}")) {
				message = "手机号格式不正确";
			} else if (mobileTaken(mobile)) {
				message = "该手机号已绑定其他帐号";
			} else {
				account.put("mobile", mobile);
				return html("<p>绑定成功</p><script>window.qcoinpay.bindMobileSuccess();</script>", exchange);
			}
		}
		return html("<p>" + message + "</p><form method=\"post\" action=\"/page/bindMobile\">"
				+ "<input name=\"mobile\" maxlength=\"11\"><button>绑定手机</button></form>", exchange);
	}

	/** The account of the request's session cookie, or null. */
	static synchronized JSONObject account(HttpExchange exchange) {
		return SESSIONS.get(cookie(exchange, "T"));
	}

	static synchronized boolean mobileTaken(String mobile) {
		for (JSONObject account : ACCOUNTS.values()) {
			if (mobile.equals(account.optString("mobile"))) {
				return true;
			}
		}
		return false;
	}

	private static String cookie(HttpExchange exchange, String name) {
		String header = exchange.getRequestHeaders().getFirst("Cookie");
		for (String part : header == null ? new String[0] : header.split(";")) {
			if (part.trim().startsWith(name + "=")) {
				return part.trim().substring(name.length() + 1);
			}
		}
		return null;
	}

	private static String html(String body, HttpExchange exchange) {
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
}
