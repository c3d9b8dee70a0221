package com.qihoo.gamecenter.sdk.pay.explain;

import android.view.View;

/**
 * Events a pay view sends to the module that shows it.
 */
public interface ViewEventListener {

	/** The event code, the view it came from and its arguments. */
	void onEvent(int event, View view, Object... args);
}
