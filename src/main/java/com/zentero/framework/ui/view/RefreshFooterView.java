/*
 * Draggable pull-up footer built on RefreshHeaderBase. The offset is mapped onto the view's bottom
 * padding, and a single status text shows a hint for each RefreshState. The base class creates the
 * view lazily and at once applies offset 0, so the footer starts with a bottom padding of minus
 * its content height. statusText is assigned in createView, so state changes require getView to
 * have run first.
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

final class RefreshFooterView extends RefreshHeaderBase {

    private static final String pullHint = "上拉加载...";
    private static final String releaseHint = "释放加载...";
    private static final String loadingHint = "正在加载...";
    private static final String noMoreHint = "无可用加载项";

    private TextView statusText;

    public RefreshFooterView(Context context) {
        super(context);
    }

    @Override
    protected final int getCurrentOffset() {
        // Offsets count from the collapsed position: a padding of minus the content height reads
        // as 0.
        return getView().getPaddingBottom() + getContentHeight();
    }

    @Override
    protected final void applyOffset(int offset) {
        // This is the inverse of getCurrentOffset. With a content height of 120, offset 0 gives
        // padding -120 and offset 120 gives padding 0.
        int paddingBottom = offset - getContentHeight();
        getView().setPadding(0, 0, 0, paddingBottom);
    }

    @Override
    protected final void onStateChanged(RefreshState oldState, RefreshState newState) {
        // DONE only resets the text; the two drag states are the ones that set the text visible.
        switch (newState) {
            case DONE:
                statusText.setText(pullHint);
                break;
            case PULL_TO_REFRESH:
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(pullHint);
                break;
            case RELEASE_TO_REFRESH:
                statusText.setVisibility(View.VISIBLE);
                statusText.setText(releaseHint);
                break;
            case REFRESHING:
                statusText.setText(loadingHint);
                break;
            case NOMORE:
                statusText.setText(noMoreHint);
                break;
        }
    }

    @Override
    protected final View createView() {
        LinearLayout loadingView = new LinearLayout(getActivity());
        //status view
        statusText = new TextView(getActivity());
        statusText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (CommonUtil.getDensity(getActivity()) * 40)));
        statusText.setGravity(Gravity.CENTER);
        statusText.setBackgroundColor(Color.WHITE);
        statusText.setTextColor(Color.BLACK);
        loadingView.addView(statusText);
        return loadingView;
    }

}
