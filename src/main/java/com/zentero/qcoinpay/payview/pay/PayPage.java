/*
 * initView builds the whole page once from the AccountInfo passed in. A title bar sits over a
 * padded column with the account, a balance row with a charge link, then either the password input
 * with its tip and forget and reset links or a single set-password button, and last the pay
 * button. Clicks go to listener classes that receive this page. The password input reports to a
 * PwdInputWatcher. checkPassword's answer fills checkToken, and the root layout clears the tip on
 * each touch through onUserTouch.
 */
package com.zentero.qcoinpay.payview.pay;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.InputType;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.zentero.framework.http.RequestParams;
import com.zentero.qcoinpay.HttpRequester;
import com.zentero.qcoinpay.common.DrawableFactory;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.json.models.AccountInfo;
import com.zentero.qcoinpay.payview.customview.InputEditText;
import com.zentero.qcoinpay.payview.customview.TitleBar;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

/**
 * The Q-coin pay page: the wallet account, the mobile pay password (checked with the wallet as soon
 * as it is complete, which gives the check token the purchase needs) and one button per action,
 * each handed to the controller through payCallback.
 */
public class PayPage {
	/**
	 * Package-private, like checkToken, pwdInput and tipView, so classes of this package that get
	 * the page can read them.
	 */
	final Activity activity;
	final PayCallback payCallback;
	final AccountInfo accountInfo;
	final Bundle buyParams;
	/** Given by the wallet for the checked mobile password; null until then. */
	String checkToken = null;

	private TouchInterceptLayout rootLayout;
	private LinearLayout contentLayout;
	/**
	 * Both stay null when the account has no mobile password, because only that branch of initView
	 * creates them.
	 */
	InputEditText pwdInput;
	TextView tipView;

	public PayPage(Activity activity, PayCallback payCallback, AccountInfo accountInfo,
			Bundle buyParams, View.OnClickListener backListener) {
		this.activity = activity;
		this.payCallback = payCallback;
		this.accountInfo = accountInfo;
		this.buyParams = buyParams;
		initView(backListener);
	}

	public View getContentView() {
		return rootLayout;
	}

