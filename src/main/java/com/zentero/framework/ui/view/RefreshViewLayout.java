/*
 * Lays out a pull header, one content view and a footer vertically, and turns touch moves into
 * header or footer drags once the content cannot scroll further that way. dispatchTouchEvent picks
 * the part, drag maps distance to an offset and a state, and release either starts refreshAction
 * or loadMoreAction or animates the part back. Header, footer and load-more states live in three
 * fields, and the complete and fail callbacks post their state changes so they land on the view's
 * thread. With load more on, the pull footer is swapped for a load-more view and loading starts
 * whenever the content reaches its end.
 */
package com.zentero.framework.ui.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.ListView;

/**
 * 竖直排列头部、一个内容视图和底部的布局：在内容顶部下拉刷新，在内容底部上拉加载更多；
 * 启用加载更多后，底部换成加载更多视图，滚动到底部自动加载，加载失败点击重试。
 * 先 setContentView，再 setLoadMoreEnabled。刷新、加载结束后调用 onRefreshComplete / onLoadMoreComplete，
 * 加载失败调用 onLoadMoreFail，可在任意线程调用。
 */
public class RefreshViewLayout extends LinearLayout implements HeaderRefreshable, FooterRefreshable {

	RefreshHeaderBase header;
	RefreshHeaderBase footer;
	RefreshState headerState = RefreshState.DONE;
	RefreshState footerState = RefreshState.DONE;

	private RefreshFooterBase loadMoreFooter;
	/**
	 * Loading begins only from DONE and a retry click only from FAIL, so these two are the entry
	 * points of every load.
	 */
	private LoadState loadState = LoadState.DONE;

	private View content;
	private RefreshAction refreshAction;
	private LoadMoreAction loadMoreAction;
	private RetryAction retryAction;
	private RefreshCompleteListener completeListener;

	private boolean refreshEnabled = true;
	private boolean loadMoreEnabled = false;

	/**
	 * A finger must move this far before a drag starts, so small jitters still reach the content.
	 */
	private final int touchSlop;
	// 正在拖动的头部或底部，没有拖动时为 null
	private RefreshHeaderBase dragged;
	private float startY;
	/**
	 * Only one offset animation runs at a time: animateOffset cancels the previous one, even if it
	 * was moving the other part.
	 */
	private OffsetAnimation animation;

