/*
 * Receives the answer to the user-RD request that BlankAct.gotoBindPhone starts. On error it hides
 * the loading view, fills the shared error model with a UC code and message, and ends the flow
 * through handleError with 1600. On success it opens a web page whose URL the same connection
 * builds from the target URL and the returned rd value.
 */
package com.zentero.qcoinpay.main;

import android.text.TextUtils;

import com.zentero.framework.login.LoginInfo;
import com.zentero.framework.login.UserConnection;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.main.BlankAct.ErrorSource;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;

class BindLoginCallback implements UserConnection.LoginCallBack {
    private final String title;
    /**
     * Kept so onSuccess can build the jump URL with the same connection that made the request.
     */
    private final UserConnection connection;
    private final String url;
    final BlankAct blankAct;

    BindLoginCallback(BlankAct blankAct, String title,
                      UserConnection connection, String url) {
        this.blankAct = blankAct;
        this.title = title;
        this.connection = connection;
        this.url = url;
    }

    @Override
    public void onError(int code, String errorMsg) {
        // hide page
        blankAct.mMainPage.hideLoading();
        // An empty message falls back to the generic login-error string, so the error model still
        // carries text.
        if (TextUtils.isEmpty(errorMsg)) {
            errorMsg = StringResources.getString(StringKey.user_login_error);
        }
        blankAct.mErrorModel.errorSource = ErrorSource.UC;
        blankAct.mErrorModel.ucErrorCode = Integer.toString(code);
        blankAct.mErrorModel.errorMsg = errorMsg;
        blankAct.handleError(false, 1600);
    }

    @Override
    public void onSuccess(LoginInfo loginInfo) {
        // hide page
        blankAct.mMainPage.hideLoading();
        SetPasswordNavigator.startWapPage(blankAct.mContainer, blankAct.mModel,
                BlankAct.mIfSetPassword, title,
                connection.getWapLoginJumpUrl(url, loginInfo.rd));
    }
}
