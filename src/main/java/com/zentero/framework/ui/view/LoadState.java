/*
 * States of the auto load-more view; a new load starts only from DONE.
 */
package com.zentero.framework.ui.view;

/**
 * 滚动到底部自动加载更多的状态
 */
public enum LoadState {
	DONE, REFRESHING, FAIL, NOMORE
}
