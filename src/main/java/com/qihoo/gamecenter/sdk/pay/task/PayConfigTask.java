package com.qihoo.gamecenter.sdk.pay.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.pay.PayCache;

import java.util.Map;

import org.json.JSONObject;

/**
 * Fetches the pay config (pay types with their limits, promotions) into PayCache. Arguments: user
 * id, QT, and the flags "1"/"0" for pay types, promotions and coupons.
 */
public class PayConfigTask extends PayApiTask<Object> {

	public PayConfigTask(Context context, HttpCallback<Object> callback) {
		super(context, callback, false);
	}

	@Override
	protected Map<String, String> buildParams(Context context, String... args) {
		return params(args, "qid", "qt", "with_types", "with_promotions", "with_coupons");
	}

	@Override
	protected String buildUrl(Context context, String... args) {
		return "config";
	}

	@Override
	protected Object convertResult(JSONObject json) {
		if (json == null) {
			return null;
		}
		ApiResult result = new ApiResult(json);
		if (result.isSuccess()) {
			PayCache.INSTANCE.update(result.data);
		}
		return result;
	}
}
