/*
 * Mutable holder of one package's details, filled in through its setters; no setter checks what it
 * is given, and every field stays null or 0 until it is set.
 */
package com.qihoo.gamecenter.sdk.suspend.appinfo;

/**
 * What AppInfoReader reads of one installed package; empty fields when it was not found.
 */
public class AppInfo {

	private String packageName;

	private String appName;

	private String versionName;

	private int versionCode;

	/**
	 * Stored as a long so that sizes past the int range still fit.
	 */
	private long fileSize;

	private String sourceDir;

	private String appKey;

	private String appId;

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getAppName() {
		return appName;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public String getVersionName() {
		return versionName;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public int getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(int versionCode) {
		this.versionCode = versionCode;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public String getSourceDir() {
		return sourceDir;
	}

	public void setSourceDir(String sourceDir) {
		this.sourceDir = sourceDir;
	}

	public String getAppKey() {
		return appKey;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public String getAppId() {
		return appId;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}
}
