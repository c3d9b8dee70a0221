/*
 * Entry point the plugin dispatcher calls to open account settings. It stores the host activity
 * and intent, then attaches a new AccountSettingControl to the activity through a
 * setActivityControl(ControlContext) method found by reflection.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;
import com.qihoo.gamecenter.sdk.pay.accountsetting.view.AccountSettingMainContentView;
import com.qihoo.gamecenter.sdk.pay.util.LogUtil;

import java.lang.reflect.InvocationTargetException;

public class AccountSettingLauncher implements PluginDispatcher.PluginEntry {
    AccountSettingMainContentView contentView;
    Activity activity;
    Intent intent;

    @Override
    public void run(ControlContext activity, Intent intent) {
        // The passed context must also be an Activity, or this cast throws ClassCastException.
        this.activity = (Activity) activity;
        this.intent = intent;
        try {
            // getDeclaredMethod finds only a method declared on the activity's own class, not an
            // inherited one. Any reflection failure is only logged, which leaves the activity
            // without this control.
            this.activity.getClass().getDeclaredMethod("setActivityControl", ControlContext.class).invoke(this.activity, new AccountSettingControl(this, activity));
        } catch (SecurityException e) {
            LogUtil.error("Account", e.toString());
        } catch (NoSuchMethodException e) {
            LogUtil.error("Account", e.toString());
        } catch (IllegalArgumentException e) {
            LogUtil.error("Account", e.toString());
        } catch (IllegalAccessException e) {
            LogUtil.error("Account", e.toString());
        } catch (InvocationTargetException e) {
            LogUtil.error("Account", e.toString());
        }
    }
}
