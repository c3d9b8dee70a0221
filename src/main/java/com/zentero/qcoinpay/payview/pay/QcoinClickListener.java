/*
 * Disables the clicked button, then asks payCallback to open a "MOBILE_QCOIN" window for the
 * account id, passing that same button along.
 */
package com.zentero.qcoinpay.payview.pay;

import android.view.View;
import android.widget.TextView;

import com.zentero.framework.ui.BaseClickListener;

class QcoinClickListener extends BaseClickListener {
    final PayPage page;
   private final TextView button;

     QcoinClickListener(final PayPage page,final TextView button)
    {
        super();
        this.page = page;
        this.button = button;
    }

	@Override
	public void onViewClick(View view) {
        // A disabled view receives no clicks, so repeated taps cannot request more windows from
        // here.
        button.setEnabled(false);
        page.payCallback.showNewWindow("MOBILE_QCOIN", page.accountInfo.accountId, button);
		
	}

}
