/*
 * Handles the addOrderByMobi response: success stores the trade id and finishes through
 * handleGood, while failures record a PC error and finish through handleError.
 */
package com.zentero.qcoinpay.main;

import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.main.BlankAct.ErrorSource;

import org.json.JSONException;
import org.json.JSONObject;

class CreateOrderCallback extends QcoinBaseResponseHandler {

    final BlankAct blankAct;

    CreateOrderCallback(BlankAct act) {
        blankAct = act;
    }

    @Override
    public void onSuccessed(JSONObject record) {
        try {
            // A missing trade_id is only logged; handleGood still runs and sends a null trade id.
            blankAct.mTradeID = record.getString("trade_id");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        blankAct.handleGood();
    }

    @Override
    public void onFailed(String reason, String raw, String errorMsg) {
        blankAct.mErrorModel.errorSource = ErrorSource.PC;
        blankAct.mErrorModel.pcErrorCode = reason;
        blankAct.mErrorModel.errorMsg = errorMsg;
        // mModel is null when the order is created without a prior set-password flow, and the
        // check keeps that case on 500.
        if (null != blankAct.mModel && blankAct.mModel.isReset()) {
            blankAct.handleError(false, 600);
        } else {
            blankAct.handleError(false, 500);
        }
    }

    @Override
    public void onNetWorkError(int reason, String errorMsg) {
        blankAct.mErrorModel.errorSource = ErrorSource.PC;
        blankAct.mErrorModel.pcErrorCode = Integer.toString(reason);
        blankAct.mErrorModel.errorMsg = errorMsg;
        blankAct.handleError(false, 1900);
    }
}
