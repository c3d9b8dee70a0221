package com.qihoo.gamecenter.sdk.pay.modules;

import com.qihoo.gamecenter.sdk.pay.component.DataPrefetcher;
import com.qihoo.gamecenter.sdk.pay.explain.LogUtil;

class PayClosure8x1 implements DataPrefetcher.Callback {
    final PayClosure8 parent;

    PayClosure8x1(PayClosure8 payClosure8) {
        this.parent = payClosure8;
    }

    @Override
    public void onComplete(boolean z) {
        LogUtil.debug("Pay", "预取数据成功");
        this.parent.pay.onPrefetchDone();
    }
}
