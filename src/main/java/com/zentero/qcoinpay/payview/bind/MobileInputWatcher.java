/*
 * Enables the page's next button when the input field reports complete input and disables it again
 * when it reports incomplete input.
 */
package com.zentero.qcoinpay.payview.bind;

import com.zentero.qcoinpay.payview.customview.InputEditText;

class MobileInputWatcher implements InputEditText.InputListener {
	final BindMobilePage page;

	MobileInputWatcher(final BindMobilePage page) {
		this.page = page;
	}

	@Override
	public void onInputComplete() {
		page.nextButton.setEnabled(true);
	}

	@Override
	public void onInputIncomplete() {
		page.nextButton.setEnabled(false);
	}
}
