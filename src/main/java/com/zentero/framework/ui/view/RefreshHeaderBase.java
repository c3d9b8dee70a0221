/*
 * Shared engine for the draggable pull-down header and pull-up footer. Subclasses supply the view,
 * map an integer offset onto it and react to state changes. The base creates and measures the view
 * once, on the first getView call, and keeps a current and a target RefreshState. When the target
 * state matches and the subclass allows it, it posts the release or refresh Runnable onto the
 * view's message queue.
 */
package com.zentero.framework.ui.view;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.zentero.framework.util.CommonUtil;

/**
 * 可拖动的刷新视图基类，下拉刷新头部和上拉加载底部共用
 */
public abstract class RefreshHeaderBase {

	private static final int MAX_SLIDE_COUNT = 3;
	private static final int ANIM_DURATION = 300;

	View view;
	private int contentHeight;

	private Activity activity;
	private Runnable releaseAction;
	private Runnable refreshAction;

	private boolean locked = false;

	private RefreshState currentState = RefreshState.DONE;
	private RefreshState targetState = RefreshState.DONE;

	long lastUpdateTime;

	private final void setLastUpdateTime(long lastUpdateTime) {
		this.lastUpdateTime = lastUpdateTime;
	}

	/**
	 * Subclasses receive the current state as oldState and the target as newState.
	 */
	final void updateState(RefreshState state, RefreshState target) {
		this.currentState = state;
		this.targetState = target;
		onStateChanged(state, target);
	}

	protected final RefreshState getCurrentState() {
		return currentState;
	}

	protected abstract void applyOffset(int offset);

	protected void onStateDrag(RefreshState state, float progress) {}

	protected abstract void onStateChanged(RefreshState oldState, RefreshState newState);

	protected final void setReleaseAction(Runnable releaseAction) {
		this.releaseAction = releaseAction;
		onReleaseReady();
	}

	protected final void setLocked(boolean locked) {
		this.locked = locked;
	}

	protected final RefreshState getTargetState() {
		return targetState;
	}

	protected final void setRefreshAction(Runnable refreshAction) {
		this.refreshAction = refreshAction;
		onRefreshReady();
	}

	protected boolean canRelease() {
		return false;
	}

	protected boolean canRefresh() {
		return false;
	}

	protected void onReleaseReady(){}
	protected void onRefreshReady(){}

	/**
	 * canRelease and canRefresh return false here, so nothing is posted unless a subclass
	 * overrides them. The view must already exist, because post is called on it.
	 */
	protected final void triggerRelease() {
		if (canRelease() && targetState == RefreshState.RELEASE_TO_REFRESH) {
			view.post(releaseAction);
		}
	}

	protected final void triggerRefresh() {
		if (canRefresh() && targetState == RefreshState.REFRESHING) {
			view.post(refreshAction);
		}
	}

	protected final Activity getActivity() {
		return activity;
	}

	public RefreshHeaderBase(Context context) {
		this.activity = (Activity) context;
		setLastUpdateTime(System.currentTimeMillis());
	}

	protected abstract View createView();

	protected final View getView() {
		if (view == null) {
			view = createView();
			if (view.getMeasuredHeight() == 0)
				CommonUtil.measureView(view);
			contentHeight = view.getMeasuredHeight();
			// view is assigned before applyOffset runs, so a subclass that calls getView inside
			// applyOffset gets the same view back instead of creating a new one.
			applyOffset(getMinOffset());
		}
		return view;
	}

	protected final int getContentHeight() {
		return contentHeight;
	}

	protected int getHeight() {
		return getContentHeight();
	}

	protected int getMinOffset() {
		return 0;
	}

	protected int getMaxOffset() {
		return Integer.MAX_VALUE;
	}

	protected abstract int getCurrentOffset();

	protected final float getProgress() {
		// Float division: with min 0, height 100 and current offset 50 the result is 0.5, and
		// offsets beyond the height give values above 1.
		return (float) (getCurrentOffset() - getMinOffset()) / (getHeight() - getMinOffset());
	}

	protected int getAnimDuration() {
		return ANIM_DURATION;
	}

	protected float getDragRatio() {
		return MAX_SLIDE_COUNT;
	}
	
	protected final long getLastUpdateTime() {
		return lastUpdateTime;
	}
	
	protected final boolean isLocked() {
		return locked;
	}

}
