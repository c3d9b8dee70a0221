package com.qihoo.gamecenter.sdk.social.plugin.utils;

/**
 * The social plug-in's text sizes, in dp.
 */
public class TextSizes {

	public static final float title = 18.0F;

	public static final float itemTitle = 16.0F;

	public static final float itemHint = 12.0F;

	public static final float tipText = 13.0F;
}
