/*
 * Maps 253 names to fixed int values, one public static final int per name, with no methods or
 * instance state. The smallest value is 2131099648 (instapager_login_html) and the largest
 * 2131099900 (data_format_error), a span of exactly 253 numbers. Each field holds only a number,
 * and no text of any kind is stored in this class, so a name such as private_key or access_token
 * refers to a number, not to a key or token. The fields are compile-time constants, so classes
 * that read them carry a copy of the number from when they were compiled and may use them as
 * switch case labels.
 */
package com.ralleren.jlws2.qihu360;

/**
 * Declares no constructor and no methods; all content is in its static fields.
 */
public final class R$string {
	/**
	 * This field and the thirteen after it, all starting with the same two capitals, hold each
	 * value from 2131099773 through 2131099786 exactly once, in name order rather than number
	 * order: UMBreak_Network is the lowest at 2131099773 and UMUpdateCheck the highest.
	 */
	public static final int UMAppUpdate = 2131099781;
	public static final int UMBreak_Network = 2131099773;
	public static final int UMDialog_InstallAPK = 2131099785;
	public static final int UMGprsCondition = 2131099779;
	public static final int UMIgnore = 2131099783;
	public static final int UMNewVersion = 2131099775;
	public static final int UMNotNow = 2131099782;
	public static final int UMTargetSize = 2131099778;
	public static final int UMToast_IsUpdating = 2131099784;
	public static final int UMUpdateCheck = 2131099786;
	public static final int UMUpdateContent = 2131099776;
	public static final int UMUpdateNow = 2131099780;
	public static final int UMUpdateSize = 2131099777;
	public static final int UMUpdateTitle = 2131099774;
	/**
	 * Listed between the capitalised names and the lowercase ones, this field holds 2131099886,
	 * near the top of the value range.
	 */
	public static final int __ = 2131099886;
	/**
	 * aboutMsg (2131099754) is one above aboutTitle (2131099753) on the next line, so adjacent
	 * lines can hold values in reverse order.
	 */
	public static final int aboutMsg = 2131099754;
	public static final int aboutTitle = 2131099753;
	public static final int access_token = 2131099818;
	public static final int access_token_invalid = 2131099897;
	public static final int add_frient = 2131099872;
	public static final int addfrientbnttxt = 2131099883;
	/**
	 * Adjacent lines need not hold neighbouring values: alipay is 2131099745, while
	 * alipay_client_inavailable on the next line is 2131099697.
	 */
	public static final int alipay = 2131099745;
	/**
	 * Every field ending in _client_inavailable falls in one block: the thirteen of them hold each
	 * value from 2131099685 through 2131099697 once.
	 */
	public static final int alipay_client_inavailable = 2131099697;
	public static final int amount = 2131099823;
	/**
	 * anti_addiction_query (2131099854) is followed in value by its three numbered result fields,
	 * 2131099855 to 2131099857, and then by the exception field at 2131099858.
	 */
	public static final int anti_addiction_query = 2131099854;
	public static final int anti_addiction_query_exception = 2131099858;
	public static final int anti_addiction_query_result_0 = 2131099855;
	public static final int anti_addiction_query_result_1 = 2131099856;
	public static final int anti_addiction_query_result_2 = 2131099857;
	public static final int app_channel = 2131099822;
	public static final int app_ext_1 = 2131099831;
	public static final int app_ext_2 = 2131099832;
	/**
	 * Eighteen scattered fields, from response_type (2131099817) to pay (2131099834), hold one
	 * unbroken run of values; app_key here is 2131099820, fourth in that run.
	 */
	public static final int app_key = 2131099820;
	public static final int app_name = 2131099795;
	public static final int app_order_id = 2131099833;
	public static final int app_user_id = 2131099827;
	public static final int app_user_name = 2131099826;
	public static final int back_from_pay = 2131099847;
	public static final int baidutieba = 2131099742;
	public static final int baidutieba_client_inavailable = 2131099695;
	public static final int bbs = 2131099864;
	public static final int bbs_label = 2131099863;
	public static final int bind_phone_number_btntxt = 2131099894;
	public static final int bind_phone_number_txt = 2131099895;
	public static final int bind_sina_weibo_btntxt = 2131099885;
	public static final int bind_sina_weibo_txt = 2131099884;
	public static final int bluetooth = 2131099732;
	/**
	 * cancel (2131099649) and finish (2131099650) sit in the lowest run of values together with
	 * the share-related fields, which runs up to select_a_friend at 2131099664.
	 */
	public static final int cancel = 2131099649;
	public static final int channel = 2131099801;
	public static final int click_go = 2131099799;
	public static final int data_format_error = 2131099900;
	public static final int demo_app_name = 2131099796;
	/**
	 * The five demo_pay_ fields hold the consecutive values 2131099835 through 2131099839, but not
	 * in line order: the two ext fields are listed first yet hold the two highest.
	 */
	public static final int demo_pay_app_ext1 = 2131099838;
	public static final int demo_pay_app_ext2 = 2131099839;
	public static final int demo_pay_app_name = 2131099835;
	public static final int demo_pay_app_user_name = 2131099836;
	public static final int demo_pay_product_name = 2131099837;
	public static final int douban = 2131099713;
	public static final int dropbox = 2131099723;
	public static final int email = 2131099708;
	public static final int enter_safe_env_failed = 2131099848;
	public static final int entering_safe_pay = 2131099849;
	public static final int env_self_check = 2131099859;
	public static final int evernote = 2131099715;
	public static final int exchange_rate = 2131099824;
	public static final int facebook = 2131099704;
	public static final int facebookmessenger = 2131099741;
	public static final int finish = 2131099650;
	public static final int flickr = 2131099721;
	public static final int flow_test = 2131099814;
	public static final int foursquare = 2131099718;
	/**
	 * g_class_name (2131099787) is the value just above the two-capital block, and the seven
	 * radiobutton fields follow it at 2131099788 through 2131099794.
	 */
	public static final int g_class_name = 2131099787;
	/**
	 * The four game_exit_ fields hold 2131099868 through 2131099871, with title lowest and cancel
	 * highest, though cancel is listed first.
	 */
	public static final int game_exit_cancel = 2131099871;
	public static final int game_exit_msg = 2131099869;
	public static final int game_exit_ok = 2131099870;
	public static final int game_exit_title = 2131099868;
	/**
	 * The get_token_, get_user_ and get_code_fail fields fill 2131099840 through 2131099846, with
	 * the title and message fields below the fail fields: get_token_title is 2131099840 and
	 * get_token_fail 2131099845.
	 */
	public static final int get_code_fail = 2131099844;
	public static final int get_contact_content = 2131099880;
	public static final int get_frient = 2131099873;
	public static final int get_game_friend = 2131099878;
	public static final int get_game_friend_btntxt = 2131099879;
	public static final int get_game_top_btntxt = 2131099893;
	public static final int get_game_top_friend = 2131099891;
	public static final int get_game_top_friend_btntxt = 2131099892;
	public static final int get_info = 2131099862;
	public static final int get_out_sdk_info = 2131099861;
	public static final int get_sinaweibo_rf_btntxt = 2131099888;
	public static final int get_token_fail = 2131099845;
	public static final int get_token_message = 2131099841;
	public static final int get_token_title = 2131099840;
	public static final int get_user_fail = 2131099846;
	public static final int get_user_message = 2131099843;
	public static final int get_user_title = 2131099842;
	public static final int google_plus_client_inavailable = 2131099686;
	public static final int googleplus = 2131099717;
	public static final int instagram = 2131099725;
	public static final int instagram_client_inavailable = 2131099689;
	public static final int instapager_email_or_password_incorrect = 2131099740;
	/**
	 * Holds 2131099648, the smallest value in the class, though it is listed far from the top.
	 */
	public static final int instapager_login_html = 2131099648;
	public static final int instapaper = 2131099735;
	public static final int instapaper_email = 2131099736;
	public static final int instapaper_login = 2131099738;
	public static final int instapaper_logining = 2131099739;
	public static final int instapaper_pwd = 2131099737;
	public static final int invate_friend_batch = 2131099881;
	public static final int invite_friend = 2131099874;
	public static final int invite_friend_btntxt = 2131099875;
	public static final int io_exception = 2131099865;
	public static final int kaixin = 2131099707;
	public static final int kakaostory = 2131099730;
	public static final int kakaostory_client_inavailable = 2131099693;
	public static final int kakaotalk = 2131099729;
	public static final int kakaotalk_client_inavailable = 2131099692;
	public static final int laiwang = 2131099743;
	public static final int laiwang_client_inavailable = 2131099696;
	public static final int laiwangmoments = 2131099744;
	public static final int landscape_flow_test = 2131099816;
	public static final int landscape_game_entrance = 2131099798;
	/**
	 * line is 2131099731, while line_client_inavailable, listed next, is 2131099691, forty lower.
	 */
	public static final int line = 2131099731;
	public static final int line_client_inavailable = 2131099691;
	public static final int linkedin = 2131099716;
	public static final int list_friends = 2131099658;
	public static final int login = 2131099808;
	public static final int login_bg_transparent = 2131099805;
	public static final int login_bg_transparent_force = 2131099807;
	public static final int login_bg_visible = 2131099804;
	public static final int login_bg_visible_force = 2131099806;
	public static final int mingdao = 2131099728;
	public static final int mingdao_share_content = 2131099749;
	public static final int multi_share = 2131099654;
	public static final int neteasemicroblog = 2131099712;
	public static final int notify_uri = 2131099830;
	public static final int pay = 2131099834;
	public static final int pay_callback_toast = 2131099899;
	public static final int pinterest = 2131099720;
	public static final int pinterest_client_inavailable = 2131099688;
	public static final int pocket = 2131099734;
	public static final int portrait_flow_test = 2131099815;
	public static final int portrait_game_entrance = 2131099797;
	public static final int private_key = 2131099821;
	public static final int product_id = 2131099829;
	public static final int product_name = 2131099828;
	/**
	 * pull_to_refresh, release_to_refresh and refreshing hold 2131099660, 2131099661 and
	 * 2131099662, but the lines list them in a different order.
	 */
	public static final int pull_to_refresh = 2131099660;
	public static final int qihoo_user_id = 2131099819;
	public static final int qq = 2131099719;
	public static final int qq_client_inavailable = 2131099687;
	public static final int qt_invalid = 2131099898;
	public static final int quit = 2131099813;
	public static final int quit_game = 2131099812;
	public static final int qzone = 2131099700;
	public static final int radiobutton1 = 2131099788;
	public static final int radiobutton2 = 2131099789;
	public static final int radiobutton3 = 2131099790;
	public static final int radiobutton4 = 2131099791;
	public static final int radiobutton5 = 2131099792;
	public static final int radiobutton6 = 2131099793;
	public static final int radiobutton7 = 2131099794;
	public static final int real_name_reg = 2131099851;
	public static final int real_name_reg_bg_transparent_tip = 2131099852;
	public static final int real_name_reg_bg_visible_tip = 2131099853;
	public static final int real_name_reg_tip = 2131099850;
	public static final int refreshing = 2131099662;
	public static final int release_to_refresh = 2131099661;
	public static final int renren = 2131099706;
	public static final int response_type = 2131099817;
	public static final int sdk_share_txt = 2131099889;
	public static final int sdk_ver = 2131099800;
	public static final int select_a_friend = 2131099664;
	public static final int select_one_plat_at_least = 2131099657;
	public static final int self_check = 2131099860;
	public static final int share = 2131099653;
	public static final int share_btntxt = 2131099890;
	public static final int share_canceled = 2131099656;
	public static final int share_completed = 2131099655;
	public static final int share_failed = 2131099659;
	public static final int share_to = 2131099652;
	public static final int share_to_baidutieba = 2131099746;
	public static final int share_to_mingdao = 2131099750;
	public static final int share_to_qq = 2131099748;
	public static final int share_to_qzone = 2131099747;
	public static final int share_to_qzone_default = 2131099751;
	public static final int sharing = 2131099651;
	public static final int shortmessage = 2131099709;
	public static final int shake2share = 2131099663;
	public static final int sinaweibo = 2131099698;
	public static final int sohumicroblog = 2131099710;
	public static final int sohusuishenkan = 2131099711;
	/**
	 * The seventeen ssdk_recomm_ fields hold each value from 2131099665 through 2131099681 once;
	 * ssdk_recomm_share_share_to_another_plats, listed thirteenth, holds the lowest.
	 */
	public static final int ssdk_recomm_app_friends_title = 2131099666;
	public static final int ssdk_recomm_click_for_more = 2131099678;
	public static final int ssdk_recomm_close = 2131099677;
	public static final int ssdk_recomm_download = 2131099667;
	public static final int ssdk_recomm_friends_sharing = 2131099669;
	/**
	 * The four ssdk_recomm_share_before_ fields fall in value as their lines go down: date
	 * 2131099673, hour 2131099672, minute 2131099671, second 2131099670.
	 */
	public static final int ssdk_recomm_share_before_date = 2131099673;
	public static final int ssdk_recomm_share_before_hour = 2131099672;
	public static final int ssdk_recomm_share_before_minute = 2131099671;
	public static final int ssdk_recomm_share_before_second = 2131099670;
	public static final int ssdk_recomm_share_completed = 2131099680;
	public static final int ssdk_recomm_share_failed = 2131099681;
	public static final int ssdk_recomm_share_msg_link = 2131099675;
	public static final int ssdk_recomm_share_share_to_another_plats = 2131099665;
	public static final int ssdk_recomm_share_to = 2131099674;
	public static final int ssdk_recomm_today_news = 2131099676;
	public static final int ssdk_recomm_view_count = 2131099668;
	public static final int ssdk_recomm_webpage_def_title = 2131099679;
	public static final int ssl_exception = 2131099867;
	public static final int strget = 2131099882;
	/**
	 * switch_account (2131099811), switch_account_bg_transparent (2131099810) and
	 * switch_account_bg_visible (2131099809) fall by one on each line.
	 */
	public static final int switch_account = 2131099811;
	public static final int switch_account_bg_transparent = 2131099810;
	public static final int switch_account_bg_visible = 2131099809;
	public static final int tb_munion_tip_download_prefix = 2131099757;
	public static final int tencentweibo = 2131099699;
	public static final int test_app_name = 2131099825;
	public static final int time_out_exception = 2131099866;
	public static final int tumblr = 2131099722;
	public static final int twitter = 2131099705;
	/**
	 * This field and the fourteen after it share one prefix and fill 2131099758 through
	 * 2131099772; the field listed just before them holds 2131099757, the value right below.
	 */
	public static final int umeng_common_action_cancel = 2131099762;
	public static final int umeng_common_action_continue = 2131099761;
	public static final int umeng_common_action_info_exist = 2131099758;
	public static final int umeng_common_action_pause = 2131099760;
	public static final int umeng_common_download_failed = 2131099768;
	public static final int umeng_common_download_finish = 2131099769;
	public static final int umeng_common_download_notification_prefix = 2131099763;
	public static final int umeng_common_icon = 2131099772;
	public static final int umeng_common_info_interrupt = 2131099759;
	public static final int umeng_common_network_break_alert = 2131099767;
	public static final int umeng_common_patch_finish = 2131099770;
	public static final int umeng_common_pause_notification_prefix = 2131099764;
	public static final int umeng_common_silent_download_finish = 2131099771;
	public static final int umeng_common_start_download_notification = 2131099765;
	public static final int umeng_common_start_patch_notification = 2131099766;
	/**
	 * uninitiated (2131099802) and unlogin (2131099803) follow channel (2131099801) and sdk_ver
	 * (2131099800) in value, though they are listed far apart.
	 */
	public static final int uninitiated = 2131099802;
	public static final int unlogin = 2131099803;
	public static final int upload_score = 2131099876;
	public static final int upload_score_btntxt = 2131099877;
	public static final int use_login_button = 2131099752;
	public static final int versionUpdateMsg = 2131099756;
	public static final int versionUpdateTitle = 2131099755;
	public static final int vkontakte = 2131099724;
	public static final int website = 2131099683;
	public static final int wechat = 2131099701;
	public static final int wechat_client_inavailable = 2131099685;
	public static final int wechatfavorite = 2131099703;
	public static final int wechatmoments = 2131099702;
	public static final int weibo_nick_name = 2131099896;
	public static final int weibo_oauth_regiseter = 2131099682;
	public static final int weibo_upload_content = 2131099684;
	public static final int whatsapp = 2131099733;
	public static final int whatsapp_client_inavailable = 2131099694;
	public static final int yaoqing = 2131099887;
	public static final int yixin = 2131099726;
	public static final int yixin_client_inavailable = 2131099690;
	public static final int yixinmoments = 2131099727;
	/**
	 * Listed last, this field holds 2131099714, well inside the range; the list ends by name, not
	 * by value.
	 */
	public static final int youdao = 2131099714;
}
