/*
 * Plugin entry point that opens the invite-setting screen. It reads the requested orientation from
 * the intent, applies it to the host activity, and then installs an InviteFriendSettingControl as
 * that activity's control.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.invitefriend.setting;

import android.app.Activity;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.PluginActivity;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher.PluginEntry;
import com.qihoo.gamecenter.sdk.social.plugin.utils.Logger;
import com.qihoo.gamecenter.sdk.social.plugin.utils.ViewUtils;

public class InviteFriendSettingLayer implements PluginEntry {

	private boolean landscape;

	private Activity activity;

	private Intent intent;

	@Override
	public void run(ControlContext controlContext, Intent intent) {
		Logger.debug("Plugin.InviteFriendSettingLayer", "run Entry!");
		this.activity = (Activity) controlContext;
		this.intent = intent;
		// Defaults to landscape when the intent has no such extra.
		landscape = this.intent.getBooleanExtra("screen_orientation", true);
		ViewUtils.setScreenOrientation(landscape, activity);
		Logger.debug("Plugin.InviteFriendSettingLayer", "设置横竖屏");

		// 创建活动控制
		try {
			((PluginActivity) activity).setActivityControl(new InviteFriendSettingControl((ControlContext) activity, this.intent));
		} catch (Exception e) {
			// A failure here is only logged, and the activity is then left without this control.
			Logger.error("Plugin.InviteFriendSettingLayer", "", e);
		}

		// 转移控制权
		Logger.debug("Plugin.InviteFriendSettingLayer", "转移控制权");
	}

}
