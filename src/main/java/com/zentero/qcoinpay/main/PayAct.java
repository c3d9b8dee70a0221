package com.zentero.qcoinpay.main;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Window;
import android.widget.TextView;

import com.zentero.framework.LogUtil;
import com.zentero.framework.http.RequestParams;
import com.zentero.qcoinpay.ActView;
import com.zentero.qcoinpay.HttpRequester;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.RootActivity;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.json.models.AccountInfo;
import com.zentero.qcoinpay.json.models.SetMPProcessModel;
import com.zentero.qcoinpay.payview.bind.LoadingPage;
import com.zentero.qcoinpay.payview.pay.PayCallback;
import com.zentero.qcoinpay.payview.pay.PayPage;
import com.zentero.qcoinpay.utils.ResultBroadcaster;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;

/**
 * The Q-coin pay page's controller: asks the wallet for the account, shows the page and does what
 * its buttons ask. The purchase's answer goes to the caller as the other Q-coin results do.
 */
public class PayAct implements ActView, PayCallback {
	private static final String TAG = "PayAct";
	private static final String WALLET = "https://pay.wallet.example/YaMobi/";
	/** The caller name the set-password flow started from here reports on. */
	static final String SET_PWD_CALLER = "qcoin_pay_is_caller";

	QcoinActivity mContainer = null;
	private String mCaller = null;
	private int mStartTag = 0;
	private Bundle mBuyParams = null;
	private LoadingPage mLoadingPage = null;
	/** The button of the window opened last, enabled again when the window closes. */
	private TextView mWindowButton = null;
	private PwdResultReceiver mReceiver = null;

	public PayAct(QcoinActivity container) {
		mContainer = container;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContainer.requestWindowFeature(Window.FEATURE_NO_TITLE);
		mCaller = mContainer.getIntent().getStringExtra("blank_caller");
		mBuyParams = mContainer.getIntent().getBundleExtra("buy_params");
		mStartTag = mContainer.getStartTag();
		mLoadingPage = new LoadingPage(mContainer);
		queryAccount();
	}

	/** Asks the wallet for the account; WalletCallback shows the page with it. */
	final void queryAccount() {
		mContainer.setContentView(mLoadingPage.getContentView());
		mLoadingPage.showDefaultLoading();
		new HttpRequester(mContainer).request(WALLET + "getPayAccount", new RequestParams(),
				new WalletCallback(this, false));
	}

	final void showPayPage(AccountInfo info) {
		mLoadingPage.hideLoading();
		mContainer.setContentView(new PayPage(mContainer, this, info, mBuyParams,
				new PayBackListener(this)).getContentView());
	}

	/** Hands the result to the caller and closes the flow. */
	final void handleResult(Intent result) {
		ResultBroadcaster.sendResult(mContainer, result, mCaller);
		RootActivity.finishByTag(mStartTag);
	}

	/** A failed answer goes to the caller with its code and message, and closes the flow. */
	final void handleError(String code, String errorMsg) {
		LogUtil.debug(TAG, "onFailed " + code + " " + errorMsg);
		Intent intent = new Intent();
		intent.putExtra("pc_error_code", code);
		intent.putExtra("error_msg", errorMsg);
		handleResult(intent);
	}

	@Override
	public void clickBuy(Bundle buyParams, String payType, String bankCode, String checkToken,
			String smsCode, boolean byMobilePwd) {
		RequestParams params = new RequestParams();
		for (String key : buyParams.keySet()) {
			params.put(key, String.valueOf(buyParams.get(key)));
		}
		params.put("pay_type", payType);
		params.put("check_token", checkToken);
		new HttpRequester(mContainer).request(WALLET + "payByMobi", params,
				new WalletCallback(this, true));
	}

	/**
	 * Runs the set-password flow of BlankAct (a reset when forget) and shows the account again when
	 * it reports back.
	 */
	@Override
	public void clickSetMobilePwd(String account, String token, String extra, boolean forget) {
		registResultReceiver();
		// no start tag: the set-password flow is a flow of its own
		mContainer.startActivity(new Intent(mContainer, QcoinActivity.class)
				.putExtra(QcoinActivity.KEY_ACT_VIEW, BlankAct.class.getName())
				.putExtra("if_reset", forget ? "Y" : "N")
				.putExtra("blank_caller", SET_PWD_CALLER));
	}

	@Override
	public void showNewWindow(String type, String accountId, TextView button) {
		openWindow(Uri.parse(WALLET + "accountPage").buildUpon()
				.appendQueryParameter("type", type)
				.appendQueryParameter("account_id", accountId), StringKey.qcoin_charge, button);
	}

	@Override
	public void showNewWindow(String type, String accountId, String resetAccount,
			String resetToken, String resetExtra, TextView button) {
		openWindow(Uri.parse(WALLET + "accountPage").buildUpon()
				.appendQueryParameter("type", type)
				.appendQueryParameter("account_id", accountId)
				.appendQueryParameter("reset_account", resetAccount)
				.appendQueryParameter("reset_token", resetToken)
				.appendQueryParameter("reset_extra", resetExtra), StringKey.reset_mobile_pwd, button);
	}

	private void openWindow(Uri.Builder url, StringKey title, TextView button) {
		mWindowButton = button;
		// the window belongs to this flow: closing the flow closes it too
		SetPasswordNavigator.startWapPage(mContainer,
				new SetMPProcessModel(null, mCaller, mStartTag, "N"), false,
				StringResources.getString(title), url.build().toString());
	}

	final void registResultReceiver() {
		if (null == mReceiver) {
			IntentFilter intentFilter = new IntentFilter(mContainer.getPackageName()
					+ SET_PWD_CALLER);
			mReceiver = new PwdResultReceiver(this);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
				mContainer.registerReceiver(mReceiver, intentFilter,
						Context.RECEIVER_NOT_EXPORTED);
			} else {
				mContainer.registerReceiver(mReceiver, intentFilter);
			}
		}
	}

	final void unregistResultReceiver() {
		if (null != mReceiver) {
			mContainer.unregisterReceiver(mReceiver);
			mReceiver = null;
		}
	}

	@Override
	public void onResume() {
		// back from the window: its button may be clicked again
		if (null != mWindowButton) {
			mWindowButton.setEnabled(true);
			mWindowButton = null;
		}
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
		unregistResultReceiver();
	}

	@Override
	public void onFinish() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
}
