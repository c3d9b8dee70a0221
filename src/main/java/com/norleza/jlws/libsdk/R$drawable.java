/*
 * Integer IDs for drawable resources under type byte 0x02. They cover share-target logos, an icon,
 * a share background, and button, dialog and gradient images whose names start with umeng_update
 * and umeng_common.
 */
package com.norleza.jlws.libsdk;

/**
 * Values are not contiguous: logo_other is 0x7f020056 but logo_qq is 0x7f020059. For that reason
 * no ID should be derived by adding an offset to another one; always refer to the named field.
 */
public final class R$drawable {

    public static final int logo_other=0x7f020056;

    public static final int logo_qq=0x7f020059;

    public static final int logo_qzone=0x7f02005a;

    public static final int logo_shortmessage=0x7f02005c;

    public static final int logo_sinaweibo=0x7f02005d;

    public static final int logo_tencentweibo=0x7f02005f;

    public static final int logo_wechat=0x7f020063;

    public static final int logo_wechatmoments=0x7f020065;

    public static final int sdk_icon=0x7f02006d;

    public static final int share_layout_bg=0x7f02006e;

    /**
     * tb_munion_icon jumps to 0x7f0200eb, entry 235, from sdk_icon and share_layout_bg at 0x6d and
     * 0x6e.
     */
    public static final int tb_munion_icon=0x7f0200eb;

    public static final int tb_munion_item_selector=0x7f0200ec;

    /**
     * From this gradient at 0xef through the last field at 0x106 (entry 262), the entries run
     * consecutively in field order.
     */
    public static final int umeng_common_gradient_green=0x7f0200ef;

    public static final int umeng_common_gradient_orange=0x7f0200f0;

    public static final int umeng_common_gradient_red=0x7f0200f1;

    public static final int umeng_update_btn_check_off_focused_holo_light=0x7f0200f2;

    public static final int umeng_update_btn_check_off_holo_light=0x7f0200f3;

    public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f0200f4;

    public static final int umeng_update_btn_check_on_focused_holo_light=0x7f0200f5;

    public static final int umeng_update_btn_check_on_holo_light=0x7f0200f6;

    public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f0200f7;

    public static final int umeng_update_button_cancel_bg_focused=0x7f0200f8;

    public static final int umeng_update_button_cancel_bg_normal=0x7f0200f9;

    public static final int umeng_update_button_cancel_bg_selector=0x7f0200fa;

    public static final int umeng_update_button_cancel_bg_tap=0x7f0200fb;

    public static final int umeng_update_button_check_selector=0x7f0200fc;

    public static final int umeng_update_button_close_bg_selector=0x7f0200fd;

    public static final int umeng_update_button_ok_bg_focused=0x7f0200fe;

    public static final int umeng_update_button_ok_bg_normal=0x7f0200ff;

    public static final int umeng_update_button_ok_bg_selector=0x7f020100;

    public static final int umeng_update_button_ok_bg_tap=0x7f020101;

    public static final int umeng_update_close_bg_normal=0x7f020102;

    public static final int umeng_update_close_bg_tap=0x7f020103;

    public static final int umeng_update_dialog_bg=0x7f020104;

    public static final int umeng_update_title_bg=0x7f020105;

    public static final int umeng_update_wifi_disable=0x7f020106;
}
