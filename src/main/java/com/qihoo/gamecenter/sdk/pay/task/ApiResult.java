package com.qihoo.gamecenter.sdk.pay.task;

import org.json.JSONObject;

/**
 * The errno and errmsg of a pay API answer, and its data.
 */
public class ApiResult {

	private final int errno;

	private final String errmsg;

	final JSONObject data;

	ApiResult(JSONObject json) {
		this.errno = json.optInt("errno", -1);
		this.errmsg = json.optString("errmsg");
		JSONObject data = json.optJSONObject("data");
		this.data = data != null ? data : new JSONObject();
	}

	public boolean isSuccess() {
		return this.errno == 0;
	}

	public int getErrorCode() {
		return this.errno;
	}

	public String getErrorMessage() {
		return this.errmsg;
	}
}
