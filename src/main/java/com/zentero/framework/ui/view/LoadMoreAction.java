/*
 * Single-method callback; implementers put their load-more work in onLoadMore.
 */
package com.zentero.framework.ui.view;

public interface LoadMoreAction {
	void onLoadMore();
}
