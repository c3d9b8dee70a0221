/*
 * Disables the button, then chooses a reset path based on the AccountInfo passed to the
 * constructor.
 */
package com.zentero.qcoinpay.payview.pay;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zentero.framework.ui.BaseClickListener;
import com.zentero.qcoinpay.json.models.AccountInfo;

class ResetPwdClickListener extends BaseClickListener {
     final PayPage page;
   private final TextView button;
   private final AccountInfo info;

    ResetPwdClickListener(final PayPage page,final TextView button,final AccountInfo info)
    {
        super();
        this.page = page;
        this.button = button;
        this.info = info;
    }

	@Override
	public void onViewClick(View view) {
		 button.setEnabled(false);
         // A non-empty resetAccount opens a "MOBILE_QCOIN_RESET" window with the reset account,
         // token and extra. A null or empty one falls back to clickSetMobilePwd with flag false,
         // using the pwd fields of page.accountInfo.
         if(!TextUtils.isEmpty(info.resetAccount))
         {
             page.payCallback.showNewWindow("MOBILE_QCOIN_RESET",
                     info.accountId, info.resetAccount, info.resetToken, info.resetExtra, button);
         }else
         {
             page.payCallback.clickSetMobilePwd(page.accountInfo.pwdAccount, page.accountInfo.pwdToken, page.accountInfo.pwdExtra, false);
         }
		
	}
    


}
