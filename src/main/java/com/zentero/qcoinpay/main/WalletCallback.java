package com.zentero.qcoinpay.main;

import android.content.Intent;

import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.json.models.AccountInfo;

import org.json.JSONObject;

/**
 * Handles the wallet's answers to the pay page: the account answer shows the page, the purchase
 * answer (whether it is paid, and its trade id) goes to the caller; a failure of either goes to the
 * caller too.
 */
class WalletCallback extends QcoinBaseResponseHandler {

	final PayAct payAct;
	private final boolean buy;

	WalletCallback(PayAct act, boolean buy) {
		payAct = act;
		this.buy = buy;
	}

	@Override
	public void onSuccessed(JSONObject record) {
		if (buy) {
			Intent intent = new Intent();
			intent.putExtra("qcoin_paid", record.optBoolean("paid"));
			intent.putExtra("qcoin_trade_id", record.optString("trade_id"));
			payAct.handleResult(intent);
		} else {
			payAct.showPayPage(new AccountInfo(record));
		}
	}

	@Override
	public void onFailed(String reason, String raw, String errorMsg) {
		payAct.handleError(reason, errorMsg);
	}

	@Override
	public void onNetWorkError(int reason, String errorMsg) {
		payAct.handleError(Integer.toString(reason), errorMsg);
	}
}
