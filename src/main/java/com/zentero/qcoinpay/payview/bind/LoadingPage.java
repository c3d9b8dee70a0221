/*
 * The spinner and its text sit in a vertical column centred on a white frame. The column starts
 * hidden: showLoading sets the text and shows it, and hideLoading hides it again, so
 * isLoadingShown follows the last of these calls. The dialog methods have the shape of a page that
 * opens a dialog, but they do nothing.
 */
package com.zentero.qcoinpay.payview.bind;

import android.app.Activity;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

/**
 * The page a flow shows while it waits for the wallet: a spinner with a text. It opens no dialog
 * over the page.
 */
public class LoadingPage {

	private final FrameLayout contentView;

	private final LinearLayout loadingView;

	private final TextView loadingText;

	public LoadingPage(Activity activity) {
		contentView = new FrameLayout(activity);
		contentView.setBackgroundColor(Color.WHITE);
		loadingView = new LinearLayout(activity);
		loadingView.setOrientation(LinearLayout.VERTICAL);
		loadingView.setGravity(Gravity.CENTER_HORIZONTAL);
		loadingView.addView(new ProgressBar(activity));
		loadingText = new TextView(activity);
		loadingText.setTextColor(-13421773);
		loadingText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		loadingText.setPadding(0, ResultBroadcaster.dip2px(activity, 10), 0, 0);
		loadingView.addView(loadingText);
		// Hidden until showLoading or showDefaultLoading is called, so the bare page is plain
		// white.
		loadingView.setVisibility(View.GONE);
		contentView.addView(loadingView, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
	}

	public View getContentView() {
		return contentView;
	}

	/**
	 * Each call replaces the text, so a second call with a new hint only changes what is shown.
	 */
	public void showLoading(String hint) {
		loadingText.setText(hint);
		loadingView.setVisibility(View.VISIBLE);
	}

	public void showDefaultLoading() {
		showLoading(StringResources.getString(StringKey.loading));
	}

	public void hideLoading() {
		loadingView.setVisibility(View.GONE);
	}

	public boolean isLoadingShown() {
		return loadingView.getVisibility() == View.VISIBLE;
	}

	public boolean isDialogShown() {
		// Always false, as nothing here opens a dialog; dismissDialog is empty for the same
		// reason.
		return false;
	}

	public void dismissDialog() {
	}

	/** Closes what the page holds open when its activity goes: nothing, as it opens no dialog. */
	public void release() {
	}
}
