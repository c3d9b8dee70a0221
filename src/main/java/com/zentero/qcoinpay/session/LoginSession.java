package com.zentero.qcoinpay.session;

/**
 * The signed-in user of the Q-coin pay: the user centre's session cookies and user id, as the login
 * left them. Every wallet request sends the cookies.
 */
public final class LoginSession {
	public static String tCookie;
	public static String qCookie;
	public static String qid;

	private LoginSession() {
	}

	/** Records the user the login signed in. */
	public static void setSession(String userQid, String t, String q) {
		qid = userQid;
		tCookie = t;
		qCookie = q;
	}
}
