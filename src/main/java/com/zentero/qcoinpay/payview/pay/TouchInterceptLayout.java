/*
 * A RelativeLayout that calls PayPage.onUserTouch for each event reaching its intercept step. It
 * then returns RelativeLayout's own intercept decision, so child views receive events as they
 * would without this hook.
 */
package com.zentero.qcoinpay.payview.pay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.zentero.framework.LogUtil;

public class TouchInterceptLayout extends RelativeLayout {

	final PayPage page;

	public TouchInterceptLayout(PayPage page, Context context) {
		super(context);
		this.page = page;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {

		// notify the page of every touch before the normal dispatch
		page.onUserTouch();

		boolean intercept = super.onInterceptTouchEvent(ev);

		LogUtil.verbose("ModuleQCion", "onInterceptTouchEvent = " + intercept);

		return intercept;
	}

}
