package com.qihoo.gamecenter.sdk.common.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;

/**
 * The app's SDK settings (the manifest's application meta-data) and the device id.
 */
public class AppInfo {

	/** args[index], or null when there is no such argument. */
	public static String getArg(int index, String... args) {
		return args != null && index >= 0 && index < args.length ? args[index] : null;
	}

	/** The meta-data QHOPENSDK_APPKEY, "" when it is missing. */
	public static String getAppKey(Context context) {
		Bundle metaData = metaData(context);
		String appKey = metaData == null ? null : metaData.getString("QHOPENSDK_APPKEY");
		return appKey == null ? "" : appKey;
	}

	/** The meta-data QHOPENSDK_APPID as a decimal string, "" when it is missing. */
	public static String getAppId(Context context) {
		Bundle metaData = metaData(context);
		int appId = metaData == null ? 0 : metaData.getInt("QHOPENSDK_APPID");
		return appId > 0 ? String.valueOf(appId) : "";
	}

	/** The device id, "" when the app may not read it. */
	@SuppressWarnings("deprecation")
	public static String getImei(Context context) {
		try {
			String imei = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
			return imei == null ? "" : imei;
		} catch (SecurityException e) {
			return "";
		}
	}

	private static Bundle metaData(Context context) {
		try {
			return context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
		} catch (PackageManager.NameNotFoundException e) {
			return null;
		}
	}
}
