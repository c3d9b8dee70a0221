package com.zentero.qcoinpay;

import android.content.Context;
import android.content.res.Configuration;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.zentero.qcoinpay.payview.customview.TitleBar;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

/**
 * A page of the Q-coin pay: its title bar over a content layout that the subclass fills for the
 * current orientation ("IS_PORT" or "IS_LAND" in currentDirection).
 */
public abstract class BasePage {

	public final Context context;

	protected String currentDirection;

	private LinearLayout rootView;

	public BasePage(Context context) {
		this.context = context;
	}

	/** Builds the page; subclasses call it once their own fields are set. */
	protected void initView() {
		rootView = new LinearLayout(context);
		rootView.setOrientation(LinearLayout.VERTICAL);
		rootView.setBackgroundColor(-1052689);
		TitleBar titleBar = createTitleBar();
		rootView.addView(titleBar, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResultBroadcaster.dip2px(context, 48)));
		RelativeLayout content = new RelativeLayout(context);
		rootView.addView(content, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		initContent(content, context.getResources().getConfiguration());
	}

	public View getContentView() {
		return rootView;
	}

	/** Back goes to onBack; returns whether the key is consumed. */
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			onBack();
			return true;
		}
		return false;
	}

	protected abstract TitleBar createTitleBar();

	public abstract void initContent(RelativeLayout layout, Configuration newConfig);

	public abstract void onConfigurationChanged(Configuration newConfig);

	protected abstract void onBack();
}
