/*
 * Pull-down header built on RefreshHeaderBase. The offset is mapped onto the view's top padding,
 * and a 50dp container shows a status line above a last-update time line. The base class creates
 * the view lazily, which also assigns both text fields, and then applies offset 0. onStateChanged
 * therefore may only run after getView. Each RefreshState sets its own hint and time-line
 * visibility, and DONE reformats the stored update time.
 */
package com.zentero.framework.ui.view;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.TextView;

import com.zentero.framework.util.CommonUtil;

final class RefreshHeaderView extends RefreshHeaderBase {

    private static final String pullHint = "下拉刷新...";
    private static final String releaseHint = "释放刷新...";
    private static final String refreshingHint = "正在刷新...";
    private static final String noMoreHint = "无可用加载项";
    private static final String lastUpdatePrefix = "最后更新: ";

    private TextView statusText;
    private TextView timeText;

    public RefreshHeaderView(Context context) {
        super(context);
    }

    @Override
    protected final int getCurrentOffset() {
        // Offsets count from the collapsed position: a top padding of minus the content height
        // reads as 0.
        return getView().getPaddingTop() + getContentHeight();
    }

    @Override
    protected final void applyOffset(int offset) {
        // With a content height of 150 (50dp at density 3), offset 0 gives top padding -150 and
        // offset 150 gives padding 0.
        int paddingTop = offset - getContentHeight();
        getView().setPadding(0, paddingTop, 0, 0);
    }

    @Override
    protected final void onStateChanged(RefreshState oldState, RefreshState newState) {
        switch (newState) {
            case DONE:
                statusText.setText(pullHint);
                timeText.setVisibility(View.VISIBLE);
                timeText.setText(lastUpdatePrefix + CommonUtil.formatTime(getLastUpdateTime()));
                break;
            case PULL_TO_REFRESH:
                statusText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                // The time text is refreshed only when a drag starts from DONE, so it stays fixed
                // while the state switches between pull and release.
                if (oldState == RefreshState.DONE) {
                    timeText.setText(lastUpdatePrefix + CommonUtil.formatTime(getLastUpdateTime()));
                }
                statusText.setText(pullHint);
                break;
            case RELEASE_TO_REFRESH:
                statusText.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);
                statusText.setText(releaseHint);
                break;
            case REFRESHING:
                statusText.setText(refreshingHint);
                timeText.setVisibility(View.VISIBLE);
                break;
            case NOMORE:
                // GONE removes the time line from the layout; every other handled state sets it
                // VISIBLE again.
                timeText.setVisibility(View.GONE);
                statusText.setText(noMoreHint);
                break;
        }
    }

    @Override
    protected final View createView() {
        LinearLayout loadingView = new LinearLayout(getActivity());
        //container view
        LinearLayout container = new LinearLayout(getActivity());
        // Only the container gets a fixed height. Both text lines wrap their content inside it and
        // are centred vertically.
        container.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (CommonUtil.getDensity(getActivity()) * 50)));
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER);
        //status view
        statusText = new TextView(getActivity());
        statusText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        statusText.setGravity(Gravity.CENTER);
        statusText.setBackgroundColor(Color.WHITE);
        statusText.setTextColor(Color.BLACK);
        //time view
        timeText = new TextView(getActivity());
        timeText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        timeText.setGravity(Gravity.CENTER);
        timeText.setBackgroundColor(Color.WHITE);
        timeText.setTextColor(Color.BLACK);
        //添加视图
        container.addView(statusText);
        container.addView(timeText);
        loadingView.addView(container);
        return loadingView;
    }

}
