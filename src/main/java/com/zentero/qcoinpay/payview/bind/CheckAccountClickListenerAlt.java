package com.zentero.qcoinpay.payview.bind;

import android.view.View;

import com.zentero.framework.ui.BaseClickListener;

class CheckAccountClickListenerAlt extends BaseClickListener {
	final BindMobilePage page;

	CheckAccountClickListenerAlt(final BindMobilePage page) {
		super();
		this.page = page;
	}

	@Override
	public void onViewClick(View view) {
		page.bindMobileAct.checkAccountExist(page.getPhoneNumber());

	}
}
