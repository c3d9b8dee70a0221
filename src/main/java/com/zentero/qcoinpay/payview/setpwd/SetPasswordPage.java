/*
 * Builds the set-password screen in code and hands the user's actions to SetPasswordAct, which
 * handles both submit and going back. The constructor stores the flow's title, mobile and
 * afterBind flag before it calls initView, so they are set when the view is built. initContent
 * stacks three things: a bind-success hint when afterBind is true, a bordered box of labelled
 * rows, and a confirm button that starts disabled. The rows are the mobile when one is given, the
 * new password and its repeat. The two password fields use the same kind of listener, which
 * enables the button only while both hold six characters. A click passes both texts to submit, and
 * this page does not compare them.
 */
package com.zentero.qcoinpay.payview.setpwd;

import android.content.res.Configuration;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.framework.ui.BaseClickListener;
import com.zentero.qcoinpay.BasePage;
import com.zentero.qcoinpay.QcoinActivity;
import com.zentero.qcoinpay.common.DrawableFactory;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.main.SetPasswordAct;
import com.zentero.qcoinpay.payview.customview.InputEditText;
import com.zentero.qcoinpay.payview.customview.TitleBar;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

/**
 * The set-password page: the mobile the password belongs to, the new six-digit password and its
 * repetition; the confirm button is enabled when both are complete.
 */
public class SetPasswordPage extends BasePage {

	/**
	 * Both fields cap entry at this many characters, and the confirm button needs both at exactly
	 * this length.
	 */
	private static final int PASSWORD_LENGTH = 6;

	private final SetPasswordAct setPasswordAct;
	private final String title;
	private final String mobile;
	/**
	 * When true, a bind-success hint is added above the box.
	 */
	private final boolean afterBind;
	/**
	 * Assigned in initContent; each field's listener reads both fields and the button, so all
	 * three must be set before any typing.
	 */
	private InputEditText passwordInput;
	private InputEditText againInput;
	private TextView confirmButton;

	public SetPasswordPage(QcoinActivity activity, SetPasswordAct setPasswordAct, String title,
			String mobile, boolean afterBind) {
		super(activity);
		this.setPasswordAct = setPasswordAct;
		this.title = title;
		this.mobile = mobile;
		this.afterBind = afterBind;
		initView();
	}

	@Override
	protected TitleBar createTitleBar() {
		TitleBar titleBar = new TitleBar(context, null);
		titleBar.setTitleText(title);
		titleBar.setBackListener(new BaseClickListener() {
			@Override
			public void onViewClick(View view) {
				setPasswordAct.goBack();
			}
		});
		return titleBar;
	}

	@Override
	public void initContent(RelativeLayout layout, Configuration newConfig) {
		// One value serves as the hint's and box's side padding and the button's side margins;
		// dip2px rounds, e.g. 15 dip at density 2 is 15*2+0.5 = 30.5, truncated to 30 px.
		int margin = ResultBroadcaster.dip2px(context, 15);
		LinearLayout column = new LinearLayout(context);
		column.setOrientation(LinearLayout.VERTICAL);
		layout.addView(column, new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));

		if (afterBind) {
			TextView hint = new TextView(context);
			hint.setTextColor(-6710887);
			hint.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			hint.setText(StringResources.getString(StringKey.bind_mobile_success));
			hint.setPadding(margin, ResultBroadcaster.dip2px(context, 18), margin, 0);
			column.addView(hint);
		}

		LinearLayout box = new LinearLayout(context);
		box.setOrientation(LinearLayout.VERTICAL);
		box.setBackgroundDrawable(DrawableFactory.createBorderBackground(Color.WHITE, 0, -2236963, 1));
		box.setPadding(margin, 0, margin, 0);
		LinearLayout.LayoutParams boxLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		boxLp.topMargin = ResultBroadcaster.dip2px(context, 10);
		column.addView(box, boxLp);

		// A null or empty mobile leaves its row out, so the box then starts with the new-password
		// row.
		if (!TextUtils.isEmpty(mobile)) {
			TextView mobileText = new TextView(context);
			mobileText.setTextColor(-13421773);
			mobileText.setText(mobile);
			addRow(box, StringKey.mobile_phone_number, mobileText);
		}
		passwordInput = createPasswordInput();
		addRow(box, StringKey.new_pwd, passwordInput);
		againInput = createPasswordInput();
		addRow(box, StringKey.new_pwd_again, againInput);

		confirmButton = new TextView(context);
		confirmButton.setBackgroundDrawable(DrawableFactory.createButtonBackground(
				-300544, Color.LTGRAY, -2007296, ResultBroadcaster.dip2px(context, 3)));
		// Starts off; only the password listeners can turn it on.
		confirmButton.setEnabled(false);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		confirmButton.setTextColor(Color.WHITE);
		confirmButton.setText(StringResources.getString(StringKey.confirm));
		confirmButton.setOnClickListener(new BaseClickListener() {
			@Override
			public void onViewClick(View view) {
				// Sends both texts as typed; this page does not check that they match.
				setPasswordAct.submit(passwordInput.getText().toString(),
						againInput.getText().toString());
			}
		});
		LinearLayout.LayoutParams buttonLp = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResultBroadcaster.dip2px(context, 45));
		buttonLp.setMargins(margin, ResultBroadcaster.dip2px(context, 25), margin, 0);
		column.addView(confirmButton, buttonLp);
	}

	/**
	 * Each call makes a new field with its own listener; that listener checks both fields, so
	 * completing either one can enable the button.
	 */
	private InputEditText createPasswordInput() {
		InputEditText input = new InputEditText(context);
		input.setMaxLength(PASSWORD_LENGTH);
		// Numeric keypad with masked digits; together with the max length, entry stops at six
		// digits.
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		input.setHint(StringResources.getString(StringKey.enter_pwd_hint));
		input.setHintTextColor(-6710887);
		input.setInputListener(new InputEditText.InputListener() {
			@Override
			public void onInputComplete() {
				// Example: first field at 6 and repeat at 4 gives false, so the button stays off
				// until the repeat also reaches 6.
				confirmButton.setEnabled(passwordInput.length() == PASSWORD_LENGTH
						&& againInput.length() == PASSWORD_LENGTH);
			}

			@Override
			public void onInputIncomplete() {
				// One field falling short disables the button at once, whatever the other field
				// holds.
				confirmButton.setEnabled(false);
			}
		});
		return input;
	}

	/** One line of the box: its label, then the value view. */
	private void addRow(LinearLayout box, StringKey label, TextView value) {
		LinearLayout row = new LinearLayout(context);
		row.setGravity(Gravity.CENTER_VERTICAL);
		TextView labelView = new TextView(context);
		labelView.setTextColor(Color.BLACK);
		labelView.setText(StringResources.getString(label));
		labelView.setMinWidth(ResultBroadcaster.dip2px(context, 80));
		row.addView(labelView);
		labelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		value.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
		value.setGravity(Gravity.CENTER_VERTICAL);
		// Zero width with weight 1 lets the value fill what the label, at least 80 dip wide,
		// leaves of the row.
		row.addView(value, new LinearLayout.LayoutParams(0, ResultBroadcaster.dip2px(context, 45), 1));
		box.addView(row, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, ResultBroadcaster.dip2px(context, 51)));
	}

	/**
	 * Empty: the layout is not rebuilt on a configuration change.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	protected void onBack() {
		// System back does the same as the title bar's back arrow.
		setPasswordAct.goBack();
	}
}
