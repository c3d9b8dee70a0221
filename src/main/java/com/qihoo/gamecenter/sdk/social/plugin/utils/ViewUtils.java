package com.qihoo.gamecenter.sdk.social.plugin.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.view.Window;

import com.qihoo.gamecenter.sdk.common.util.CommonUtil;

public class ViewUtils {

	public static int dipToPx(Context context, float dip) {
		return CommonUtil.dpToPx(context, dip);
	}

	/** Before the content is set: the screens draw their own title bar, so the window has none. */
	public static void setupWindow(Window window) {
		window.requestFeature(Window.FEATURE_NO_TITLE);
	}

	public static void setScreenOrientation(boolean landscape, Activity activity) {
		activity.setRequestedOrientation(landscape ? ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
	}
}
