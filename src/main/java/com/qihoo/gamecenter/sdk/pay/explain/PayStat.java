package com.qihoo.gamecenter.sdk.pay.explain;

import com.qihoo.gamecenter.sdk.pay.util.PageInfo;

/**
 * Page statistics of one pay session: which pay page is shown now.
 */
public final class PayStat {

	private static PageInfo current;

	private PayStat() {
	}

	/** Starts a session with no page shown yet. */
	public static synchronized void init() {
		current = null;
	}

	/** Makes page (null for none) the one shown and returns the one it replaces. */
	public static synchronized PageInfo enter(PageInfo page) {
		PageInfo left = current;
		current = page;
		return left;
	}
}
