package com.qihoo.gamecenter.sdk.suspend.floatwindow.floattingicon;

/**
 * What the floating icon tells its owner: the menu opened (1 for the first page) and an entry was
 * tapped.
 */
public interface FloatingIconCallback {

	void onExpand(int num);

	void onItemClick(FloatingIconItem item);

	/**
	 * One menu entry as the view shows it; objParam is the caller's own item.
	 */
	public static class FloatingIconItem {

		public String title;

		public int titleResId;

		public int iconResId;

		public String tipText;

		public Object objParam;
	}
}
