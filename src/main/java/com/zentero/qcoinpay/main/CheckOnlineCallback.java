/*
 * Handles the openPhonePwd response that BlankAct.checkOnline requests. The reply's case field
 * routes the flow: an account with a mobile goes on to setting the password or, when only binding
 * was asked, ends with a toast; a mail account with a uc_page opens the web bind page; everything
 * else opens the native bind-mobile screen. Failures fill the shared error model as PC errors and
 * end the flow through handleError.
 */
package com.zentero.qcoinpay.main;

import android.text.TextUtils;
import android.view.Gravity;

import com.zentero.framework.LogUtil;
import com.zentero.framework.login.LoginInfo;
import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.main.BlankAct.ErrorSource;
import com.zentero.qcoinpay.session.LoginSession;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;
import com.zentero.qcoinpay.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class CheckOnlineCallback extends QcoinBaseResponseHandler {

    final BlankAct blankAct;

    CheckOnlineCallback(BlankAct act) {
        blankAct = act;
    }

    @Override
    public void onSuccessed(JSONObject record) {
        LogUtil.debug("BlankAct", "checkOnline succ record : " + record.toString());
        String accountCase = null;
        String mobile = null;
        String ucPage = null;
        try {
            // If "case" is missing, accountCase stays null and the code takes the bind-mobile branch.
            accountCase = record.getString("case");
            // optString returns an empty string for a missing key, so the later isEmpty check
            // covers both an absent and a blank uc_page; if getString threw above, these stay
            // null.
            mobile = record.optString("mobile");
            ucPage = record.optString("uc_page");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("mobile".equals(accountCase)) {
            // has mobile number
            if (BlankAct.mIfSetPassword) {
                SetPasswordNavigator.startSetPassword(blankAct.mContainer, mobile,
                        blankAct.mModel);
            } else {
                // The activity is finished directly, without handleError, so no error notification
                // is sent.
                ToastUtil.showWithGravity(blankAct.mContainer.getApplicationContext(),
                        StringResources.getString(StringKey.has_bind_mobile),
                        Gravity.BOTTOM);
                blankAct.mContainer.finish();
            }
        } else {
            // no mobile number
            if ("mail".equals(accountCase)) {
                // The bind request is built from the cookies and id held in LoginSession.
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.tCookie = LoginSession.tCookie;
                loginInfo.qCookie = LoginSession.qCookie;
                loginInfo.qid = LoginSession.qid;
                if (!TextUtils.isEmpty(ucPage)) {
                    blankAct.gotoBindPhone(loginInfo,
                            StringResources.getString(StringKey.mobile_pwd), ucPage);
                    return;
                }
            }
            // Also reached for a mail account without a uc_page, not only for other cases.
            SetPasswordNavigator.startBindMobile(blankAct.mContainer, blankAct.mModel,
                    BlankAct.mIfSetPassword, blankAct.bindLabel,
                    blankAct.bindSmsLabel);
        }
    }

    @Override
    public void onFailed(String reason, String raw, String errorMsg) {
        blankAct.mMainPage.hideLoading();
        LogUtil.debug("BlankAct", "onFailed result_code " + reason + " result_msg "
                + errorMsg);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = StringResources.getString(StringKey.request_setpwd_fail);
        }
        blankAct.mErrorModel.errorSource = ErrorSource.PC;
        blankAct.mErrorModel.pcErrorCode = reason;
        blankAct.mErrorModel.errorMsg = errorMsg;
        // mModel is built in startSetMP before this request is sent, so it is not null here; a
        // reset picks 600, anything else 500.
        if (blankAct.mModel.isReset()) {
            blankAct.handleError(false, 600);
        } else {
            blankAct.handleError(false, 500);
        }
    }

    @Override
    public void onNetWorkError(int reason, String errorMsg) {
        blankAct.mMainPage.hideLoading();
        LogUtil.debug("BlankAct", "onNetWorkError errorCode " + reason
                + " errorMsg " + errorMsg);
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = StringResources.getString(StringKey.request_setpwd_fail);
        }
        blankAct.mErrorModel.errorSource = ErrorSource.PC;
        blankAct.mErrorModel.pcErrorCode = Integer.toString(reason);
        blankAct.mErrorModel.errorMsg = errorMsg;
        // Network errors end with 1900 whether or not this was a reset.
        blankAct.handleError(false, 1900);
    }

}
