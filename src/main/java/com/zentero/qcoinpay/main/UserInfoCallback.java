/*
 * Handles the getUserInfo response used when only binding a mobile is wanted. An account that
 * already has a mobile ends with a toast and a mobile-bound notification; one with a mail and a
 * ucpage goes to the web bind page; others open the native bind-mobile screen. Request and network
 * failures both record a PC error, hide the loading view and end the flow with 1600.
 */
package com.zentero.qcoinpay.main;

import android.text.TextUtils;
import android.view.Gravity;

import com.zentero.framework.LogUtil;
import com.zentero.framework.login.LoginInfo;
import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.RootActivity;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.main.BlankAct.ErrorSource;
import com.zentero.qcoinpay.session.LoginSession;
import com.zentero.qcoinpay.utils.ErrorNotifier;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;
import com.zentero.qcoinpay.utils.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

class UserInfoCallback extends QcoinBaseResponseHandler {

    final BlankAct blankAct;

    UserInfoCallback(BlankAct act) {
        blankAct = act;
    }

    @Override
    public void onSuccessed(JSONObject record) {
        LogUtil.debug("BlankAct", "checkOnline succ record : " + record.toString());
        String hasUcmobile = null;
        String hasUcemail = null;
        String ucPage = null;
        try {
            // If has_ucmobile is missing, getString throws before the other two reads, so all
            // three stay null and the flow opens the native bind-mobile screen.
            hasUcmobile = record.getString("has_ucmobile");
            // optString gives an empty string for absent keys, so a missing ucpage fails the
            // isEmpty check below.
            hasUcemail = record.optString("has_ucemail");
            ucPage = record.optString("ucpage");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        if ("Y".equals(hasUcmobile)) {
            // has mobile number
            ToastUtil.showWithGravity(blankAct.mContainer.getApplicationContext(),
                    StringResources.getString(StringKey.has_bind_mobile),
                    Gravity.BOTTOM);
            // Ends without handleError, so the outcome is reported only through notifyMobileBound
            // before the tagged activities are finished.
            ErrorNotifier.notifyMobileBound(blankAct.mContainer, BlankAct.mCaller);
            RootActivity.finishByTag(BlankAct.mStartTag);
        } else {
            // no mobile number
            if ("Y".equals(hasUcemail)) {
                // LoginSession's cookies and id make up the LoginInfo passed to the user-RD
                // request.
                LoginInfo loginInfo = new LoginInfo();
                loginInfo.tCookie = LoginSession.tCookie;
                loginInfo.qCookie = LoginSession.qCookie;
                loginInfo.qid = LoginSession.qid;
                if (!TextUtils.isEmpty(ucPage)) {
                    blankAct.gotoBindPhone(loginInfo,
                            StringResources.getString(StringKey.bind_mobile), ucPage);
                    return;
                }
            }
            // Also reached when the account has a mail but no ucpage.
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
        // Server failures end with 1600, the same code as network errors below, unlike
        // CheckOnlineCallback.
        blankAct.handleError(false, 1600);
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
        blankAct.handleError(false, 1600);
    }

}
