/*
 * Posted by RefreshViewLayout to set its footer state to NOMORE on the view's thread.
 */
package com.zentero.framework.ui.view;

class FooterNoMoreRunnable implements Runnable {
	final RefreshViewLayout layout;
	FooterNoMoreRunnable(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setFooterState(RefreshState.NOMORE);
	}
}
