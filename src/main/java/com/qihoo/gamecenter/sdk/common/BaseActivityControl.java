package com.qihoo.gamecenter.sdk.common;

import android.content.Intent;
import android.os.Bundle;

/**
 * Base of the plug-ins' controls: every call not overridden, and every super call, goes on to the
 * context, which does the plain activity behaviour.
 */
public class BaseActivityControl implements ControlContext {

	private final ControlContext context;

	public BaseActivityControl(ControlContext context) {
		this.context = context;
	}

	@Override
	public void onCreateControl(Bundle savedInstanceState) {
		context.onCreateControl(savedInstanceState);
	}

	@Override
	public void onResumeControl() {
		context.onResumeControl();
	}

	@Override
	public void onPauseControl() {
		context.onPauseControl();
	}

	@Override
	public void onDestroyControl() {
		context.onDestroyControl();
	}

	@Override
	public void onBackPressedControl() {
		context.onBackPressedControl();
	}

	@Override
	public void onNewIntentControl(Intent intent) {
		context.onNewIntentControl(intent);
	}

	@Override
	public void onActivityResultControl(int requestCode, int resultCode, Intent data) {
		context.onActivityResultControl(requestCode, resultCode, data);
	}

	@Override
	public void onWindowFocusChangedControl(boolean hasFocus) {
		context.onWindowFocusChangedControl(hasFocus);
	}
}
