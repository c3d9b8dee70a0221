/*
 * Receives the result of the set-password flow started on the order road, copies the sender's
 * error codes into the shared error model, and either creates the order or ends the flow with 500.
 */
package com.zentero.qcoinpay.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.zentero.framework.LogUtil;
import com.zentero.qcoinpay.main.BlankAct.ErrorSource;

class SetResultReceiver extends BroadcastReceiver {

    final BlankAct blankAct;

    SetResultReceiver(BlankAct act) {
        blankAct = act;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Unregistered first, so only the first result is handled.
        blankAct.unregistResultReceiver();
        Bundle bun = intent.getExtras();
        // getExtras is null when the broadcast carries no extras: it reads as an empty bundle, and
        // an absent set_state reads as 0, which counts as failure.
        if (bun == null) {
            bun = Bundle.EMPTY;
        }
        int setState = bun.getInt("set_state");
        blankAct.mErrorModel.pcErrorCode = bun.getString("pc_error_code");
        blankAct.mErrorModel.ucErrorCode = bun.getString("uc_error_code");
        blankAct.mErrorModel.errorMsg = bun.getString("error_msg");
        LogUtil.error("BlankAct", "SetResultReceiver setState " + setState);
        LogUtil.error("BlankAct", "SetResultReceiver mPCErrorCode "
                + blankAct.mErrorModel.pcErrorCode);
        LogUtil.error("BlankAct", "SetResultReceiver mUCErrorCode "
                + blankAct.mErrorModel.ucErrorCode);
        LogUtil.error("BlankAct", "SetResultReceiver mErrorMsg "
                + blankAct.mErrorModel.errorMsg);
        // A PC code takes precedence over a UC code; with neither, errorSource keeps its previous
        // value.
        if (!TextUtils.isEmpty(blankAct.mErrorModel.pcErrorCode)) {
            blankAct.mErrorModel.errorSource = ErrorSource.PC;
        } else if (!TextUtils.isEmpty(blankAct.mErrorModel.ucErrorCode)) {
            blankAct.mErrorModel.errorSource = ErrorSource.UC;
        }
        // A pc_error_code of "1008" ends with an error even when set_state is 300; otherwise only
        // 300 goes on to the order, so for example set_state 200 ends with 500.
        if ("1008".equals(blankAct.mErrorModel.pcErrorCode)) {
            blankAct.handleError(false, 500);
        } else {
            if (setState == 300) {
                blankAct.createOrder();
            } else {
                blankAct.handleError(false, 500);
            }
        }
    }

}
