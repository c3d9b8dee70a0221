package com.qihoo.gamecenter.sdk.pay;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The pay config of the current pay session: the pay types and the promotions, as the last
 * config answer gave them.
 */
public enum PayCache {
	INSTANCE;

	private final List<PayType> payTypes = new ArrayList<PayType>();

	private final ArrayList<PromotionInfo> promotions = new ArrayList<PromotionInfo>();

	/** Replaces the config with the "pay_types" and "promotions" of a config answer's data. */
	public synchronized void update(JSONObject data) {
		clear();
		JSONArray types = data.optJSONArray("pay_types");
		for (int i = 0; types != null && i < types.length(); i++) {
			this.payTypes.add(new PayType(types.optJSONObject(i)));
		}
		JSONArray list = data.optJSONArray("promotions");
		for (int i = 0; list != null && i < list.length(); i++) {
			this.promotions.add(new PromotionInfo(list.optJSONObject(i)));
		}
	}

	public synchronized List<PayType> getPayTypes() {
		return new ArrayList<PayType>(this.payTypes);
	}

	public synchronized ArrayList<PromotionInfo> getPromotions() {
		return new ArrayList<PromotionInfo>(this.promotions);
	}

	public synchronized void clear() {
		this.payTypes.clear();
		this.promotions.clear();
	}
}
