package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the 360 game pay API and its billing, not that service: the pay config (pay types
 * with limits, promotions), the activity config (its ad picture is on the image host), and per
 * user (by "qid") the 360bi balance, bank cards and pay-password switches, from its data. Orders
 * are checked against the pay types and kept; the billing answers every order unpaid.
 */
final class PayService extends Service {

	private final JSONObject data;

	private final JSONArray orders = new JSONArray();

	PayService(JSONObject data) {
		this.data = data;
	}

	@Override
	String[] paths() {
		return new String[] { "/mpay/" };
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		String method = path.substring("/mpay/".length());
		if (method.equals("config")) {
			JSONObject config = new JSONObject();
			if ("1".equals(params.get("with_types"))) {
				config.put("pay_types", data.optJSONArray("pay_types"));
			}
			if ("1".equals(params.get("with_promotions"))) {
				config.put("promotions", data.optJSONArray("promotions"));
			}
			return ok(config);
		}
		if (method.equals("act_config")) {
			return ok(data.optJSONObject("activity"));
		}
		JSONObject user = data.getJSONObject("users").optJSONObject(String.valueOf(params.get("qid")));
		if (user == null) {
			return error(4010201, "用户不存在或登录已失效");
		}
		switch (method) {
		case "balance":
			return ok(new JSONObject().put("amount", user.optLong("balance")));
		case "pwd_switch":
			return ok(new JSONObject().put("pay_pwd_switch", user.optInt("pay_pwd_switch")).put("qcoin_pwd_switch", user.optInt("qcoin_pwd_switch")));
		case "user_query":
			return ok(new JSONObject().put("bank_cards", user.optJSONArray("bank_cards")));
		case "order":
			return order(params);
		default:
			return error(404, "no such method: " + method);
		}
	}

	/** An order of a known pay type within its limit is kept and answered unpaid. */
	private Object order(Map<String, String> params) throws Exception {
		long amount = Long.parseLong(params.getOrDefault("amount", "0"));
		JSONArray types = data.optJSONArray("pay_types");
		for (int i = 0; types != null && i < types.length(); i++) {
			JSONObject type = types.getJSONObject(i);
			if (type.getString("type").equalsIgnoreCase(params.get("pay_type"))) {
				if (amount <= 0 || amount > type.getLong("max_amount")) {
					return error(2, "金额超出支付方式的限额");
				}
				JSONObject order = new JSONObject().put("order_id", "P" + (100000 + orders.length())).put("qid", params.get("qid"))
					.put("pay_type", type.getString("type")).put("amount", amount).put("status", "unpaid");
				orders.put(order);
				return ok(order);
			}
		}
		return error(3, "不支持的支付方式");
	}
}
