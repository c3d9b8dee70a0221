/*
 * Holds a single int constant, 2131034112, under one name.
 */
package com.ralleren.jlws2.qihu360;

public final class R$raw {
	public static final int opening_sound = 2131034112;
}
