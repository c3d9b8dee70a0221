/*
 * Hosted by a QcoinActivity, it shows only a loading view while it runs one of two roads: setting
 * a mobile password or binding a mobile, or creating an order. onCreate reads the intent, picks
 * the road and sends the first HTTP request. The sibling callback classes read and write this
 * object's package-visible fields and call back into startSetMP, createOrder, gotoBindPhone,
 * handleError or handleGood. On the order road, a user without a password first goes through the
 * set-password flow, whose result returns as a broadcast to SetResultReceiver, which then creates
 * the order.
 */
package com.zentero.qcoinpay.main;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;
import android.webkit.JavascriptInterface;

import com.zentero.framework.LogUtil;
import com.zentero.framework.http.RequestCanceler;
import com.zentero.framework.http.RequestParams;
import com.zentero.framework.login.LoginInfo;
import com.zentero.framework.login.UserConnection;
import com.zentero.framework.util.NoProGuard;
import com.zentero.qcoinpay.ActView;
import com.zentero.qcoinpay.HttpRequester;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.RootActivity;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.json.models.ErrorModel;
import com.zentero.qcoinpay.json.models.SetMPProcessModel;
import com.zentero.qcoinpay.payview.bind.LoadingPage;
import com.zentero.qcoinpay.utils.ErrorNotifier;
import com.zentero.qcoinpay.utils.ResultBroadcaster;
import com.zentero.qcoinpay.utils.ToastUtil;

public class BlankAct implements ActView {
    // Data
    private static final String TAG = "BlankAct";
    /**
     * Static so the callbacks and VerifyMailboxCallback, which may hold no BlankAct, can read it;
     * initIntentParam overwrites it from the intent, defaulting to true, so the instance whose
     * onCreate ran last decides it.
     */
    static boolean mIfSetPassword = true;
    /**
     * Caller read from the intent; the result and error notifications are sent with it, and it is
     * static for the same reason as mIfSetPassword.
     */
    static String mCaller = null;
    /**
     * Copied from the container in onCreate, put into the process model, and passed to
     * RootActivity.finishByTag when the flow ends.
     */
    static int mStartTag = 0;
    private String mLoadingHint = null;
    String bindLabel = null;
    String bindSmsLabel = null;
    private String mIfReset = null;
    private String mIfCOrder = null;
    private String mPayAmount = null;
    private String mOrderAmount = null;
    private String mRebateAmount = null;
    private String mActID = null;
    // Structure
    QcoinActivity mContainer = null;
    /**
     * Null until onCreate chooses it; while null, handleErrorBroadcast and handleGoodBroadcast
     * send nothing.
     */
    private RoadType mRoad = null;
    LoadingPage mMainPage = null;
    /**
     * Non-null only between a successful registResultReceiver and the matching unregister.
     */
    private SetResultReceiver mReceiver = null;
    /**
     * Built by startSetMP; on the order road it stays null unless a set-password flow starts,
     * which is why some callbacks null-check it.
     */
    SetMPProcessModel mModel = null;
    /**
     * Shared error state that callbacks fill before calling handleError, which hands it to the
     * notifier.
     */
    ErrorModel mErrorModel = null;
    String mTradeID = null;

    /**
     * Marks which field of the error model, pcErrorCode or ucErrorCode, holds the code.
     */
    public enum ErrorSource {
        PC, UC;
    }

    private enum RoadType {
        set_mp, create_order
    }

    public BlankAct(QcoinActivity container) {
        mContainer = container;
        mErrorModel = new ErrorModel();
    }

    /**
     * Must run before chooseRoad and startSetMP, which read the fields it fills; absent string
     * extras stay null.
     */
    private void initIntentParam() {
        mLoadingHint = mContainer.getIntent().getStringExtra("loading_hint");
        mIfReset = mContainer.getIntent().getStringExtra("if_reset");
        mIfSetPassword = mContainer.getIntent().getBooleanExtra(
                "if_set_password", true);
        bindLabel = mContainer.getIntent().getStringExtra(
                "bind_mobile_label");
        bindSmsLabel = mContainer.getIntent().getStringExtra(
                "bind_mobile_sms_label");
        mCaller = mContainer.getIntent().getStringExtra("blank_caller");
        mIfCOrder = mContainer.getIntent().getStringExtra("if_c_order");
        mPayAmount = mContainer.getIntent().getStringExtra("create_pay_amount");
        mOrderAmount = mContainer.getIntent().getStringExtra(
                "create_order_amount");
        mRebateAmount = mContainer.getIntent().getStringExtra(
                "create_rebate_amount");
        mActID = mContainer.getIntent().getStringExtra("act_id");
    }

