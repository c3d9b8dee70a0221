/*
 * Maps 115 names to fixed int values, one public static final field per name, in a final class
 * whose fields hold all of its content. Each value appears exactly once, and together they fill
 * 2131296256 through 2131296370 with no gap, so no two names here share a number. Each field is a
 * static final int set from a literal, so Java treats it as a constant: a class that reads it gets
 * the number copied in when that class is compiled, and the field can serve as a switch case
 * label. A changed value reaches only classes compiled again after the change.
 */
package com.ralleren.jlws2.qihu360;

/**
 * Has no methods and no instance fields; all content is in the static fields.
 */
public final class R$id {
	/**
	 * Fields are listed by name, not by value: this first field holds 2131296329, while the
	 * smallest value, 2131296256, belongs to notification_img much further down.
	 */
	public static final int actionbarLayout = 2131296329;
	public static final int ad_image = 2131296350;
	public static final int atDescTextView = 2131296341;
	public static final int atLayout = 2131296336;
	public static final int atTextView = 2131296340;
	public static final int backImageView = 2131296344;
	public static final int bgAssetsPicturePath = 2131296277;
	public static final int bgPictruePath = 2131296279;
	/**
	 * Names that share a prefix need not hold neighbouring numbers: the btn_ fields run from
	 * 2131296258 (btn_portrait_game) to 2131296317 (btn_flow_test), with other names' values
	 * between them.
	 */
	public static final int btn_antAddiction = 2131296316;
	public static final int btn_bbs = 2131296313;
	public static final int btn_display_rank = 2131296310;
	public static final int btn_flow_test = 2131296317;
	public static final int btn_get_contact_content = 2131296304;
	public static final int btn_get_game_top = 2131296301;
	public static final int btn_get_game_top_friend = 2131296298;
	public static final int btn_get_user_info = 2131296312;
	public static final int btn_invite_friend_batch = 2131296290;
	public static final int btn_invite_friend_by_sdk = 2131296308;
	public static final int btn_landscape_flow_test = 2131296261;
	public static final int btn_landscape_game = 2131296259;
	public static final int btn_login_choose = 2131296281;
	public static final int btn_logout = 2131296306;
	public static final int btn_pay = 2131296284;
	public static final int btn_portrait_flow_test = 2131296260;
	public static final int btn_portrait_game = 2131296258;
	public static final int btn_quit = 2131296314;
	public static final int btn_realnamereg = 2131296315;
	public static final int btn_share = 2131296305;
	public static final int btn_social_module_init = 2131296285;
	public static final int btn_switch_account = 2131296282;
	public static final int btn_upload_score = 2131296293;
	public static final int buttonGridView = 2131296323;
	public static final int channel = 2131296263;
	public static final int checkedImageView = 2131296349;
	public static final int closeImageView = 2131296333;
	public static final int divider = 2131296334;
	/**
	 * The edit_ fields jump about in value as well: edit_getcontact_count is 2131296303, one above
	 * edit_getcontact_start on the next line at 2131296302.
	 */
	public static final int edit_getcontact_count = 2131296303;
	public static final int edit_getcontact_start = 2131296302;
	public static final int edit_getgame_orderby = 2131296300;
	public static final int edit_getgame_topnid = 2131296299;
	public static final int edit_getgamefrient_orderby = 2131296297;
	public static final int edit_getgamefrient_top_count = 2131296295;
	public static final int edit_getgamefrient_top_start = 2131296294;
	public static final int edit_getgamefrient_topnid = 2131296296;
	public static final int edit_invite_nick = 2131296286;
	public static final int edit_invite_phone = 2131296287;
	public static final int edit_invite_qid = 2131296288;
	public static final int edit_invite_sms = 2131296289;
	public static final int edit_score_topnid = 2131296292;
	public static final int edit_sendmsg_addfield = 2131296321;
	public static final int edit_sendmsg_content = 2131296319;
	public static final int edit_sendmsg_qid = 2131296320;
	public static final int edit_share_desc = 2131296325;
	public static final int edit_share_icon = 2131296327;
	public static final int edit_share_pic = 2131296326;
	public static final int edit_share_title = 2131296324;
	public static final int edit_share_ui_bg = 2131296328;
	public static final int edit_upload_score = 2131296291;
	public static final int et_get_user_info = 2131296311;
	public static final int et_invite_msg = 2131296307;
	public static final int et_rank_id = 2131296309;
	public static final int gridView = 2131296346;
	public static final int hScrollView = 2131296338;
	public static final int imageRemoveBtn = 2131296343;
	public static final int imageView = 2131296342;
	public static final int imageView1 = 2131296322;
	public static final int imagesLinearLayout = 2131296339;
	public static final int isAutoLoginHideUI = 2131296272;
	public static final int isDebugSocialShare = 2131296276;
	public static final int isHideWellcome = 2131296266;
	public static final int isPayFixed = 2131296283;
	public static final int isShowClose = 2131296267;
	public static final int isShowDlgOnFailedAutoLogin = 2131296274;
	public static final int isShowSwitchButton = 2131296270;
	public static final int isSupportOffline = 2131296269;
	/**
	 * Holds 2131296354, the largest value outside the sixteen-field block at the end of the list.
	 */
	public static final int loading = 2131296354;
	public static final int login_result = 2131296264;
	public static final int logoImageView = 2131296347;
	public static final int mainRelLayout = 2131296330;
	public static final int nameTextView = 2131296348;
	public static final int notification_content = 2131296257;
	public static final int notification_img = 2131296256;
	public static final int okImageView = 2131296345;
	public static final int progress_frame = 2131296352;
	public static final int promoter_frame = 2131296351;
	public static final int sdk_ver = 2131296262;
	public static final int status_msg = 2131296353;
	/**
	 * The tableRowN values interleave with the is* fields: tableRow1 is 2131296265, isHideWellcome
	 * 2131296266, isShowClose 2131296267, then tableRow2 2131296268.
	 */
	public static final int tableRow1 = 2131296265;
	public static final int tableRow2 = 2131296268;
	public static final int tableRow3 = 2131296271;
	public static final int tableRow4 = 2131296273;
	public static final int tableRow5 = 2131296275;
	public static final int tableRow6 = 2131296278;
	public static final int tableRow7 = 2131296280;
	public static final int textCounterTextView = 2131296337;
	public static final int textEditText = 2131296335;
	public static final int titleEditText = 2131296332;
	public static final int titleLayout = 2131296331;
	public static final int try_result = 2131296318;
	/**
	 * This field and the fifteen after it share one name prefix and hold the sixteen highest
	 * values, 2131296355 through 2131296370; the first eight run up to 2131296362 and the last
	 * eight start at 2131296363.
	 */
	public static final int umeng_common_icon_view = 2131296355;
	public static final int umeng_common_notification = 2131296359;
	public static final int umeng_common_notification_controller = 2131296356;
	public static final int umeng_common_progress_bar = 2131296362;
	public static final int umeng_common_progress_text = 2131296361;
	public static final int umeng_common_rich_notification_cancel = 2131296358;
	public static final int umeng_common_rich_notification_continue = 2131296357;
	public static final int umeng_common_title = 2131296360;
	public static final int umeng_update_content = 2131296366;
	public static final int umeng_update_frame = 2131296363;
	public static final int umeng_update_id_cancel = 2131296369;
	public static final int umeng_update_id_check = 2131296367;
	public static final int umeng_update_id_close = 2131296365;
	public static final int umeng_update_id_ignore = 2131296370;
	public static final int umeng_update_id_ok = 2131296368;
	public static final int umeng_update_wifi_indicator = 2131296364;
}
