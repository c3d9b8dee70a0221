/*
 * Builds a phone-number entry page inside a scroll view and rebuilds its layout when the device
 * orientation changes. initContent creates the scroll view and contentLayout, then passes the
 * configuration to onConfigurationChanged, which turns it into an "IS_PORT" or "IS_LAND" label.
 * updateLayoutByOrientation rebuilds only when that label differs from currentDirection: it clears
 * contentLayout and runs the portrait or landscape builder. Both builders share the same lazily
 * created views, so typed text and the next button's enabled state carry across a rotation.
 * MobileInputWatcher toggles nextButton as input becomes complete or incomplete, a click sends the
 * trimmed number to bindMobileAct.checkAccountExist, and both back paths end in bindMobileAct.
 */
package com.zentero.qcoinpay.payview.bind;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.TextView;

import com.zentero.framework.LogUtil;
import com.zentero.qcoinpay.BasePage;
import com.zentero.qcoinpay.common.DrawableFactory;
import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.main.BindMobileAct;
import com.zentero.qcoinpay.payview.customview.InputEditText;
import com.zentero.qcoinpay.payview.customview.TitleBar;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

public class BindMobilePage extends BasePage {
	/**
	 * Package-private so the click listeners in this package can call checkAccountExist and goBack
	 * through it; the layout builders also read its bindLabel.
	 */
	BindMobileAct bindMobileAct;

	public BindMobilePage(Activity activity, BindMobileAct bindMobileAct) {
		super(activity);
		this.bindMobileAct = bindMobileAct;
		// Runs after bindMobileAct is assigned, so anything initView reaches can already read it.
		initView();
	}

	/**
	 * Fills the area given to initContent; contentLayout inside it is the one container cleared
	 * and refilled on each orientation rebuild.
	 */
	private ScrollView scrollView;
	private RelativeLayout contentLayout;

	private final static String TAG = "BindMobileActPage";

	@Override
	protected TitleBar createTitleBar() {
		LogUtil.debug(TAG, "enter initTileBar.");
		TitleBar titleBar = new TitleBar(
				context, null);
		titleBar.setTitleText(StringResources
				.getString(StringKey.bind_mobile));
		titleBar.setId(ResultBroadcaster.generateViewId());
		// Title bar back taps go through TitleBackListener, which hides the keyboard and calls
		// goBack, while onBack below calls handleExit instead.
		titleBar.setBackListener(new TitleBackListener(this));
		return titleBar;

	}

