package com.zentero.qcoinpay;

import com.zentero.framework.http.HttpConnector;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The wallet's one answer format: {"result_code", "result_msg", "record"}. Code "0" hands the record
 * (empty when absent) to onSuccessed; any other code goes to onFailed with the raw answer and the
 * message; no answer, or one that is not this format, goes to onNetWorkError.
 */
public abstract class QcoinBaseResponseHandler implements HttpConnector.Listener {

	/** The network error code of an answer that is not the wallet's format. */
	public static final int ERROR_FORMAT = -2;

	public abstract void onSuccessed(JSONObject record);

	public abstract void onFailed(String reason, String raw, String errorMsg);

	public abstract void onNetWorkError(int reason, String errorMsg);

	@Override
	public final void onResponse(String body) {
		JSONObject answer;
		try {
			answer = new JSONObject(body);
		} catch (JSONException e) {
			onNetWorkError(ERROR_FORMAT, e.toString());
			return;
		}
		String code = answer.optString("result_code", null);
		if (code == null) {
			onNetWorkError(ERROR_FORMAT, body);
		} else if ("0".equals(code)) {
			JSONObject record = answer.optJSONObject("record");
			onSuccessed(record == null ? new JSONObject() : record);
		} else {
			onFailed(code, body, answer.optString("result_msg"));
		}
	}

	@Override
	public final void onError(int code, String message) {
		onNetWorkError(code, message);
	}
}
