package com.qihoo.gamecenter.sdk.common;

import java.util.HashMap;
import java.util.Map;

/**
 * The game's callbacks, each under the id that travels in the plug-in's intent as "callback_id".
 * A callback gets one result: delivering removes it.
 */
public class CallbackRegistry {

	private static final Map<Long, IDispatcherCallback> callbacks = new HashMap<Long, IDispatcherCallback>();

	// 0 is what getLongExtra gives when no id came, so ids start at 1
	private static long lastId = 0L;

	/** Keeps the callback and returns its id. */
	public static synchronized long register(IDispatcherCallback callback) {
		callbacks.put(++lastId, callback);
		return lastId;
	}

	public static synchronized boolean isRegistered(long id) {
		return callbacks.containsKey(id);
	}

	/** Hands the result to the callback under the id, if it is still waiting for one. */
	public static void deliver(long id, String result) {
		IDispatcherCallback callback;
		synchronized (CallbackRegistry.class) {
			callback = callbacks.remove(id);
		}
		if (callback != null) {
			callback.onFinished(result);
		}
	}
}
