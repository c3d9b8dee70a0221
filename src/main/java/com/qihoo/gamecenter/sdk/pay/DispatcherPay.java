package com.qihoo.gamecenter.sdk.pay;

import com.qihoo.gamecenter.sdk.pay.userdata.UserData;

/**
 * The pay session as the dispatcher runs it.
 */
public final class DispatcherPay {

	private DispatcherPay() {
	}

	/**
	 * Ends the pay session: drops the user's data it loaded, so the next session loads it afresh.
	 * The pay config stays until a new one replaces it.
	 */
	public static void clear() {
		UserData.reset();
	}
}
