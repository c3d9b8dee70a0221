package com.qihoo.gamecenter.sdk.pay.util;

/**
 * One pay page as the statistics see it: its id ("1" pay center, "2" fast pay) and when it
 * was entered.
 */
public final class PageInfo {

	private final String id;

	private final long enterTime;

	private PageInfo(String id, long enterTime) {
		this.id = id;
		this.enterTime = enterTime;
	}

	/** The page with this id, entered now. */
	public static PageInfo of(String id) {
		return new PageInfo(id, System.currentTimeMillis());
	}

	public String getId() {
		return this.id;
	}

	public long getEnterTime() {
		return this.enterTime;
	}
}
