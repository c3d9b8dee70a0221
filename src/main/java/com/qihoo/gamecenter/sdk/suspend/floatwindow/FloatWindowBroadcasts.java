package com.qihoo.gamecenter.sdk.suspend.floatwindow;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;

import com.qihoo.gamecenter.sdk.suspend.service.ReceiverRegistry;

/**
 * Registers the receiver of the new / no-new message broadcasts; each carries the package it is
 * meant for in the "packagename" extra.
 */
public class FloatWindowBroadcasts {

	private static final String[] ACTIONS = {
		"action_receive_new_service_message",
		"action_receive_new_system_message",
		"action_receive_new_strategy_message",
		"action_receive_new_benefit_message",
		"action_no_new_service_message",
		"action_no_new_system_message"
	};

	public static void register(Context context, BroadcastReceiver receiver) {
		IntentFilter filter = new IntentFilter();
		for (String action : ACTIONS) {
			filter.addAction(action);
		}
		ReceiverRegistry.register(context, receiver, filter);
	}

	public static void unregister(Context context, BroadcastReceiver receiver) {
		ReceiverRegistry.unregister(context, receiver);
	}
}
