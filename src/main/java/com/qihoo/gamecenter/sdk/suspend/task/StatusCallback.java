package com.qihoo.gamecenter.sdk.suspend.task;

/**
 * Result of ServerStatusTask: code 0 means the server answered, state is the float window status
 * it gave (1 shows the menu).
 */
public interface StatusCallback {

	void onResult(int code, String message, int state);
}
