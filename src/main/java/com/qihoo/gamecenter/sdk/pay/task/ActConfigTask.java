/*
 * Requests the "act_config" endpoint through PayApiTask and turns the answer into a Result. The
 * activity id is read from the answer's data on each call, while the ads are parsed once, when the
 * Result is built. The task's arguments map in order to the parameters qid, qt and page.
 */
package com.qihoo.gamecenter.sdk.pay.task;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.http.HttpCallback;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Fetches the pay activity config: its id and ads. Arguments: user id, QT, the page ("2").
 */
public class ActConfigTask extends PayApiTask<ActConfigTask.Result> {

	public static class Ad {

		private final String picUrl;

		private final String linkUrl;

		Ad(JSONObject json) {
			this.picUrl = json.optString("pic_url");
			this.linkUrl = json.optString("link_url");
		}

		public String getPicUrl() {
			return this.picUrl;
		}

		public String getLinkUrl() {
			return this.linkUrl;
		}
	}

	public static class Result extends ApiResult {

		private final Ad[] ads;

		Result(JSONObject json) {
			super(json);
			JSONArray list = this.data.optJSONArray("ads");
			// Length 0 when "ads" is missing or not an array; an entry that is not an object stays
			// null, so callers must check each one.
			this.ads = new Ad[list == null ? 0 : list.length()];
			for (int i = 0; i < this.ads.length; i++) {
				JSONObject ad = list.optJSONObject(i);
				this.ads[i] = ad == null ? null : new Ad(ad);
			}
		}

		/** The id of the activity, empty when none runs. */
		public String getConfigId() {
			// optString gives "" when the key is missing.
			return this.data.optString("config_id");
		}

		public Ad[] getAds() {
			return this.ads;
		}
	}

	public ActConfigTask(Context context, HttpCallback<Result> callback) {
		super(context, callback, false);
	}

	@Override
	protected Map<String, String> buildParams(Context context, String... args) {
		// The names pair with the arguments by position, so the call's argument order must match.
		return params(args, "qid", "qt", "page");
	}

	@Override
	protected String buildUrl(Context context, String... args) {
		return "act_config";
	}

	@Override
	protected Result convertResult(JSONObject json) {
		// A null answer gives a null Result rather than one with empty fields.
		return json == null ? null : new Result(json);
	}
}
