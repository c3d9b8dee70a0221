package com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qihoo.gamecenter.sdk.suspend.drawable.DrawableManager;
import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconCallback.FloatingIconItem;
import com.qihoo.gamecenter.sdk.suspend.prefs.FloatPrefs;
import com.qihoo.gamecenter.sdk.suspend.service.FloatConfigManager;
import com.qihoo.gamecenter.sdk.suspend.service.ServerMenuConfig;

import java.util.ArrayList;
import java.util.List;

/**
 * The floating icon in its own window over the app, at the place FloatPrefs keeps; dragging moves
 * it and keeps the place. A tap opens the menu beside it, one entry per item, when the server
 * status allows; a tap on an entry closes the menu and hands the item to the callback. A red point
 * on the icon tells of new messages.
 */
public class FloatingIconView extends LinearLayout implements View.OnClickListener, View.OnTouchListener {

	/** Images of the icon (normal, pressed) and the entries' nine-patch (normal, pressed). */
	private static final int ICON_NORMAL = 67108944;
	private static final int ICON_PRESSED = 67108945;
	private static final int ENTRY_NORMAL = 67108946;
	private static final int ENTRY_PRESSED = 67108947;

	/**
	 * Receives onExpand when the menu opens and onItemClick when an entry is tapped.
	 */
	private final FloatingIconCallback callback;
	private final WindowManager windowManager;
	/**
	 * Window layout of the whole view; x and y are its on-screen place, changed while dragging and
	 * stored through FloatPrefs on the drop.
	 */
	private final WindowManager.LayoutParams params;
	private final TextView icon;
	private final View redPoint;
	private final LinearLayout menu;
	/**
	 * Never null, so onClick can test isEmpty; setMenuItems replaces it.
	 */
	private List<FloatingIconItem> items = new ArrayList<FloatingIconItem>();
	/**
	 * Distance from the window's corner to the finger at ACTION_DOWN, so the window keeps the same
	 * grab point while it follows the finger.
	 */
	private float downX;
	private float downY;
	/**
	 * Set once a move passes the slop and kept until the next ACTION_DOWN, so the rest of that
	 * gesture is a drag and not a tap.
	 */
	private boolean dragged;

	public FloatingIconView(Context context, FloatingIconCallback callback) {
		super(context);
		this.callback = callback;
		setOrientation(HORIZONTAL);
		setGravity(Gravity.CENTER_VERTICAL);
		FrameLayout iconFrame = new FrameLayout(context);
		icon = new TextView(context);
		icon.setText("菜单");
		icon.setTextColor(Color.WHITE);
		icon.setGravity(Gravity.CENTER);
		DrawableManager.getInstance(context).setStateBackground(icon, ICON_NORMAL, ICON_PRESSED, 0);
		// Both listeners are on the icon: onTouch lets the down through, so the tap still reaches
		// onClick unless the gesture became a drag.
		icon.setOnClickListener(this);
		icon.setOnTouchListener(this);
		iconFrame.addView(icon, new FrameLayout.LayoutParams(dp(48), dp(48)));
		GradientDrawable dot = new GradientDrawable();
		dot.setShape(GradientDrawable.OVAL);
		dot.setColor(Color.RED);
		redPoint = new View(context);
		redPoint.setBackgroundDrawable(dot);
		// The dot sits at the icon's top right corner and stays visible until updateRedPoint reads
		// the stored flag.
		iconFrame.addView(redPoint, new FrameLayout.LayoutParams(dp(12), dp(12), Gravity.TOP | Gravity.RIGHT));
		addView(iconFrame);
		menu = new LinearLayout(context);
		// Hidden at the start; only onClick opens it.
		menu.setVisibility(GONE);
		addView(menu);
		windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		// Overlay windows use TYPE_APPLICATION_OVERLAY from API 26 and TYPE_PHONE before that;
		// FLAG_NOT_FOCUSABLE leaves key input to the app underneath.
		params = new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
				Build.VERSION.SDK_INT >= 26 ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE,
				WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
		// Top-left gravity makes x and y offsets from the screen's top-left corner, the same
		// origin as the raw touch coordinates in onTouch.
		params.gravity = Gravity.TOP | Gravity.LEFT;
		params.x = FloatPrefs.getFloatX(context);
		params.y = FloatPrefs.getFloatY(context);
	}

