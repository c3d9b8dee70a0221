package com.qihoo.gamecenter.sdk.pay.model;

import org.json.JSONObject;

/**
 * A bank card the user has bound for quick pay.
 */
public class BankCard {

	private final String bankName;

	private final String tailNumber;

	private final boolean available;

	public BankCard(JSONObject json) {
		this.bankName = json.optString("bank");
		this.tailNumber = json.optString("tail");
		this.available = json.optBoolean("available");
	}

	public String getBankName() {
		return this.bankName;
	}

	public String getTailNumber() {
		return this.tailNumber;
	}

	/** False for a card that cannot pay now (expired, frozen or removed by the bank). */
	public boolean isAvailable() {
		return this.available;
	}
}
