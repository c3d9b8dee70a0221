package com.zentero.qcoinpay.main;

import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.json.models.AccountInfo;

import org.json.JSONObject;

/**
 * Handles the wallet's account answer: the pay page is shown with it; a failure goes to the caller.
 */
class AccountCallback extends QcoinBaseResponseHandler {

	final PayAct payAct;

	AccountCallback(PayAct act) {
		payAct = act;
	}

	@Override
	public void onSuccessed(JSONObject record) {
		payAct.showPayPage(new AccountInfo(record));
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
