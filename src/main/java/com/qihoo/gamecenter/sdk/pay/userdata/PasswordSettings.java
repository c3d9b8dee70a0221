package com.qihoo.gamecenter.sdk.pay.userdata;

/**
 * The user's two pay-password switches as last known: 1 on, 0 off, 2 not known yet.
 */
public final class PasswordSettings {

	private static int payPwdSwitch = 2;

	private static int qcoinPwdSwitch = 2;

	private PasswordSettings() {
	}

	public static synchronized void setPayPwdSwitch(int value) {
		payPwdSwitch = value;
	}

	public static synchronized void setQcoinPwdSwitch(int value) {
		qcoinPwdSwitch = value;
	}
}
