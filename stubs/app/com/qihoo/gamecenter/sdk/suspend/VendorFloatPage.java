package com.qihoo.gamecenter.sdk.suspend;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.common.PluginDispatcher;

/**
 * Stand-in for the vendor SDK's own float-menu pages (the speed-up page, code 2068, and the
 * personal centre, code 2081), which are not part of this code: a plain page that says which
 * vendor page it stands for and the params it was opened with. It installs no control, so back
 * closes ContainerActivity.
 */
public class VendorFloatPage implements PluginDispatcher.PluginEntry {

	public static final int FUNCTION_SPEEDUP = 2068;

	public static final int FUNCTION_PERSONAL = 2081;

	private final String key;

	private final int functionCode;

	public VendorFloatPage(String key, int functionCode) {
		this.key = key;
		this.functionCode = functionCode;
	}

	@Override
	public void run(ControlContext controlContext, Intent intent) {
		Activity activity = (Activity) controlContext;
		TextView page = new TextView(activity);
		page.setBackgroundColor(Color.WHITE);
		page.setTextColor(Color.BLACK);
		page.setPadding(24, 24, 24, 24);
		page.setText("Stand-in for the vendor page " + key + " (function code " + functionCode + ")\nparams: "
				+ intent.getStringExtra("params"));
		activity.setContentView(page);
	}
}
