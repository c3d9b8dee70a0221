/*
 * Shows a ShareSDK one-key share panel filled with a fixed title, text, image and links, and
 * reports the result; the constructor must run first to store the Activity that showShare reads,
 * and a completed share calls the native shareSuccessCallBack.
 */
package com.norleza.jlws.share;

import android.app.Activity;
import android.widget.Toast;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.HashMap;

public class ShareJNI {
	private static ShareJNI instance = null;
	/**
	 * Static so that the static showShare can reach it; it stays null until a ShareJNI is
	 * constructed.
	 */
	static Activity activity=null;
	public ShareJNI(Activity act) {
		activity = act;
		instance=this;
	}
	public static native void shareSuccessCallBack();
	public static void showShare() {
		ShareSDK.initSDK(activity);
		OnekeyShare oks = new OnekeyShare();
		oks.disableSSOWhenAuthorize();
		oks.setTitle("剑灵无双Ⅱ");
		oks.setText("一起来加入剑宗世家吧，么么哒...");
		oks.setTitleUrl("http://weibo.com/u/1234567890");
		oks.setImageUrl("http://game.example/imgShare_0.jpg");
		oks.setUrl("http://weibo.com/u/1234567890");
		oks.setComment("还在等什么，先来一发");
		oks.setSite("剑灵无双Ⅱ，一起来战");
		oks.setSiteUrl("http://weibo.com/u/1234567890");
		oks.setCallback(new PlatformActionListener() {
			// Errors only show a long toast and never reach native code, and onCancel below does
			// nothing.
			public void onError(Platform platform, int action, Throwable throwable) {
				Toast.makeText(activity, "分享失败，请稍候重试 或 安装微信、微博APP后重试", Toast.LENGTH_LONG).show();
			}
			public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
				shareSuccessCallBack();
			}

			public void onCancel(Platform platform, int action) {

			}
		});
		oks.show(activity);
	}
}
