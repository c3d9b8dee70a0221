/*
 * Loads drawables by integer id from a packed resource file through ImageResourceLoader, using a
 * singleton that holds the application context. It applies them to views either directly or as
 * StateListDrawables for pressed and focused states. Loading and applying errors are logged, not
 * thrown.
 */
package com.qihoo.gamecenter.sdk.support.drawable;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import com.qihoo.gamecenter.sdk.common.resource.ImageResourceLoader;
import com.qihoo.gamecenter.sdk.support.utils.LogUtil;

public class DrawableLoader {
		
	/**
	 * Captured on the first successful getInstance; contexts passed later are ignored.
	 */
	private static Context appContext;

	private static DrawableLoader instance = null;
	private DrawableLoader() {
	}

	/**
	 * A null context returns null; the first non-null call creates the shared instance.
	 */
	public static DrawableLoader getInstance(Context context) {
		if(context == null) 
			return null;
		
		if(instance == null) {
			instance = new DrawableLoader();
			appContext = context.getApplicationContext();
		}
		return instance;
	}
	
	public Drawable getDrawable(int modelId) {
		// Id 0 means no drawable, so null is returned without reading the resource file.
		if(modelId == 0) {
			return null;
		}
		return ImageResourceLoader.loadDrawable(appContext, "360sdk_res/res_304_5.dat", modelId);
	}
	
	@SuppressWarnings("deprecation")
	public void setBackgroundRes(View view, int modelId) {
		try {
			setBackground(view, getDrawable(modelId));
		}catch(Exception e) {
			LogUtil.error("LoadResource",e.toString());
		}
	}

	/**
	 * StateListDrawable uses the first matching state set, so order matters. Pressed or focused
	 * enabled views get spressed, and an idle enabled view gets the pressId drawable. normal shows
	 * only for disabled, unfocused views.
	 */
	public void setBackgroundStates(View view, int pressId, int spressId, int normalId) {
		try {
			Drawable pressed = getDrawable(pressId);
			Drawable spressed = getDrawable(spressId);
			Drawable normal = getDrawable(normalId);
			StateListDrawable drawable = new StateListDrawable();
			drawable.addState(new int[]{
					android.R.attr.state_pressed,android.R.attr.state_enabled
			}, spressed);
			drawable.addState(new int[]{
					android.R.attr.state_enabled, android.R.attr.state_focused
			}, spressed);
			drawable.addState(new int[]{android.R.attr.state_enabled}, pressed);
			drawable.addState(new int[]{android.R.attr.state_focused}, spressed);
			drawable.addState(new int[]{}, normal);
			setBackground(view, drawable);
		}catch(Exception e) {
			LogUtil.error("LoadResource",e.toString());
		}
	}
	
	@SuppressWarnings("deprecation")
	public void setBackground(View view, Drawable drawable) {
		view.setBackgroundDrawable(drawable);
	}

	/**
	 * Same state mapping as setBackgroundStates, but with drawables the caller already holds.
	 */
	public void setBackgroundStatesDrawables(View view, Drawable pressed, Drawable spressed, Drawable normal) {
		try {
			StateListDrawable drawable = new StateListDrawable();
			drawable.addState(new int[]{
					android.R.attr.state_pressed,android.R.attr.state_enabled
			}, spressed);
			drawable.addState(new int[]{
					android.R.attr.state_enabled, android.R.attr.state_focused
			}, spressed);
			drawable.addState(new int[]{android.R.attr.state_enabled}, pressed);
			drawable.addState(new int[]{android.R.attr.state_focused}, spressed);
			drawable.addState(new int[]{}, normal);
			setBackground(view, drawable);
		}catch(Exception e) {
			LogUtil.error("LoadResource",e.toString());
		}
	}

	public void setImageRes(ImageView view,
			int normalId) {
		try {
			view.setImageDrawable(getDrawable(normalId));
		}catch(Exception e) {
			LogUtil.error("LoadResource",e.toString());
		}
	}

	/**
	 * Same state mapping as setBackgroundStates, applied as the image source instead of the
	 * background.
	 */
	public void setImageStates(ImageView view,
			int pressId, int spressId, int normalId) {
		try {
			Drawable pressed = getDrawable(pressId);
			Drawable spressed = getDrawable(spressId);
			Drawable normal = getDrawable(normalId);
			StateListDrawable drawable = new StateListDrawable();
			drawable.addState(new int[]{
					android.R.attr.state_pressed,android.R.attr.state_enabled
			}, spressed);
			drawable.addState(new int[]{
					android.R.attr.state_enabled, android.R.attr.state_focused
			}, spressed);
			drawable.addState(new int[]{android.R.attr.state_enabled}, pressed);
			drawable.addState(new int[]{android.R.attr.state_focused}, spressed);
			drawable.addState(new int[]{}, normal);
			view.setImageDrawable(drawable);
		}catch(Exception e) {
			LogUtil.error("LoadResource","",e);
		}
	}
}