	private void initView(View.OnClickListener backListener) {
		Context c = activity;
		rootLayout = new TouchInterceptLayout(this, c);
		rootLayout.setBackgroundColor(-1118482);

		TitleBar titleBar = new TitleBar(c, null);
		titleBar.setTitleText(StringResources.getString(StringKey.qcoin_pay));
		// A generated id lets the content column use the BELOW rule against the title bar.
		titleBar.setId(ResultBroadcaster.generateViewId());
		titleBar.setBackListener(backListener);
		rootLayout.addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT,
				ResultBroadcaster.dip2px(c, 48)));

		contentLayout = new LinearLayout(c);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		int padding = ResultBroadcaster.dip2px(c, 15);
		contentLayout.setPadding(padding, padding, padding, padding);
		LayoutParams contentLp = new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT);
		contentLp.addRule(RelativeLayout.BELOW, titleBar.getId());
		rootLayout.addView(contentLayout, contentLp);

		// ==============
		// account and Q-coin balance
		// ==============
		addText(StringResources.getString(StringKey.qcoin_account) + accountInfo.accountId,
				-13421773);
		LinearLayout balanceRow = addRow();
		TextView balanceView = createText(StringResources.getString(StringKey.qcoin_balance)
				+ accountInfo.balance, -13421773);
		// Zero width with weight 1 gives the balance text the row's free space and pushes the
		// charge link to the right edge.
		balanceRow.addView(balanceView, new LinearLayout.LayoutParams(0,
				LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		TextView qcoinButton = createLink(StringKey.qcoin_charge);
		// The button is passed along so that PayAct, through showNewWindow, can enable it again
		// when it resumes.
		qcoinButton.setOnClickListener(new QcoinClickListener(this, qcoinButton));
		balanceRow.addView(qcoinButton);

		// ==============
		// mobile pay password
		// ==============
		if (accountInfo.hasMobilePwd) {
			addText(StringResources.getString(StringKey.mobile_pwd), -13421773);
			pwdInput = new InputEditText(c);
			// At six characters the input reports complete; the length filter also blocks a
			// seventh.
			pwdInput.setMaxLength(6);
			pwdInput.setInputListener(new PwdInputWatcher(this));
			pwdInput.setInputType(InputType.TYPE_CLASS_NUMBER
					| InputType.TYPE_NUMBER_VARIATION_PASSWORD);
			pwdInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			pwdInput.setTextColor(-13421773);
			pwdInput.setHintTextColor(-6710887);
			pwdInput.setHint(StringResources.getString(StringKey.enter_pwd_hint));
			pwdInput.setPadding(padding, 0, padding, 0);
			pwdInput.setBackgroundDrawable(DrawableFactory.createBorderBackground(Color.WHITE, 0,
					-2236963, 1));
			LinearLayout.LayoutParams inputLp = new LinearLayout.LayoutParams(
					LinearLayout.LayoutParams.MATCH_PARENT, ResultBroadcaster.dip2px(c, 45));
			inputLp.topMargin = ResultBroadcaster.dip2px(c, 10);
			contentLayout.addView(pwdInput, inputLp);

			// The tip starts empty and hidden; showTip fills and shows it.
			tipView = addText("", -1499549);
			tipView.setVisibility(View.GONE);

			LinearLayout pwdRow = addRow();
			TextView forgetButton = createLink(StringKey.forget_mobile_pwd);
			forgetButton.setOnClickListener(new ForgetPwdClickListener(this));
			pwdRow.addView(forgetButton, new LinearLayout.LayoutParams(0,
					LinearLayout.LayoutParams.WRAP_CONTENT, 1));
			TextView resetButton = createLink(StringKey.reset_mobile_pwd);
			resetButton.setOnClickListener(new ResetPwdClickListener(this, resetButton,
					accountInfo));
			pwdRow.addView(resetButton);
		} else {
			TextView setButton = createButton(StringKey.set_mobile_pwd);
			// createButton already adds the button to the column, so no addView is needed here or
			// for the pay button.
			setButton.setOnClickListener(new SetPwdClickListener(this));
		}

		// ==============
		// buy button
		// ==============
		TextView buyButton = createButton(StringKey.confirm_pay);
		buyButton.setOnClickListener(new BuyClickListener(this));
	}

	/**
	 * Each helper appends to contentLayout, so views appear in the order initView calls them; rows
	 * and texts get a 10 dp top gap.
	 */
	private LinearLayout addRow() {
		LinearLayout row = new LinearLayout(activity);
		row.setGravity(Gravity.CENTER_VERTICAL);
		LinearLayout.LayoutParams rowLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		rowLp.topMargin = ResultBroadcaster.dip2px(activity, 10);
		contentLayout.addView(row, rowLp);
		return row;
	}

	private TextView createText(String text, int color) {
		TextView view = new TextView(activity);
		view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		view.setTextColor(color);
		view.setText(text);
		return view;
	}

	private TextView addText(String text, int color) {
		TextView view = createText(text, color);
		LinearLayout.LayoutParams textLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textLp.topMargin = ResultBroadcaster.dip2px(activity, 10);
		contentLayout.addView(view, textLp);
		return view;
	}

	/** A text button; grey while disabled. */
	private TextView createLink(StringKey key) {
		// The first state set matches when the view is not enabled (a negated attribute means
		// "not"), giving light grey; the empty set matches every other state.
		TextView link = createText(StringResources.getString(key), -300544);
		link.setTextColor(new ColorStateList(new int[][] {
				new int[] { -android.R.attr.state_enabled }, new int[0] },
				new int[] { Color.LTGRAY, -300544 }));
		return link;
	}

	private TextView createButton(StringKey key) {
		TextView button = createText(StringResources.getString(key), Color.WHITE);
		button.setGravity(Gravity.CENTER);
		button.setBackgroundDrawable(DrawableFactory.createButtonBackground(-300544, Color.LTGRAY,
				-2007296, ResultBroadcaster.dip2px(activity, 3f)));
		LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResultBroadcaster.dip2px(activity, 45));
		// Buttons get a 25 dp top gap, wider than the 10 dp of texts and rows.
		buttonLp.topMargin = ResultBroadcaster.dip2px(activity, 25);
		contentLayout.addView(button, buttonLp);
		return button;
	}

	/**
	 * Sends the complete mobile password to the wallet; PwdCheckCallback keeps the token it gives.
	 */
	final void checkPassword(String password) {
		// The old token is cleared before the request, so no token from an earlier password
		// remains while the check is pending.
		checkToken = null;
		RequestParams params = new RequestParams();
		params.put("mobile_pwd", password);
		new HttpRequester(activity).request("https://pay.wallet.example/YaMobi/checkPhonePwd",
				params, new PwdCheckCallback(this));
	}

	/** A failed check is told under the input until the user touches the page again. */
	final void showTip(String tip) {
		// tipView exists only when the account has a mobile password, so this may be called only
		// on that layout.
		tipView.setText(tip);
		tipView.setVisibility(View.VISIBLE);
	}

	/** Called by the root layout before every touch is dispatched. */
	final void onUserTouch() {
		if (null != tipView) {
			tipView.setVisibility(View.GONE);
		}
	}
}
