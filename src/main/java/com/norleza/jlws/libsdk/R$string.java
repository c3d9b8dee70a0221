/*
 * Integer IDs for string resources under type byte 0x06, naming dialog, notification and update
 * texts. The text itself lives in the resource table and is looked up by these IDs, so the wording
 * can vary per locale without any change to this class.
 */
package com.norleza.jlws.libsdk;

public final class R$string {

    /**
     * The UM-prefixed entries occupy 0x7d to 0x8a, and UMAppUpdate is 0x85, so their field order
     * does not follow their index.
     */
    public static final int UMAppUpdate=0x7f060085;

    public static final int UMBreak_Network=0x7f06007d;

    public static final int UMDialog_InstallAPK=0x7f060089;

    public static final int UMGprsCondition=0x7f060083;

    public static final int UMIgnore=0x7f060087;

    public static final int UMNewVersion=0x7f06007f;

    public static final int UMNotNow=0x7f060086;

    public static final int UMTargetSize=0x7f060082;

    public static final int UMToast_IsUpdating=0x7f060088;

    public static final int UMUpdateCheck=0x7f06008a;

    public static final int UMUpdateContent=0x7f060080;

    public static final int UMUpdateNow=0x7f060084;

    public static final int UMUpdateSize=0x7f060081;

    public static final int UMUpdateTitle=0x7f06007e;

    /**
     * aboutTitle at 0x69 is the lowest index here. aboutMsg at 0x6a, versionUpdateTitle at 0x6b
     * and versionUpdateMsg at 0x6c follow it.
     */
    public static final int aboutMsg=0x7f06006a;

    public static final int aboutTitle=0x7f060069;

    public static final int tb_munion_tip_download_prefix=0x7f06006d;

    public static final int umeng_common_action_cancel=0x7f060072;

    public static final int umeng_common_action_continue=0x7f060071;

    public static final int umeng_common_action_info_exist=0x7f06006e;

    public static final int umeng_common_action_pause=0x7f060070;

    public static final int umeng_common_download_failed=0x7f060078;

    public static final int umeng_common_download_finish=0x7f060079;

    public static final int umeng_common_download_notification_prefix=0x7f060073;

    public static final int umeng_common_icon=0x7f06007c;

    public static final int umeng_common_info_interrupt=0x7f06006f;

    public static final int umeng_common_network_break_alert=0x7f060077;

    public static final int umeng_common_patch_finish=0x7f06007a;

    public static final int umeng_common_pause_notification_prefix=0x7f060074;

    public static final int umeng_common_silent_download_finish=0x7f06007b;

    public static final int umeng_common_start_download_notification=0x7f060075;

    public static final int umeng_common_start_patch_notification=0x7f060076;

    public static final int versionUpdateMsg=0x7f06006c;

    public static final int versionUpdateTitle=0x7f06006b;
}
