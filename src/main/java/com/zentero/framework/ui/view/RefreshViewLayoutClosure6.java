package com.zentero.framework.ui.view;

class RefreshViewLayoutClosure6 implements Runnable {
	final RefreshViewLayout layout;
	RefreshViewLayoutClosure6(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setHeaderState(RefreshState.NOMORE);
	}
}
