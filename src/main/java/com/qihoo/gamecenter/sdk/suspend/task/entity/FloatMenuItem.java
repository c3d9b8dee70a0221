/*
 * Mutable description of one float menu entry, set and read through plain accessors: its key, text
 * or text id, tip, icon id, and the target package, container package, activity and params string
 * that a click uses. No accessor checks its value, and unset fields stay null or 0.
 */
package com.qihoo.gamecenter.sdk.suspend.task.entity;

/**
 * One entry of the float menu: what it shows and the activity, with its params, that a click
 * starts.
 */
public class FloatMenuItem {

	private String key;

	private String title;

	private int titleResId;

	private String tipText;

	private int iconResId;

	/**
	 * Kept as one string, as given; nothing here parses it.
	 */
	private String params;

	private String packageName;

	/**
	 * Stored apart from packageName, so the two can hold different packages.
	 */
	private String containerPackage;

	private String activityName;

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTitleResId() {
		return titleResId;
	}

	public void setTitleResId(int titleResId) {
		this.titleResId = titleResId;
	}

	public String getTipText() {
		return tipText;
	}

	public void setTipText(String tipText) {
		this.tipText = tipText;
	}

	public int getIconResId() {
		return iconResId;
	}

	public void setIconResId(int iconResId) {
		this.iconResId = iconResId;
	}

	public String getParams() {
		return params;
	}

	public void setParams(String params) {
		this.params = params;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getContainerPackage() {
		return containerPackage;
	}

	public void setContainerPackage(String containerPackage) {
		this.containerPackage = containerPackage;
	}

	public String getActivityName() {
		return activityName;
	}

	public void setActivityName(String activityName) {
		this.activityName = activityName;
	}
}
