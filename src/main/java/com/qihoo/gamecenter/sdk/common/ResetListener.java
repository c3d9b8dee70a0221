package com.qihoo.gamecenter.sdk.common;

/**
 * Hears that the signed-in account was cleared or changed.
 */
public interface ResetListener {

	void onReset();
}