	public void show() {
		// Adds the view only while it is not in a window, so a second show does not add it twice.
		if (getParent() == null) {
			windowManager.addView(this, params);
		}
	}

	public void dismiss() {
		// Removes the view only while it is attached; otherwise dismiss does nothing.
		if (getParent() != null) {
			windowManager.removeView(this);
		}
	}

	/**
	 * One entry per item with its icon and its own title; an item with only a title id shows no
	 * text.
	 */
	public void setMenuItems(List<FloatingIconItem> menuItems, ServerMenuConfig config) {
		// A null list becomes an empty one so later isEmpty checks hold.
		items = menuItems != null ? menuItems : new ArrayList<FloatingIconItem>();
		// Old entries are cleared first, so each call replaces the menu instead of adding to it.
		menu.removeAllViews();
		DrawableManager drawables = DrawableManager.getInstance(getContext());
		for (final FloatingIconItem item : items) {
			LinearLayout entry = new LinearLayout(getContext());
			entry.setOrientation(VERTICAL);
			entry.setGravity(Gravity.CENTER);
			entry.setPadding(dp(6), dp(6), dp(6), dp(6));
			drawables.setNinePatchStateBackground(entry, ENTRY_NORMAL, ENTRY_PRESSED, 0);
			ImageView image = new ImageView(getContext());
			image.setImageDrawable(drawables.getDrawable(item.iconResId));
			entry.addView(image, new LayoutParams(dp(36), dp(36)));
			if (!TextUtils.isEmpty(item.title)) {
				TextView title = new TextView(getContext());
				title.setText(item.title);
				title.setTextColor(Color.WHITE);
				entry.addView(title);
			}
			entry.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu closes before the callback runs, so it is already gone when the
					// item is handled.
					menu.setVisibility(GONE);
					callback.onItemClick(item);
				}
			});
			LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			lp.leftMargin = dp(4);
			menu.addView(entry, lp);
		}
		// An empty list also hides a menu that is open.
		if (items.isEmpty()) {
			menu.setVisibility(GONE);
		}
	}

	public void updateRedPoint() {
		boolean flag = FloatPrefs.getRedPointFlag(getContext(), FloatConfigManager.getInstance().getRedPointKey());
		redPoint.setVisibility(flag ? VISIBLE : GONE);
	}

	@Override
	public void onClick(View v) {
		// A tap toggles the menu; it opens only while isShowUi is true and there is at least one
		// item, and each opening calls onExpand(1).
		if (menu.getVisibility() == VISIBLE) {
			menu.setVisibility(GONE);
		} else if (FloatConfigManager.getInstance().isShowUi() && !items.isEmpty()) {
			menu.setVisibility(VISIBLE);
			callback.onExpand(1);
		}
	}

	/**
	 * A move past the touch slop drags the window; the drop keeps the place and is no tap.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// Returning false lets the icon's own touch handling see the down, so it shows the
			// pressed image and can still produce a click.
			downX = event.getRawX() - params.x;
			downY = event.getRawY() - params.y;
			dragged = false;
			return false;
		case MotionEvent.ACTION_MOVE:
			// The new place keeps the grab point: with the window at (100, 200) and the down at
			// raw (130, 220), the offset is (30, 20), so a finger at (150, 260) gives (120, 240).
			int x = (int) (event.getRawX() - downX);
			int y = (int) (event.getRawY() - downY);
			int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
			// In that example the moves of 20 and 40 px are past a slop of, say, 16 px, so the
			// drag starts; after that every move is followed even when it is small.
			if (dragged || Math.abs(x - params.x) > slop || Math.abs(y - params.y) > slop) {
				dragged = true;
				params.x = x;
				params.y = y;
				windowManager.updateViewLayout(this, params);
			}
			// Returning true consumes the move, so the icon's click handling no longer sees this
			// gesture.
			return dragged;
		case MotionEvent.ACTION_UP:
			if (dragged) {
				// The consumed up never reaches the icon's own handling, which would otherwise
				// leave it drawn as pressed.
				v.setPressed(false);
				FloatPrefs.setFloatX(getContext(), params.x);
				FloatPrefs.setFloatY(getContext(), params.y);
			}
			return dragged;
		default:
			return false;
		}
	}

	private int dp(int value) {
		// Rounds to the nearest pixel: 36 dp at density 1.33 is 47.88, plus 0.5 truncates to 48.
		return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
	}
}