    /**
     * Only "Y" in if_c_order selects the order road; any other value, including a missing extra,
     * selects set_mp.
     */
    private RoadType chooseRoad() {
        RoadType roadType = null;
        if ("Y".equals(mIfCOrder)) {
            roadType = RoadType.create_order;
        } else {
            roadType = RoadType.set_mp;
        }
        return roadType;
    }

    /**
     * HasPasswordCallback either creates the order at once or starts the set-password flow first.
     */
    private void ifHasMobilePwd() {
        RequestParams params = new RequestParams();
        params.put("pwdtype", "ALL");
        new HttpRequester(mContainer).requestWithHeaders("https://pay.wallet.example/YaMobi/hasPasswd", null, params,
                new HasPasswordCallback(this));
    }

    /**
     * HasPasswordCallback passes "Y", which gives the model the "blank_is_caller" caller that
     * matches the receiver's action; onCreate passes "N", which keeps the intent's caller.
     * mIfSetPassword then picks the openPhonePwd check or the user-info check used for binding
     * only.
     */
    final void startSetMP(String ifCaller) {
        if ("Y".equals(ifCaller)) {
            mModel = new SetMPProcessModel(mIfReset, "blank_is_caller",
                    mStartTag, ifCaller);
        } else {
            mModel = new SetMPProcessModel(mIfReset, mCaller,
                    mStartTag, ifCaller);
        }
        // start reseting
        if (mIfSetPassword) {
            checkOnline();
        } else {
            checkOnline4Bind();
        }
    }

    private void checkOnline() {
        RequestParams params = new RequestParams();
        // Only an exact "Y" sends Y; null or any other value sends N.
        params.put("reset_flag", "Y".equals(mIfReset) ? "Y" : "N");
        LogUtil.debug(TAG, "checkonline mIfReset " + mIfReset);
        new HttpRequester(mContainer).request("https://pay.wallet.example/YaMobi/openPhonePwd",
                params, new CheckOnlineCallback(this));
    }

    private void checkOnline4Bind() {
        RequestParams params = new RequestParams();
        params.put("reset_flag", "Y".equals(mIfReset) ? "Y" : "N");
        LogUtil.debug(TAG, "checkonline mIfReset " + mIfReset);
        new HttpRequester(mContainer).request("https://pay.wallet.example/yaMobi/getUserInfo", params, new UserInfoCallback(
                this));
    }

