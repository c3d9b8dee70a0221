/*
 * Handles the reply to the 360bi balance query that Pay.queryPayInfo starts, writing the outcome
 * into the shared Pay instance and into its intent. It then either refreshes the payment-password
 * switches from the server or goes straight to Pay.showPayPage. Both branches dismiss the progress
 * indicator that queryPayInfo showed, and only then show the pay page.
 */
package com.qihoo.gamecenter.sdk.pay.modules;

import android.view.Gravity;
import android.widget.Toast;

import com.qihoo.gamecenter.sdk.common.account.AccountInfo;
import com.qihoo.gamecenter.sdk.common.lang.Strings;
import com.qihoo.gamecenter.sdk.common.http.HttpCallback;
import com.qihoo.gamecenter.sdk.common.util.PreferenceUtils;
import com.qihoo.gamecenter.sdk.common.util.ToastUtil;
import com.qihoo.gamecenter.sdk.pay.component.ProgressManager;
import com.qihoo.gamecenter.sdk.pay.task.CoinBalanceTask;
import com.qihoo.gamecenter.sdk.pay.task.PasswordSwitchTask;
import com.qihoo.gamecenter.sdk.pay.userdata.PasswordSettings;
import com.qihoo.gamecenter.sdk.pay.util.LogUtil;

class CoinBalanceCallback
  implements HttpCallback<CoinBalanceTask.Result>
{
  /**
   * Shared session object; this callback writes its qihooBalance and intent and then hands control
   * back through showPayPage.
   */
  final Pay pay;

  CoinBalanceCallback(Pay pay)
  {
    this.pay = pay;
  }

  @Override
  public void onResult(int code, String message, CoinBalanceTask.Result result)
  {
    // Resets to the sentinel first, so every failure branch leaves -999999999; showPayPage later
    // parses it from the intent, where it fails the balance > 0 test.
    pay.qihooBalance = -999999999L;
    if (code != 0) {
      ToastUtil.showAt(pay.activity, Strings.get(Strings.Key.network_not_connected), Toast.LENGTH_SHORT, Gravity.BOTTOM);
    } else if (result == null) {
      LogUtil.d("Pay", "360币余额查询失败, HttpResp is null!");
      ToastUtil.show(pay.activity, Strings.get(Strings.Key.qib_query_fail));
    } else if (result.isSuccess()) {
      pay.qihooBalance = result.getAmount();
      LogUtil.d("Pay", "Amount:" + pay.qihooBalance);
      // Only a real amount is scaled, e.g. 12 becomes 1200; a sentinel returned by the server
      // passes through unchanged.
      if (pay.qihooBalance != -999999999L)
        pay.qihooBalance *= 100L;
    }
    else {
      LogUtil.d("Pay", "360币余额查询失败, ErrCode: " + result.getErrorCode());
      ToastUtil.show(pay.activity, Strings.get(Strings.Key.qib_query_fail));
    }

    // showPayPage reads the balance back from this string extra, not from the field.
    pay.intent.putExtra("qihoo_amount",
      String.valueOf(pay.qihooBalance));

    // A stored value of 2 makes the switches get fetched first; a successful fetch below
    // overwrites the preference with 0 or 1.
    if (PreferenceUtils.getInt(pay.activity, "pay_pwd_switch") == 2) {
      new PasswordSwitchTask(pay.activity, new HttpCallback<PasswordSwitchTask.Result>()
      {
        @Override
        public void onResult(int switchCode, String switchMessage, PasswordSwitchTask.Result switchResult)
        {
          // showPayPage runs whether or not the fetch succeeded; a failed fetch leaves the old
          // switch settings in place.
          ProgressManager.INSTANCE.dismiss();
          if ((switchResult != null) &&
            (switchResult.isSuccess()))
          {
            // The in-memory PasswordSettings and the persisted preferences get the same 0/1
            // values.
            PasswordSettings.setPayPwdSwitch(switchResult
              .isPayPwdOn() ? 1 : 0);
            PasswordSettings.setQcoinPwdSwitch(switchResult
              .isQcoinPwdOn() ? 1 : 0);
            PreferenceUtils.put(pay.activity, "pay_pwd_switch", switchResult
              .isPayPwdOn() ? 1 : 0);
            PreferenceUtils.put(pay.activity, "qcoin_pwd_switch", switchResult
              .isQcoinPwdOn() ? 1 : 0);
          }
          pay.showPayPage();
        } }).execute(
        AccountInfo.getUserId());
    } else {
      ProgressManager.INSTANCE.dismiss();
      pay.showPayPage();
    }
  }
}
