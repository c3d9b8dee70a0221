/*
 * Handles the hasPasswd check on the order road. A user with a mobile password gets the order
 * created at once; anyone else first goes through the set-password flow, whose result comes back
 * by broadcast to SetResultReceiver. Failures record a PC error and end the flow.
 */
package com.zentero.qcoinpay.main;

import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.main.BlankAct.ErrorSource;

import org.json.JSONException;
import org.json.JSONObject;

class HasPasswordCallback extends QcoinBaseResponseHandler {

    final BlankAct blankAct;

    HasPasswordCallback(BlankAct act) {
        blankAct = act;
    }

    @Override
    public void onSuccessed(JSONObject record) {
        String hasPwd = null;
        try {
            // A missing key leaves hasPwd null, which is treated the same as "N".
            hasPwd = record.getString("yaphonepwd");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("Y".equals(hasPwd)) {
            blankAct.createOrder();
        } else {
            // Registered before the flow starts, so the receiver is in place before the
            // set-password result is broadcast.
            blankAct.registResultReceiver();
            blankAct.startSetMP("Y");
        }
    }

    @Override
    public void onFailed(String reason, String raw, String errorMsg) {
        blankAct.mErrorModel.errorSource = ErrorSource.PC;
        blankAct.mErrorModel.pcErrorCode = reason;
        blankAct.mErrorModel.errorMsg = errorMsg;
        // This request runs before any startSetMP on this instance, so mModel is still null here
        // and 500 is chosen.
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
        if (null != blankAct.mModel && blankAct.mModel.isReset()) {
            blankAct.handleError(false, 600);
        } else {
            blankAct.handleError(false, 500);
        }
    }
}
