package com.qihoo.gamecenter.sdk.pay.modules;

import android.view.View;

import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.pay.explain.PayResultUtil;

class PayClosure5 implements View.OnClickListener {
    final Pay pay;
    final int index;

    PayClosure5(Pay pay, int i) {
        this.pay = pay;
        this.index = i;
    }

    @Override
    public void onClick(View view) {
        ((PluginActivity) this.pay.context).execCallback(PayResultUtil.build(this.index));
        this.pay.context.finish();
    }
}
