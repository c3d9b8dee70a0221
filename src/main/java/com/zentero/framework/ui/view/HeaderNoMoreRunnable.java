/*
 * Posted by RefreshViewLayout to set its header state to NOMORE on the view's thread.
 */
package com.zentero.framework.ui.view;

class HeaderNoMoreRunnable implements Runnable {
	final RefreshViewLayout layout;
	HeaderNoMoreRunnable(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setHeaderState(RefreshState.NOMORE);
	}
}
