package com.zentero.framework.ui.view;

class RefreshViewLayoutClosure5 implements Runnable {
	final RefreshViewLayout layout;
	RefreshViewLayoutClosure5(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setHeaderState(RefreshState.DONE);
	}
}
