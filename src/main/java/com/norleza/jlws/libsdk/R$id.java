/*
 * Integer view IDs under type byte 0x09, used to find views inside inflated layouts.
 */
package com.norleza.jlws.libsdk;

/**
 * A view ID only matches a view that its layout declared with the same ID. findViewById returns
 * null when the inflated layout lacks it.
 */
public final class R$id {

    /**
     * Entries 0x5e to 0x62 are consecutive in the order ad_image, promoter_frame, progress_frame,
     * status_msg, loading, which differs from their alphabetical order.
     */
    public static final int ad_image=0x7f09005e;

    public static final int buttonGridView=0x7f090043;

    public static final int imageView1=0x7f090042;

    public static final int loading=0x7f090062;

    public static final int progress_frame=0x7f090060;

    public static final int promoter_frame=0x7f09005f;

    public static final int status_msg=0x7f090061;

    public static final int umeng_common_icon_view=0x7f090063;

    public static final int umeng_common_notification=0x7f090067;

    public static final int umeng_common_notification_controller=0x7f090064;

    public static final int umeng_common_progress_bar=0x7f09006a;

    public static final int umeng_common_progress_text=0x7f090069;

    public static final int umeng_common_rich_notification_cancel=0x7f090066;

    public static final int umeng_common_rich_notification_continue=0x7f090065;

    public static final int umeng_common_title=0x7f090068;

    public static final int umeng_update_content=0x7f09006e;

    public static final int umeng_update_frame=0x7f09006b;

    public static final int umeng_update_id_cancel=0x7f090071;

    public static final int umeng_update_id_check=0x7f09006f;

    public static final int umeng_update_id_close=0x7f09006d;

    public static final int umeng_update_id_ignore=0x7f090072;

    public static final int umeng_update_id_ok=0x7f090070;

    public static final int umeng_update_wifi_indicator=0x7f09006c;
}
