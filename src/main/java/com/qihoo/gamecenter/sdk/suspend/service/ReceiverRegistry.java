package com.qihoo.gamecenter.sdk.suspend.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.qihoo.gamecenter.sdk.suspend.util.StatReporter;
import com.qihoo.gamecenter.sdk.suspend.util.SuspendLogger;

/**
 * Registers and unregisters the float window's broadcast receivers; the two-argument register is
 * for the statistics broadcasts that StatReporter sends.
 */
public class ReceiverRegistry {

	public static void register(Context context, BroadcastReceiver receiver) {
		register(context, receiver, new IntentFilter(StatReporter.ACTION));
	}

	/**
	 * The broadcasts may come from other apps, so the receiver is exported.
	 */
	public static void register(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		if (Build.VERSION.SDK_INT >= 33) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	/**
	 * A receiver that is not registered (already unregistered) is only logged.
	 */
	public static void unregister(Context context, BroadcastReceiver receiver) {
		try {
			context.unregisterReceiver(receiver);
		} catch (IllegalArgumentException e) {
			SuspendLogger.logThrowable("ReceiverRegistry", e);
		}
	}
}
