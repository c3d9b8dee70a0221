/*
 * States of the pulled parts; RELEASE_TO_REFRESH once pulled past the part's height.
 */
package com.zentero.framework.ui.view;

/**
 * 下拉刷新头部、上拉加载底部的状态
 */
public enum RefreshState {
	DONE, PULL_TO_REFRESH, RELEASE_TO_REFRESH, REFRESHING, NOMORE
}
