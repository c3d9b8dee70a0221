package com.zentero.qcoinpay.payview.pay;

import android.text.TextUtils;

import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;

import org.json.JSONObject;

/**
 * Handles the wallet's mobile password check: a right password gives the check token the purchase
 * is sent with, a wrong one none.
 */
class PwdCheckCallback extends QcoinBaseResponseHandler {

	final PayPage page;

	PwdCheckCallback(PayPage page) {
		this.page = page;
	}

	@Override
	public void onSuccessed(JSONObject record) {
		page.checkToken = record.optString("check_token");
	}

	@Override
	public void onFailed(String reason, String raw, String errorMsg) {
		page.checkToken = null;
		page.showTip(TextUtils.isEmpty(errorMsg)
				? StringResources.getString(StringKey.mp_check_fail) : errorMsg);
	}

	@Override
	public void onNetWorkError(int reason, String errorMsg) {
		onFailed(Integer.toString(reason), null, null);
	}
}
