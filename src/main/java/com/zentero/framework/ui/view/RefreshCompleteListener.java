/*
 * Single-method callback whose onComplete runs when a refresh finishes.
 */
package com.zentero.framework.ui.view;

public interface RefreshCompleteListener {
	void onComplete();
}