    /**
     * Does nothing while a receiver is registered. The action is the package name plus
     * "blank_is_caller", the same caller string startSetMP puts into the model when ifCaller is
     * "Y".
     */
    final void registResultReceiver() {
        if (null == mReceiver) {
            try {
                IntentFilter intentFilter = new IntentFilter(
                        mContainer.getPackageName() + "blank_is_caller");
                mReceiver = new SetResultReceiver(this);
                // From API 33 the receiver is registered as not exported, so broadcasts from other
                // apps don't reach it; older releases use the overload without flags.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    mContainer.registerReceiver(mReceiver, intentFilter,
                            Context.RECEIVER_NOT_EXPORTED);
                } else {
                    mContainer.registerReceiver(mReceiver, intentFilter);
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Reset so a later call tries again instead of skipping.
                mReceiver = null;
            }
        }
    }

    final void unregistResultReceiver() {
        if (null != mReceiver) {
            try {
                mContainer.unregisterReceiver(mReceiver);
                // Cleared only after a successful unregister; if it throws, the field keeps the
                // receiver.
                mReceiver = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    final void createOrder() {
        RequestParams params = new RequestParams();
        // Both amounts are sent unconditionally; the rebate and activity id only when non-empty.
        params.put("pay_amount", mPayAmount);
        params.put("order_amount", mOrderAmount);
        if (!TextUtils.isEmpty(mRebateAmount)) {
            params.put("rebate_amount", mRebateAmount);
        }
        if (!TextUtils.isEmpty(mActID)) {
            params.put("mer_act_id", mActID);
        }
        new HttpRequester(mContainer).requestWithHeaders("https://pay.wallet.example/YaMobi/addOrderByMobi", null, params,
                new CreateOrderCallback(this));
    }

    /**
     * The same UserConnection goes to BindLoginCallback, so it can build the jump URL once the rd
     * arrives.
     */
    final void gotoBindPhone(LoginInfo info, String title, String url) {
        UserConnection conn = new UserConnection(mContainer);
        conn.requestForUserRD(info, new BindLoginCallback(
                this, title, conn, url));
    }

    /**
     * ifLog shows the message as a toast when there is one; rootResult goes into the error
     * notification before the activities under mStartTag are finished.
     */
    final void handleError(boolean ifLog, int rootResult) {
        if (ifLog && !TextUtils.isEmpty(mErrorModel.errorMsg)) {
            ToastUtil.show(mContainer, mErrorModel.errorMsg);
        }
        handleErrorBroadcast(rootResult);
        RootActivity.finishByTag(mStartTag);
    }

    /**
     * Only the order road broadcasts on success; on set_mp this just finishes.
     */
    final void handleGood() {
        handleGoodBroadcast();
        RootActivity.finishByTag(mStartTag);
    }

    private void handleErrorBroadcast(int code) {
        // The notifier follows the road and, on set_mp, mIfSetPassword; the order notifier takes
        // no code.
        if (mRoad == RoadType.set_mp) {
            if (mIfSetPassword) {
                ErrorNotifier.notifySetPasswordError(mContainer, mErrorModel, code, mCaller);
            } else {
                ErrorNotifier.notifyBindMobileError(mContainer, mErrorModel, code, mCaller);
            }
        } else if (mRoad == RoadType.create_order) {
            ErrorNotifier.notifyCreateOrderError(mContainer, mErrorModel, mCaller);
        }
    }

    private void handleGoodBroadcast() {
        Intent intent = new Intent();
        if (mRoad == RoadType.create_order) {
            intent.putExtra("create_order_state", 1100);
            // The trade id set by CreateOrderCallback, null if the response had no trade_id.
            intent.putExtra("qcoin_trade_id", mTradeID);
            ResultBroadcaster.sendResult(mContainer, intent, mCaller);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mContainer.requestWindowFeature(Window.FEATURE_NO_TITLE);
        initIntentParam();
        mMainPage = new LoadingPage(mContainer);
        mContainer.setContentView(mMainPage.getContentView());
        if (!TextUtils.isEmpty(mLoadingHint)) {
            mMainPage.showLoading(mLoadingHint);
        } else {
            mMainPage.showDefaultLoading();
        }

        // Read before startSetMP below, which copies mStartTag into the model.
        mStartTag = mContainer.getStartTag();
        LogUtil.error(TAG, "onCreate StartTag : " + mStartTag);
        // get road type
        mRoad = chooseRoad();
        if (mRoad == RoadType.set_mp) {
            startSetMP("N");
        } else if (mRoad == RoadType.create_order) {
            ifHasMobilePwd();
        }
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onDestroy() {
        if (null != mMainPage) {
            mMainPage.release();
        }
    }

    @Override
    public void onFinish() {
        if (null != mMainPage) {
            mMainPage.release();
        }
        if (null != mMainPage && mMainPage.isLoadingShown()) {
            mMainPage.hideLoading();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean ifReturn = false;
        // Only the first back event is handled; repeats from a held key fall through and return
        // false.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            // hide loading view
            if (null != mMainPage && mMainPage.isLoadingShown()) {
                mMainPage.hideLoading();
                // Pending requests for the container are cancelled before the user-cancel error is
                // recorded and the flow ends with 1500.
                RequestCanceler.cancelAll(mContainer);
                mErrorModel.errorSource = ErrorSource.PC;
                mErrorModel.pcErrorCode = Integer.toString(1300);
                mErrorModel.errorMsg = StringResources.getString(StringKey.user_cancel_loading);
                handleError(false, 1500);
            } else if (null != mMainPage && mMainPage.isDialogShown()) {
                mMainPage.dismissDialog();
            }
            // Every first back press is consumed, even when nothing was shown to dismiss.
            ifReturn = true;
        }
        return ifReturn;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
    }

    /**
     * Exposed to a WebView's JavaScript; bindMobileSuccess is the method the page calls.
     */
    public static class VerifyMailboxCallback extends WapAct.JavaScriptCallback implements
            NoProGuard {

        /**
         * Set only by the three-argument constructor; null otherwise.
         */
        private WapAct wapAct;

        public VerifyMailboxCallback(Activity act, Object param, WapAct wapAct) {
            super(act, param);
            this.wapAct = wapAct;
        }

        public VerifyMailboxCallback(Activity act, Object param) {
            super(act, param);
        }

        public VerifyMailboxCallback(Activity act) {
            super(act);
        }

        @JavascriptInterface
        public void bindMobileSuccess() {
            if (BlankAct.mIfSetPassword) {
                LogUtil.info("BlankAct", "get method bindMobileSuccess()");
                // JavaScript bridge methods are called on a background thread, so the set-password
                // start is posted to the handler.
                getHandler().post(new BindSuccessRunnable(this));
            } else {
                // Without a WapAct nothing happens on this path.
                if (null != wapAct) {
                    wapAct.handleSetSucc();
                }
            }
        }
    }
}
