package com.zentero.qcoinpay.main;

import android.content.Intent;

import com.zentero.qcoinpay.QcoinBaseResponseHandler;

import org.json.JSONObject;

/**
 * Handles the wallet's purchase answer: whether it is paid and its trade id go to the caller.
 */
class BuyCallback extends QcoinBaseResponseHandler {

	final PayAct payAct;

	BuyCallback(PayAct act) {
		payAct = act;
	}

	@Override
	public void onSuccessed(JSONObject record) {
		Intent intent = new Intent();
		intent.putExtra("qcoin_paid", record.optBoolean("paid"));
		intent.putExtra("qcoin_trade_id", record.optString("trade_id"));
		payAct.handleResult(intent);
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
