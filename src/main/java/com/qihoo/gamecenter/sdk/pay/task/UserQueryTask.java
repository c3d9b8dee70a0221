/*
 * Asks the pay API for the user's bank cards with a GET whose path the caller chooses, sending
 * only the first two arguments as query parameters.
 */
package com.qihoo.gamecenter.sdk.pay.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.pay.model.BankCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Queries the user's bank cards; null when the query failed. Arguments: user id, access token,
 * the query method (the path).
 */
public class UserQueryTask extends PayApiTask<List<BankCard>> {

	public UserQueryTask(Context context, HttpCallback<List<BankCard>> callback) {
		super(context, callback, false);
	}

	@Override
	protected Map<String, String> buildParams(Context context, String... args) {
		return params(args, "qid", "access_token");
	}

	@Override
	protected String buildUrl(Context context, String... args) {
		// The third argument is the path, not a parameter, so execute needs all three arguments or
		// this throws ArrayIndexOutOfBoundsException.
		return args[2];
	}

	@Override
	protected List<BankCard> convertResult(JSONObject json) {
		ApiResult result = json == null ? null : new ApiResult(json);
		if (result == null || !result.isSuccess()) {
			return null;
		}
		List<BankCard> cards = new ArrayList<BankCard>();
		JSONArray list = result.data.optJSONArray("bank_cards");
		// A successful answer without a bank_cards array gives an empty list, not null, so callers
		// can tell an account with no cards from a failed query.
		for (int i = 0; list != null && i < list.length(); i++) {
			cards.add(new BankCard(list.optJSONObject(i)));
		}
		return cards;
	}
}
