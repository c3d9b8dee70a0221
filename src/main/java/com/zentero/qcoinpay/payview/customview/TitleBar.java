/*
 * The constructor builds both children once: the back text at the left edge, filling the bar's
 * height, and a single-line title centred in the bar. Callers set the title text and the back
 * listener afterwards; until setBackListener is called, the back text has no listener.
 */
package com.zentero.qcoinpay.payview.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zentero.qcoinpay.common.StringResources;
import com.zentero.qcoinpay.common.StringResources.StringKey;
import com.zentero.qcoinpay.utils.ResultBroadcaster;

/**
 * The title bar of the Q-coin pay's pages: a back button at the left and the title in the middle.
 */
public class TitleBar extends RelativeLayout {

	private final TextView backButton;

	private final TextView titleText;

	public TitleBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		setBackgroundColor(-300544);
		// The same 12 dp is used as the back text's left and right padding, which widens the area
		// it covers.
		int padding = ResultBroadcaster.dip2px(context, 12);

		backButton = new TextView(context);
		backButton.setText(StringResources.getString(StringKey.back));
		backButton.setTextColor(Color.WHITE);
		backButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
		backButton.setGravity(Gravity.CENTER_VERTICAL);
		backButton.setPadding(padding, 0, padding, 0);
		// Full height with vertical centring keeps the back text level with the centred title at
		// any bar height.
		LayoutParams backLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
		backLp.addRule(ALIGN_PARENT_LEFT, TRUE);
		addView(backButton, backLp);

		titleText = new TextView(context);
		titleText.setTextColor(Color.WHITE);
		titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
		titleText.setSingleLine(true);
		LayoutParams titleLp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		titleLp.addRule(CENTER_IN_PARENT, TRUE);
		addView(titleText, titleLp);
	}

	public void setTitleText(String title) {
		titleText.setText(title);
	}

	public void setBackListener(View.OnClickListener listener) {
		backButton.setOnClickListener(listener);
	}
}
