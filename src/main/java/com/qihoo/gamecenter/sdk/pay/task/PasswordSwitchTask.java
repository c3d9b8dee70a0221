/*
 * A GET to the "pwd_switch" path with the user id sent as qid; the answer becomes a Result that
 * reads both switches from data.
 */
package com.qihoo.gamecenter.sdk.pay.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;

import java.util.Map;

import org.json.JSONObject;

/**
 * Queries the user's two pay-password switches. Argument: user id.
 */
public class PasswordSwitchTask extends PayApiTask<PasswordSwitchTask.Result> {

	public static class Result extends ApiResult {

		Result(JSONObject json) {
			super(json);
		}

		public boolean isPayPwdOn() {
			// Only the value 1 counts as on; a missing switch reads 0 through optInt, so it shows
			// as off.
			return this.data.optInt("pay_pwd_switch") == 1;
		}

		public boolean isQcoinPwdOn() {
			return this.data.optInt("qcoin_pwd_switch") == 1;
		}
	}

	public PasswordSwitchTask(Context context, HttpCallback<Result> callback) {
		super(context, callback, false);
	}

	@Override
	protected Map<String, String> buildParams(Context context, String... args) {
		return params(args, "qid");
	}

	@Override
	protected String buildUrl(Context context, String... args) {
		return "pwd_switch";
	}

	@Override
	protected Result convertResult(JSONObject json) {
		// A null answer gives a null Result, which the callback has to handle.
		return json == null ? null : new Result(json);
	}
}
