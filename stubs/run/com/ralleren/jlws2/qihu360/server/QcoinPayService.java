package com.ralleren.jlws2.qihu360.server;

import com.sun.net.httpserver.HttpExchange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * Stand-in for the Q-coin wallet's pay-page paths (pay.wallet.example): the account of the request's
 * user (user id, Q-coin balance of its part of the data file, mobile pay password state), the check
 * of the mobile pay password that the wallet service keeps (a right one gives a check token), and
 * the purchase made with that token, each with a new trade id and always unpaid. Answers in the
 * wallet's format, with WalletService's helpers.
 */
final class QcoinPayService extends Service {

	/** Q-coin balance by user id. */
	private final JSONObject balances;

	/** The wallet service's state by user id (its mobile pay passwords). */
	private final JSONObject walletUsers;

	/** The check token of each user's last right password, spent by a purchase. */
	private final Map<String, String> checkTokens = new HashMap<>();

	private final List<JSONObject> purchases = new ArrayList<>();

	QcoinPayService(JSONObject data, JSONObject wallet) {
		balances = data != null && data.has("balances") ? data.optJSONObject("balances") : new JSONObject();
		walletUsers = wallet != null && wallet.has("users") ? wallet.optJSONObject("users") : new JSONObject();
	}

	@Override
	String[] paths() {
		return new String[] { "/YaMobi/getPayAccount", "/YaMobi/checkPhonePwd", "/YaMobi/payByMobi" };
	}

	@Override
	Object answer(String path, Map<String, String> params, HttpExchange exchange) throws Exception {
		JSONObject account = LoginService.account(exchange);
		if (account == null) {
			return WalletService.fail("1001", "请先登录");
		}
		String qid = account.getString("user_id");
		JSONObject user = walletUsers.optJSONObject(qid);
		String password = user == null ? "" : user.optString("mobile_pwd");
		String mobile = account.optString("mobile");
		switch (path.substring(path.lastIndexOf('/') + 1)) {
		case "getPayAccount":
			return WalletService.record(new JSONObject().put("account_id", qid).put("balance", balances.optString(qid, "0"))
					.put("yaphonepwd", WalletService.yesNo(!password.isEmpty()))
					.put("pwd_account", mobile.isEmpty() ? "" : WalletService.mask(mobile)));
		case "checkPhonePwd":
			if (password.isEmpty()) {
				return WalletService.fail("1011", "请先设置手机支付密码");
			}
			if (!password.equals(params.get("mobile_pwd"))) {
				checkTokens.remove(qid);
				return WalletService.fail("1012", "手机支付密码错误");
			}
			String token = UUID.randomUUID().toString().replace("-", "");
			checkTokens.put(qid, token);
			return WalletService.record(new JSONObject().put("check_token", token));
		case "payByMobi":
			String expected = checkTokens.get(qid);
			if (expected == null || !expected.equals(params.get("check_token"))) {
				return WalletService.fail("1013", "请先验证手机支付密码");
			}
			if (!params.getOrDefault("pay_amount", "").matches("\\d+(\\.\\d{1,2})?")) {
				return WalletService.fail("1010", "金额不正确");
			}
			checkTokens.remove(qid);
			JSONObject purchase = new JSONObject().put("trade_id", "QP" + qid + String.format("%06d", purchases.size() + 1))
					.put("qid", qid).put("pay_amount", params.get("pay_amount"))
					.put("product_name", params.getOrDefault("product_name", ""))
					.put("pay_type", params.getOrDefault("pay_type", "")).put("paid", false);
			purchases.add(purchase);
			return WalletService.record(new JSONObject().put("trade_id", purchase.getString("trade_id")).put("paid", false));
		default:
			return WalletService.fail("1404", "no such path");
		}
	}
}
