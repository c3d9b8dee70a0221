/*
 * Posted by RefreshViewLayout to set its footer state to DONE on the view's thread.
 */
package com.zentero.framework.ui.view;

class FooterDoneRunnable implements Runnable {
	final RefreshViewLayout layout;
	FooterDoneRunnable(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setFooterState(RefreshState.DONE);
	}
}
