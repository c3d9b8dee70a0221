/*
 * Posted by RefreshViewLayout to set its header state to DONE on the view's thread.
 */
package com.zentero.framework.ui.view;

class HeaderDoneRunnable implements Runnable {
	final RefreshViewLayout layout;
	HeaderDoneRunnable(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setHeaderState(RefreshState.DONE);
	}
}
