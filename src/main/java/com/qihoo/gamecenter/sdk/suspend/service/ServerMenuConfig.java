package com.qihoo.gamecenter.sdk.suspend.service;

/**
 * The package whose float menu is set up and whose status is asked of the server.
 */
public class ServerMenuConfig {

	private final String packageName;

	public ServerMenuConfig(String packageName) {
		this.packageName = packageName;
	}

	public String getPackageName() {
		return packageName;
	}
}
