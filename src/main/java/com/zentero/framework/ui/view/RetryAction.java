/*
 * Single-method callback; implementers put their retry work in onRetry.
 */
package com.zentero.framework.ui.view;

public interface RetryAction {
	void onRetry();
}
