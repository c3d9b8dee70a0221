package com.zentero.framework.ui.view;

class RefreshViewLayoutClosure9 implements Runnable {
	final RefreshViewLayout layout;
	RefreshViewLayoutClosure9(RefreshViewLayout l) {
		this.layout = l;
	}

	public void run() {
		layout.setFooterState(RefreshState.NOMORE);
	}
}
