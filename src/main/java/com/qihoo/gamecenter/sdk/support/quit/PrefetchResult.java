/*
 * Read-only view over the data object of one prefetch reply; each getter looks up one key when it
 * is called, so nothing is parsed or checked up front. Missing keys fall back to defaults: true
 * for the show switches, 0 for the numbers, "" for the bbs link.
 */
package com.qihoo.gamecenter.sdk.support.quit;

import org.json.JSONObject;

/**
 * The switches of one prefetch reply; a missing show switch means shown.
 */
public class PrefetchResult {

	private final JSONObject data;

	PrefetchResult(JSONObject data) {
		this.data = data;
	}

	/**
	 * 预取结果原文（data部分）
	 */
	public String getResult() {
		// Gives the JSON text of the data object as it was passed in, not of the whole reply.
		return data.toString();
	}

	public boolean hasShowMessage() {
		return data.optBoolean("has_show_message", true);
	}

	public int getMessageMinInterval() {
		// optInt yields 0 when the key is missing or its value cannot be read as a number, so 0
		// cannot be told apart from an absent interval.
		return data.optInt("message_min_interval");
	}

	public int getMessageMaxInterval() {
		return data.optInt("message_max_interval");
	}

	public boolean hasShowMemoryClear() {
		return data.optBoolean("has_show_memory_clear", true);
	}

	public boolean hasShowService() {
		return data.optBoolean("has_show_service", true);
	}

	public boolean hasShowBbs() {
		return data.optBoolean("has_show_bbs", true);
	}

	public String getBbsUrl() {
		return data.optString("bbs_url", "");
	}

	public int getPayPwdLimitSwitch() {
		return data.optInt("pay_pwd_limit_switch");
	}

	public int getPayPwdSwitch() {
		return data.optInt("pay_pwd_switch");
	}

	public int getQcoinPwdSwitch() {
		return data.optInt("qcoin_pwd_switch");
	}

	public int getPayPwdLimit() {
		return data.optInt("pay_pwd_limit");
	}
}
