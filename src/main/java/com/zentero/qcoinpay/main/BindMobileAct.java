/*
 * Two wallet calls run in turn, each handled by a BindResponse subclass: the check says whether
 * the number is taken, and only a free number reaches the bind call. onCreate reads the flow's
 * model, the set-password flag and the label from the launching intent, and it must run before the
 * page calls checkAccountExist. After a bind, mIfSetPassword chooses between handing the phone on
 * to the set-password step and closing the whole flow by its start tag.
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
import com.zentero.qcoinpay.payview.bind.BindMobilePage;
import com.zentero.qcoinpay.utils.ErrorNotifier;
import com.zentero.qcoinpay.utils.ResultBroadcaster;
import com.zentero.qcoinpay.utils.SetPasswordNavigator;
import com.zentero.qcoinpay.utils.ToastUtil;

import org.json.JSONObject;

/**
 * The bind step of a set-mobile-password flow: the number entered on BindMobilePage is checked
 * with the wallet and bound; then the flow goes on to set the password, or, when it only binds,
 * reports the bound mobile to the caller and closes.
 */
public class BindMobileAct implements ActView {

	/**
	 * Both requests send only the number, under the key "mobile".
	 */
	private static final String CHECK_URL = "https://pay.wallet.example/YaMobi/checkMobile";
	private static final String BIND_URL = "https://pay.wallet.example/YaMobi/bindMobile";

	private final QcoinActivity mContainer;
	public String bindLabel = null;
	private SetMPProcessModel mModel = null;
	/**
	 * Defaults to true, so a launch without the flag goes on to set the password after binding.
	 */
	private boolean mIfSetPassword = true;
	private BindMobilePage mPage = null;

	public BindMobileAct(QcoinActivity container) {
		mContainer = container;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		mContainer.requestWindowFeature(Window.FEATURE_NO_TITLE);
		Intent intent = mContainer.getIntent();
		// This gives the caller and the start tag that a successful bind uses, so the intent must
		// carry it.
		mModel = (SetMPProcessModel) intent.getSerializableExtra(SetPasswordNavigator.KEY_MODEL);
		mIfSetPassword = intent.getBooleanExtra(SetPasswordNavigator.KEY_IF_SET_PASSWORD, true);
		bindLabel = intent.getStringExtra(SetPasswordNavigator.KEY_BIND_LABEL);
		mPage = new BindMobilePage(mContainer, this);
		mContainer.setContentView(mPage.getContentView());
	}

	/** A number that an account already has is refused; any other is bound. */
	public void checkAccountExist(final String phone) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		new HttpRequester(mContainer).request(CHECK_URL, params, new BindResponse() {
			@Override
			public void onSuccessed(JSONObject record) {
				// Only the exact string "Y" counts as taken; any other value, or a missing field,
				// lets the bind go ahead.
				if ("Y".equals(record.optString("exist"))) {
					ToastUtil.show(mContainer, StringResources.getString(StringKey.mobile_used));
				} else {
					bindMobile(phone);
				}
			}
		});
	}

	private void bindMobile(final String phone) {
		RequestParams params = new RequestParams();
		params.put("mobile", phone);
		new HttpRequester(mContainer).request(BIND_URL, params, new BindResponse() {
			@Override
			public void onSuccessed(JSONObject record) {
				if (mIfSetPassword) {
					SetPasswordNavigator.startSetPasswordAfterBind(mContainer, mModel, phone);
					// Only this page closes, and the set-password screen started just before takes
					// its place in the flow.
					mContainer.finish();
				} else {
					ErrorNotifier.notifyMobileBound(mContainer, mModel.caller);
					// Closes the flow's screens by the start tag the model carries.
					RootActivity.finishByTag(mModel.startTag);
				}
			}
		});
	}

	/** Leaves the bind page for the screen under it. */
	public void goBack() {
		mContainer.finish();
	}

	public void handleExit() {
		// The keyboard is hidden before finishing; goBack alone does not do this.
		ResultBroadcaster.hideSoftInput(mContainer);
		goBack();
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
		// Key handling, back included, is left to the page.
		return mPage.onKeyDown(keyCode, event);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		mPage.onConfigurationChanged(newConfig);
	}

	/** A failed check or bind is told and the page stays for another try. */
	private abstract class BindResponse extends QcoinBaseResponseHandler {
		@Override
		public void onFailed(String reason, String raw, String errorMsg) {
			// The wallet's message is shown when it is non-empty; null or empty falls back to the
			// generic bind failure text.
			ToastUtil.show(mContainer, TextUtils.isEmpty(errorMsg)
					? StringResources.getString(StringKey.bind_mobile_fail) : errorMsg);
		}

		@Override
		public void onNetWorkError(int reason, String errorMsg) {
			// errorMsg is not used here, so a network error always shows the generic text.
			ToastUtil.show(mContainer, StringResources.getString(StringKey.bind_mobile_fail));
		}
	}
}
