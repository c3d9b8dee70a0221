/*
 * Back button of the pay page: hides the keyboard and finishes the container, and sends no result
 * to the caller itself.
 */
package com.zentero.qcoinpay.main;

import android.view.View;

import com.zentero.framework.ui.BaseClickListener;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

class PayBackListener extends BaseClickListener {
	final PayAct payAct;

	PayBackListener(final PayAct payAct) {
		super();
		this.payAct = payAct;
	}

	@Override
	public void onViewClick(View view) {
		ResultBroadcaster.hideSoftInput(payAct.mContainer);
		payAct.mContainer.finish();
	}
}
