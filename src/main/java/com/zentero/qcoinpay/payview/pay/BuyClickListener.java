/*
 * Starts a purchase from the pay page, but only after a check token has been obtained.
 */
package com.zentero.qcoinpay.payview.pay;

import android.text.TextUtils;
import android.view.View;

import com.zentero.framework.ui.BaseClickListener;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.utils.ToastUtil;

class BuyClickListener extends  BaseClickListener
{
      final PayPage page;

     BuyClickListener(final PayPage page)
    {
        super();
        this.page = page;
    }

	@Override
	public void onViewClick(View view) {
        // A null or empty checkToken shows the mp_check_fail toast instead. Otherwise
        // payCallback.clickBuy receives the buy params, the "MOBILE_QCOIN" string, the token and
        // true.
        if(TextUtils.isEmpty(page.checkToken))
        {
            ToastUtil.show(page.activity, StringResources.getString(StringKey.mp_check_fail));
        }else
        {
            page.payCallback.clickBuy(page.buyParams, "MOBILE_QCOIN", null, page.checkToken, null, true);
        }
		
	}
    
}
