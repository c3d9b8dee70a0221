/*
 * Tells whether the device has an active network that is connected right now.
 */
package com.qihoo.gamecenter.sdk.common.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtil {

	@SuppressWarnings("deprecation")
	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// The service lookup can give null, and getActiveNetworkInfo gives null with no default
		// network; both read as not connected.
		NetworkInfo network = manager == null ? null : manager.getActiveNetworkInfo();
		return network != null && network.isConnected();
	}
}
