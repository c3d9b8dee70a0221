package com.zentero.qcoinpay;

import android.app.Activity;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the Q-coin pay's activities. Each carries the start tag of the flow it belongs to (the
 * intent's "start_tag"; an activity started without one begins a new flow), so a flow can close
 * all of its live activities at once.
 */
public class RootActivity extends Activity {

	public static final String KEY_START_TAG = "start_tag";

	private static final List<RootActivity> LIVE = new ArrayList<RootActivity>();

	private static int lastTag = 0;

	private int startTag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startTag = getIntent().getIntExtra(KEY_START_TAG, 0);
		if (startTag == 0) {
			startTag = ++lastTag;
		}
		LIVE.add(this);
	}

	@Override
	protected void onDestroy() {
		LIVE.remove(this);
		super.onDestroy();
	}

	/** The tag of this activity's flow. */
	public int getStartTag() {
		return startTag;
	}

	/** Finishes every live activity of the flow with that tag. */
	public static void finishByTag(int tag) {
		for (RootActivity activity : new ArrayList<RootActivity>(LIVE)) {
			if (activity.startTag == tag) {
				LIVE.remove(activity);
				activity.finish();
			}
		}
	}
}
