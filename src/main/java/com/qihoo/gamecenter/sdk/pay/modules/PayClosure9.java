package com.qihoo.gamecenter.sdk.pay.modules;

import android.view.View;

import com.qihoo.gamecenter.sdk.common.util.NetworkUtil;
import com.qihoo.gamecenter.sdk.common.util.ToastUtil;
import com.qihoo.gamecenter.sdk.pay.explain.LogUtil;
import com.qihoo.gamecenter.sdk.pay.explain.OnItemActionListener;

class PayClosure9 implements OnItemActionListener {
    final Pay pay;

    PayClosure9(Pay pay) {
        this.pay = pay;
    }

    @Override
    public void onAction(int i, View view, Object... objArr) {
        int amount = this.pay.valueGrid.getEditPayAmount();
        LogUtil.debug("Pay", "mValueGrid.getEditPayAmount():" + amount);
        if (amount == 0) {
            ToastUtil.show(this.pay.context, "请选择支付金额");
        } else if (!NetworkUtil.isConnected(this.pay.context)) {
            ToastUtil.show(this.pay.context, "网络环境不通");
        } else {
            this.pay.intent.putExtra("amount", amount + "");
            if (this.pay.payDialog != null && this.pay.payDialog.isShowing()) {
                this.pay.payDialog.dismiss();
            }
            this.pay.startPay();
        }
    }
}
