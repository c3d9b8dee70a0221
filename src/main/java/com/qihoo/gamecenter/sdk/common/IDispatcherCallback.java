package com.qihoo.gamecenter.sdk.common;

/**
 * The game's callback for one SDK call; it gets the call's result, a JSON string.
 */
public interface IDispatcherCallback {

	void onFinished(String result);
}
