/*
 * Animation resource IDs under type byte 0x04, with entries 0 and 1.
 */
package com.norleza.jlws.libsdk;

public final class R$anim {

    public static final int slide_from_bottom=0x7f040000;

    public static final int slide_out_bottom=0x7f040001;
}
