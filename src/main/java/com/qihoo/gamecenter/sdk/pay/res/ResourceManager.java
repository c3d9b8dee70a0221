package com.qihoo.gamecenter.sdk.pay.res;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;

import com.qihoo.gamecenter.sdk.common.resource.ImageResourceLoader;

/**
 * The pay module's images, by id from its pack.
 */
public final class ResourceManager {

	private static final String PACK = "360sdk_res/pay_res";

	private static ResourceManager instance;

	private final Context context;

	private ResourceManager(Context context) {
		this.context = context.getApplicationContext();
	}

	public static synchronized ResourceManager getInstance(Context context) {
		if (instance == null) {
			instance = new ResourceManager(context);
		}
		return instance;
	}

	/** The image with this id, null when the pack has none. */
	public Drawable getDrawable(int id) {
		return ImageResourceLoader.loadDrawable(this.context, PACK, id);
	}

	/** Gives view a background of the three images by state; an id the pack lacks is left out. */
	public void setButtonBackground(View view, int normal, int pressed, int disabled) {
		StateListDrawable states = new StateListDrawable();
		Drawable image = getDrawable(pressed);
		if (image != null) {
			states.addState(new int[] { android.R.attr.state_pressed, android.R.attr.state_enabled }, image);
		}
		image = getDrawable(disabled);
		if (image != null) {
			states.addState(new int[] { -android.R.attr.state_enabled }, image);
		}
		image = getDrawable(normal);
		if (image != null) {
			states.addState(new int[0], image);
		}
		view.setBackground(states);
	}
}
