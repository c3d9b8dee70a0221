package com.qihoo.gamecenter.sdk.common;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells its listeners when the signed-in account is cleared or changed. A listener hears one reset
 * and is then dropped; whoever still wants to hear adds itself again.
 */
public class ResetNotifier {

	private static final ResetNotifier instance = new ResetNotifier();

	private final List<ResetListener> listeners = new ArrayList<ResetListener>();

	private ResetNotifier() {
	}

	public static ResetNotifier getInstance() {
		return instance;
	}

	public synchronized void addListener(ResetListener listener) {
		listeners.add(listener);
	}

	/** Called by AccountInfo when the account is cleared or another one signs in. */
	public void notifyReset() {
		List<ResetListener> heard;
		synchronized (this) {
			heard = new ArrayList<ResetListener>(listeners);
			listeners.clear();
		}
		for (ResetListener listener : heard) {
			listener.onReset();
		}
	}
}
