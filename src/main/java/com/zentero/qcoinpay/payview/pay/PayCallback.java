package com.zentero.qcoinpay.payview.pay;

import android.os.Bundle;
import android.widget.TextView;

/**
 * What the Q-coin pay page asks of its controller.
 */
public interface PayCallback {

	/**
	 * Buys what buyParams names; the mobile password was checked and gave checkToken.
	 */
	void clickBuy(Bundle buyParams, String payType, String bankCode, String checkToken,
			String smsCode, boolean byMobilePwd);

	/**
	 * Sets the mobile pay password, or resets it when forget is true.
	 */
	void clickSetMobilePwd(String account, String token, String extra, boolean forget);

	/**
	 * Opens the account's page of the given type; the button is enabled again when it closes.
	 */
	void showNewWindow(String type, String accountId, TextView button);

	void showNewWindow(String type, String accountId, String resetAccount, String resetToken,
			String resetExtra, TextView button);
}
