package com.qihoo.gamecenter.sdk.common;

import android.content.Intent;
import android.os.Bundle;

/**
 * The lifecycle calls of a plug-in host. The host forwards its own lifecycle to the control that a
 * plug-in installed; a control hands each call on to its context for the plain behaviour.
 */
public interface ControlContext {

	void onCreateControl(Bundle savedInstanceState);

	void onResumeControl();

	void onPauseControl();

	void onDestroyControl();

	void onBackPressedControl();

	void onNewIntentControl(Intent intent);

	void onActivityResultControl(int requestCode, int resultCode, Intent data);

	void onWindowFocusChangedControl(boolean hasFocus);
}
