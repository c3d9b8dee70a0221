package com.qihoo.gamecenter.sdk.suspend.util;

import android.content.Context;
import android.content.Intent;

/**
 * Sends one float window statistics event as a broadcast; the StatReceiver of the package named
 * in it hands the event to the statistics SDK.
 */
public class StatReporter {

	public static final String ACTION = "360floatsdk.stat.action";

	public static void report(String event, String pkgName, Context context) {
		Intent intent = new Intent(ACTION);
		intent.putExtra("360floatsdk.stat.action.param.pkgname", pkgName);
		intent.putExtra("360floatsdk.stat.action.param.event", event);
		context.sendBroadcast(intent);
	}
}
