package com.qihoo.gamecenter.sdk.common.account;

import android.text.TextUtils;

import com.qihoo.gamecenter.sdk.common.ResetNotifier;

/**
 * What the login leaves for the SDK: the signed-in user's id and QT. Both are "" when nobody is
 * signed in.
 */
public class AccountInfo {

	private static String userId = "";

	private static String qt = "";

	/** Signed in means a QT is held. */
	public static boolean isLoggedIn() {
		return !TextUtils.isEmpty(qt);
	}

	public static String getUserId() {
		return userId;
	}

	/** Sets the user id alone; the pay module adopts the id of its intent this way. */
	public static void setUserId(String id) {
		userId = id == null ? "" : id;
	}

	public static String getQt() {
		return qt;
	}

	/**
	 * Records a sign-in (null or "" clears it). When the signed-in account is cleared or another
	 * user signs in, ResetNotifier tells its listeners.
	 */
	public static void setAccount(String newUserId, String newQt) {
		boolean reset = isLoggedIn() && (TextUtils.isEmpty(newQt) || !userId.equals(newUserId));
		userId = newUserId == null ? "" : newUserId;
		qt = newQt == null ? "" : newQt;
		if (reset) {
			ResetNotifier.getInstance().notifyReset();
		}
	}
}
