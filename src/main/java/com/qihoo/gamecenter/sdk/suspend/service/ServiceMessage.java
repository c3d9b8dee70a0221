package com.qihoo.gamecenter.sdk.suspend.service;

/**
 * One float window broadcast: its action and the package it is meant for.
 */
public class ServiceMessage {

	private String action;

	private String packageName;

	public String getAction() {
		return action;
	}

	public void setAction(String action) {
		this.action = action;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
}
