package com.zentero.qcoinpay;

import android.content.Context;

import com.zentero.framework.http.HttpConnector;
import com.zentero.framework.http.RequestParams;
import com.zentero.qcoinpay.session.LoginSession;

import java.util.HashMap;
import java.util.Map;

/**
 * Sends the Q-coin pay's wallet requests for the signed-in user (LoginSession's cookies go with
 * each); the answers reach the handler on the main thread.
 */
public class HttpRequester {

	private final Context context;

	public HttpRequester(Context context) {
		this.context = context;
	}

	public void request(String url, RequestParams params, QcoinBaseResponseHandler handler) {
		requestWithHeaders(url, null, params, handler);
	}

	/** headers may be null. */
	public void requestWithHeaders(String url, Map<String, String> headers, RequestParams params,
			QcoinBaseResponseHandler handler) {
		Map<String, String> all = new HashMap<String, String>();
		if (headers != null) {
			all.putAll(headers);
		}
		all.put("Cookie", "T=" + LoginSession.tCookie + "; Q=" + LoginSession.qCookie);
		HttpConnector.post(context, url, all, params, handler);
	}
}