	public RefreshViewLayout(Context context) {
		super(context);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new RefreshHeaderView(context);
		footer = new RefreshFooterView(context);
		loadMoreFooter = new LoadMoreFooterView(context);
		loadMoreFooter.getView().setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks in any other state do nothing, so tapping while loading or at NOMORE
				// starts no second request.
				if (loadState == LoadState.FAIL) {
					setLoadState(LoadState.REFRESHING);
					retryAction.onRetry();
				}
			}
		});
		// Header goes first and footer last; setContentView later inserts the content at index 1,
		// between them.
		addView(header.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
	}

	/**
	 * 设置内容视图（如 ListView），它占满头部和底部之外的高度
	 */
	public void setContentView(View view) {
		content = view;
		// Height 0 with weight 1 lets the content take all the height left over by header and
		// footer.
		addView(view, 1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
		// 惯性滚动到底部时也加载更多
		view.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
			@Override
			public void onScrollChanged() {
				loadMoreIfAtEnd();
			}
		});
	}

	public void setRefreshAction(RefreshAction refreshAction) {
		this.refreshAction = refreshAction;
	}

	public void setLoadMoreAction(LoadMoreAction loadMoreAction) {
		this.loadMoreAction = loadMoreAction;
	}

	public void setRetryAction(RetryAction retryAction) {
		this.retryAction = retryAction;
	}

	@Override
	public void setRefreshCompleteListener(RefreshCompleteListener listener) {
		this.completeListener = listener;
	}

	@Override
	public boolean isRefreshing() {
		// Any one of the three REFRESHING states blocks new drags and auto loading.
		return headerState == RefreshState.REFRESHING || footerState == RefreshState.REFRESHING
				|| loadState == LoadState.REFRESHING;
	}

	@Override
	public void setRefreshEnabled(boolean enabled) {
		this.refreshEnabled = enabled;
	}

	@Override
	public boolean isRefreshEnabled() {
		return refreshEnabled;
	}

	@Override
	public void setLoadMoreEnabled(boolean enabled) {
		if (enabled == loadMoreEnabled) {
			return;
		}
		loadMoreEnabled = enabled;
		if (enabled) {
			// The pull footer leaves the layout entirely; footer drags are also blocked while load
			// more is on, so only the load-more view shows under the content.
			removeView(footer.getView());
			setFooterView(loadMoreFooter.getView());
			// Passing the same state as old and new lets the view draw the current state although
			// nothing changed.
			loadMoreFooter.onStateChanged(loadState, loadState);
		} else {
			// Mirrors setFooterView, which added the view as a list footer when the content is a
			// ListView.
			if (content instanceof ListView) {
				((ListView) content).removeFooterView(loadMoreFooter.getView());
			} else {
				removeView(loadMoreFooter.getView());
			}
			addView(footer.getView(), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
		}
	}

	/**
	 * 在内容之上显示视图：ListView 的头视图，否则放在内容上方
	 */
	@Override
	public void setHeaderView(View view) {
		if (content instanceof ListView) {
			((ListView) content).addHeaderView(view);
		} else {
			// indexOfChild(content) puts the view directly above the content, still below the pull
			// header.
			addView(view, indexOfChild(content));
		}
	}

	/**
	 * 在内容之下显示视图：ListView 的底视图，否则放在内容下方
	 */
	@Override
	public void setFooterView(View view) {
		if (content instanceof ListView) {
			((ListView) content).addFooterView(view);
		} else {
			addView(view, indexOfChild(content) + 1);
		}
	}

	/**
	 * 刷新结束，hasMore 为 false 表示没有更多可加载
	 */
	public void onRefreshComplete(boolean hasMore) {
		header.lastUpdateTime = System.currentTimeMillis();
		animateOffset(header, header.getMinOffset());
		// States are posted rather than set here, so they change on the view's thread; the footer
		// is reset too, so a footer left at NOMORE returns to DONE when a refresh finds more.
		post(hasMore ? new HeaderDoneRunnable(this) : new HeaderNoMoreRunnable(this));
		post(hasMore ? new FooterDoneRunnable(this) : new FooterNoMoreRunnable(this));
		if (completeListener != null) {
			completeListener.onComplete();
		}
	}

	/**
	 * 加载更多结束，hasMore 为 false 表示没有更多可加载
	 */
	public void onLoadMoreComplete(boolean hasMore) {
		// The load-more view never moves by offset; only the pull footer needs to retract.
		if (!loadMoreEnabled) {
			animateOffset(footer, footer.getMinOffset());
		}
		// Through setFooterState this also sets loadState to DONE or NOMORE when load more is on,
		// which lets auto loading run again.
		post(hasMore ? new FooterDoneRunnable(this) : new FooterNoMoreRunnable(this));
		if (completeListener != null) {
			completeListener.onComplete();
		}
	}

	/**
	 * 加载更多失败：加载更多视图显示点击重新加载，上拉加载的底部收回
	 */
	public void onLoadMoreFail() {
		if (!loadMoreEnabled) {
			animateOffset(footer, footer.getMinOffset());
			// Puts the pull footer back to DONE so it can be pulled again.
			post(new FooterDoneRunnable(this));
			return;
		}
		post(new Runnable() {
			@Override
			public void run() {
				setLoadState(LoadState.FAIL);
			}
		});
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent event) {
		float y = event.getY();
		switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Each touch starts undragged and measures from its own down point.
				dragged = null;
				startY = y;
				break;
			case MotionEvent.ACTION_MOVE:
				if (dragged == null && content != null && !isRefreshing()) {
					float delta = y - startY;
					// Example: with touchSlop 8, a finger 10 px below the down point with the
					// content at its top drags the header; 10 px above with the content at its
					// bottom and load more off drags the footer.
					if (delta > touchSlop && refreshEnabled && !content.canScrollVertically(-1)) {
						dragged = header;
					} else if (delta < -touchSlop && !loadMoreEnabled && !content.canScrollVertically(1)) {
						dragged = footer;
					}
					if (dragged != null) {
						// 从这里开始拖动，内容不再收到这次触摸
						startY = y;
						MotionEvent cancel = MotionEvent.obtain(event);
						cancel.setAction(MotionEvent.ACTION_CANCEL);
						super.dispatchTouchEvent(cancel);
						cancel.recycle();
					}
				}
				if (dragged != null) {
					// The sign makes pulling away from the content positive for both parts: down
					// for the header, up for the footer.
					drag(dragged == header ? y - startY : startY - y);
					// Returning without calling super keeps the move from the content while a part
					// is dragged.
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (dragged != null) {
					release(dragged);
					dragged = null;
					return true;
				}
				break;
		}
		boolean handled = super.dispatchTouchEvent(event);
		// Every move the content handled also checks for its end, alongside the scroll listener.
		if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
			loadMoreIfAtEnd();
		}
		return handled;
	}

	// 拖动距离按比例换算成头部（底部）的偏移，超过其高度即可释放
	private void drag(float distance) {
		RefreshHeaderBase part = dragged;
		// Example: distance 150 with drag ratio 2 gives 75, then clamped between the part's min
		// and max offset.
		int offset = Math.max(part.getMinOffset(), Math.min(part.getMaxOffset(), (int) (distance / part.getDragRatio())));
		part.applyOffset(offset);
		RefreshState state = part == header ? headerState : footerState;
		// 没有更多时底部只显示提示
		if (part == header || state != RefreshState.NOMORE) {
			// Example: part height 60 and offset 75 give RELEASE_TO_REFRESH; offset 40 gives
			// PULL_TO_REFRESH.
			RefreshState next = offset >= part.getHeight() ? RefreshState.RELEASE_TO_REFRESH : RefreshState.PULL_TO_REFRESH;
			if (next != state) {
				setState(part, next);
				state = next;
			}
		}
		// The footer may still be NOMORE here, so its view gets that state and can show only the
		// hint.
		part.onStateDrag(state, part.getProgress());
	}

	private void release(RefreshHeaderBase part) {
		RefreshState state = part == header ? headerState : footerState;
		// Only a release past the height refreshes; the part is held open at its full height while
		// the action runs.
		if (state == RefreshState.RELEASE_TO_REFRESH) {
			setState(part, RefreshState.REFRESHING);
			animateOffset(part, part.getHeight());
			if (part == header) {
				refreshAction.onRefresh();
			} else {
				loadMoreAction.onLoadMore();
			}
		} else {
			// NOMORE is kept as it is; the part just retracts.
			if (state == RefreshState.PULL_TO_REFRESH) {
				setState(part, RefreshState.DONE);
			}
			animateOffset(part, part.getMinOffset());
		}
	}

	private void loadMoreIfAtEnd() {
		if (loadMoreEnabled && loadState == LoadState.DONE && !isRefreshing() && !content.canScrollVertically(1)) {
			// Setting REFRESHING before calling onLoadMore makes any scroll event meanwhile fail
			// the DONE check, so only one load runs.
			setLoadState(LoadState.REFRESHING);
			loadMoreAction.onLoadMore();
		}
	}

	private void animateOffset(RefreshHeaderBase part, int offset) {
		if (animation != null) {
			animation.cancel();
		}
		animation = new OffsetAnimation(this, part, offset, part.getAnimDuration());
		animation.start();
	}

	private void setState(RefreshHeaderBase part, RefreshState state) {
		if (part == header) {
			setHeaderState(state);
		} else {
			setFooterState(state);
		}
	}

	void setHeaderState(RefreshState state) {
		// The view gets the old state before the field is overwritten.
		header.updateState(headerState, state);
		headerState = state;
	}

	void setFooterState(RefreshState state) {
		// The load-more view follows the footer: NOMORE maps to NOMORE and every other state to
		// DONE, which also clears FAIL.
		if (loadMoreEnabled) {
			setLoadState(state == RefreshState.NOMORE ? LoadState.NOMORE : LoadState.DONE);
		}
		footer.updateState(footerState, state);
		footerState = state;
	}

	private void setLoadState(LoadState state) {
		loadMoreFooter.onStateChanged(loadState, state);
		loadState = state;
	}

}
