/*
 * Names 17 int constants, one per field, whose values run from 2130903040 through 2130903056, with
 * each number used once and rising in the same order as the names.
 */
package com.ralleren.jlws2.qihu360;

public final class R$layout {
	/**
	 * Because these are static final ints set from literals, their values are copied into any
	 * class that reads them when that class is compiled.
	 */
	public static final int notification_message_pic = 2130903040;
	public static final int sdk_main_activity = 2130903041;
	public static final int sdk_user_activity = 2130903042;
	public static final int sdk_welcome_activity = 2130903043;
	public static final int send_msg_dlg_layout = 2130903044;
	public static final int share_layout = 2130903045;
	public static final int share_weibo_layout = 2130903046;
	public static final int skyblue_editpage = 2130903047;
	public static final int skyblue_editpage_at_layout = 2130903048;
	public static final int skyblue_editpage_inc_image_layout = 2130903049;
	public static final int skyblue_share_actionbar = 2130903050;
	public static final int skyblue_share_platform_list = 2130903051;
	public static final int skyblue_share_platform_list_item = 2130903052;
	public static final int tb_munion_aditem = 2130903053;
	public static final int tb_munion_adview = 2130903054;
	public static final int umeng_common_download_notification = 2130903055;
	public static final int umeng_update_dialog = 2130903056;
}
