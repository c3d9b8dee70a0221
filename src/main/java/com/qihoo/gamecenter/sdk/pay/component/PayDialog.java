package com.qihoo.gamecenter.sdk.pay.component;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.common.util.CommonUtil;
import com.qihoo.gamecenter.sdk.pay.res.ResourceManager;

/**
 * The pay module's dialog on a background image of its pack. Mode 0 shows a message body over a
 * row of buttons; mode 65281 shows a content view under the title, with a close control that
 * cancels the dialog.
 */
public class PayDialog extends Dialog {

	public static final int MODE_MESSAGE = 0;

	public static final int MODE_CONTENT = 65281;

	/** The dialog shown now, null when none is. */
	private static PayDialog current;

	private final Activity activity;

	private final LinearLayout root;

	private final LinearLayout titleBar;

	private final TextView title;

	private final TextView close;

	private final FrameLayout content;

	private final LinearLayout buttons;

	private boolean closed = false;

	private OnCancelListener cancelListener;

	public PayDialog(Activity activity) {
		super(activity);
		this.activity = activity;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		int pad = CommonUtil.dpToPx(activity, 12.0F);
		this.root = new LinearLayout(activity);
		this.root.setOrientation(LinearLayout.VERTICAL);
		this.root.setPadding(pad, pad, pad, pad);
		this.titleBar = new LinearLayout(activity);
		this.titleBar.setGravity(Gravity.CENTER_VERTICAL);
		this.title = new TextView(activity);
		this.title.setTextColor(Color.BLACK);
		this.title.setTextSize(17.0F);
		this.titleBar.addView(this.title, new LinearLayout.LayoutParams(0, -2, 1.0F));
		this.close = new TextView(activity);
		this.close.setText("×");
		this.close.setTextColor(Color.DKGRAY);
		this.close.setTextSize(22.0F);
		this.close.setPadding(pad, 0, 0, 0);
		this.close.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				cancel();
			}
		});
		this.titleBar.addView(this.close);
		this.root.addView(this.titleBar, new LinearLayout.LayoutParams(-1, -2));
		this.content = new FrameLayout(activity);
		this.root.addView(this.content, new LinearLayout.LayoutParams(-2, -2));
		this.buttons = new LinearLayout(activity);
		this.buttons.setPadding(0, pad, 0, 0);
		this.root.addView(this.buttons, new LinearLayout.LayoutParams(-1, -2));
		super.setContentView(this.root);
		setMode(MODE_MESSAGE);
	}

	public static PayDialog getCurrent() {
		return current;
	}

	public void setMode(int mode) {
		this.close.setVisibility(mode == MODE_CONTENT ? View.VISIBLE : View.GONE);
		this.buttons.setVisibility(mode == MODE_CONTENT ? View.GONE : View.VISIBLE);
	}

	public void setTitle(String text) {
		this.title.setText(text);
	}

	public void setTitleVisible(boolean visible) {
		this.titleBar.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/** The background image of the pack with this id. */
	public void setBackground(int id) {
		this.root.setBackground(ResourceManager.getInstance(this.activity).getDrawable(id));
	}

	public void setContentPadding(int left, int top, int right, int bottom) {
		this.content.setPadding(left, top, right, bottom);
	}

	/** Puts view in the content area, in place of what was there. */
	@Override
	public void setContentView(View view) {
		setBody(view, -2, -2);
	}

	/** Puts view in the content area with this size. */
	public void setBody(View view, int width, int height) {
		this.content.removeAllViews();
		if (view.getParent() != null) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		this.content.addView(view, new FrameLayout.LayoutParams(width, height));
	}

	/** A text of the message, placed by gravity. */
	public TextView createMessageView(String message, int gravity) {
		TextView text = new TextView(this.activity);
		int pad = CommonUtil.dpToPx(this.activity, 16.0F);
		text.setPadding(pad, pad, pad, pad);
		text.setGravity(gravity);
		text.setText(message);
		text.setTextColor(Color.BLACK);
		text.setTextSize(16.0F);
		return text;
	}

	/** The right-hand button, with background images normal and pressed. */
	public void setPositiveButton(String text, Runnable action, int[] images) {
		addButton(text, action, images[0], images[1], -1);
	}

	/** The left-hand button, with background images normal and pressed. */
	public void setNegativeButton(String text, Runnable action, int normal, int pressed) {
		addButton(text, action, normal, pressed, 0);
	}

	/** Adds a button at index of the row (-1: at its end). */
	private void addButton(String text, final Runnable action, int normal, int pressed, int index) {
		Button button = new Button(this.activity);
		button.setText(text);
		button.setTextColor(Color.WHITE);
		ResourceManager.getInstance(this.activity).setButtonBackground(button, normal, pressed, 0);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				action.run();
			}
		});
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, CommonUtil.dpToPx(this.activity, 40.0F), 1.0F);
		int gap = CommonUtil.dpToPx(this.activity, 4.0F);
		params.setMargins(gap, 0, gap, 0);
		this.buttons.addView(button, index, params);
	}

	@Override
	public void setOnCancelListener(OnCancelListener listener) {
		this.cancelListener = listener;
	}

	/** Cancelling (back, the close control) asks the cancel listener and stays shown; with none it closes. */
	@Override
	public void cancel() {
		if (this.cancelListener != null) {
			this.cancelListener.onCancel(this);
		} else {
			super.cancel();
		}
	}

	/** Shows the dialog; one of a finishing activity is not shown and counts as closed. */
	@Override
	public void show() {
		if (this.activity.isFinishing()) {
			this.closed = true;
			return;
		}
		this.closed = false;
		current = this;
		super.show();
	}

	@Override
	public void dismiss() {
		this.closed = true;
		if (current == this) {
			current = null;
		}
		super.dismiss();
	}

	/** True once dismissed, or when show could not show it. */
	public boolean isClosed() {
		return this.closed;
	}
}
