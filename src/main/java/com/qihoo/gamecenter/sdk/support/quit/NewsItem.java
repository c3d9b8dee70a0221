/*
 * Holds one news entry's title, parsed color and link, filled by QuitAdsTask when it parses the
 * response.
 */
package com.qihoo.gamecenter.sdk.support.quit;

public class NewsItem {
	String title;
	int color;
	String url;
	
	final QuitAdsTask owner;
	
	public NewsItem(QuitAdsTask owner) {
		this.owner = owner;
	}
}
