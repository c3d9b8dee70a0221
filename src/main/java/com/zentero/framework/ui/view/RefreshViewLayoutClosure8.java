package com.zentero.framework.ui.view;

class RefreshViewLayoutClosure8 implements Runnable {
	final RefreshViewLayout layout;
	RefreshViewLayoutClosure8(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		RefreshViewLayout.access$2100(layout, RefreshState.DONE);
	}
}
