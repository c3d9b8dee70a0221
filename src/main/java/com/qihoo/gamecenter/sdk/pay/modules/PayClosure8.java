package com.qihoo.gamecenter.sdk.pay.modules;

import com.qihoo.gamecenter.sdk.common.task.BaseTask;
import com.qihoo.gamecenter.sdk.pay.component.DataPrefetcher;
import com.qihoo.gamecenter.sdk.pay.task.PreparePayTask;

class PayClosure8 implements BaseTask.Callback {
    final Pay pay;

    PayClosure8(Pay pay) {
        this.pay = pay;
    }

    public void prefetch(int i, String str, PreparePayTask.Result result) {
        DataPrefetcher.INSTANCE.prefetch(new PayClosure8x1(this));
    }

    @Override
    public void onResult(int i, String str, Object result) {
        prefetch(i, str, (PreparePayTask.Result) result);
    }
}
