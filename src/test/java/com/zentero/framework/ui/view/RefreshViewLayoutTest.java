/*
 * Exercises a pull-to-refresh list layout under Robolectric by sending synthetic touch gestures
 * through the window root and advancing the paused main looper's clock. Each test either finds a
 * RefreshViewLayout on a screen the game activity starts, or builds one around a ListView with
 * refresh, load-more and retry actions that append to the shared calls list. The tests then check
 * header and footer states, offsets, which texts are on screen, and which actions ran. The drag
 * and tap helpers store the last touch point in fields that release reuses, so a release belongs
 * to the gesture before it.
 */
package com.zentero.framework.ui.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.ralleren.jlws2.qihu360.GameActivity;
import com.ralleren.jlws2.qihu360.RefreshListActivity;
import com.zentero.framework.util.CommonUtil;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RefreshViewLayoutTest {

	/**
	 * Filled only by the three actions registered in layout(). JUnit makes a fresh test instance
	 * for each test method, so every test starts with an empty list.
	 */
	private final List<String> calls = new ArrayList<>();

	@Test
	public void pullDownPastHeaderRefreshesTheGameList() {
		// The game's button only records a start request. The screen is then built by hand from
		// the intent Robolectric captured.
		GameActivity game = Robolectric.buildActivity(GameActivity.class).setup().get();
		find(game.getWindow().getDecorView(), "pull to refresh").performClick();
		RefreshListActivity screen = Robolectric.buildActivity(RefreshListActivity.class,
				shadowOf(game).getNextStartedActivity()).setup().get();
		RefreshViewLayout layout = find(screen.getWindow().getDecorView(), RefreshViewLayout.class);
		// Read before the pull so the header's last update time can be checked to be no earlier
		// than this.
		long before = System.currentTimeMillis();
		// The row must be absent before the pull, which shows that the refresh is what adds it.
		assertNull(visible(layout, "新行 1"));

		// While refreshing, the header is held fully open, so its offset equals its height.
		drag(layout, 200, true);
		assertEquals(RefreshState.REFRESHING, layout.headerState);
		assertEquals(layout.header.getHeight(), layout.header.getCurrentOffset());
		// One second of looper time lets the screen's refresh finish, which adds the row and
		// collapses the header to offset 0.
		idle(1000);

		assertNotNull(visible(layout, "新行 1"));
		assertEquals(RefreshState.DONE, layout.headerState);
		assertEquals(0, layout.header.getCurrentOffset());
		assertTrue(layout.header.getLastUpdateTime() >= before);
		assertNotNull(find(layout, "最后更新: " + CommonUtil.formatTime(layout.header.getLastUpdateTime())));
	}

	@Test
	public void pullsShortOfHeaderOrFooterRunNothing() {
		// Three rows fit on the screen and load-more is off. The 100 px pull down and 70 px push
		// up stay short of the thresholds the test name refers to, so both ends bounce back to
		// DONE and no action runs.
		RefreshViewLayout layout = layout(3, false);
		drag(layout, 100, true);
		drag(layout, -70, true);
		idle(1000);
		assertEquals(RefreshState.DONE, layout.headerState);
		assertEquals(RefreshState.DONE, layout.footerState);
		assertEquals(0, layout.header.getCurrentOffset());
		assertEquals(0, layout.footer.getCurrentOffset());
		assertTrue(calls.isEmpty());
	}

	@Test
	public void loadMoreFooterLoadsAtTheEndAndRetriesAFailedLoadOnTap() {
		// Twenty rows overflow the screen, so the first push only scrolls the list and loads
		// nothing.
		RefreshViewLayout layout = layout(20, true);
		drag(layout, -200, true);
		assertEquals(List.of(), calls);
		// Further pushes reach the end of the list. The assertion after the loop requires exactly
		// one load across all five pushes.
		for (int i = 0; i < 4; i++) {
			drag(layout, -200, true);
		}
		assertEquals(List.of("load"), calls);

		// The failure view is posted, so 100 ms of looper time is needed before the retry text can
		// be found on screen.
		layout.onLoadMoreFail();
		idle(100);
		View retry = visible(layout, "点击重新加载");
		assertNotNull(retry);
		// The tap runs the retry action, not the load action, and brings the loading text back.
		tap(retry);
		assertEquals(List.of("load", "retry"), calls);
		assertNotNull(visible(layout, "正在加载..."));

		// Completing with false removes the loading text. Neither the downward nor the upward drag
		// after that adds a call.
		layout.onLoadMoreComplete(false);
		idle(100);
		assertNull(visible(layout, "正在加载..."));
		drag(layout, 200, true);
		drag(layout, -200, true);
		assertEquals(List.of("load", "retry"), calls);
	}

	@Test
	public void noMoreShowsItsHintAndStopsLoading() {
		RefreshViewLayout layout = layout(3, false);
		// With only three rows the first push already reaches the footer, so load runs at once.
		drag(layout, -200, true);
		assertEquals(List.of("load"), calls);
		layout.onLoadMoreComplete(false);
		idle(1000);
		assertEquals(RefreshState.NOMORE, layout.footerState);

		// Held without release so the hint text can be checked while the finger is still down. The
		// separate release must leave the state at NOMORE and must not call load again.
		drag(layout, -200, false);
		assertNotNull(visible(layout, "无可用加载项"));
		release(layout);
		assertEquals(RefreshState.NOMORE, layout.footerState);
		assertEquals(List.of("load"), calls);
	}

	/**
	 * Builds a bare activity and a list showing "row 1" to "row <rows>"; zero rows gives an empty
	 * adapter. The final 100 ms idle lets layout run, so the view has a size and position before
	 * drags measure it.
	 */
	private RefreshViewLayout layout(int rows, boolean loadMore) {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		List<String> items = new ArrayList<>();
		for (int i = 1; i <= rows; i++) {
			items.add("row " + i);
		}
		ListView list = new ListView(activity);
		list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_1, items));
		RefreshViewLayout layout = new RefreshViewLayout(activity);
		layout.setContentView(list);
		layout.setLoadMoreEnabled(loadMore);
		layout.setRefreshAction(() -> calls.add("refresh"));
		layout.setLoadMoreAction(() -> calls.add("load"));
		layout.setRetryAction(() -> calls.add("retry"));
		activity.setContentView(layout);
		idle(100);
		return layout;
	}

	/**
	 * The point of the last event sent. Set by drag and tap, and read by send and release.
	 */
	private float lastX;
	private float lastY;

	/** Presses in the middle of the view and moves by dy in steps, then holds still (no fling). */
	private void drag(View view, float dy, boolean release) {
		// Events are aimed at the view's centre in window coordinates, because they are dispatched
		// to the root view.
		int[] at = new int[2];
		view.getLocationInWindow(at);
		lastX = at[0] + view.getWidth() / 2f;
		float y = at[1] + view.getHeight() / 2f;
		// Every event of the gesture shares this down time, so the receiver treats them as one
		// gesture.
		long time = SystemClock.uptimeMillis();
		send(view, time, MotionEvent.ACTION_DOWN, y);
		// Ten equal steps. For example, dy = 200 moves to y+20, y+40 and so on up to y+200.
		for (int i = 1; i <= 10; i++) {
			send(view, time, MotionEvent.ACTION_MOVE, y + dy * i / 10);
		}
		lastY = y + dy;
		// After the pause, the repeated MOVE at the same point adds a sample with no travel just
		// before any release.
		idle(300);
		send(view, time, MotionEvent.ACTION_MOVE, lastY);
		// With release false, the finger stays down so a test can inspect the held state first.
		if (release) {
			release(view);
		}
	}

	private void release(View view) {
		send(view, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, lastY);
	}

	/**
	 * A DOWN then an UP at the view's centre. The UP takes a new uptime, with about 20 ms between
	 * the two events.
	 */
	private void tap(View view) {
		int[] at = new int[2];
		view.getLocationInWindow(at);
		lastX = at[0] + view.getWidth() / 2f;
		lastY = at[1] + view.getHeight() / 2f;
		send(view, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, lastY);
		release(view);
	}

	private void send(View view, long downTime, int action, float y) {
		// The last argument is metaState 0. The event is sent to the root so the layout's own
		// touch interception runs as for real input. It is recycled once dispatch returns, and 20
		// ms of idle lets posted work run between events.
		MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, lastX, y, 0);
		view.getRootView().dispatchTouchEvent(event);
		event.recycle();
		idle(20);
	}

	private static void idle(long millis) {
		// The paused looper runs only the tasks that fall due within the advanced time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	/** The text view with this text that shows on the screen, else null. */
	private static View visible(View root, String text) {
		// isShown checks the view and its ancestors for visibility. getGlobalVisibleRect is false
		// when the view is clipped entirely out of view, such as a collapsed header or footer.
		View view = find(root, text);
		return view != null && view.isShown() && view.getGlobalVisibleRect(new Rect()) ? view : null;
	}

	private static View find(View view, String text) {
		// contentEquals compares against any CharSequence, so styled text matches too. The search
		// is depth-first and returns the first match.
		if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
			return view;
		}
		return view instanceof ViewGroup ? child(view, v -> find(v, text)) : null;
	}

	@SuppressWarnings("unchecked")
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) {
			return (T) view;
		}
		return view instanceof ViewGroup ? (T) child(view, v -> find(v, type)) : null;
	}

	/**
	 * Returns the first non-null result among the children, in index order. Callers pass only
	 * ViewGroups, so the casts hold.
	 */
	private static View child(View group, java.util.function.Function<View, View> search) {
		for (int i = 0; i < ((ViewGroup) group).getChildCount(); i++) {
			View found = search.apply(((ViewGroup) group).getChildAt(i));
			if (found != null) {
				return found;
			}
		}
		return null;
	}
}
