/*
 * Base for non-draggable footers: subclasses supply the view and react to LoadState changes. The
 * base creates and measures that view once, on the first getView call, and remembers its height.
 */
package com.zentero.framework.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zentero.framework.util.CommonUtil;

/**
 * 加载更多底部视图的基类
 */
public abstract class RefreshFooterBase {

	private int height;

	private Activity activity;

	long lastUpdateTime;

	private final void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	protected Activity getActivity() {
		return activity;
	}

	public RefreshFooterBase(Context context) {
		this.activity = (Activity) context;
	}

	protected abstract View createView();

	protected abstract void onStateChanged(LoadState oldState, LoadState newState);

	private View view;

	protected final View getView() {
		if (view == null) {
			view = createView();
			if (view.getMeasuredHeight() == 0)
				CommonUtil.measureView(view);
			// getHeight returns 0 until getView has run, because the height is only recorded here.
			height = view.getMeasuredHeight();
		}
		return view;
	}

	protected final int getHeight() {
		return height;
	}

	protected final long getLastUpdateTime() {
		return lastUpdateTime;
	}

}
