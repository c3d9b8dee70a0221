package com.qihoo.gamecenter.sdk.pay;

import org.json.JSONObject;

/**
 * One promotion of the pay config: the bonus (fen) is given when the amount reaches the threshold
 * (fen). Both stay text as the config sends them.
 */
public class PromotionInfo {

	private final String title;

	private final String bonusAmount;

	private final String threshold;

	PromotionInfo(JSONObject json) {
		this.title = json.optString("title");
		this.bonusAmount = json.optString("bonus_amount");
		this.threshold = json.optString("threshold");
	}

	public String getTitle() {
		return this.title;
	}

	public String getBonusAmount() {
		return this.bonusAmount;
	}

	public String getThreshold() {
		return this.threshold;
	}
}
