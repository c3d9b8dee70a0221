/*
 * Builds a footer holding one centred, 40dp-high, black-on-white text row, and changes its text
 * and padding as the LoadState changes. RefreshFooterBase creates the view lazily through
 * createView, which is also where statusText is assigned, so getView must have run before any
 * state change reaches this class.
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

final class LoadMoreFooterView extends RefreshFooterBase {

    private static final String loadingHint = "正在加载...";
    private static final String retryHint = "点击重新加载";

    private TextView statusText;

    public LoadMoreFooterView(Context context) {
        super(context);
    }

    @Override
    protected final void onStateChanged(LoadState oldState, LoadState newState) {
        switch (newState) {
            case DONE:
                statusText.setText(loadingHint);
                getView().setPadding(0, 0, 0, 0);
                break;
            case REFRESHING:
                statusText.setText(loadingHint);
                break;
            case FAIL:
                statusText.setText(retryHint);
                break;
            case NOMORE:
                // A negative top padding equal to the full measured height pulls the footer out of
                // sight (height 120 gives padding -120). DONE resets the padding to zero so the
                // footer shows again.
                getView().setPadding(0, -getHeight(), 0, 0);
                break;
        }
    }

    @Override
    protected final View createView() {
        LinearLayout loadingView = new LinearLayout(getActivity());
        //status view
        statusText = new TextView(getActivity());
        // The row is 40 density-independent pixels scaled to device pixels, e.g. 40 × 3.0 = 120
        // px.
        statusText.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, (int) (CommonUtil.getDensity(getActivity()) * 40)));
        statusText.setGravity(Gravity.CENTER);
        statusText.setBackgroundColor(Color.WHITE);
        statusText.setTextColor(Color.BLACK);
        loadingView.addView(statusText);
        return loadingView;
    }

}
