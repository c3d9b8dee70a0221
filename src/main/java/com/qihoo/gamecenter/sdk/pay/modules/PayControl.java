package com.qihoo.gamecenter.sdk.pay.modules;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.qihoo.gamecenter.sdk.common.BaseActivityControl;
import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.stat.AmountStat;
import com.qihoo.gamecenter.sdk.common.util.AppInfo;
import com.qihoo.gamecenter.sdk.pay.PayCache;
import com.qihoo.gamecenter.sdk.pay.component.DataPrefetcher;
import com.qihoo.gamecenter.sdk.pay.component.PayDialog;
import com.qihoo.gamecenter.sdk.pay.explain.LogUtil;
import com.qihoo.gamecenter.sdk.pay.explain.PayStat;
import com.qihoo.stat.QHStatDo;

class PayControl extends BaseActivityControl {
    final Pay pay;
    private boolean initialFocusDone = false;

    public PayControl(Pay pay, ControlContext context) {
        super(context);
        this.pay = pay;
    }

    @Override
    public void onCreateControl(Bundle savedInstanceState) {
        super.onCreateControl(savedInstanceState);
        PayStat.init();
        if (this.pay.intent.getBooleanExtra("screen_orientation", true)) {
            QHStatDo.event("360sdk_landscape", null);
        } else {
            QHStatDo.event("360sdk_portrait", null);
        }
        AmountStat.record(this.pay.context, Long.valueOf(AppInfo.parseLong(this.pay.intent.getStringExtra("amount"))));
        this.pay.contentLayout = new FrameLayout(this.pay.context);
        this.pay.context.setContentView(this.pay.contentLayout);
        if (this.pay.intent.getStringExtra("amount").equals("0")) {
            this.pay.startZeroAmountPay();
        } else {
            this.pay.startPay();
        }
    }

    @Override
    public void onResumeControl() {
        super.onResumeControl();
        if (this.pay.payView != null && this.pay.payView.getParent() != null) {
            this.pay.payView.onResume();
        }
        if (this.pay.secondaryView != null) {
            this.pay.secondaryView.refresh();
        }
    }

    @Override
    public void onBackPressedControl() {
        if (!(this.pay.payView == null || this.pay.payView.getParent() == null)) {
            if (this.pay.payView.canGoBack()) {
                super.onBackPressedControl();
            }
        }
        if (this.pay.secondaryView != null) {
            this.pay.secondaryView.onBackPressed();
        }
    }

    @Override
    public void onNewIntentControl(Intent intent) {
        super.onNewIntentControl(intent);
        if (intent != null) {
            int actionCode = intent.getIntExtra("action_code", -1);
            if (actionCode == 4010201 || actionCode == 4009911) {
                PayCache.INSTANCE.clear();
                DataPrefetcher.INSTANCE.reset();
                if (!(PayDialog.getCurrent() == null || PayDialog.getCurrent() == null)) {
                    PayDialog.getCurrent().dismiss();
                }
                if (this.pay.secondaryView != null) {
                    this.pay.contentLayout.removeAllViews();
                }
                Pay.access$2300(this.pay, false, actionCode);
            }
        }
    }

    @Override
    public void onWindowFocusChangedControl(boolean hasFocus) {
        super.onWindowFocusChangedControl(hasFocus);
        if (!this.initialFocusDone) {
            if (this.pay.secondaryView != null) {
                this.pay.secondaryView.refresh();
            }
            this.initialFocusDone = true;
        }
    }

    @Override
    public void onActivityResultControl(int requestCode, int resultCode, Intent data) {
        super.onActivityResultControl(requestCode, resultCode, data);
        LogUtil.debug("Pay", "onActivityResult --> requestCode = ", Integer.valueOf(requestCode), ", resultCode = ", Integer.valueOf(resultCode));
        if (this.pay.payView != null && this.pay.payView.getParent() != null) {
            this.pay.payView.onActivityResult(requestCode, resultCode, data);
        } else if (this.pay.secondaryView != null) {
            this.pay.secondaryView.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroyControl() {
        super.onDestroyControl();
    }

    @Override
    public void onPauseControl() {
        super.onPauseControl();
    }
}
