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
        this.activity = (Activity) activity;
        this.intent = intent;
        try {
            this.activity.getClass().getDeclaredMethod("setActivityControl", ControlContext.class).invoke(this.activity, new AccountSettingControl(this, activity));
        } catch (SecurityException e) {
            LogUtil.error("Account", e.toString());
        } catch (NoSuchMethodException e2) {
            LogUtil.error("Account", e2.toString());
        } catch (IllegalArgumentException e3) {
            LogUtil.error("Account", e3.toString());
        } catch (IllegalAccessException e4) {
            LogUtil.error("Account", e4.toString());
        } catch (InvocationTargetException e5) {
            LogUtil.error("Account", e5.toString());
        }
    }
}
