/*
 * Passes the account's pwdAccount, pwdToken and pwdExtra to payCallback.clickSetMobilePwd with
 * flag false, the same call ForgetPwdClickListener makes with true.
 */
package com.zentero.qcoinpay.payview.pay;

import android.view.View;

import com.zentero.framework.ui.BaseClickListener;

class SetPwdClickListener extends  BaseClickListener {
     final PayPage page;

    SetPwdClickListener(final PayPage page)
    {
        super();
        this.page = page;
    }

	@Override
	public void onViewClick(View view) {
		page.payCallback.clickSetMobilePwd(page.accountInfo.pwdAccount, page.accountInfo.pwdToken, page.accountInfo.pwdExtra, false);
		
	}
    
}
