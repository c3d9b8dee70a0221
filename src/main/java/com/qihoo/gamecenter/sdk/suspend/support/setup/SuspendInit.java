package com.qihoo.gamecenter.sdk.suspend.support.setup;

import android.content.Context;

import com.qihoo.gamecenter.sdk.suspend.floatwindow.FloatInitManager;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.FloatingIconCallbackImpl;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconView;
import com.qihoo.gamecenter.sdk.suspend.service.FloatConfigManager;
import com.qihoo.gamecenter.sdk.suspend.service.ServerMenuConfig;

/**
 * Sets the float window up for the host package: puts the floating icon on screen and lets
 * FloatInitManager fill its menu by the server status.
 */
public class SuspendInit {

	public static void init(Context context) {
		FloatingIconView view = new FloatingIconView(context, new FloatingIconCallbackImpl(context));
		FloatConfigManager.getInstance().setIconView(view);
		view.show();
		FloatInitManager.getInstance().init(context, new ServerMenuConfig(context.getPackageName()), view);
	}
}
