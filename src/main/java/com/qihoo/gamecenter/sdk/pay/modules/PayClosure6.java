package com.qihoo.gamecenter.sdk.pay.modules;

import android.view.View;

import com.qihoo.gamecenter.sdk.pay.component.PayDialog;

class PayClosure6 implements View.OnClickListener {
    final Pay pay;
    final PayDialog dialog;

    PayClosure6(Pay pay, PayDialog payDialog) {
        this.pay = pay;
        this.dialog = payDialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.pay.startZeroAmountPay();
    }
}
