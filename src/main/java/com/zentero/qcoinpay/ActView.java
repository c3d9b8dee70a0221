package com.zentero.qcoinpay;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * One screen of the Q-coin pay, hosted by QcoinActivity, which forwards its activity calls here.
 * An implementation has a public constructor taking its QcoinActivity.
 */
public interface ActView {

	void onCreate(Bundle savedInstanceState);

	void onResume();

	void onPause();

	void onDestroy();

	/** Called when the host activity finishes. */
	void onFinish();

	/** True when the key is consumed. */
	boolean onKeyDown(int keyCode, KeyEvent event);

	void onConfigurationChanged(Configuration newConfig);
}
