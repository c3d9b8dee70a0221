package com.qihoo.gamecenter.sdk.suspend.service;

import android.content.Context;

import com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon.FloatingIconView;
import com.qihoo.gamecenter.sdk.suspend.task.entity.FloatMenuItem;

import java.util.List;

/**
 * Holds the float window's state between its parts: the menu the server status allowed, the
 * floating icon on screen and the key of its red point.
 */
public class FloatConfigManager {

	private static FloatConfigManager instance;

	private List<FloatMenuItem> menuList;

	private FloatingIconView iconView;

	public static synchronized FloatConfigManager getInstance() {
		if (instance == null) {
			instance = new FloatConfigManager();
		}
		return instance;
	}

	private FloatConfigManager() {
	}

	/**
	 * Called by start() once the icon is up: shows the red point kept from earlier messages.
	 */
	public void init(Context context) {
		if (iconView != null) {
			iconView.updateRedPoint();
		}
	}

	/**
	 * The menu is shown only while the server status is 1 (LocalFloatService.stateCode).
	 */
	public boolean isShowUi() {
		return LocalFloatService.stateCode == 1;
	}

	public List<FloatMenuItem> getMenuList() {
		return menuList;
	}

	public void setMenuList(List<FloatMenuItem> menuList) {
		this.menuList = menuList;
	}

	/**
	 * The red point of the icon tells of news in the personal entry.
	 */
	public String getRedPointKey() {
		return "float_personal";
	}

	/**
	 * Replaces the icon on screen; an earlier one is removed.
	 */
	public void setIconView(FloatingIconView view) {
		if (iconView != null && iconView != view) {
			iconView.dismiss();
		}
		iconView = view;
	}

	public void onNewMessage(String pkgName) {
		if (iconView != null) {
			iconView.updateRedPoint();
		}
	}

	public void onMessagesCleared() {
		if (iconView != null) {
			iconView.updateRedPoint();
		}
	}

	public void clear() {
		menuList = null;
	}

	/**
	 * Removes the icon from the screen.
	 */
	public void release() {
		setIconView(null);
	}
}
