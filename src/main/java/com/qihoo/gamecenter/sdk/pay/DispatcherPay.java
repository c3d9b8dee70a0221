package com.qihoo.gamecenter.sdk.pay;

import com.qihoo.gamecenter.sdk.pay.userdata.UserData;

/**
 * The pay session as the dispatcher runs it.
 */
public final class DispatcherPay {

	private DispatcherPay() {
	}

	/** Ends the pay session: drops the pay config and the user's data it loaded. */
	public static void clear() {
		PayCache.INSTANCE.clear();
		UserData.reset();
	}
}