	/**
	 * These child views are created on the first build and then reused, so each later build only
	 * rewrites their params and padding and re-adds them to a parent.
	 */
	private RelativeLayout rootLayout;
	private TextView bindLabelView;
	private RelativeLayout inputLayout;
	private TextView phoneLabel;
	private InputEditText phoneInput;
	/**
	 * Package-private so MobileInputWatcher can enable and disable it.
	 */
	TextView nextButton;

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		// Any orientation other than portrait or landscape, such as undefined, keeps this IS_PORT
		// default, so the portrait layout is used.
		String now = "IS_PORT";
		if (newConfig.orientation != Configuration.ORIENTATION_PORTRAIT) {
			if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
				now = "IS_LAND";
			}
		} else {
			now = "IS_PORT";
		}
		updateLayoutByOrientation(now);
	}

	private void updateLayoutByOrientation(String direction) {
		// Only the two labels produced by onConfigurationChanged are accepted; anything else is
		// logged and the current layout is left untouched.
		if (!"IS_PORT".equals(direction) && !"IS_LAND".equals(direction)) {
			LogUtil.error("BindMobileActPage", "illegal param for updateViewByDirection!");
			return;
		}
		// A repeat call with the orientation already shown does nothing, so the views are not torn
		// down and rebuilt needlessly.
		if (direction.equals(currentDirection)) {
			// do nothing
		} else {
			// changed
			currentDirection = direction;

			// Detaches rootLayout so the builder can add it again, because a view that still has a
			// parent cannot be added to another one.
			contentLayout.removeAllViews();

			if ("IS_PORT".equals(currentDirection)) {
				// portrait layout
				buildPortraitLayout();

			} else {
				// landscape layout
				buildLandscapeLayout();

			}

		}
	}

	/**
	 * Portrait variant: no root padding, the label padded 15 on each side, and a fixed 330-wide
	 * button centered below the input row. Each section follows the same pattern as the landscape
	 * builder: create the view once, clear its old children, rewrite its reused params, then
	 * re-add it.
	 */
	private void buildPortraitLayout() {
		Context c = context;
		// ==============
		// root layout
		// ==============
		if (rootLayout == null) {
			rootLayout = new RelativeLayout(c);
			// The 0x0 placeholder params exist only so that getLayoutParams returns a
			// RelativeLayout.LayoutParams that can be cast and filled in below; a freshly created
			// view has none.
			rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}

		// Clears the children left by the previous build, so re-adding the label, the input row
		// and the button does not fail on an existing parent.
		rootLayout.removeAllViews();

		rootLayout.setPadding(0, 0, 0, 0);

		LayoutParams contentLp = (LayoutParams) rootLayout.getLayoutParams();
		contentLp.width = LayoutParams.MATCH_PARENT;
		contentLp.height = LayoutParams.MATCH_PARENT;
		contentLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		contentLayout.addView(rootLayout, contentLp);

		// ==============
		// bind label info
		// ==============
		if (bindLabelView == null) {
			bindLabelView = new TextView(c);
			bindLabelView.setId(ResultBroadcaster.generateViewId());
			bindLabelView.setTextColor(-6710887);
			bindLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			// Uses the activity's bindLabel when it is set and falls back to the bind_mobile_hint1
			// string when it is null or empty. The label is read only when the view is first
			// created, so a later change to bindLabel is not shown.
			if (TextUtils.isEmpty(bindMobileAct.bindLabel)) {
				bindLabelView.setText(StringResources
						.getString(StringKey.bind_mobile_hint1));
			} else {
				bindLabelView.setText(bindMobileAct.bindLabel);
			}
			bindLabelView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		LayoutParams label1Lp = (LayoutParams) bindLabelView.getLayoutParams();
		label1Lp.width = LayoutParams.MATCH_PARENT;
		label1Lp.height = LayoutParams.WRAP_CONTENT;
		label1Lp.topMargin = ResultBroadcaster.dip2px(c, 18f);
		label1Lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		// Because this view is reused, the landscape builder has to reset this horizontal padding
		// to 0.
		bindLabelView.setPadding(ResultBroadcaster.dip2px(c, 15f), 0,
				ResultBroadcaster.dip2px(c, 15f), 0);
		rootLayout.addView(bindLabelView, label1Lp);

		// ==============
		// input layout
		// ==============
		if (inputLayout == null) {
			inputLayout = new RelativeLayout(c);
			inputLayout.setId(ResultBroadcaster.generateViewId());
			inputLayout.setBackgroundDrawable(DrawableFactory.createBorderBackground(
					Color.WHITE, 0,
					-2236963, 1));
			inputLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		// Removes phoneLabel and phoneInput from the last build before they are added again.
		inputLayout.removeAllViews();
		LayoutParams itemLp = (LayoutParams) inputLayout.getLayoutParams();
		itemLp.width = LayoutParams.MATCH_PARENT;
		itemLp.height = ResultBroadcaster.dip2px(c, 51);
		// BELOW refers to bindLabelView's id, which is assigned when the label is created, so the
		// label has to be built first.
		itemLp.addRule(RelativeLayout.BELOW, bindLabelView.getId());
		itemLp.topMargin = ResultBroadcaster.dip2px(c, 10);
		inputLayout.setPadding(ResultBroadcaster.dip2px(c, 15f), 0,
				ResultBroadcaster.dip2px(c, 15f), 0);
		rootLayout.addView(inputLayout, itemLp);

		// ==============
		// phone label
		// ==============
		if (phoneLabel == null) {
			phoneLabel = new TextView(c);
			phoneLabel.setId(ResultBroadcaster.generateViewId());
			phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			phoneLabel.setText(StringResources
					.getString(StringKey.mobile_phone_number));
			phoneLabel.setTextColor(Color.BLACK);
			phoneLabel.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		LayoutParams mobileLabelLp = (LayoutParams) phoneLabel
				.getLayoutParams();
		mobileLabelLp.width = LayoutParams.WRAP_CONTENT;
		mobileLabelLp.height = LayoutParams.WRAP_CONTENT;
		mobileLabelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		mobileLabelLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		inputLayout.addView(phoneLabel, mobileLabelLp);

		// ==============
		// phone input
		// ==============
		if (phoneInput == null) {
			phoneInput = new InputEditText(c);
			// Caps input at 11 characters; InputEditText reports complete or incomplete input to
			// MobileInputWatcher, which toggles nextButton.
			phoneInput.setMaxLength(11);
			phoneInput.setInputListener(new MobileInputWatcher(this));
			phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			phoneInput.setId(ResultBroadcaster.generateViewId());
			phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			phoneInput.setTextColor(-13421773);
			phoneInput.setHintTextColor(-6710887);
			phoneInput.setHint(StringResources
					.getString(StringKey.enter_mobile_hint));
			phoneInput
					.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		LayoutParams phoneInputLp = (LayoutParams) phoneInput
				.getLayoutParams();
		phoneInputLp.width = LayoutParams.MATCH_PARENT;
		phoneInputLp.height = ResultBroadcaster.dip2px(c, 45);
		phoneInputLp.leftMargin = ResultBroadcaster.dip2px(c, 15);
		// RIGHT_OF refers to phoneLabel's id, so the label is added to inputLayout before the
		// input.
		phoneInputLp.addRule(RelativeLayout.RIGHT_OF, phoneLabel.getId());
		phoneInputLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		inputLayout.addView(phoneInput, phoneInputLp);

		// ==============
		// next button
		// ==============
		if (nextButton == null) {
			nextButton = new TextView(c);
			nextButton.setOnClickListener(new CheckAccountClickListener(this));
			nextButton.setBackgroundDrawable(DrawableFactory.createButtonBackground(
					-300544,
					Color.LTGRAY,
					-2007296,
					ResultBroadcaster.dip2px(c, 3f)));
			// Starts disabled; only MobileInputWatcher.onInputComplete enables it.
			nextButton.setEnabled(false);
			nextButton.setGravity(Gravity.CENTER);
			nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			nextButton.setTextColor(Color.WHITE);
			nextButton.setText(StringResources.getString(StringKey.next_step));
			nextButton.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		LayoutParams buttonLp = (LayoutParams) nextButton.getLayoutParams();
		// Fixed width in portrait; the landscape builder switches this to MATCH_PARENT.
		buttonLp.width = ResultBroadcaster.dip2px(c, 330);
		buttonLp.height = ResultBroadcaster.dip2px(c, 45);
		buttonLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		buttonLp.addRule(RelativeLayout.BELOW, inputLayout.getId());
		buttonLp.topMargin = ResultBroadcaster.dip2px(c, 25);
		rootLayout.addView(nextButton, buttonLp);
	}

	/**
	 * Landscape variant: the 15-unit side padding moves from the label to rootLayout, which also
	 * indents the input row and the button, and the button stretches to the full row width instead
	 * of a fixed 330.
	 */
	private void buildLandscapeLayout() {
		Context c = context;
		// ==============
		// root layout
		// ==============
		if (rootLayout == null) {
			rootLayout = new RelativeLayout(c);
			rootLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}

		rootLayout.removeAllViews();

		int centerPadding = ResultBroadcaster.dip2px(c, 15);
		rootLayout.setPadding(centerPadding, 0, centerPadding, 0);

		LayoutParams contentLp = (LayoutParams) rootLayout.getLayoutParams();
		contentLp.width = LayoutParams.MATCH_PARENT;
		contentLp.height = LayoutParams.MATCH_PARENT;
		contentLp.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE);
		contentLayout.addView(rootLayout, contentLp);

		// ==============
		// bind label info
		// ==============
		if (bindLabelView == null) {
			bindLabelView = new TextView(c);
			bindLabelView.setId(ResultBroadcaster.generateViewId());
			bindLabelView.setTextColor(-6710887);
			bindLabelView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			if (TextUtils.isEmpty(bindMobileAct.bindLabel)) {
				bindLabelView.setText(StringResources
						.getString(StringKey.bind_mobile_hint1));
			} else {
				bindLabelView.setText(bindMobileAct.bindLabel);
			}
			bindLabelView.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		// Resets the 15-unit padding that a previous portrait build may have left on the reused
		// label.
		bindLabelView.setPadding(0, 0, 0, 0);
		LayoutParams label1Lp = (LayoutParams) bindLabelView.getLayoutParams();
		label1Lp.width = LayoutParams.MATCH_PARENT;
		label1Lp.height = LayoutParams.WRAP_CONTENT;
		label1Lp.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE);
		label1Lp.topMargin = ResultBroadcaster.dip2px(c, 18f);
		rootLayout.addView(bindLabelView, label1Lp);

		// ==============
		// input layout
		// ==============
		if (inputLayout == null) {
			inputLayout = new RelativeLayout(c);
			inputLayout.setId(ResultBroadcaster.generateViewId());
			inputLayout.setBackgroundDrawable(DrawableFactory.createBorderBackground(
					Color.WHITE, 0,
					-2236963, 1));
			inputLayout.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		inputLayout.removeAllViews();
		LayoutParams itemLp = (LayoutParams) inputLayout.getLayoutParams();
		itemLp.width = LayoutParams.MATCH_PARENT;
		itemLp.height = ResultBroadcaster.dip2px(c, 51);
		itemLp.addRule(RelativeLayout.BELOW, bindLabelView.getId());
		itemLp.topMargin = ResultBroadcaster.dip2px(c, 10);
		inputLayout.setPadding(ResultBroadcaster.dip2px(c, 15f), 0,
				ResultBroadcaster.dip2px(c, 15f), 0);
		rootLayout.addView(inputLayout, itemLp);

		// ==============
		// phone label
		// ==============
		if (phoneLabel == null) {
			phoneLabel = new TextView(c);
			phoneLabel.setId(ResultBroadcaster.generateViewId());
			phoneLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			phoneLabel.setText(StringResources
					.getString(StringKey.mobile_phone_number));
			phoneLabel.setTextColor(Color.BLACK);
			phoneLabel.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		LayoutParams mobileLabelLp = (LayoutParams) phoneLabel
				.getLayoutParams();
		mobileLabelLp.width = LayoutParams.WRAP_CONTENT;
		mobileLabelLp.height = LayoutParams.WRAP_CONTENT;
		mobileLabelLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		mobileLabelLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		inputLayout.addView(phoneLabel, mobileLabelLp);

		// ==============
		// phone input
		// ==============
		if (phoneInput == null) {
			phoneInput = new InputEditText(c);
			phoneInput.setMaxLength(11);
			phoneInput.setInputListener(new MobileInputWatcher(this));
			phoneInput.setInputType(InputType.TYPE_CLASS_NUMBER);
			phoneInput.setId(ResultBroadcaster.generateViewId());
			phoneInput.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			phoneInput.setTextColor(-13421773);
			phoneInput.setHintTextColor(-6710887);
			phoneInput.setHint(StringResources
					.getString(StringKey.enter_mobile_hint));
			phoneInput
					.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		LayoutParams phoneInputLp = (LayoutParams) phoneInput
				.getLayoutParams();
		phoneInputLp.width = LayoutParams.MATCH_PARENT;
		phoneInputLp.height = ResultBroadcaster.dip2px(c, 45);
		phoneInputLp.leftMargin = ResultBroadcaster.dip2px(c, 15);
		phoneInputLp.addRule(RelativeLayout.RIGHT_OF, phoneLabel.getId());
		phoneInputLp.addRule(RelativeLayout.CENTER_VERTICAL, RelativeLayout.TRUE);
		inputLayout.addView(phoneInput, phoneInputLp);

		// ==============
		// next button
		// ==============
		if (nextButton == null) {
			nextButton = new TextView(c);
			nextButton.setOnClickListener(new CheckAccountClickListener(this));
			nextButton.setBackgroundDrawable(DrawableFactory.createButtonBackground(
					-300544,
					Color.LTGRAY,
					-2007296,
					ResultBroadcaster.dip2px(c, 3f)));
			nextButton.setEnabled(false);
			nextButton.setGravity(Gravity.CENTER);
			nextButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
			nextButton.setTextColor(Color.WHITE);
			nextButton.setText(StringResources.getString(StringKey.next_step));
			nextButton.setLayoutParams(new RelativeLayout.LayoutParams(0, 0));
		}
		LayoutParams buttonLp = (LayoutParams) nextButton.getLayoutParams();
		// A CENTER_HORIZONTAL rule added by a portrait build stays on these reused params, but it
		// has no visible effect at full width.
		buttonLp.width = LayoutParams.MATCH_PARENT;
		buttonLp.height = ResultBroadcaster.dip2px(c, 45);
		buttonLp.addRule(RelativeLayout.BELOW, inputLayout.getId());
		buttonLp.topMargin = ResultBroadcaster.dip2px(c, 25);
		rootLayout.addView(nextButton, buttonLp);
	}

	/**
	 * Builds the scroll container once, then sends the first layout build through
	 * onConfigurationChanged, so startup and rotation share one code path.
	 */
	@Override
	public void initContent(RelativeLayout layout, Configuration newConfig) {
		Context c = context;
		scrollView = new ScrollView(c);
		layout.addView(scrollView, new LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));

		contentLayout = new RelativeLayout(c);
		scrollView.addView(contentLayout, new ViewGroup.LayoutParams(
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		onConfigurationChanged(newConfig);
	}

	@Override
	protected void onBack() {
		// System back exits through handleExit rather than the title bar's goBack.
		bindMobileAct.handleExit();
	}

	final String getPhoneNumber() {
		// Returns the phone field's text with whitespace trimmed. phoneInput exists only after one
		// of the layout builders has run.
		return phoneInput.getText().toString().trim();
	}

}
