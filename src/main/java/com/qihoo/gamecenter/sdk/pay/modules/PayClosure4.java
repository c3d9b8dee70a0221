package com.qihoo.gamecenter.sdk.pay.modules;

import com.qihoo.gamecenter.sdk.common.account.UserSession;
import com.qihoo.gamecenter.sdk.common.task.BaseTask;
import com.qihoo.gamecenter.sdk.pay.explain.LogUtil;
import com.qihoo.gamecenter.sdk.pay.task.PayDataTask;
import com.qihoo.gamecenter.sdk.pay.task.QueryCouponTask;

class PayClosure4 implements BaseTask.Callback {
    final Pay pay;

    PayClosure4(Pay pay) {
        this.pay = pay;
    }

    public void onCouponListResult(int i, String str, QueryCouponTask.Result result) {
        if (result != null) {
            pay.couponList = result.getCouponList();
            LogUtil.debug("Pay", "QueryCouponTask get couponList.size:" + pay.couponList.size());
        }
        if (pay.couponTask != null) {
            pay.couponTask.cancel(true);
        }
        pay.couponTask = new PayDataTask(pay.context, new PayClosure4x1(this)).execute(new String[]{UserSession.getUserId(), UserSession.getAccessToken()});
    }

    @Override
    public void onResult(int i, String str, Object result) {
        onCouponListResult(i, str, (QueryCouponTask.Result) result);
    }
}
