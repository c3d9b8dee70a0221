package com.qihoo.gamecenter.sdk.pay.util;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;

/**
 * What the pay module keeps between payments.
 */
public final class PayPrefs {

	private static final String LAST_PAY_TYPE = "last_pay_type";

	private PayPrefs() {
	}

	/** The pay type of the last payment made, empty before the first. */
	public static String getLastPayType(Context context) {
		return PreferenceUtils.getString(context, LAST_PAY_TYPE);
	}

	public static void setLastPayType(Context context, String type) {
		PreferenceUtils.put(context, LAST_PAY_TYPE, type);
	}
}
