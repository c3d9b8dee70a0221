/*
 * Handles the title bar back button by hiding the soft keyboard for the page's context and then
 * calling bindMobileAct.goBack.
 */
package com.zentero.qcoinpay.payview.bind;

import android.view.View;

import com.zentero.framework.ui.BaseClickListener;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

class TitleBackListener extends BaseClickListener {
	final BindMobilePage page;

	TitleBackListener(final BindMobilePage page) {
		super();
		this.page = page;
	}

	@Override
	public void onViewClick(View view) {
		ResultBroadcaster.hideSoftInput(page.context);
		page.bindMobileAct.goBack();

	}
}
