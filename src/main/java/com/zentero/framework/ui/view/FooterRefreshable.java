/*
 * Marker interface that extends Refreshable without declaring further methods.
 */
package com.zentero.framework.ui.view;

public interface FooterRefreshable extends Refreshable {
}
