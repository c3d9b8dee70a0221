package cn.sharesdk.framework;

import android.content.Context;

/**
 * Stand-in for ShareSDK's ShareSDK, not ShareSDK itself: holds the platforms the app shares to.
 */
public class ShareSDK {

	private static Platform[] platforms;

	/** Sets up the platforms once; later calls keep them. */
	public static synchronized void initSDK(Context context) {
		if (platforms == null) {
			platforms = new Platform[] {
					new Platform("新浪微博", "com.sina.weibo", true),
					new Platform("QQ空间", "com.qzone", true),
					new Platform("微信好友", "com.tencent.mm", false),
					new Platform("微信朋友圈", "com.tencent.mm", false)};
		}
	}

	public static synchronized Platform[] getPlatformList() {
		return platforms;
	}
}
