/*
 * Looks up fixed Chinese messages by Key with a switch; a null key throws NullPointerException at
 * the switch.
 */
package com.qihoo.gamecenter.sdk.common.lang;

/**
 * The SDK's texts, by key.
 */
public class Strings {

	public enum Key {
		network_not_connected,
		qib_query_fail
	}

	public static String get(Key key) {
		switch (key) {
			case network_not_connected:
				return "网络未连接，请检查网络后重试";
			case qib_query_fail:
				return "360币余额查询失败，请稍后重试";
			default:
				return "";
		}
	}
}
