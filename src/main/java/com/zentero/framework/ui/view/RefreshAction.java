/*
 * Single-method callback; implementers put their refresh work in onRefresh.
 */
package com.zentero.framework.ui.view;

public interface RefreshAction {
	void onRefresh();
}
