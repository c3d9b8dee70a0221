/*
 * Contract for views that offer top pull-to-refresh and bottom load-more, with enable switches and
 * a completion listener.
 */
package com.zentero.framework.ui.view;

/**
 * 顶部下拉刷新、底部加载更多的接口
 */
public interface Refreshable {
	void setRefreshCompleteListener(RefreshCompleteListener listener);

	boolean isRefreshing();

	// 是否启用刷新功能
	void setRefreshEnabled(boolean enabled);

	boolean isRefreshEnabled();

	void setLoadMoreEnabled(boolean enabled);
}
