/*
 * Builds its screen by reflection from the class name in the intent and forwards each lifecycle,
 * key and configuration call to it. If the screen can't be built the activity logs and finishes,
 * and every forward checks for null because actView then stays unset.
 */
package com.zentero.qcoinpay;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.zentero.framework.LogUtil;

/**
 * Hosts the one ActView whose class the intent names ("act_view") and forwards the activity calls
 * to it.
 */
public class QcoinActivity extends RootActivity {

	public static final String KEY_ACT_VIEW = "act_view";

	private static final String TAG = "QcoinActivity";

	private ActView actView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String name = getIntent().getStringExtra(KEY_ACT_VIEW);
		try {
			// The named class needs a public constructor taking a QcoinActivity; a null name, a
			// missing class or a failing constructor all land in the catch.
			actView = (ActView) Class.forName(name).getConstructor(QcoinActivity.class)
					.newInstance(this);
		} catch (Exception e) {
			LogUtil.error(TAG, "no act view " + name + ": " + e);
			finish();
			return;
		}
		actView.onCreate(savedInstanceState);
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (actView != null) {
			actView.onResume();
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (actView != null) {
			actView.onPause();
		}
	}

	@Override
	protected void onDestroy() {
		// The screen's teardown runs before RootActivity's onDestroy, the reverse of creation.
		if (actView != null) {
			actView.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	public void finish() {
		// Also reached from the failed onCreate path, when actView is still null.
		if (actView != null) {
			actView.onFinish();
		}
		super.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Keys the screen does not consume get the activity's default handling.
		if (actView != null && actView.onKeyDown(keyCode, event)) {
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (actView != null) {
			actView.onConfigurationChanged(newConfig);
		}
	}
}
