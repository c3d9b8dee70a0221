/*
 * Runs the payment flow inside a host activity for a Pay object, sharing that object's intent,
 * container and views. On creation it records statistics and installs an empty FrameLayout as the
 * content, then either asks for an amount or starts paying. Later callbacks for resume, back,
 * activity results and new intents go to the pay center view when it is attached to a parent, and
 * to the fast pay view when that view exists.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.qihoo.gamecenter.sdk.common.BaseActivityControl;
import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.stat.AmountStat;
import com.qihoo.gamecenter.sdk.common.util.CommonUtil;
import com.qihoo.gamecenter.sdk.pay.PayCache;
import com.qihoo.gamecenter.sdk.pay.component.PayDialog;
import com.qihoo.gamecenter.sdk.pay.userdata.UserData;
import com.qihoo.gamecenter.sdk.pay.util.LogUtil;
import com.qihoo.gamecenter.sdk.pay.explain.PayStat;
import com.qihoo.stat.QHStatDo;

class PayControl extends BaseActivityControl {
    final Pay pay;
    /**
     * This flag is set on the first window focus change, so the fast pay view is refreshed only
     * once through that path.
     */
    private boolean initialFocusDone = false;

    public PayControl(Pay pay, ControlContext context) {
        super(context);
        this.pay = pay;
    }

    @Override
    public void onCreateControl(Bundle savedInstanceState) {
        super.onCreateControl(savedInstanceState);
        PayStat.init();
        // A missing screen_orientation extra counts as landscape, because the default is true.
        if (this.pay.intent.getBooleanExtra("screen_orientation", true)) {
            QHStatDo.event("360sdk_landscape", null);
        } else {
            QHStatDo.event("360sdk_portrait", null);
        }
        AmountStat.record(this.pay.activity, CommonUtil.parseLong(this.pay.intent.getStringExtra("amount")));
        this.pay.container = new FrameLayout(this.pay.activity);
        this.pay.activity.setContentView(this.pay.container);
        // An amount of exactly "0" opens the amount dialog first, and any other string starts
        // payment directly.
        if (this.pay.intent.getStringExtra("amount").equals("0")) {
            this.pay.showAmountDialog();
        } else {
            this.pay.startPay();
        }
    }

    @Override
    public void onResumeControl() {
        super.onResumeControl();
        if (this.pay.payCenter != null && this.pay.payCenter.getParent() != null) {
            this.pay.payCenter.onResume();
        }
        if (this.pay.fastPayView != null) {
            this.pay.fastPayView.refresh();
        }
    }

    @Override
    public void onBackPressedControl() {
        // The default back handling runs only when the pay center is attached and can go back. The
        // fast pay view, when present, is told of every back press regardless.
        if (!(this.pay.payCenter == null || this.pay.payCenter.getParent() == null)) {
            if (this.pay.payCenter.canGoBack()) {
                super.onBackPressedControl();
            }
        }
        if (this.pay.fastPayView != null) {
            this.pay.fastPayView.onBackPressed();
        }
    }

    @Override
    public void onNewIntentControl(Intent intent) {
        super.onNewIntentControl(intent);
        if (intent != null) {
            int actionCode = intent.getIntExtra("action_code", -1);
            // Either of these two codes clears the pay cache and user data and closes any open pay
            // dialog. It also empties the container when a fast pay view exists, then shows the
            // confirm dialog with this code.
            if (actionCode == 4010201 || actionCode == 4009911) {
                PayCache.INSTANCE.clear();
                UserData.reset();
                if (PayDialog.getCurrent() != null) {
                    PayDialog.getCurrent().dismiss();
                }
                if (this.pay.fastPayView != null) {
                    this.pay.container.removeAllViews();
                }
                this.pay.showConfirmDialog(false, actionCode);
            }
        }
    }

    @Override
    public void onWindowFocusChangedControl(boolean hasFocus) {
        super.onWindowFocusChangedControl(hasFocus);
        if (!this.initialFocusDone) {
            if (this.pay.fastPayView != null) {
                this.pay.fastPayView.refresh();
            }
            this.initialFocusDone = true;
        }
    }

    @Override
    public void onActivityResultControl(int requestCode, int resultCode, Intent data) {
        super.onActivityResultControl(requestCode, resultCode, data);
        LogUtil.debug("Pay", "onActivityResult --> requestCode = ", requestCode, ", resultCode = ", resultCode);
        // A result goes to the attached pay center if there is one, otherwise to the fast pay
        // view, and it is dropped when neither applies.
        if (this.pay.payCenter != null && this.pay.payCenter.getParent() != null) {
            this.pay.payCenter.onActivityResult(requestCode, resultCode, data);
        } else if (this.pay.fastPayView != null) {
            this.pay.fastPayView.onActivityResult(requestCode, resultCode, data);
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
