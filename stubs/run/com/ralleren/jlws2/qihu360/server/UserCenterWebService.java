package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the user centre's web side (login.usercenter.example), not that service: the
 * one-time login token (rd) of a signed-in session (see LoginService), the jump that spends it to
 * open a page in that session, and the bind-mobile page, which binds a number to the account.
 */
final class UserCenterWebService extends Service {

	/** The user centre's bind page, where the wallet sends accounts without a mobile. */
	static final String BIND_PAGE = "https://login.usercenter.example/page/bindMobile";

	/** Session (T cookie) of each unspent login token. */
	private final Map<String, String> tokens = new HashMap<>();

	@Override
	String[] paths() {
		return new String[] { "/sec/", "/page/" };
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		if (path.equals("/sec/jump")) {
			String t = tokens.remove(params.get("rd"));
			if (t == null) {
				return error(1003, "登录凭证无效");
			}
			exchange.getResponseHeaders().add("Set-Cookie", "T=" + t + "; Path=/");
			return html("<meta http-equiv=\"refresh\" content=\"0;url=" + escape(params.get("destUrl")) + "\">", exchange);
		}
		JSONObject account = LoginService.account(exchange);
		if (account == null) {
			return error(1001, "请先登录");
		}
		if (path.equals("/sec/getRd")) {
			String rd = UUID.randomUUID().toString().replace("-", "");
			tokens.put(rd, LoginService.cookie(exchange, "T"));
			return ok(new JSONObject().put("rd", rd));
		}
		if (path.equals("/page/bindMobile")) {
			return bindPage(account, params.get("mobile"), exchange);
		}
		return error(404, "no such path");
	}

	/** The form, or the bind of the posted number, which tells the Q-coin flow through its script object. */
	private static String bindPage(JSONObject account, String mobile, HttpExchange exchange) throws Exception {
		String message = "";
		if (mobile != null) {
			if (!mobile.matches("1\\d{10}")) {
				message = "手机号格式不正确";
			} else if (LoginService.mobileTaken(mobile)) {
				message = "该手机号已绑定其他帐号";
			} else {
				account.put("mobile", mobile);
				return html("<p>绑定成功</p><script>window.qcoinpay.bindMobileSuccess();</script>", exchange);
			}
		}
		return html("<p>" + message + "</p><form method=\"post\" action=\"/page/bindMobile\">"
				+ "<input name=\"mobile\" maxlength=\"11\"><button>绑定手机</button></form>", exchange);
	}

	private static String html(String body, HttpExchange exchange) {
		exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
		return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"></head><body>" + body + "</body></html>";
	}

	private static String escape(String text) {
		return String.valueOf(text).replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;");
	}
}
