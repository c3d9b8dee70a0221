/*
 * A GET request to the pay API's "balance" path that sends its two arguments as qid and qt and
 * wraps the JSON answer in a Result whose amount is read from data.
 */
package com.qihoo.gamecenter.sdk.pay.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Queries the user's 360bi balance. Arguments: user id, QT.
 */
public class CoinBalanceTask extends PayApiTask<CoinBalanceTask.Result> {

	public static class Result extends ApiResult {

		Result(JSONObject json) {
			super(json);
		}

		/** The balance in yuan. */
		public long getAmount() {
			// optLong gives 0 when data has no amount, so a failed answer reads as a zero balance;
			// check isSuccess before trusting it.
			return this.data.optLong("amount");
		}
	}

	public CoinBalanceTask(Context context, HttpCallback<Result> callback) {
		super(context, callback, false);
	}

	@Override
	protected Map<String, String> buildParams(Context context, String... args) {
		return params(args, "qid", "qt");
	}

	@Override
	protected String buildUrl(Context context, String... args) {
		return "balance";
	}

	@Override
	protected Result convertResult(JSONObject json) {
		return json == null ? null : new Result(json);
	}
}
