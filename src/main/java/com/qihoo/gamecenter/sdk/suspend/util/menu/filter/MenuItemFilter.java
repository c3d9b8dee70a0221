package com.qihoo.gamecenter.sdk.suspend.util.menu.filter;

/**
 * Decides whether a menu value from the server is taken.
 */
public interface MenuItemFilter {

	boolean accept(String value, String extra, int code);
}
