package com.qihoo.gamecenter.sdk.common;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.activity.ContainerActivity;
import com.qihoo.gamecenter.sdk.pay.modules.AccountSettingLauncher;
import com.qihoo.gamecenter.sdk.pay.modules.Pay;
import com.qihoo.gamecenter.sdk.pay.modules.PrefetchModule;
import com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.invitefriend.setting.InviteFriendSettingLayer;
import com.qihoo.gamecenter.sdk.suspend.VendorFloatPage;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * The SDK entry the game calls: the intent's "function_code" names a plug-in entry, run inside
 * ContainerActivity, or a task, run at once. Each call gets a new entry or task.
 */
public class PluginDispatcher {

	public static final String FUNCTION_CODE = "function_code";

	public static final int FUNCTION_PAY = 1001;

	public static final int FUNCTION_ACCOUNT_SETTING = 1002;

	public static final int FUNCTION_INVITE_SETTING = 1003;

	public static final int FUNCTION_PREFETCH = 1004;

	/** A plug-in shown in ContainerActivity; it installs its control with setActivityControl. */
	public interface PluginEntry {
		void run(ControlContext controlContext, Intent intent);
	}

	/** A call that shows nothing; it reports to the callback itself. */
	public interface Task {
		void execute(Context context, Intent intent, IDispatcherCallback callback);
	}

	private static final Map<Integer, Supplier<PluginEntry>> entries = new HashMap<Integer, Supplier<PluginEntry>>();

	private static final Map<Integer, Supplier<Task>> tasks = new HashMap<Integer, Supplier<Task>>();

	static {
		entries.put(FUNCTION_PAY, Pay::new);
		entries.put(FUNCTION_ACCOUNT_SETTING, AccountSettingLauncher::new);
		entries.put(FUNCTION_INVITE_SETTING, InviteFriendSettingLayer::new);
		tasks.put(FUNCTION_PREFETCH, PrefetchModule::new);
		entries.put(VendorFloatPage.FUNCTION_SPEEDUP, () -> new VendorFloatPage("float_speedup", VendorFloatPage.FUNCTION_SPEEDUP));
		entries.put(VendorFloatPage.FUNCTION_PERSONAL, () -> new VendorFloatPage("float_personal", VendorFloatPage.FUNCTION_PERSONAL));
	}

	/**
	 * Runs the task of the intent's function code, or registers the callback and starts
	 * ContainerActivity with a copy of the intent and the callback's id; a code with no plug-in
	 * starts it all the same, and it finishes.
	 */
	public static void dispatch(Context context, Intent intent, IDispatcherCallback callback) {
		Supplier<Task> task = tasks.get(intent.getIntExtra(FUNCTION_CODE, -1));
		if (task != null) {
			task.get().execute(context, intent, callback);
			return;
		}
		Intent start = new Intent(intent);
		start.setClass(context, ContainerActivity.class);
		start.putExtra("callback_id", CallbackRegistry.register(callback));
		if (!(context instanceof Activity)) {
			start.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(start);
	}

	/** The plug-in entry for the code, or null when no plug-in has it. */
	public static PluginEntry findEntry(int functionCode) {
		Supplier<PluginEntry> entry = entries.get(functionCode);
		return entry == null ? null : entry.get();
	}
}
