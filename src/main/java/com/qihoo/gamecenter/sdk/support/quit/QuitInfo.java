/*
 * Builds one quit window type from its JSON item once, in the constructor; after that every field
 * is final and the getters only return it. Missing keys become weight 0, type "default" and "" for
 * content and picture.
 */
package com.qihoo.gamecenter.sdk.support.quit;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One quit window type: its rotation weight (1 is shown first), content link, picture and weights.
 */
public class QuitInfo {

	private final int weight;
	private final String type;
	private final String content;
	private final String[] weights;
	private final String picUrl;

	QuitInfo(JSONObject item) {
		weight = item.optInt("weight");
		type = item.optString("type", "default");
		content = item.optString("content", "");
		picUrl = item.optString("pic_url", "");
		JSONArray array = item.optJSONArray("weights");
		// weights stays null when the item has no "weights" array, while an empty array gives a
		// zero-length one; the loop condition checks for null so the missing case is skipped.
		weights = array == null ? null : new String[array.length()];
		for (int i = 0; weights != null && i < weights.length; i++) {
			// optString turns non-string elements into their text, so [1, "a"] becomes {"1", "a"}.
			weights[i] = array.optString(i);
		}
	}

	public int getWeight() {
		return weight;
	}

	public String getType() {
		return type;
	}

	public String getContent() {
		return content;
	}

	public String[] getWeights() {
		return weights;
	}

	public String getPicUrl() {
		return picUrl;
	}
}
