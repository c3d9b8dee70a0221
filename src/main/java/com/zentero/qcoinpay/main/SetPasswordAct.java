/*
 * onCreate reads the flow's model, the mobile and the after-bind flag from the intent, titles the
 * page by whether the flow resets, and hands these to SetPasswordPage, which calls submit and
 * goBack. submit checks on the device that both entries match, then sends one request. Its handler
 * either reports success and closes, or shows a toast and keeps the page for another try.
 */
package com.zentero.qcoinpay.main;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.Window;

import com.zentero.framework.http.RequestParams;
import com.zentero.qcoinpay.ActView;
import com.zentero.qcoinpay.HttpRequester;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.QcoinBaseResponseHandler;
import com.zentero.qcoinpay.RootActivity;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.json.models.SetMPProcessModel;
import com.zentero.qcoinpay.payview.setpwd.SetPasswordPage;
import com.zentero.qcoinpay.utils.ResultBroadcaster;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;
import com.zentero.qcoinpay.utils.ToastUtil;

import org.json.JSONObject;

/**
 * The set-password step of a set-mobile-password flow: the new password, entered twice, is sent to
 * the wallet; success reports "set_state" 300 to the flow's caller and closes the flow. When
 * BlankAct is the caller it goes on with the flow itself, so only this page closes.
 */
public class SetPasswordAct implements ActView {

	private static final String SET_URL = "https://pay.wallet.example/YaMobi/setPhonePwd";

	private final QcoinActivity mContainer;
	private SetMPProcessModel mModel = null;
	private SetPasswordPage mPage = null;

	public SetPasswordAct(QcoinActivity container) {
		mContainer = container;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContainer.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = mContainer.getIntent();
		mModel = (SetMPProcessModel) intent.getSerializableExtra(SetPasswordNavigator.KEY_MODEL);
		// Only an ifReset of exactly "Y" gives the reset title; "N", null or any other value gives
		// the set title.
		String title = StringResources.getString(mModel.isReset()
				? StringKey.reset_mobile_pwd : StringKey.set_mobile_pwd);
		mPage = new SetPasswordPage(mContainer, this, title,
				intent.getStringExtra(SetPasswordNavigator.KEY_MOBILE),
				intent.getBooleanExtra(SetPasswordNavigator.KEY_AFTER_BIND, false));
		mContainer.setContentView(mPage.getContentView());
	}

	/** The two entries must match before anything is sent. */
	public void submit(String password, String again) {
		// The entries are compared exactly, case and length included, and password must not be
		// null; a mismatch shows a toast and sends nothing.
		if (!password.equals(again)) {
			ToastUtil.show(mContainer, StringResources.getString(StringKey.pwd_not_same));
			return;
		}
		RequestParams params = new RequestParams();
		params.put("mobile_pwd", password);
		// For example, ifReset "Y" sends reset_flag "Y", and any other value sends "N".
		params.put("reset_flag", mModel.isReset() ? "Y" : "N");
		new HttpRequester(mContainer).request(SET_URL, params, new QcoinBaseResponseHandler() {
			@Override
			public void onSuccessed(JSONObject record) {
				ResultBroadcaster.sendResult(mContainer, new Intent().putExtra("set_state", 300),
						mModel.caller);
				// ifCaller "Y" means BlankAct started the flow and carries it on, so only this
				// page closes; otherwise the flow's screens close by its start tag.
				if ("Y".equals(mModel.ifCaller)) {
					mContainer.finish();
				} else {
					RootActivity.finishByTag(mModel.startTag);
				}
			}

			@Override
			public void onFailed(String reason, String raw, String errorMsg) {
				// The wallet's message is shown when it is non-empty, and the generic set-password
				// failure text otherwise; the page stays open.
				ToastUtil.show(mContainer, TextUtils.isEmpty(errorMsg)
						? StringResources.getString(StringKey.request_setpwd_fail) : errorMsg);
			}

			@Override
			public void onNetWorkError(int reason, String errorMsg) {
				// errorMsg is not used; the generic text is always shown.
				ToastUtil.show(mContainer, StringResources.getString(StringKey.request_setpwd_fail));
			}
		});
	}

	/** Leaves the page for the screen under it. */
	public void goBack() {
		ResultBroadcaster.hideSoftInput(mContainer);
		mContainer.finish();
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onDestroy() {
	}

	@Override
	public void onFinish() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return mPage.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}
}
