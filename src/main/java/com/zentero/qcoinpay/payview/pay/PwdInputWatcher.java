/*
 * Links the pay page's password field to its check: when the field reports its input complete, the
 * typed text goes to checkPassword, and an incomplete input clears the stored check token.
 */
package com.zentero.qcoinpay.payview.pay;

import com.zentero.qcoinpay.payview.customview.InputEditText;

class PwdInputWatcher implements InputEditText.InputListener {
	final PayPage page;

	PwdInputWatcher(final PayPage page) {
		this.page = page;
	}

	@Override
	public void onInputComplete() {
		page.checkPassword(page.pwdInput.getText().toString());
	}

	@Override
	public void onInputIncomplete() {
		// an edited password needs a new check
		page.checkToken = null;
	}
}
