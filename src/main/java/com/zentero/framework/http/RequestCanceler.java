package com.zentero.framework.http;

import android.content.Context;

import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Keeps the running requests of each context, so a screen can cancel all of its own at once.
 */
public final class RequestCanceler {

	private static final Map<Context, Set<HttpConnector.Call>> CALLS = new WeakHashMap<Context, Set<HttpConnector.Call>>();

	private RequestCanceler() {
	}

	static synchronized void add(Context context, HttpConnector.Call call) {
		Set<HttpConnector.Call> calls = CALLS.get(context);
		if (calls == null) {
			calls = new HashSet<HttpConnector.Call>();
			CALLS.put(context, calls);
		}
		calls.add(call);
	}

	static synchronized void remove(Context context, HttpConnector.Call call) {
		Set<HttpConnector.Call> calls = CALLS.get(context);
		if (calls != null) {
			calls.remove(call);
		}
	}

	/** The answers of the context's running requests are dropped; their listeners hear nothing. */
	public static synchronized void cancelAll(Context context) {
		Set<HttpConnector.Call> calls = CALLS.remove(context);
		if (calls != null) {
			for (HttpConnector.Call call : calls) {
				call.cancelled = true;
			}
		}
	}
}
