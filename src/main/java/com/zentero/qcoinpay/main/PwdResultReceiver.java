package com.zentero.qcoinpay.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears the end of the set-password flow the pay page started; the account is asked for again so
 * the page shows its password state.
 */
class PwdResultReceiver extends BroadcastReceiver {

	final PayAct payAct;

	PwdResultReceiver(PayAct act) {
		payAct = act;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		payAct.unregistResultReceiver();
		payAct.queryAccount();
	}
}
