package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the Q-coin wallet (pay.wallet.example), not that service: per user (the account of
 * the request's session cookie at the LoginService) the mobile pay password and Q-coin balance of
 * its part of the data file, the bind of a mobile, the check of the mobile pay password (a right one
 * gives a check token; a user with one has the mobile as the account to reset it), and the orders
 * and purchases made here, each with a new trade id, all unpaid. Answers in the wallet's format:
 * "result_code" "0" with a "record", or an error code with "result_msg".
 */
final class WalletService extends Service {

	/** Wallet state by user id. */
	private final JSONObject users;

	/** Q-coin balance by user id. */
	private final JSONObject balances;

	/** The check token of each user's last right password, spent by a purchase. */
	private final Map<String, String> checkTokens = new HashMap<>();

	private final List<JSONObject> orders = new ArrayList<>();

	WalletService(JSONObject data) {
		users = data.optJSONObject("users");
		balances = data.optJSONObject("balances");
	}

	@Override
	String[] paths() {
		return new String[] { "/YaMobi/", "/yaMobi/" };
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		JSONObject account = LoginService.account(exchange);
		if (account == null) {
			return fail("1001", "请先登录");
		}
		String qid = account.getString("user_id");
		if (!users.has(qid)) {
			users.put(qid, new JSONObject());
		}
		JSONObject user = users.getJSONObject(qid);
		String mobile = account.optString("mobile");
		boolean hasPassword = !user.optString("mobile_pwd").isEmpty();
		boolean reset = "Y".equals(params.get("reset_flag"));
		String mobileParam = params.getOrDefault("mobile", "");
		switch (path.substring(path.lastIndexOf('/') + 1)) {
		case "hasPasswd":
			return record(new JSONObject().put("yaphonepwd", yesNo(hasPassword)));
		case "getUserInfo":
			return record(new JSONObject().put("has_ucmobile", yesNo(!mobile.isEmpty()))
					.put("has_ucemail", yesNo(!account.optString("mail").isEmpty()))
					.put("ucpage", UserCenterWebService.BIND_PAGE));
		case "openPhonePwd":
			if (reset != hasPassword) {
				return reset ? fail("1007", "尚未设置手机支付密码，无法重置") : fail("1006", "已设置手机支付密码");
			}
			if (!mobile.isEmpty()) {
				return record(new JSONObject().put("case", "mobile").put("mobile", mask(mobile)));
			}
			return record(new JSONObject().put("case", account.optString("mail").isEmpty() ? "none" : "mail")
					.put("uc_page", UserCenterWebService.BIND_PAGE));
		case "checkMobile":
			if (!mobileParam.matches("1\\d{10}")) {
				return fail("1003", "手机号格式不正确");
			}
			return record(new JSONObject().put("exist", yesNo(LoginService.mobileTaken(mobileParam))));
		case "bindMobile":
			if (!mobile.isEmpty()) {
				return fail("1005", "已绑定手机");
			}
			if (!mobileParam.matches("1\\d{10}")) {
				return fail("1003", "手机号格式不正确");
			}
			if (LoginService.mobileTaken(mobileParam)) {
				return fail("1004", "该手机号已绑定其他帐号");
			}
			account.put("mobile", mobileParam);
			return record(new JSONObject().put("mobile", mask(mobileParam)));
		case "setPhonePwd":
			if (mobile.isEmpty()) {
				return fail("1002", "请先绑定手机");
			}
			if (reset != hasPassword) {
				return reset ? fail("1007", "尚未设置手机支付密码，无法重置") : fail("1006", "已设置手机支付密码");
			}
			if (!params.getOrDefault("mobile_pwd", "").matches("\\d{6}")) {
				return fail("1009", "密码须为6位数字");
			}
			user.put("mobile_pwd", params.get("mobile_pwd"));
			return record(new JSONObject());
		case "addOrderByMobi":
			if (!hasPassword) {
				return fail("1011", "请先设置手机支付密码");
			}
			if (!params.getOrDefault("pay_amount", "").matches("\\d+(\\.\\d{1,2})?")
					|| !params.getOrDefault("order_amount", "").matches("\\d+(\\.\\d{1,2})?")) {
				return fail("1010", "金额不正确");
			}
			JSONObject order = new JSONObject().put("trade_id", "QC" + qid + String.format("%06d", orders.size() + 1))
					.put("qid", qid).put("pay_amount", params.get("pay_amount"))
					.put("order_amount", params.get("order_amount"))
					.put("rebate_amount", params.getOrDefault("rebate_amount", ""))
					.put("mer_act_id", params.getOrDefault("mer_act_id", "")).put("paid", false);
			orders.add(order);
			return record(new JSONObject().put("trade_id", order.getString("trade_id")).put("paid", false));
		case "getPayAccount":
			String pwdAccount = mobile.isEmpty() ? "" : mask(mobile);
			return record(new JSONObject().put("account_id", qid).put("balance", balances.optString(qid, "0"))
					.put("yaphonepwd", yesNo(hasPassword)).put("pwd_account", pwdAccount)
					.put("reset_account", hasPassword ? pwdAccount : ""));
		case "checkPhonePwd":
			if (!hasPassword) {
				return fail("1011", "请先设置手机支付密码");
			}
			if (!user.getString("mobile_pwd").equals(params.get("mobile_pwd"))) {
				checkTokens.remove(qid);
				return fail("1012", "手机支付密码错误");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			checkTokens.put(qid, token);
			return record(new JSONObject().put("check_token", token));
		case "payByMobi":
			String expected = checkTokens.get(qid);
			if (expected == null || !expected.equals(params.get("check_token"))) {
				return fail("1013", "请先验证手机支付密码");
			}
			if (!params.getOrDefault("pay_amount", "").matches("\\d+(\\.\\d{1,2})?")) {
				return fail("1010", "金额不正确");
			}
			checkTokens.remove(qid);
			JSONObject purchase = new JSONObject().put("trade_id", "QP" + qid + String.format("%06d", orders.size() + 1))
					.put("qid", qid).put("pay_amount", params.get("pay_amount"))
					.put("product_name", params.getOrDefault("product_name", ""))
					.put("pay_type", params.getOrDefault("pay_type", "")).put("paid", false);
			orders.add(purchase);
			return record(new JSONObject().put("trade_id", purchase.getString("trade_id")).put("paid", false));
		default:
			return fail("1404", "no such path");
		}
	}

	static JSONObject record(JSONObject record) throws Exception {
		return new JSONObject().put("result_code", "0").put("result_msg", "").put("record", record);
	}

	static JSONObject fail(String code, String msg) throws Exception {
		return new JSONObject().put("result_code", code).put("result_msg", msg);
	}

	static String yesNo(boolean yes) {
		return yes ? "Y" : "N";
	}

	static String mask(String mobile) {
		return mobile.substring(0, 3) + "****" + mobile.substring(7);
	}
}
