package cn.sharesdk.framework;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's Platform (one social network), not ShareSDK itself. The networks can't
 * be had here: a share is not sent. Authorising through the network's client app
 * (SSO), or a network that shares only through that app, needs the app installed, as the package
 * manager tells.
 */
public class Platform {

	public static final int ACTION_SHARE = 9;

	/** The name shown in the platform list. */
	public final String label;

	private final String clientPackage;

	private final boolean webShare;

	Platform(String label, String clientPackage, boolean webShare) {
		this.label = label;
		this.clientPackage = clientPackage;
		this.webShare = webShare;
	}

	/** Shares the fields and tells the listener how it ended; a share with no text errs. */
	public void share(Context context, HashMap<String, Object> fields, boolean sso, PlatformActionListener listener) {
		Object text = fields.get("text");
		if (text == null || text.toString().isEmpty()) {
			listener.onError(this, ACTION_SHARE, new IllegalArgumentException("nothing to share: no text"));
		} else if ((sso || !webShare) && !installed(context)) {
			listener.onError(this, ACTION_SHARE, new IllegalStateException(label + ": client " + clientPackage + " not installed"));
		} else {
			listener.onComplete(this, ACTION_SHARE, new HashMap<>(fields));
		}
	}

	private boolean installed(Context context) {
		try {
			context.getPackageManager().getPackageInfo(clientPackage, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
