package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;

import java.util.HashMap;

/**
 * Stand-in for ShareSDK's OnekeyShare, not ShareSDK itself: keeps the share's fields and shows a
 * plain platform list; picking a platform shares there, closing the list cancels.
 */
public class OnekeyShare {

	private final HashMap<String, Object> fields = new HashMap<>();

	private boolean sso = true;

	private PlatformActionListener callback;

	public void setTitle(String title) {
		fields.put("title", title);
	}

	public void setText(String text) {
		fields.put("text", text);
	}

	public void setTitleUrl(String titleUrl) {
		fields.put("titleUrl", titleUrl);
	}

	public void setImageUrl(String imageUrl) {
		fields.put("imageUrl", imageUrl);
	}

	public void setUrl(String url) {
		fields.put("url", url);
	}

	public void setComment(String comment) {
		fields.put("comment", comment);
	}

	public void setSite(String site) {
		fields.put("site", site);
	}

	public void setSiteUrl(String siteUrl) {
		fields.put("siteUrl", siteUrl);
	}

	/** Authorise on the web rather than through the platform's client app. */
	public void disableSSOWhenAuthorize() {
		sso = false;
	}

	public void setCallback(PlatformActionListener callback) {
		this.callback = callback;
	}

	/** The list: title, text, one button per platform, and a close button. */
	public void show(Context context) {
		LinearLayout list = new LinearLayout(context);
		list.setOrientation(LinearLayout.VERTICAL);
		list.setPadding(48, 16, 48, 0);
		TextView text = new TextView(context);
		text.setText((CharSequence) fields.get("text"));
		list.addView(text);
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle((CharSequence) fields.get("title"))
				.setView(list)
				.setNegativeButton("关闭", (closed, which) -> closed.cancel())
				.setOnCancelListener(closed -> callback.onCancel(null, Platform.ACTION_SHARE))
				.create();
		for (Platform platform : ShareSDK.getPlatformList()) {
			Button button = new Button(context);
			button.setText(platform.label);
			button.setOnClickListener(v -> {
				dialog.dismiss();
				platform.share(context, fields, sso, callback);
			});
			list.addView(button);
		}
		dialog.show();
	}
}
