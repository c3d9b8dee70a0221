package com.zentero.framework.ui.view;

class RefreshViewLayoutClosure7 implements Runnable {
	final RefreshViewLayout layout;
	RefreshViewLayoutClosure7(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setFooterState(RefreshState.DONE);
	}
}
