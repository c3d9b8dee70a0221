package com.qihoo.gamecenter.sdk.pay.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Places an order and pays it with a pay type. Arguments: user id, access token, pay type, amount
 * in fen.
 */
public class PayOrderTask extends PayApiTask<PayOrderTask.Result> {

	public static class Result extends ApiResult {

		Result(JSONObject json) {
			super(json);
		}

		/** True only when the billing answered the order as paid. */
		public boolean isPaid() {
			return "paid".equals(this.data.optString("status"));
		}
	}

	public PayOrderTask(Context context, HttpCallback<Result> callback) {
		super(context, callback, true);
	}

	@Override
	protected Map<String, String> buildParams(Context context, String... args) {
		return params(args, "qid", "access_token", "pay_type", "amount");
	}

	@Override
	protected String buildUrl(Context context, String... args) {
		return "order";
	}

	@Override
	protected Result convertResult(JSONObject json) {
		return json == null ? null : new Result(json);
	}
}
