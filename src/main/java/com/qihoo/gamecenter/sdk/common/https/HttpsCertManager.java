package com.qihoo.gamecenter.sdk.common.https;

import android.content.Context;

import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;

/**
 * Keeps the HTTPS certificate version, the time of its last update and each IP's certificate in
 * the preferences.
 */
public class HttpsCertManager {

	private static final long UPDATE_INTERVAL = 24 * 60 * 60 * 1000L;

	private static HttpsCertManager instance;

	private HttpsCertManager() {
	}

	public static synchronized HttpsCertManager getInstance() {
		if (instance == null) {
			instance = new HttpsCertManager();
		}
		return instance;
	}

	/**
	 * Due when no update was stored yet or the last one is more than a day old.
	 */
	public boolean needUpdate(Context context) {
		long last = PreferenceUtils.getLong(context, "https_cer_update_time");
		return last == 0 || System.currentTimeMillis() - last > UPDATE_INTERVAL;
	}

	public String getVersion(Context context) {
		return PreferenceUtils.getString(context, "https_cer_version");
	}

	/**
	 * Stores the version the server answered and counts the update as done now.
	 */
	public void setVersion(Context context, String version) {
		PreferenceUtils.put(context, "https_cer_version", version);
		PreferenceUtils.put(context, "https_cer_update_time", System.currentTimeMillis());
	}

	public void putCertificate(Context context, String ip, String content) {
		PreferenceUtils.put(context, "https_cer_" + ip, content);
	}
}
