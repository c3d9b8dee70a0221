/*
 * Screens subclass it and supply createView. onCreateControl then builds a vertical root with a 48
 * dp orange bar on top and a frame taking all the remaining height, and sets that root as the host
 * activity's content. The ControlContext passed in is also the host Activity, cast once in the
 * constructor. The title text stays empty until setTitle is called after creation.
 */
package com.qihoo.gamecenter.sdk.social.plugin.modules.friendlist.controls;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.BaseActivityControl;
import com.qihoo.gamecenter.sdk.common.ControlContext;
import com.qihoo.gamecenter.sdk.social.plugin.utils.TextSizes;
import com.qihoo.gamecenter.sdk.social.plugin.utils.ViewUtils;

/**
 * Base of the social plug-in's screens: on create it makes the activity's content a title bar with
 * a back control over the view from createView. The back control finishes the screen (onFinish),
 * and so does back.
 */
public abstract class BaseControl extends BaseActivityControl {

	private final Activity host;

	private TextView titleView;

	public BaseControl(ControlContext controlContext, Intent intent) {
		super(controlContext);
		// The cast throws ClassCastException unless the control context is an Activity.
		this.host = (Activity) controlContext;
	}

	/** The screen's own view, shown under the title bar. */
	protected abstract View createView(Context context);

	@Override
	public void onCreateControl(Bundle savedInstanceState) {
		super.onCreateControl(savedInstanceState);
		LinearLayout root = new LinearLayout(host);
		root.setOrientation(LinearLayout.VERTICAL);
		root.addView(buildTitleBar(host));
		FrameLayout content = new FrameLayout(host);
		// createView is called here, once per create, with the host activity as context.
		content.addView(createView(host));
		// A height of 0 with weight 1 lets the content fill whatever space the title bar leaves.
		root.addView(content, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0F));
		host.setContentView(root);
	}

	private View buildTitleBar(Context context) {
		RelativeLayout bar = new RelativeLayout(context);
		bar.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ViewUtils.dipToPx(context, 48.0F)));
		bar.setBackgroundColor(Color.parseColor("#ff8a00"));
		TextView back = new TextView(context);
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.MATCH_PARENT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
		back.setLayoutParams(lp);
		// The back label spans the bar's full height and is centered vertically, so the whole left
		// edge of the bar can be tapped.
		back.setGravity(Gravity.CENTER_VERTICAL);
		back.setPadding(ViewUtils.dipToPx(context, 12.0F), 0, ViewUtils.dipToPx(context, 12.0F), 0);
		back.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizes.itemTitle);
		back.setTextColor(Color.WHITE);
		back.setText("〈 返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Subclasses can override onFinish to act before closing the host, or instead of
				// closing it.
				onFinish();
			}
		});
		bar.addView(back);
		titleView = new TextView(context);
		RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		lp1.addRule(RelativeLayout.CENTER_IN_PARENT, RelativeLayout.TRUE);
		titleView.setLayoutParams(lp1);
		titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TextSizes.title);
		titleView.setTextColor(Color.WHITE);
		bar.addView(titleView);
		return bar;
	}

	public void setTitle(CharSequence title) {
		// titleView is only created in onCreateControl, so calling this earlier throws
		// NullPointerException.
		titleView.setText(title);
	}

	/** The back control's call: closes the screen. */
	public void onFinish() {
		host.finish();
	}
}
