package com.qihoo.gamecenter.sdk.pay.component;

import android.app.Activity;
import android.app.ProgressDialog;

/**
 * The one progress dialog of the pay module: a new show replaces the one shown.
 */
public enum ProgressManager {
	INSTANCE;

	private ProgressDialog dialog;

	public void show(Activity activity, String message) {
		dismiss();
		if (activity.isFinishing()) {
			return;
		}
		this.dialog = new ProgressDialog(activity);
		this.dialog.setMessage(message);
		this.dialog.setCancelable(false);
		this.dialog.show();
	}

	public void dismiss() {
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
		}
		this.dialog = null;
	}
}
