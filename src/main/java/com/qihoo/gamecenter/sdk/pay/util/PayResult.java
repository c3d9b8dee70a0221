package com.qihoo.gamecenter.sdk.pay.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The result the game's pay callback gets, as a JSON string.
 */
public final class PayResult {

	public static final int SUCCESS = 0;

	public static final int FAILED = 1;

	public static final int CANCELLED = -1;

	public static final int UNPAID = -2;

	private PayResult() {
	}

	/** {"error_code":code,"error_msg":text} with the text of the code. */
	public static String create(int code) {
		try {
			return new JSONObject().put("error_code", code).put("error_msg", message(code)).toString();
		} catch (JSONException e) {
			return "{\"error_code\":" + code + "}";
		}
	}

	private static String message(int code) {
		switch (code) {
		case SUCCESS:
			return "支付成功";
		case CANCELLED:
			return "支付已取消";
		case UNPAID:
			return "订单未支付";
		case 4010201:
		case 4009911:
			return "登录已失效";
		default:
			return "支付失败";
		}
	}
}
