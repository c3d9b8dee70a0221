/*
 * Layout resource IDs under type byte 0x03; share_layout is entry 5 and the rest are entries 13 to
 * 16.
 */
package com.norleza.jlws.libsdk;

public final class R$layout {

    public static final int share_layout=0x7f030005;

    public static final int tb_munion_aditem=0x7f03000d;

    public static final int tb_munion_adview=0x7f03000e;

    public static final int umeng_common_download_notification=0x7f03000f;

    public static final int umeng_update_dialog=0x7f030010;
}
