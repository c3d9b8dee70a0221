/*
 * Style and theme resource IDs under type byte 0x07; transparentDialog holds entry 0.
 */
package com.norleza.jlws.libsdk;

public final class R$style {

    public static final int AppBaseTheme=0x7f070001;

    public static final int AppTheme=0x7f070002;

    public static final int mystyle=0x7f070004;

    public static final int shareDialogTheme=0x7f070003;

    public static final int transparentDialog=0x7f070000;
}
