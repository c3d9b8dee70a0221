/*
 * Drives the account-setting screen inside a host activity for AccountSettingLauncher, reading and
 * filling that launcher's package-private fields. On creation it merges any saved state into the
 * launcher's intent, then builds the main content view from that intent and installs it. Later
 * resume, back and new-intent callbacks go to that view or to the base control. The launcher must
 * set activity and intent before onCreateControl runs, and contentView exists only after that
 * call.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import android.content.Intent;
import android.os.Bundle;

import com.qihoo.gamecenter.sdk.common.BaseActivityControl;
import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.pay.accountsetting.view.AccountSettingMainContentView;
import com.qihoo.gamecenter.sdk.pay.component.PayDialog;
import com.qihoo.gamecenter.sdk.pay.userdata.UserData;
import com.qihoo.gamecenter.sdk.pay.util.LogUtil;

class AccountSettingControl extends BaseActivityControl {
    final AccountSettingLauncher owner;

    public AccountSettingControl(AccountSettingLauncher owner, ControlContext context) {
        super(context);
        this.owner = owner;
    }

    @Override
    public void onCreateControl(Bundle savedInstanceState) {
        super.onCreateControl(savedInstanceState);
        // Saved extras are copied into the intent before the view is built, so the view sees the
        // restored values.
        if (savedInstanceState != null) {
            this.owner.intent.putExtras(savedInstanceState);
        }
        this.owner.contentView = new AccountSettingMainContentView(this.owner.activity, this.owner.intent);
        this.owner.activity.setContentView(this.owner.contentView);
    }

    @Override
    public void onResumeControl() {
        this.owner.contentView.onResume();
        super.onResumeControl();
    }

    @Override
    public void onBackPressedControl() {
        // The content view gets the first chance at a back press, and the default handling runs
        // only when the view reports the press as unhandled.
        if (!this.owner.contentView.handleBackPressed()) {
            super.onBackPressedControl();
        }
    }

    @Override
    public void onNewIntentControl(Intent intent) {
        super.onNewIntentControl(intent);
        if (intent != null) {
            int actionCode = intent.getIntExtra("action_code", -1);
            // Either of these two codes drops cached user data and any open pay dialog, then
            // finishes this screen and restarts it with the incoming intent.
            if (actionCode == 4010201 || actionCode == 4009911) {
                UserData.reset();
                if (PayDialog.getCurrent() != null) {
                    PayDialog.getCurrent().dismiss();
                }
                this.owner.activity.finish();
                this.owner.activity.startActivity(intent);
            }
        }
    }

    @Override
    public void onActivityResultControl(int requestCode, int resultCode, Intent data) {
        super.onActivityResultControl(requestCode, resultCode, data);
        LogUtil.debug("Account", "onActivityResult");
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
