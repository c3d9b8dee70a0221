package com.qihoo.gamecenter.sdk.social.plugin.skin;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.qihoo.gamecenter.sdk.common.resource.ImageResourceLoader;

/**
 * The social plug-in's skin: its images by id from its own pack (placeholders in the assets folder
 * of the pack), and colour backgrounds by state.
 */
public class SkinManager {

	private static final String PACK = "360sdk_res/social_skin";

	private static SkinManager instance;

	private final Context context;

	private SkinManager(Context context) {
		this.context = context;
	}

	public static synchronized SkinManager getInstance(Activity activity) {
		if (instance == null) {
			instance = new SkinManager(activity.getApplicationContext());
		}
		return instance;
	}

	public void loadImage(ImageView view, int id) {
		view.setImageDrawable(ImageResourceLoader.loadDrawable(context, PACK, id));
	}

	/** A background of the three colours: pressed, selected, else normal. */
	public void setBackgroundSelector(View view, int normal, int pressed, int selected) {
		StateListDrawable states = new StateListDrawable();
		states.addState(new int[] { android.R.attr.state_pressed }, new ColorDrawable(pressed));
		states.addState(new int[] { android.R.attr.state_selected }, new ColorDrawable(selected));
		states.addState(new int[] {}, new ColorDrawable(normal));
		view.setBackground(states);
	}
}
