package com.qihoo.gamecenter.sdk.common.stat;

import android.content.Context;

import com.qihoo.stat.QHStatDo;

import java.util.HashMap;
import java.util.Map;

/**
 * Statistics of the amounts the game asks to pay.
 */
public final class AmountStat {

	private AmountStat() {
	}

	/** Records one pay request of amount fen (0: the user chooses the amount). */
	public static void record(Context context, long amount) {
		Map<String, String> attrs = new HashMap<String, String>();
		attrs.put("amount", String.valueOf(amount));
		QHStatDo.event(context, "360sdk_pay_amount", attrs);
	}
}
