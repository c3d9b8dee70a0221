/*
 * Runs on the callback's handler after a mobile bind succeeds and starts the set-password step
 * with the callback's parameter, which must be a SetMPProcessModel or the cast throws.
 */
package com.zentero.qcoinpay.main;

import com.zentero.qcoinpay.json.models.SetMPProcessModel;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;

class BindSuccessRunnable implements Runnable {

    final BlankAct.VerifyMailboxCallback callback;

    BindSuccessRunnable(BlankAct.VerifyMailboxCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        SetPasswordNavigator.startSetPasswordAfterBind(callback.getActivity(),
                (SetMPProcessModel) callback.mParam, null);
    }
}
