package com.zentero.framework.ui.view;

class RefreshViewLayoutClosure8 implements Runnable {
	final RefreshViewLayout layout;
	RefreshViewLayoutClosure8(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setFooterState(RefreshState.DONE);
	}
}
