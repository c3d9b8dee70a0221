package com.zentero.qcoinpay.utils;

import android.app.Activity;
import android.content.Intent;

import com.zentero.qcoinpay.ActView;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.RootActivity;
import com.zentero.qcoinpay.json.models.SetMPProcessModel;
import com.zentero.qcoinpay.main.BindMobileAct;
import com.zentero.qcoinpay.main.SetPasswordAct;
import com.zentero.qcoinpay.main.WapAct;

/**
 * The screens of a set-mobile-password flow; each opens in a QcoinActivity carrying the flow's
 * model and start tag.
 */
public final class SetPasswordNavigator {

	public static final String KEY_MODEL = "set_mp_model";
	public static final String KEY_MOBILE = "mobile";
	public static final String KEY_AFTER_BIND = "after_bind";
	public static final String KEY_IF_SET_PASSWORD = "if_set_password";
	public static final String KEY_BIND_LABEL = "bind_mobile_label";
	public static final String KEY_TITLE = "title";
	public static final String KEY_URL = "url";

	private SetPasswordNavigator() {
	}

	/** The set-password page for the bound mobile. */
	public static void startSetPassword(Activity activity, String mobile, SetMPProcessModel model) {
		start(activity, SetPasswordAct.class, model, new Intent().putExtra(KEY_MOBILE, mobile));
	}

	/** The set-password page right after a bind; mobile may be null (bound on a web page). */
	public static void startSetPasswordAfterBind(Activity activity, SetMPProcessModel model, String mobile) {
		start(activity, SetPasswordAct.class, model,
				new Intent().putExtra(KEY_MOBILE, mobile).putExtra(KEY_AFTER_BIND, true));
	}

	/** The bind page; after the bind it goes on to set the password when ifSetPassword. */
	public static void startBindMobile(Activity activity, SetMPProcessModel model, boolean ifSetPassword,
			String bindLabel, String bindSmsLabel) {
		start(activity, BindMobileAct.class, model, new Intent()
				.putExtra(KEY_IF_SET_PASSWORD, ifSetPassword)
				.putExtra(KEY_BIND_LABEL, bindLabel));
	}

	/** A web page under the title; a bind it reports goes on as BlankAct's flow says. */
	public static void startWapPage(Activity activity, SetMPProcessModel model, boolean ifSetPassword,
			String title, String url) {
		start(activity, WapAct.class, model, new Intent()
				.putExtra(KEY_TITLE, title)
				.putExtra(KEY_URL, url));
	}

	private static void start(Activity activity, Class<? extends ActView> actView, SetMPProcessModel model,
			Intent intent) {
		intent.setClass(activity, QcoinActivity.class);
		intent.putExtra(QcoinActivity.KEY_ACT_VIEW, actView.getName());
		intent.putExtra(RootActivity.KEY_START_TAG, model.startTag);
		intent.putExtra(KEY_MODEL, model);
		activity.startActivity(intent);
	}
}
