package com.qihoo.gamecenter.sdk.pay.userdata;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.pay.model.BankCard;
import com.qihoo.gamecenter.sdk.pay.task.UserQueryTask;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in user's pay data for the pay session (the bound bank cards), loaded once.
 */
public final class UserData {

	private static final List<BankCard> bankCards = new ArrayList<BankCard>();

	private static boolean loaded = false;

	private UserData() {
	}

	/**
	 * Queries the user's data with the query method given (such as "user_query"), then runs done;
	 * a failed query leaves no cards and counts as not loaded.
	 */
	public static void load(Context context, String userId, String token, String method, final Runnable done) {
		new UserQueryTask(context, new HttpCallback<List<BankCard>>() {
			@Override
			public void onResult(int code, String message, List<BankCard> cards) {
				synchronized (UserData.class) {
					bankCards.clear();
					if (cards != null) {
						bankCards.addAll(cards);
					}
					loaded = cards != null;
				}
				done.run();
			}
		}).execute(userId, token, method);
	}

	public static synchronized boolean isLoaded() {
		return loaded;
	}

	public static synchronized List<BankCard> getBankCards() {
		return new ArrayList<BankCard>(bankCards);
	}

	/** Drops what was loaded. */
	public static synchronized void reset() {
		bankCards.clear();
		loaded = false;
	}
}
