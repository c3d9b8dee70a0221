package com.qihoo.gamecenter.sdk.pay.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.http.HttpTask;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the pay API's requests: paths under the pay API's address, answers of the form
 * {"errno":..,"errmsg":..,"data":..}.
 */
abstract class PayApiTask<T> extends HttpTask<T> {

	PayApiTask(Context context, HttpCallback<T> callback, boolean post) {
		super(context, callback, post);
	}

	@Override
	protected String getUrlPrefix() {
		return "https://mpay.gameportal.example/mpay/";
	}

	/** The parameters named by names, from the arguments in the same order. */
	static Map<String, String> params(String[] args, String... names) {
		Map<String, String> params = new HashMap<String, String>();
		for (int i = 0; i < names.length && i < args.length; i++) {
			params.put(names[i], args[i]);
		}
		return params;
	}
}
