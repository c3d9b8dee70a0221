package com.qihoo.gamecenter.sdk.pay;

import org.json.JSONObject;

/**
 * One pay type of the pay config: its key ("360bi", "BANK_QUICKPAY", ...), the name shown to the
 * user and the largest amount it takes, in fen.
 */
public class PayType {

	private final String type;

	private final String name;

	private final long maxAmount;

	PayType(JSONObject json) {
		this.type = json.optString("type");
		this.name = json.optString("name", this.type);
		this.maxAmount = json.optLong("max_amount");
	}

	public String getType() {
		return this.type;
	}

	public String getName() {
		return this.name;
	}

	public long getMaxAmount() {
		return this.maxAmount;
	}
}
