/*
 * Sends the trimmed phone number from the page's input field to bindMobileAct.checkAccountExist
 * when the next button is clicked.
 */
package com.zentero.qcoinpay.payview.bind;

import android.view.View;

import com.zentero.framework.ui.BaseClickListener;

class CheckAccountClickListener extends BaseClickListener {
	final BindMobilePage page;

	CheckAccountClickListener(final BindMobilePage page) {
		super();
		this.page = page;
	}

	@Override
	public void onViewClick(View view) {
		page.bindMobileAct.checkAccountExist(page.getPhoneNumber());

	}
}
