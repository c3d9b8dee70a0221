package com.qihoo.gamecenter.sdk.common.http;

/**
 * The answer of one HttpTask, on the main thread: code 0 when the server answered (result null
 * when its answer made no result), HttpTask.CODE_NO_ANSWER when it did not.
 */
public interface HttpCallback<T> {

	void onResult(int code, String message, T result);
}
