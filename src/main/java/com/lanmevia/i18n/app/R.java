package com.lanmevia.i18n.app;

public final class R {
  public static final class string {
    public static final int _internal_relativeTimeNow = 0x7f110000;
    public static final int abc_action_bar_home_description = 0x7f110001;
    public static final int abc_action_bar_up_description = 0x7f110002;
    public static final int abc_action_menu_overflow_description = 0x7f110003;
    public static final int abc_action_mode_done = 0x7f110004;
    public static final int abc_activity_chooser_view_see_all = 0x7f110005;
    public static final int abc_activitychooserview_choose_application = 0x7f110006;
    public static final int abc_capital_off = 0x7f110007;
    public static final int abc_capital_on = 0x7f110008;
    public static final int abc_menu_alt_shortcut_label = 0x7f110009;
    public static final int abc_menu_ctrl_shortcut_label = 0x7f11000a;
    public static final int abc_menu_delete_shortcut_label = 0x7f11000b;
    public static final int abc_menu_enter_shortcut_label = 0x7f11000c;
    public static final int abc_menu_function_shortcut_label = 0x7f11000d;
    public static final int abc_menu_meta_shortcut_label = 0x7f11000e;
    public static final int abc_menu_shift_shortcut_label = 0x7f11000f;
    public static final int abc_menu_space_shortcut_label = 0x7f110010;
    public static final int abc_menu_sym_shortcut_label = 0x7f110011;
    public static final int abc_prepend_shortcut_label = 0x7f110012;
    public static final int abc_search_hint = 0x7f110013;
    public static final int abc_searchview_description_clear = 0x7f110014;
    public static final int abc_searchview_description_query = 0x7f110015;
    public static final int abc_searchview_description_search = 0x7f110016;
    public static final int abc_searchview_description_submit = 0x7f110017;
    public static final int abc_searchview_description_voice = 0x7f110018;
    public static final int abc_shareactionprovider_share_with = 0x7f110019;
    public static final int abc_shareactionprovider_share_with_application = 0x7f11001a;
    public static final int abc_toolbar_collapse_description = 0x7f11001b;
    public static final int about_business_email = 0x7f11001c;
    public static final int about_email = 0x7f11001d;
    public static final int about_privacy_policy = 0x7f11001e;
    public static final int about_service_terms = 0x7f11001f;
    public static final int about_setting = 0x7f110020;
    public static final int account_center_login_email = 0x7f110021;
    public static final int account_discount_purchase_succeeded = 0x7f110022;
    public static final int account_discount_renew_succeeded = 0x7f110023;
    public static final int account_email_to_connect = 0x7f110024;
    public static final int account_privilege_buy_now = 0x7f110025;
    public static final int account_privilege_vip_hint = 0x7f110026;
    public static final int act_center_page_title = 0x7f110027;
    public static final int act_center_state_end = 0x7f110028;
    public static final int act_center_state_end_hint = 0x7f110029;
    public static final int act_center_state_start = 0x7f11002a;
    public static final int act_center_state_underway = 0x7f11002b;
    public static final int action_feedback_mine = 0x7f11002c;
    public static final int action_menu = 0x7f11002d;
    public static final int action_search = 0x7f11002e;
    public static final int action_share = 0x7f11002f;
    public static final int add_bookmark = 0x7f110030;
    public static final int add_shelf_loading = 0x7f110031;
    public static final int add_to_bookshelf = 0x7f110032;
    public static final int already_bookshelf = 0x7f110033;
    public static final int analysis_name = 0x7f110034;
    public static final int app_name = 0x7f110035;
    public static final int appbar_scrolling_view_behavior = 0x7f110036;
    public static final int appsflyer_dev_key = 0x7f110037;
    public static final int auto_subscribe_setting = 0x7f110038;
    public static final int back_app_cancel = 0x7f110039;
    public static final int back_app_confirm = 0x7f11003a;
    public static final int balance_dedicated_hint = 0x7f11003b;
    public static final int balance_hint = 0x7f11003c;
    public static final int banner_adapter_null_error = 0x7f11003d;
    public static final int batch_subscribe = 0x7f11003e;
    public static final int batch_subscribe_next_chapter = 0x7f11003f;
    public static final int below_anchor_behavior = 0x7f110040;
    public static final int benefit_cancel = 0x7f110041;
    public static final int benefits_accomplish = 0x7f110042;
    public static final int benefits_mission_day_hint = 0x7f110043;
    public static final int benefits_mission_hint = 0x7f110044;
    public static final int benefits_mission_praise_hint = 0x7f110045;
    public static final int benefits_received = 0x7f110046;
    public static final int benefits_success = 0x7f110047;
    public static final int benefits_toolbar_title = 0x7f110048;
    public static final int bind_basic_info = 0x7f110049;
    public static final int bind_binding_hint = 0x7f11004a;
    public static final int bind_cancel = 0x7f11004b;
    public static final int bind_cancel_confirm_format = 0x7f11004c;
    public static final int bind_cancel_fail = 0x7f11004d;
    public static final int bind_cancel_hint = 0x7f11004e;
    public static final int bind_cancel_hint_apple = 0x7f11004f;
    public static final int bind_cancel_loading = 0x7f110050;
    public static final int bind_cancel_retry = 0x7f110051;
    public static final int bind_cancel_success = 0x7f110052;
    public static final int bind_check_binded = 0x7f110053;
    public static final int bind_check_to_bind = 0x7f110054;
    public static final int bind_code_hint = 0x7f110055;
    public static final int bind_correct_phone_code = 0x7f110056;
    public static final int bind_correct_phone_hint = 0x7f110057;
    public static final int bind_fail_apple_hint = 0x7f110058;
    public static final int bind_fail_only_one_hint = 0x7f110059;
    public static final int bind_loading = 0x7f11005a;
    public static final int bind_retry = 0x7f11005b;
    public static final int bind_safe_info = 0x7f11005c;
    public static final int bind_sns_other = 0x7f11005d;
    public static final int bind_success = 0x7f11005e;
    public static final int bind_third_party = 0x7f11005f;
    public static final int bind_toolbar_title = 0x7f110060;
    public static final int book_detail = 0x7f110061;
    public static final int book_detail_view_all_comments = 0x7f110062;
    public static final int book_finish_chapter_catalog = 0x7f110063;
    public static final int book_finished_briefness = 0x7f110064;
    public static final int book_publishing = 0x7f110065;
    public static final int book_publishing_briefness = 0x7f110066;
    public static final int book_shelf_edit_cancel_all = 0x7f110067;
    public static final int book_shelf_edit_complete = 0x7f110068;
    public static final int book_shelf_edit_delete = 0x7f110069;
    public static final int book_shelf_edit_select_all = 0x7f11006a;
    public static final int book_shelf_empty_manager_hint = 0x7f11006b;
    public static final int book_shelf_history_empty_manager_hint = 0x7f11006c;
    public static final int book_shelf_list_more = 0x7f11006d;
    public static final int book_shelf_pop_manager = 0x7f11006e;
    public static final int book_shelf_pop_sort_time = 0x7f11006f;
    public static final int book_shelf_pop_sort_update = 0x7f110070;
    public static final int book_shelf_pop_type_grid = 0x7f110071;
    public static final int book_shelf_pop_type_list = 0x7f110072;
    public static final int book_shelf_recommend = 0x7f110073;
    public static final int book_shelf_sign_hint = 0x7f110074;
    public static final int book_store_title_more = 0x7f110076;
    public static final int book_topic_book_num = 0x7f110077;
    public static final int book_topic_detail_more = 0x7f110078;
    public static final int book_topic_detail_title = 0x7f110079;
    public static final int book_topic_header_book_num = 0x7f11007a;
    public static final int book_topic_header_read_num = 0x7f11007b;
    public static final int book_topic_read_num = 0x7f11007c;
    public static final int book_topic_title = 0x7f11007d;
    public static final int book_updating_chapter_catalog = 0x7f11007e;
    public static final int bookmark = 0x7f11007f;
    public static final int bookmark_list_delete_dialog_content = 0x7f110080;
    public static final int bookmark_list_time_fromat = 0x7f110081;
    public static final int bottom_sheet_behavior = 0x7f110082;
    public static final int boxing_album_images_fmt = 0x7f110083;
    public static final int boxing_app_name = 0x7f110084;
    public static final int boxing_camera_permission_deny = 0x7f110085;
    public static final int boxing_camera_unavailble = 0x7f110086;
    public static final int boxing_crop_error = 0x7f110087;
    public static final int boxing_default_album = 0x7f110088;
    public static final int boxing_default_album_name = 0x7f110089;
    public static final int boxing_fab_label_camera = 0x7f11008a;
    public static final int boxing_finish = 0x7f11008b;
    public static final int boxing_gif_too_big = 0x7f11008c;
    public static final int boxing_handling = 0x7f11008d;
    public static final int boxing_image_preview_ok_fmt = 0x7f11008e;
    public static final int boxing_image_preview_title_fmt = 0x7f11008f;
    public static final int boxing_image_select_ok_fmt = 0x7f110090;
    public static final int boxing_load_image_fail = 0x7f110091;
    public static final int boxing_max_image_over_fmt = 0x7f110092;
    public static final int boxing_nothing_found = 0x7f110093;
    public static final int boxing_ok = 0x7f110094;
    public static final int boxing_pick_multi_image = 0x7f110095;
    public static final int boxing_pick_single_image = 0x7f110096;
    public static final int boxing_pick_single_image_crop = 0x7f110097;
    public static final int boxing_pick_single_video = 0x7f110098;
    public static final int boxing_preview = 0x7f110099;
    public static final int boxing_start_pick = 0x7f11009a;
    public static final int boxing_storage_deny = 0x7f11009b;
    public static final int boxing_storage_permission_deny = 0x7f11009c;
    public static final int boxing_too_many_picture_fmt = 0x7f11009d;
    public static final int boxing_video_title = 0x7f11009e;
    public static final int brvah_app_name = 0x7f11009f;
    public static final int brvah_load_end = 0x7f1100a0;
    public static final int brvah_load_failed = 0x7f1100a1;
    public static final int brvah_loading = 0x7f1100a2;
    public static final int button_save_change = 0x7f1100a3;
    public static final int button_text_pay_now = 0x7f1100a4;
    public static final int button_text_subscribe = 0x7f1100a5;
    public static final int button_text_subscribe_chapter = 0x7f1100a6;
    public static final int button_text_subscribe_single = 0x7f1100a7;
    public static final int cancel = 0x7f1100a8;
    public static final int catalog = 0x7f1100a9;
    public static final int change_nickname = 0x7f1100aa;
    public static final int chapter = 0x7f1100ab;
    public static final int chapter_subscribe_title = 0x7f1100ac;
    public static final int character_counter_content_description = 0x7f1100ad;
    public static final int character_counter_overflowed_content_description = 0x7f1100ae;
    public static final int character_counter_pattern = 0x7f1100af;
    public static final int check_detail = 0x7f1100b0;
    public static final int chip_text = 0x7f1100b1;
    public static final int clear_text_end_icon_content_description = 0x7f1100b2;
    public static final int click_to_login = 0x7f1100b3;
    public static final int close = 0x7f1100b4;
    public static final int coin_unit = 0x7f1100b5;
    public static final int comm_date_format_days = 0x7f1100b6;
    public static final int comm_date_format_hours = 0x7f1100b7;
    public static final int comm_date_format_latest = 0x7f1100b8;
    public static final int comm_date_format_minutes = 0x7f1100b9;
    public static final int comm_date_format_months = 0x7f1100ba;
    public static final int comm_date_format_weeks = 0x7f1100bb;
    public static final int comm_date_format_years = 0x7f1100bc;
    public static final int comment = 0x7f1100bd;
    public static final int comment_all_toolbar_title = 0x7f1100be;
    public static final int comment_author_reply = 0x7f1100bf;
    public static final int comment_first_hint = 0x7f1100c0;
    public static final int comment_success = 0x7f1100c1;
    public static final int comment_tab_latest = 0x7f1100c2;
    public static final int comment_tab_latest_right = 0x7f1100c3;
    public static final int comment_tab_recommend = 0x7f1100c4;
    public static final int comment_tab_recommend_right = 0x7f1100c5;
    public static final int common_google_play_services_unknown_issue = 0x7f1100c6;
    public static final int confirm = 0x7f1100c7;
    public static final int confirm_subscribe = 0x7f1100c8;
    public static final int continue_reading = 0x7f1100c9;
    public static final int copy_toast_msg = 0x7f1100ca;
    public static final int copyright_about = 0x7f1100cb;
    public static final int copyright_hint = 0x7f1100cc;
    public static final int copyright_hint_top = 0x7f1100cd;
    public static final int cost_detail = 0x7f1100ce;
    public static final int coupon_instructions = 0x7f1100cf;
    public static final int coupon_item_title_unuse = 0x7f1100d0;
    public static final int coupon_item_title_using = 0x7f1100d1;
    public static final int coupon_list_empty = 0x7f1100d2;
    public static final int coupon_list_item_lose_button_text = 0x7f1100d3;
    public static final int coupon_list_item_use_end_time = 0x7f1100d4;
    public static final int coupon_list_item_used_button_text = 0x7f1100d5;
    public static final int coupon_list_item_used_end_time = 0x7f1100d6;
    public static final int coupon_list_item_using_button_text = 0x7f1100d7;
    public static final int coupon_list_lose_empty = 0x7f1100d8;
    public static final int coupon_lose_title = 0x7f1100d9;
    public static final int coupon_popup_dialog_close = 0x7f1100da;
    public static final int coupon_popup_dialog_label = 0x7f1100db;
    public static final int coupon_state_upcoming_expire = 0x7f1100dc;
    public static final int coupon_time_format = 0x7f1100dd;
    public static final int coupon_title = 0x7f1100de;
    public static final int coupon_title_menu = 0x7f1100df;
    public static final int crop_avatar_page_title = 0x7f1100e0;
    public static final int delete = 0x7f1100e1;
    public static final int detail_already_detail = 0x7f1100e2;
    public static final int detail_author = 0x7f1100e3;
    public static final int detail_author_other_book = 0x7f1100e4;
    public static final int detail_book_time = 0x7f1100e5;
    public static final int detail_catalog = 0x7f1100e6;
    public static final int detail_chapter_content_continue_read_current = 0x7f1100e7;
    public static final int detail_chapter_content_continue_read_next = 0x7f1100e8;
    public static final int detail_comment = 0x7f1100e9;
    public static final int detail_comment_count = 0x7f1100ea;
    public static final int detail_comment_navigation = 0x7f1100eb;
    public static final int detail_complete_and_count = 0x7f1100ec;
    public static final int detail_desc_expand = 0x7f1100ed;
    public static final int detail_desc_pack_up = 0x7f1100ee;
    public static final int detail_floor_text = 0x7f1100ef;
    public static final int detail_limited_free = 0x7f1100f0;
    public static final int detail_no_comment = 0x7f1100f1;
    public static final int detail_no_intro = 0x7f1100f2;
    public static final int detail_read_number = 0x7f1100f3;
    public static final int detail_read_online_number = 0x7f1100f4;
    public static final int detail_start_reading = 0x7f1100f5;
    public static final int detail_tag_submit = 0x7f1100f6;
    public static final int detail_update_progress = 0x7f1100f7;
    public static final int detail_vote_number = 0x7f1100f8;
    public static final int detail_word_count = 0x7f1100f9;
    public static final int detail_word_count1 = 0x7f1100fa;
    public static final int dialog_add_to_book_shelf_too_more_error = 0x7f1100fb;
    public static final int dialog_batch_subscribe = 0x7f1100fc;
    public static final int dialog_book_info_catelog = 0x7f1100fd;
    public static final int dialog_book_info_delete_by_read_log = 0x7f1100fe;
    public static final int dialog_book_info_delete_by_shelf = 0x7f1100ff;
    public static final int dialog_book_info_detail = 0x7f110100;
    public static final int dialog_book_info_latest_read = 0x7f110101;
    public static final int dialog_book_info_no_read = 0x7f110102;
    public static final int dialog_book_info_read_now = 0x7f110103;
    public static final int dialog_button_grant_permission = 0x7f110104;
    public static final int dialog_button_not_now = 0x7f110105;
    public static final int dialog_download_hint = 0x7f110106;
    public static final int dialog_hint_text_subscribe = 0x7f110107;
    public static final int dialog_privacy_hint_cancel = 0x7f110108;
    public static final int dialog_privacy_hint_confirm = 0x7f110109;
    public static final int dialog_privacy_hint_content = 0x7f11010a;
    public static final int dialog_privacy_hint_title = 0x7f11010b;
    public static final int dialog_privacy_hint_url = 0x7f11010c;
    public static final int dialog_privacy_hint_url1 = 0x7f11010d;
    public static final int dialog_text_add_to_shelf = 0x7f11010e;
    public static final int dialog_text_clear_cache = 0x7f11010f;
    public static final int dialog_text_error_6 = 0x7f110110;
    public static final int dialog_text_error_low_api = 0x7f110111;
    public static final int dialog_text_error_no_content = 0x7f110112;
    public static final int dialog_text_error_other = 0x7f110113;
    public static final int dialog_text_error_purchased = 0x7f110114;
    public static final int dialog_text_error_unavailable = 0x7f110115;
    public static final int dialog_text_finish_purchase = 0x7f110116;
    public static final int dialog_text_login_expired = 0x7f110117;
    public static final int dialog_text_read_progress = 0x7f110118;
    public static final int dialog_text_upload_permission = 0x7f110119;
    public static final int dialog_title_error_purchase = 0x7f11011a;
    public static final int dialog_title_login_expired = 0x7f11011b;
    public static final int dialog_title_permission = 0x7f11011c;
    public static final int diamond_vip_expiry_time = 0x7f11011d;
    public static final int diamond_vip_first_month_price = 0x7f11011e;
    public static final int diamond_vip_help_text = 0x7f11011f;
    public static final int diamond_vip_hint = 0x7f110120;
    public static final int diamond_vip_hint1 = 0x7f110121;
    public static final int diamond_vip_hint2 = 0x7f110122;
    public static final int diamond_vip_management_renewal = 0x7f110123;
    public static final int diamond_vip_management_renewal_cancel_android = 0x7f110124;
    public static final int diamond_vip_management_renewal_cancel_android_desc = 0x7f110125;
    public static final int diamond_vip_management_renewal_cancel_ios = 0x7f110126;
    public static final int diamond_vip_management_renewal_cancel_ios_desc = 0x7f110127;
    public static final int diamond_vip_management_renewal_cancel_link = 0x7f110128;
    public static final int diamond_vip_management_renewal_cancel_title = 0x7f110129;
    public static final int diamond_vip_next_month_price = 0x7f11012a;
    public static final int diamond_vip_opened_hint = 0x7f11012b;
    public static final int diamond_vip_opened_hint1 = 0x7f11012c;
    public static final int diamond_vip_privilege = 0x7f11012d;
    public static final int diamond_vip_privilege_explain = 0x7f11012e;
    public static final int diamond_vip_purchase_item_vip_open_premium = 0x7f11012f;
    public static final int diamond_vip_purchase_item_vip_premium = 0x7f110130;
    public static final int diamond_vip_purchase_item_vip_premium_hint = 0x7f110131;
    public static final int diamond_vip_recharge_dredge = 0x7f110132;
    public static final int diamond_vip_recharge_dredged = 0x7f110133;
    public static final int diamond_vip_recharge_first_open_badge = 0x7f110134;
    public static final int diamond_vip_recharge_renewal = 0x7f110135;
    public static final int diamond_vip_service_explain = 0x7f110136;
    public static final int diamond_vip_title = 0x7f110137;
    public static final int diamond_vip_user_help_service = 0x7f110138;
    public static final int diamond_vip_warm_prompt = 0x7f110139;
    public static final int diamond_vip_warm_prompt_desc = 0x7f11013a;
    public static final int disclaimer_book_detail = 0x7f11013b;
    public static final int download = 0x7f11013c;
    public static final int download_complete = 0x7f11013d;
    public static final int download_error = 0x7f11013e;
    public static final int downloading = 0x7f11013f;
    public static final int email_bind_email_invalid = 0x7f110140;
    public static final int email_bind_success = 0x7f110141;
    public static final int email_change_email = 0x7f110142;
    public static final int email_change_email_des = 0x7f110143;
    public static final int email_change_success = 0x7f110144;
    public static final int email_current_email = 0x7f110145;
    public static final int email_enter_current_error = 0x7f110146;
    public static final int email_enter_email = 0x7f110147;
    public static final int email_enter_email_current = 0x7f110148;
    public static final int email_enter_email_incorrect = 0x7f110149;
    public static final int email_enter_email_login = 0x7f11014a;
    public static final int email_enter_same_new = 0x7f11014b;
    public static final int email_enter_your_email_bind = 0x7f11014c;
    public static final int email_enter_your_email_change = 0x7f11014d;
    public static final int email_enter_your_email_des = 0x7f11014e;
    public static final int email_enter_your_email_des_login = 0x7f11014f;
    public static final int email_enter_your_email_login = 0x7f110150;
    public static final int email_login_success = 0x7f110151;
    public static final int email_new_email = 0x7f110152;
    public static final int email_new_email_hint = 0x7f110153;
    public static final int email_send_code = 0x7f110154;
    public static final int email_send_code_success = 0x7f110155;
    public static final int email_sending_code = 0x7f110156;
    public static final int email_sending_code_again = 0x7f110157;
    public static final int email_sending_code_again_time = 0x7f110158;
    public static final int email_verify_code_des = 0x7f110159;
    public static final int empty_hint_text_common = 0x7f11015a;
    public static final int empty_text_no_auto_subscribe = 0x7f11015b;
    public static final int empty_text_read_log = 0x7f11015c;
    public static final int end_page_add_shelf = 0x7f11015d;
    public static final int end_page_change_hint = 0x7f11015e;
    public static final int end_page_read_num = 0x7f11015f;
    public static final int end_page_to_store_hint = 0x7f110160;
    public static final int error_get_purchase_list = 0x7f110161;
    public static final int error_get_read_log = 0x7f110162;
    public static final int error_hint_text_common = 0x7f110163;
    public static final int error_hint_text_network = 0x7f110164;
    public static final int error_icon_content_description = 0x7f110165;
    public static final int error_reading_storage_device = 0x7f110166;
    public static final int error_search_out_limit = 0x7f110167;
    public static final int error_text_reward_code = 0x7f110168;
    public static final int exit_benefits_confirm = 0x7f110169;
    public static final int exit_confirm = 0x7f11016a;
    public static final int exposed_dropdown_menu_content_description = 0x7f11016b;
    public static final int fab_transformation_scrim_behavior = 0x7f11016c;
    public static final int fab_transformation_sheet_behavior = 0x7f11016d;
    public static final int facebook_app_id = 0x7f11016e;
    public static final int fallback_menu_item_copy_link = 0x7f11016f;
    public static final int fallback_menu_item_open_in_browser = 0x7f110170;
    public static final int fallback_menu_item_share_link = 0x7f110171;
    public static final int fb_login_protocol_scheme = 0x7f110172;
    public static final int fcm_fallback_notification_channel_label = 0x7f110173;
    public static final int fit_system_status_behavior = 0x7f110174;
    public static final int fix_scroll_height_behavior = 0x7f110175;
    public static final int flip_anim_overlay = 0x7f110176;
    public static final int flip_anim_translation = 0x7f110177;
    public static final int flip_anim_translation_vertical = 0x7f110178;
    public static final int fuel_rule_desc = 0x7f110179;
    public static final int genre_complete_toolbar_title = 0x7f11017a;
    public static final int genre_free_toolbar_title = 0x7f11017b;
    public static final int genre_hot_toolbar_title = 0x7f11017c;
    public static final int genre_toolbar_title = 0x7f11017d;
    public static final int get_coins_dia = 0x7f11017e;
    public static final int gift_dialog_coin = 0x7f11017f;
    public static final int gift_dialog_free = 0x7f110180;
    public static final int gift_dialog_result_ok = 0x7f110181;
    public static final int gift_dialog_send = 0x7f110182;
    public static final int gift_dialog_title = 0x7f110183;
    public static final int gifts_no_received = 0x7f110184;
    public static final int gifts_received = 0x7f110185;
    public static final int go_on = 0x7f110186;
    public static final int google_dialog_chose_pay_channel_method = 0x7f110187;
    public static final int google_dialog_text_error_low_api = 0x7f110188;
    public static final int google_dialog_text_error_other = 0x7f110189;
    public static final int google_dialog_text_error_pending = 0x7f11018a;
    public static final int google_dialog_text_error_unavailable = 0x7f11018b;
    public static final int google_play_billing_title = 0x7f11018c;
    public static final int goto_benefits = 0x7f11018d;
    public static final int hello_world = 0x7f11018e;
    public static final int hide_bottom_view_on_scroll_behavior = 0x7f11018f;
    public static final int hint_dialog_background = 0x7f110190;
    public static final int hint_dialog_background_in_library = 0x7f110191;
    public static final int hint_directory_error = 0x7f110192;
    public static final int hint_directory_loading = 0x7f110193;
    public static final int hint_got_it = 0x7f110194;
    public static final int hint_input_search = 0x7f110195;
    public static final int hint_need_login = 0x7f110196;
    public static final int hint_request_book_info = 0x7f110197;
    public static final int hint_request_content = 0x7f110198;
    public static final int hint_text = 0x7f110199;
    public static final int hint_text_comment_input = 0x7f11019a;
    public static final int hint_text_reward_code_input = 0x7f11019b;
    public static final int hint_text_reward_code_rule = 0x7f11019c;
    public static final int hint_text_subscribe_content = 0x7f11019d;
    public static final int hint_text_update_nick_input = 0x7f11019e;
    public static final int hint_text_update_nickname = 0x7f11019f;
    public static final int history = 0x7f1101a0;
    public static final int icon = 0x7f1101a1;
    public static final int icon_content_description = 0x7f1101a2;
    public static final int indicator_color_error = 0x7f1101a3;
    public static final int insufficient_balance = 0x7f1101a4;
    public static final int item_fuel_detail_premium = 0x7f1101a5;
    public static final int item_view_role_description = 0x7f1101a6;
    public static final int jg_channel_name_p_default = 0x7f1101a7;
    public static final int jg_channel_name_p_high = 0x7f1101a8;
    public static final int jg_channel_name_p_low = 0x7f1101a9;
    public static final int jg_channel_name_p_min = 0x7f1101aa;
    public static final int jump_to = 0x7f1101ab;
    public static final int label_auto_subscribe = 0x7f1101ac;
    public static final int label_hint_subscribe_desc = 0x7f1101ad;
    public static final int label_hint_text_subscribe = 0x7f1101ae;
    public static final int label_like = 0x7f1101af;
    public static final int label_limited_free = 0x7f1101b0;
    public static final int label_new_book_auto_subscribe = 0x7f1101b1;
    public static final int label_reward = 0x7f1101b2;
    public static final int liability_exemptionr = 0x7f1101b3;
    public static final int lijiqiandao = 0x7f1101b4;
    public static final int loading_message = 0x7f1101b5;
    public static final int loading_text_batch_subscribe = 0x7f1101b6;
    public static final int login = 0x7f1101b7;
    public static final int login_code = 0x7f1101b8;
    public static final int login_code_hint = 0x7f1101b9;
    public static final int login_dialog_hint = 0x7f1101ba;
    public static final int login_dialog_other = 0x7f1101bb;
    public static final int login_facebook = 0x7f1101bc;
    public static final int login_google = 0x7f1101bd;
    public static final int login_history = 0x7f1101be;
    public static final int login_login_checkbox = 0x7f1101bf;
    public static final int login_nick = 0x7f1101c0;
    public static final int login_nick_hint = 0x7f1101c1;
    public static final int login_other = 0x7f1101c2;
    public static final int login_page_loading = 0x7f1101c3;
    public static final int login_page_start_google = 0x7f1101c4;
    public static final int login_page_start_phone = 0x7f1101c5;
    public static final int login_page_start_qq = 0x7f1101c6;
    public static final int login_page_start_twitter = 0x7f1101c7;
    public static final int login_page_start_wx = 0x7f1101c8;
    public static final int login_page_title = 0x7f1101c9;
    public static final int login_phone = 0x7f1101ca;
    public static final int login_phone_code = 0x7f1101cb;
    public static final int login_phone_hint = 0x7f1101cc;
    public static final int login_phone_number = 0x7f1101cd;
    public static final int login_pwd_code = 0x7f1101ce;
    public static final int login_pwd_format_hint = 0x7f1101cf;
    public static final int login_pwd_hint = 0x7f1101d0;
    public static final int login_reset_pwd = 0x7f1101d1;
    public static final int login_send_code = 0x7f1101d2;
    public static final int login_simple = 0x7f1101d3;
    public static final int login_terms_hint = 0x7f1101d4;
    public static final int login_twitter = 0x7f1101d5;
    public static final int login_welcome = 0x7f1101d6;
    public static final int lottery_next_hint = 0x7f1101d7;
    public static final int lottery_success = 0x7f1101d8;
    public static final int lottery_success_day_hint = 0x7f1101d9;
    public static final int lottery_success_hint = 0x7f1101da;
    public static final int lottery_today_hint = 0x7f1101db;
    public static final int main_nav_bookshelf = 0x7f1101dc;
    public static final int main_nav_catalog = 0x7f1101dd;
    public static final int main_nav_store = 0x7f1101de;
    public static final int main_nav_user = 0x7f1101df;
    public static final int material_slider_range_end = 0x7f1101e0;
    public static final int material_slider_range_start = 0x7f1101e1;
    public static final int menu_restore_purchase = 0x7f1101e2;
    public static final int menu_reward_book = 0x7f1101e3;
    public static final int mes_no_data = 0x7f1101e4;
    public static final int mes_page_activity_title = 0x7f1101e5;
    public static final int mes_page_cancel_all = 0x7f1101e6;
    public static final int mes_page_cancel_editor = 0x7f1101e7;
    public static final int mes_page_editor = 0x7f1101e8;
    public static final int mes_page_select_all = 0x7f1101e9;
    public static final int mes_page_system_title = 0x7f1101ea;
    public static final int message_center = 0x7f1101eb;
    public static final int message_comment_error_rule = 0x7f1101ec;
    public static final int message_comment_input = 0x7f1101ed;
    public static final int message_finish_book_reading = 0x7f1101ee;
    public static final int message_in_progress_book = 0x7f1101ef;
    public static final int message_need_permission = 0x7f1101f0;
    public static final int message_reach_ending = 0x7f1101f1;
    public static final int message_reach_starting = 0x7f1101f2;
    public static final int message_select_subscribe_chapter = 0x7f1101f3;
    public static final int message_text_batch_subscribe_Insufficient_quantity = 0x7f1101f4;
    public static final int message_text_batch_subscribe_preparing = 0x7f1101f5;
    public static final int message_text_batch_subscribe_success = 0x7f1101f6;
    public static final int message_text_cliped = 0x7f1101f7;
    public static final int message_toolbar_title = 0x7f1101f8;
    public static final int mine_more_serve = 0x7f1101f9;
    public static final int mode_night = 0x7f1101fa;
    public static final int mtrl_badge_numberless_content_description = 0x7f1101fb;
    public static final int mtrl_chip_close_icon_content_description = 0x7f1101fc;
    public static final int mtrl_exceed_max_badge_number_content_description = 0x7f1101fd;
    public static final int mtrl_exceed_max_badge_number_suffix = 0x7f1101fe;
    public static final int mtrl_picker_a11y_next_month = 0x7f1101ff;
    public static final int mtrl_picker_a11y_prev_month = 0x7f110200;
    public static final int mtrl_picker_announce_current_selection = 0x7f110201;
    public static final int mtrl_picker_cancel = 0x7f110202;
    public static final int mtrl_picker_confirm = 0x7f110203;
    public static final int mtrl_picker_date_header_selected = 0x7f110204;
    public static final int mtrl_picker_date_header_title = 0x7f110205;
    public static final int mtrl_picker_date_header_unselected = 0x7f110206;
    public static final int mtrl_picker_day_of_week_column_header = 0x7f110207;
    public static final int mtrl_picker_invalid_format = 0x7f110208;
    public static final int mtrl_picker_invalid_format_example = 0x7f110209;
    public static final int mtrl_picker_invalid_format_use = 0x7f11020a;
    public static final int mtrl_picker_invalid_range = 0x7f11020b;
    public static final int mtrl_picker_navigate_to_year_description = 0x7f11020c;
    public static final int mtrl_picker_out_of_range = 0x7f11020d;
    public static final int mtrl_picker_range_header_only_end_selected = 0x7f11020e;
    public static final int mtrl_picker_range_header_only_start_selected = 0x7f11020f;
    public static final int mtrl_picker_range_header_selected = 0x7f110210;
    public static final int mtrl_picker_range_header_title = 0x7f110211;
    public static final int mtrl_picker_range_header_unselected = 0x7f110212;
    public static final int mtrl_picker_save = 0x7f110213;
    public static final int mtrl_picker_text_input_date_hint = 0x7f110214;
    public static final int mtrl_picker_text_input_date_range_end_hint = 0x7f110215;
    public static final int mtrl_picker_text_input_date_range_start_hint = 0x7f110216;
    public static final int mtrl_picker_text_input_day_abbr = 0x7f110217;
    public static final int mtrl_picker_text_input_month_abbr = 0x7f110218;
    public static final int mtrl_picker_text_input_year_abbr = 0x7f110219;
    public static final int mtrl_picker_toggle_to_calendar_input_mode = 0x7f11021a;
    public static final int mtrl_picker_toggle_to_day_selection = 0x7f11021b;
    public static final int mtrl_picker_toggle_to_text_input_mode = 0x7f11021c;
    public static final int mtrl_picker_toggle_to_year_selection = 0x7f11021d;
    public static final int navigation_uri_host = 0x7f11021e;
    public static final int navigation_uri_scheme = 0x7f11021f;
    public static final int new_book_price_hint_free = 0x7f110220;
    public static final int new_book_price_hint_new_book = 0x7f110221;
    public static final int new_book_price_hint_price = 0x7f110222;
    public static final int new_book_tips_title = 0x7f110223;
    public static final int new_book_toolbar_title = 0x7f110224;
    public static final int next_100_chapter = 0x7f110225;
    public static final int next_10_chapter = 0x7f110226;
    public static final int next_50_chapter = 0x7f110227;
    public static final int next_chapter = 0x7f110228;
    public static final int nickname_input_hint = 0x7f110229;
    public static final int nickname_updated = 0x7f11022a;
    public static final int no_network = 0x7f11022b;
    public static final int notification_channel_id = 0x7f11022c;
    public static final int notification_channel_name = 0x7f11022d;
    public static final int online_reader_number = 0x7f11022e;
    public static final int paragraph_comment = 0x7f11022f;
    public static final int paragraph_comment_empty = 0x7f110230;
    public static final int paragraph_comment_input = 0x7f110231;
    public static final int paragraph_comment_item_mine_title = 0x7f110232;
    public static final int paragraph_comment_send = 0x7f110233;
    public static final int paragraph_comment_success = 0x7f110234;
    public static final int paragraph_comment_time_just_now = 0x7f110235;
    public static final int paragraph_comment_upload_error = 0x7f110236;
    public static final int password_toggle_content_description = 0x7f110237;
    public static final int path_password_eye = 0x7f110238;
    public static final int path_password_eye_mask_strike_through = 0x7f110239;
    public static final int path_password_eye_mask_visible = 0x7f11023a;
    public static final int path_password_strike_through = 0x7f11023b;
    public static final int payment_channels_label = 0x7f11023c;
    public static final int payment_disposing = 0x7f11023d;
    public static final int payment_google = 0x7f11023e;
    public static final int payment_hint_diamond_vip_inactive = 0x7f11023f;
    public static final int payment_hint_text_1 = 0x7f110240;
    public static final int payment_hint_text_2 = 0x7f110241;
    public static final int payment_hint_text_3 = 0x7f110242;
    public static final int payment_hint_text_4 = 0x7f110243;
    public static final int payment_hint_text_5 = 0x7f110244;
    public static final int payment_hint_text_6 = 0x7f110245;
    public static final int payment_hint_text_7 = 0x7f110246;
    public static final int payment_hint_title = 0x7f110247;
    public static final int payment_huawei = 0x7f110248;
    public static final int payment_pay_success = 0x7f110249;
    public static final int payment_remark = 0x7f11024a;
    public static final int payment_selector_label = 0x7f11024b;
    public static final int payment_selector_tips = 0x7f11024c;
    public static final int payment_selector_title = 0x7f11024d;
    public static final int payment_user_canceled = 0x7f11024e;
    public static final int positive = 0x7f11024f;
    public static final int pre_chapter = 0x7f110250;
    public static final int premium_list_deadline_hint = 0x7f110251;
    public static final int premium_list_giving_status_expired = 0x7f110252;
    public static final int premium_list_giving_status_in_use = 0x7f110253;
    public static final int premium_list_giving_status_used = 0x7f110254;
    public static final int premium_list_giving_time_hint = 0x7f110255;
    public static final int premium_list_old_list_tip = 0x7f110256;
    public static final int premium_list_old_list_tip_light = 0x7f110257;
    public static final int premium_list_toolbar_title = 0x7f110258;
    public static final int premium_list_top_panel_dedicated_premium_title = 0x7f110259;
    public static final int premium_list_top_panel_premium_title = 0x7f11025a;
    public static final int premium_list_top_panel_tip_content = 0x7f11025b;
    public static final int premium_list_top_panel_tip_title = 0x7f11025c;
    public static final int premium_unit = 0x7f11025d;
    public static final int price_hint_normal = 0x7f11025e;
    public static final int publish = 0x7f11025f;
    public static final int publish_comment = 0x7f110260;
    public static final int purchase_hint_header = 0x7f110261;
    public static final int purchase_log = 0x7f110262;
    public static final int purchase_log_get_coin_hint = 0x7f110263;
    public static final int pwd_changed_hint = 0x7f110264;
    public static final int pwd_new_pwd_hint = 0x7f110265;
    public static final int pwd_toolbar_change = 0x7f110266;
    public static final int pwd_toolbar_reset = 0x7f110267;
    public static final int ranking = 0x7f110268;
    public static final int read_add = 0x7f110269;
    public static final int read_book_free_limit_hint = 0x7f11026a;
    public static final int read_chapter_start_hint = 0x7f11026b;
    public static final int read_complete_chapter = 0x7f11026c;
    public static final int read_has_joined_shelf = 0x7f11026d;
    public static final int read_has_read = 0x7f11026e;
    public static final int read_log = 0x7f11026f;
    public static final int read_no_progress_hint = 0x7f110270;
    public static final int read_no_residue_chapter_hint = 0x7f110271;
    public static final int read_progress = 0x7f110272;
    public static final int read_progress_chapter = 0x7f110273;
    public static final int read_progress_chapter_2 = 0x7f110274;
    public static final int reader_bookmark_empty = 0x7f110275;
    public static final int reader_bookmark_toast = 0x7f110276;
    public static final int reader_font_size = 0x7f110277;
    public static final int reader_free_read_end = 0x7f110278;
    public static final int reader_free_read_time = 0x7f110279;
    public static final int reader_setting_auto_subscribe = 0x7f11027a;
    public static final int reader_setting_brightness = 0x7f11027b;
    public static final int reader_setting_ct = 0x7f11027c;
    public static final int reader_setting_flip_anim = 0x7f11027d;
    public static final int reader_setting_follow_system = 0x7f11027e;
    public static final int reader_setting_font_s = 0x7f11027f;
    public static final int reader_setting_group_language = 0x7f110280;
    public static final int reader_setting_line_space = 0x7f110281;
    public static final int reader_setting_theme = 0x7f110282;
    public static final int reader_setting_typesetting = 0x7f110283;
    public static final int reader_toolbar_more_add_lib = 0x7f110284;
    public static final int reader_toolbar_more_send_gift = 0x7f110285;
    public static final int recharge_dialog_cancel = 0x7f110286;
    public static final int recharge_dialog_check = 0x7f110287;
    public static final int reverse = 0x7f110288;
    public static final int reward_hint = 0x7f110289;
    public static final int reward_hint_format = 0x7f11028a;
    public static final int reward_log_title = 0x7f11028b;
    public static final int reward_success = 0x7f11028c;
    public static final int search_change_hint = 0x7f11028d;
    public static final int search_condition_classify_default = 0x7f11028e;
    public static final int search_condition_classify_key = 0x7f11028f;
    public static final int search_condition_classify_title = 0x7f110290;
    public static final int search_condition_sort_key = 0x7f110291;
    public static final int search_condition_sort_title = 0x7f110292;
    public static final int search_condition_state_title = 0x7f110293;
    public static final int search_condition_status_key = 0x7f110294;
    public static final int search_guess_you_like = 0x7f110295;
    public static final int search_history = 0x7f110296;
    public static final int search_history_clear_short = 0x7f110297;
    public static final int search_hot = 0x7f110298;
    public static final int search_menu_title = 0x7f110299;
    public static final int search_page_empty_hint = 0x7f11029a;
    public static final int section_choice_boy = 0x7f11029b;
    public static final int section_choice_girl = 0x7f11029c;
    public static final int section_choice_hint = 0x7f11029d;
    public static final int section_choice_hint_desc = 0x7f11029e;
    public static final int send_gift = 0x7f11029f;
    public static final int send_gift_des = 0x7f1102a0;
    public static final int send_gift_des_holder = 0x7f1102a1;
    public static final int send_gift_two = 0x7f1102a2;
    public static final int send_gift_watch_ad = 0x7f1102a3;
    public static final int setting = 0x7f1102a4;
    public static final int setting_anim_flip = 0x7f1102a5;
    public static final int setting_check_update = 0x7f1102a6;
    public static final int setting_clean_cache = 0x7f1102a7;
    public static final int setting_logout = 0x7f1102a8;
    public static final int setting_text_system_dns = 0x7f1102a9;
    public static final int setting_text_system_font = 0x7f1102aa;
    public static final int share = 0x7f1102ab;
    public static final int share_app_message = 0x7f1102ac;
    public static final int share_book = 0x7f1102ad;
    public static final int share_book_message = 0x7f1102ae;
    public static final int share_to = 0x7f1102af;
    public static final int share_type_qq = 0x7f1102b0;
    public static final int share_type_qzone = 0x7f1102b1;
    public static final int share_type_wechat = 0x7f1102b2;
    public static final int share_type_wechat_friend = 0x7f1102b3;
    public static final int signed_success = 0x7f1102b4;
    public static final int splash_skip = 0x7f1102b5;
    public static final int state_click_refresh = 0x7f1102b6;
    public static final int state_error = 0x7f1102b7;
    public static final int state_list_empty = 0x7f1102b8;
    public static final int state_loading = 0x7f1102b9;
    public static final int state_order_list_empty = 0x7f1102ba;
    public static final int state_shelf_list_empty = 0x7f1102bb;
    public static final int status_bar_notification_info_overflow = 0x7f1102bc;
    public static final int status_text_check_in = 0x7f1102bd;
    public static final int status_text_checked_in = 0x7f1102be;
    public static final int store_default_tag = 0x7f1102bf;
    public static final int store_guess_tag = 0x7f1102c0;
    public static final int store_guess_you_like = 0x7f1102c1;
    public static final int store_hot_read_num = 0x7f1102c2;
    public static final int store_loading = 0x7f1102c3;
    public static final int store_loadmore_completed = 0x7f1102c4;
    public static final int store_more_title = 0x7f1102c5;
    public static final int store_page_boy = 0x7f1102c6;
    public static final int store_page_girl = 0x7f1102c7;
    public static final int store_page_jinxuan = 0x7f1102c8;
    public static final int store_search_hint = 0x7f1102c9;
    public static final int subscribe_book_hint = 0x7f1102ca;
    public static final int subscribe_chapter_hint = 0x7f1102cb;
    public static final int subscribe_chapter_hint_end = 0x7f1102cc;
    public static final int subscribe_chapter_hint_start = 0x7f1102cd;
    public static final int subscribe_display_surplus_tip_content_1 = 0x7f1102ce;
    public static final int subscribe_display_surplus_tip_content_2 = 0x7f1102cf;
    public static final int subscribe_hint_select_count = 0x7f1102d0;
    public static final int subscribe_hint_use_discount = 0x7f1102d1;
    public static final int subscribe_label_balance = 0x7f1102d2;
    public static final int subscribe_label_chapter = 0x7f1102d3;
    public static final int subscribe_label_price = 0x7f1102d4;
    public static final int subscribe_log = 0x7f1102d5;
    public static final int subscribe_price_get_coins_dia = 0x7f1102d6;
    public static final int subscribe_price_hint = 0x7f1102d7;
    public static final int subscribe_price_hint_normal = 0x7f1102d8;
    public static final int subscribe_price_hint_single = 0x7f1102d9;
    public static final int subscribe_subscribed = 0x7f1102da;
    public static final int subscribe_surplus_dedicated_premium = 0x7f1102db;
    public static final int subscribe_surplus_hint = 0x7f1102dc;
    public static final int subscription = 0x7f1102dd;
    public static final int text_book_completed = 0x7f1102de;
    public static final int text_book_in_progress = 0x7f1102df;
    public static final int text_create_order_failed = 0x7f1102e0;
    public static final int text_payment_query_sku_details = 0x7f1102e1;
    public static final int text_pending_order_coin_detail = 0x7f1102e2;
    public static final int text_pending_order_continue = 0x7f1102e3;
    public static final int text_pending_order_pay_time = 0x7f1102e4;
    public static final int text_pending_order_premium_detail = 0x7f1102e5;
    public static final int text_pending_order_price = 0x7f1102e6;
    public static final int text_pending_order_price_label = 0x7f1102e7;
    public static final int text_pending_order_product_label = 0x7f1102e8;
    public static final int text_pending_order_status_label = 0x7f1102e9;
    public static final int text_pending_order_time_label = 0x7f1102ea;
    public static final int text_restore_order_success = 0x7f1102eb;
    public static final int text_slogan = 0x7f1102ec;
    public static final int text_subscribe_vip_buy = 0x7f1102ed;
    public static final int third_share_cancel = 0x7f1102ee;
    public static final int third_share_failed = 0x7f1102ef;
    public static final int third_share_line_failed = 0x7f1102f0;
    public static final int third_share_success = 0x7f1102f1;
    public static final int title_account_manager = 0x7f1102f2;
    public static final int title_batch_subscribe_detail = 0x7f1102f3;
    public static final int title_book_history = 0x7f1102f4;
    public static final int title_directory = 0x7f1102f5;
    public static final int title_expense_log = 0x7f1102f6;
    public static final int title_facebook_page = 0x7f1102f7;
    public static final int title_feed_back = 0x7f1102f8;
    public static final int title_fuel_detail = 0x7f1102f9;
    public static final int title_gift_log = 0x7f1102fa;
    public static final int title_last_read = 0x7f1102fb;
    public static final int title_pay = 0x7f1102fc;
    public static final int title_pending_order = 0x7f1102fd;
    public static final int title_recommend_like = 0x7f1102fe;
    public static final int title_reward_code = 0x7f1102ff;
    public static final int title_service_online = 0x7f110300;
    public static final int title_signin = 0x7f110301;
    public static final int title_welfare = 0x7f110302;
    public static final int top_fans = 0x7f110303;
    public static final int top_fans_list_status1 = 0x7f110304;
    public static final int top_fans_list_status4 = 0x7f110305;
    public static final int top_fans_title = 0x7f110306;
    public static final int tt_appdownloader_button_cancel_download = 0x7f110307;
    public static final int tt_appdownloader_button_queue_for_wifi = 0x7f110308;
    public static final int tt_appdownloader_button_start_now = 0x7f110309;
    public static final int tt_appdownloader_download_percent = 0x7f11030a;
    public static final int tt_appdownloader_download_remaining = 0x7f11030b;
    public static final int tt_appdownloader_download_unknown_title = 0x7f11030c;
    public static final int tt_appdownloader_duration_hours = 0x7f11030d;
    public static final int tt_appdownloader_duration_minutes = 0x7f11030e;
    public static final int tt_appdownloader_duration_seconds = 0x7f11030f;
    public static final int tt_appdownloader_jump_unknown_source = 0x7f110310;
    public static final int tt_appdownloader_label_cancel = 0x7f110311;
    public static final int tt_appdownloader_label_cancel_directly = 0x7f110312;
    public static final int tt_appdownloader_label_ok = 0x7f110313;
    public static final int tt_appdownloader_label_reserve_wifi = 0x7f110314;
    public static final int tt_appdownloader_notification_download = 0x7f110315;
    public static final int tt_appdownloader_notification_download_complete_open = 0x7f110316;
    public static final int tt_appdownloader_notification_download_complete_with_install = 0x7f110317;
    public static final int tt_appdownloader_notification_download_complete_without_install = 0x7f110318;
    public static final int tt_appdownloader_notification_download_continue = 0x7f110319;
    public static final int tt_appdownloader_notification_download_delete = 0x7f11031a;
    public static final int tt_appdownloader_notification_download_failed = 0x7f11031b;
    public static final int tt_appdownloader_notification_download_install = 0x7f11031c;
    public static final int tt_appdownloader_notification_download_open = 0x7f11031d;
    public static final int tt_appdownloader_notification_download_pause = 0x7f11031e;
    public static final int tt_appdownloader_notification_download_restart = 0x7f11031f;
    public static final int tt_appdownloader_notification_download_resume = 0x7f110320;
    public static final int tt_appdownloader_notification_download_space_failed = 0x7f110321;
    public static final int tt_appdownloader_notification_download_waiting_net = 0x7f110322;
    public static final int tt_appdownloader_notification_download_waiting_wifi = 0x7f110323;
    public static final int tt_appdownloader_notification_downloading = 0x7f110324;
    public static final int tt_appdownloader_notification_install_finished_open = 0x7f110325;
    public static final int tt_appdownloader_notification_insufficient_space_error = 0x7f110326;
    public static final int tt_appdownloader_notification_need_wifi_for_size = 0x7f110327;
    public static final int tt_appdownloader_notification_no_internet_error = 0x7f110328;
    public static final int tt_appdownloader_notification_no_wifi_and_in_net = 0x7f110329;
    public static final int tt_appdownloader_notification_paused_in_background = 0x7f11032a;
    public static final int tt_appdownloader_notification_pausing = 0x7f11032b;
    public static final int tt_appdownloader_notification_prepare = 0x7f11032c;
    public static final int tt_appdownloader_notification_request_btn_no = 0x7f11032d;
    public static final int tt_appdownloader_notification_request_btn_yes = 0x7f11032e;
    public static final int tt_appdownloader_notification_request_message = 0x7f11032f;
    public static final int tt_appdownloader_notification_request_title = 0x7f110330;
    public static final int tt_appdownloader_notification_waiting_download_complete_handler = 0x7f110331;
    public static final int tt_appdownloader_resume_in_wifi = 0x7f110332;
    public static final int tt_appdownloader_tip = 0x7f110333;
    public static final int tt_appdownloader_wifi_recommended_body = 0x7f110334;
    public static final int tt_appdownloader_wifi_recommended_title = 0x7f110335;
    public static final int tt_appdownloader_wifi_required_body = 0x7f110336;
    public static final int tt_appdownloader_wifi_required_title = 0x7f110337;
    public static final int ucrop_crop = 0x7f110338;
    public static final int ucrop_error_input_data_is_absent = 0x7f110339;
    public static final int ucrop_label_edit_photo = 0x7f11033a;
    public static final int ucrop_label_original = 0x7f11033b;
    public static final int ucrop_menu_crop = 0x7f11033c;
    public static final int ucrop_mutate_exception_hint = 0x7f11033d;
    public static final int ucrop_rotate = 0x7f11033e;
    public static final int ucrop_scale = 0x7f11033f;
    public static final int update = 0x7f110340;
    public static final int user_apply_logout = 0x7f110341;
    public static final int user_apply_logout_title = 0x7f110342;
    public static final int user_avatar = 0x7f110343;
    public static final int user_change_account = 0x7f110344;
    public static final int user_id = 0x7f110345;
    public static final int user_info_bind = 0x7f110346;
    public static final int user_info_bind_email = 0x7f110347;
    public static final int user_info_go_bind = 0x7f110348;
    public static final int user_info_no_bind = 0x7f110349;
    public static final int user_info_page_text_avatar_error = 0x7f11034a;
    public static final int user_info_page_title = 0x7f11034b;
    public static final int user_info_page_upload_complete = 0x7f11034c;
    public static final int user_info_page_uploading = 0x7f11034d;
    public static final int user_info_page_vip_normal = 0x7f11034e;
    public static final int user_logout = 0x7f11034f;
    public static final int user_logout_hint = 0x7f110350;
    public static final int user_logout_hint_content = 0x7f110351;
    public static final int user_logout_hint_title = 0x7f110352;
    public static final int user_nickname = 0x7f110353;
    public static final int user_vip = 0x7f110354;
    public static final int view_details = 0x7f110355;
    public static final int vip_dialog_button_action_open = 0x7f110356;
    public static final int vip_dialog_button_action_view = 0x7f110357;
    public static final int vip_dialog_button_cancel = 0x7f110358;
    public static final int vip_dialog_button_confirm = 0x7f110359;
    public static final int vip_dialog_text_already_owned = 0x7f11035a;
    public static final int vip_dialog_text_different_account = 0x7f11035b;
    public static final int vip_dialog_text_different_paltform = 0x7f11035c;
    public static final int vip_dialog_text_open_renew = 0x7f11035d;
    public static final int vip_dialog_text_unapply_google = 0x7f11035e;
    public static final int welfare_continuous = 0x7f11035f;
    public static final int welfare_continuous_day = 0x7f110360;
    public static final int welfare_fuel_buy_hint = 0x7f110361;
    public static final int welfare_fuel_buy_now = 0x7f110362;
    public static final int welfare_fuel_coin_immediately_hint = 0x7f110363;
    public static final int welfare_fuel_desc_default = 0x7f110364;
    public static final int welfare_fuel_expired = 0x7f110365;
    public static final int welfare_fuel_gift_premium = 0x7f110366;
    public static final int welfare_fuel_hint = 0x7f110367;
    public static final int welfare_fuel_label_hot = 0x7f110368;
    public static final int welfare_fuel_premium_immediately_hint = 0x7f110369;
    public static final int welfare_fuel_price_hint = 0x7f11036a;
    public static final int welfare_fuel_privilege_hint = 0x7f11036b;
    public static final int welfare_fuel_receive = 0x7f11036c;
    public static final int welfare_fuel_received = 0x7f11036d;
    public static final int welfare_fuel_receiving = 0x7f11036e;
    public static final int welfare_fuel_renew = 0x7f11036f;
    public static final int welfare_fuel_rule = 0x7f110370;
    public static final int welfare_fuel_signing = 0x7f110371;
    public static final int welfare_fuel_toolbar_title = 0x7f110372;
    public static final int welfare_fuel_unreceived = 0x7f110373;
    public static final int welfare_sign = 0x7f110374;
    public static final int welfare_sign_checked = 0x7f110375;
    public static final int welfare_sign_item_hint = 0x7f110376;
    public static final int welfare_sign_rule = 0x7f110377;
    public static final int welfare_sign_rule_desc = 0x7f110378;
    public static final int welfare_sign_today_premium = 0x7f110379;
    public static final int welfare_signed_today_premium = 0x7f11037a;
    public static final int welfare_sing_title = 0x7f11037b;
    public static final int welfare_slogan = 0x7f11037c;
    public static final int word_count_ten_thousand = 0x7f11037d;
    public static final int word_count_thousand = 0x7f11037e;
    public static final int word_count_unit = 0x7f11037f;
  }
  /**
   * Every field is a view id constant, and the values follow one pattern. There are 1749 fields,
   * running from 2131361792 to 2131363540. Each field is exactly one more than the field above it,
   * so there are no gaps and no repeats. Because each field is a static final int with a literal
   * value, it is a compile-time constant. Java copies that number into any class that reads it, so
   * changing a value here does not reach classes already compiled against the old one until they are
   * rebuilt.
   */
  public static final class id {
      /**
       * Fields are sorted by comparing names character by character. Uppercase letters sort before
       * '_', and '_' sorts before lowercase letters. That is why ALT comes first at 2131361792 and
       * the all-caps block ends with UP at 2131361816, before any underscore or lowercase name.
       * Since the values are dense and follow the name order, a new name cannot be given a
       * hand-picked value without breaking the order or taking a neighbour's number.
       */
      public static final int ALT = 2131361792;
      public static final int BOTTOM_END = 2131361793;
      public static final int BOTTOM_START = 2131361794;
      public static final int BaseQuickAdapter_databinding_support = 2131361795;
      public static final int BaseQuickAdapter_dragging_support = 2131361796;
      public static final int BaseQuickAdapter_swiping_support = 2131361797;
      public static final int BaseQuickAdapter_viewholder_support = 2131361798;
      /**
       * CONTENT (2131361799) and content (2131362283) are different constants, because Java names
       * are case-sensitive. Writing the wrong case compiles without error but refers to a different
       * view.
       */
      public static final int CONTENT = 2131361799;
      public static final int CTRL = 2131361800;
      public static final int DOWN = 2131361801;
      public static final int EMPTY = 2131361802;
      public static final int EMPTY_RECOMMEND = 2131361803;
      public static final int ERROR = 2131361804;
      public static final int FUNCTION = 2131361805;
      /**
       * LOADING (2131361806) and loading (2131362782) are separate ids that differ by 976. Lookups
       * must use the exact case.
       */
      public static final int LOADING = 2131361806;
      public static final int META = 2131361807;
      public static final int NO_DEBUG = 2131361808;
      public static final int SHIFT = 2131361809;
      public static final int SHOW_ALL = 2131361810;
      public static final int SHOW_PATH = 2131361811;
      public static final int SHOW_PROGRESS = 2131361812;
      public static final int SYM = 2131361813;
      public static final int TOP_END = 2131361814;
      public static final int TOP_START = 2131361815;
      /**
       * UP is 2131361816 and up is 2131363447. They are distinct ids despite having the same
       * letters.
       */
      public static final int UP = 2131361816;
      /**
       * The leading underscore makes this a different id from book_item_2_guideline. This one is
       * 2131361817 and the other is 2131362105, a gap of 288. Because '_' sorts after uppercase and
       * before lowercase, this is the first name that is not all capitals.
       */
      public static final int _book_item_2_guideline = 2131361817;
      public static final int _ranking_item_2_guideline = 2131361818;
      public static final int about_contact_email = 2131361819;
      public static final int about_logo = 2131361820;
      public static final int about_privacy_policy = 2131361821;
      public static final int about_service_terms = 2131361822;
      public static final int about_version = 2131361823;
      public static final int accelerate = 2131361824;
      public static final int accessibility_action_clickable_span = 2131361825;
      /**
       * The 32 custom action ids are ordered by text, not by number, so _1 is followed by _10
       * through _19 before _2 appears. A suffix cannot be turned into a value by adding it to _0.
       * For example, _2 is 2131361838, which is _0 (2131361826) plus 12, not plus 2. The block
       * covers 2131361826 through 2131361857.
       */
      public static final int accessibility_custom_action_0 = 2131361826;
      public static final int accessibility_custom_action_1 = 2131361827;
      public static final int accessibility_custom_action_10 = 2131361828;
      public static final int accessibility_custom_action_11 = 2131361829;
      public static final int accessibility_custom_action_12 = 2131361830;
      public static final int accessibility_custom_action_13 = 2131361831;
      public static final int accessibility_custom_action_14 = 2131361832;
      public static final int accessibility_custom_action_15 = 2131361833;
      public static final int accessibility_custom_action_16 = 2131361834;
      public static final int accessibility_custom_action_17 = 2131361835;
      public static final int accessibility_custom_action_18 = 2131361836;
      public static final int accessibility_custom_action_19 = 2131361837;
      public static final int accessibility_custom_action_2 = 2131361838;
      public static final int accessibility_custom_action_20 = 2131361839;
      public static final int accessibility_custom_action_21 = 2131361840;
      public static final int accessibility_custom_action_22 = 2131361841;
      public static final int accessibility_custom_action_23 = 2131361842;
      public static final int accessibility_custom_action_24 = 2131361843;
      public static final int accessibility_custom_action_25 = 2131361844;
      public static final int accessibility_custom_action_26 = 2131361845;
      public static final int accessibility_custom_action_27 = 2131361846;
      public static final int accessibility_custom_action_28 = 2131361847;
      public static final int accessibility_custom_action_29 = 2131361848;
      public static final int accessibility_custom_action_3 = 2131361849;
      public static final int accessibility_custom_action_30 = 2131361850;
      public static final int accessibility_custom_action_31 = 2131361851;
      public static final int accessibility_custom_action_4 = 2131361852;
      public static final int accessibility_custom_action_5 = 2131361853;
      public static final int accessibility_custom_action_6 = 2131361854;
      public static final int accessibility_custom_action_7 = 2131361855;
      public static final int accessibility_custom_action_8 = 2131361856;
      public static final int accessibility_custom_action_9 = 2131361857;
      public static final int account_annual_card = 2131361858;
      /**
       * The capital P sorts before every lowercase letter, so this id (2131361859) comes ahead of
       * account_center_benefits (2131361860) rather than among the p names.
       */
      public static final int account_center_Pay = 2131361859;
      public static final int account_center_benefits = 2131361860;
      public static final int account_center_book_history = 2131361861;
      public static final int account_center_coin = 2131361862;
      public static final int account_center_coin_explain = 2131361863;
      public static final int account_center_coin_group = 2131361864;
      public static final int account_center_cost_view = 2131361865;
      public static final int account_center_guideline_30 = 2131361866;
      public static final int account_center_guideline_60 = 2131361867;
      public static final int account_center_header = 2131361868;
      public static final int account_center_header_area = 2131361869;
      public static final int account_center_header_avatar = 2131361870;
      public static final int account_center_header_id = 2131361871;
      public static final int account_center_header_img_diamond = 2131361872;
      public static final int account_center_header_img_vip = 2131361873;
      public static final int account_center_header_nick = 2131361874;
      public static final int account_center_header_nick_group = 2131361875;
      public static final int account_center_message = 2131361876;
      public static final int account_center_premium = 2131361877;
      public static final int account_center_premium_explain = 2131361878;
      public static final int account_center_premium_group = 2131361879;
      public static final int account_center_settings = 2131361880;
      public static final int account_center_share = 2131361881;
      public static final int account_center_sign = 2131361882;
      public static final int account_center_vip_card_desc = 2131361883;
      public static final int account_center_vip_card_detail = 2131361884;
      public static final int account_center_vip_img = 2131361885;
      public static final int account_center_vip_status = 2131361886;
      public static final int account_center_vip_status_guide_line = 2131361887;
      public static final int account_manager_coupon = 2131361888;
      public static final int account_manager_fuel_log = 2131361889;
      public static final int account_manager_pay_log = 2131361890;
      public static final int account_manager_premium_list = 2131361891;
      public static final int account_manager_reward_log = 2131361892;
      public static final int account_manager_subscribe_record = 2131361893;
      public static final int account_pay_label = 2131361894;
      public static final int account_vip_label = 2131361895;
      public static final int act_center_list_refresh = 2131361896;
      public static final int act_center_list_status = 2131361897;
      public static final int act_center_list_view = 2131361898;
      public static final int act_desc = 2131361899;
      public static final int act_img = 2131361900;
      public static final int act_progress = 2131361901;
      public static final int act_progress_fire = 2131361902;
      public static final int act_progress_group = 2131361903;
      public static final int act_time = 2131361904;
      public static final int act_title = 2131361905;
      public static final int action = 2131361906;
      public static final int action0 = 2131361907;
      public static final int actionDown = 2131361908;
      public static final int actionDownUp = 2131361909;
      public static final int actionUp = 2131361910;
      public static final int action_bar = 2131361911;
      public static final int action_bar_activity_content = 2131361912;
      public static final int action_bar_container = 2131361913;
      public static final int action_bar_root = 2131361914;
      public static final int action_bar_spinner = 2131361915;
      public static final int action_bar_subtitle = 2131361916;
      public static final int action_bar_title = 2131361917;
      public static final int action_book_catelog = 2131361918;
      public static final int action_book_delete = 2131361919;
      public static final int action_book_detail = 2131361920;
      public static final int action_container = 2131361921;
      public static final int action_context_bar = 2131361922;
      public static final int action_divider = 2131361923;
      public static final int action_image = 2131361924;
      public static final int action_lose = 2131361925;
      public static final int action_menu = 2131361926;
      public static final int action_menu_divider = 2131361927;
      public static final int action_menu_presenter = 2131361928;
      public static final int action_mode_bar = 2131361929;
      public static final int action_mode_bar_stub = 2131361930;
      public static final int action_mode_close_button = 2131361931;
      public static final int action_text = 2131361932;
      public static final int action_use = 2131361933;
      public static final int action_used = 2131361934;
      public static final int action_using = 2131361935;
      public static final int actionbarLayoutId = 2131361936;
      public static final int actions = 2131361937;
      public static final int activity_chooser_view_content = 2131361938;
      public static final int add = 2131361939;
      public static final int add_bookshelf_add = 2131361940;
      public static final int add_bookshelf_cancel = 2131361941;
      public static final int add_bookshelf_display = 2131361942;
      public static final int add_bookshelf_title = 2131361943;
      public static final int album_checked = 2131361944;
      public static final int album_layout = 2131361945;
      public static final int album_name = 2131361946;
      public static final int album_recycleview = 2131361947;
      public static final int album_shadow = 2131361948;
      public static final int album_size = 2131361949;
      public static final int album_thumbnail = 2131361950;
      public static final int alertTitle = 2131361951;
      public static final int aligned = 2131361952;
      public static final int all = 2131361953;
      public static final int allFields = 2131361954;
      public static final int allStates = 2131361955;
      public static final int always = 2131361956;
      public static final int animateToEnd = 2131361957;
      public static final int animateToStart = 2131361958;
      public static final int antiClockwise = 2131361959;
      public static final int anticipate = 2131361960;
      public static final int appbar = 2131361961;
      public static final int appbar_layout = 2131361962;
      public static final int asConfigured = 2131361963;
      public static final int async = 2131361964;
      public static final int authorization_code = 2131361965;
      public static final int authorization_code_line = 2131361966;
      public static final int authorization_get_password = 2131361967;
      public static final int authorization_nickname = 2131361968;
      public static final int authorization_password = 2131361969;
      public static final int authorization_password_area = 2131361970;
      public static final int authorization_password_toggle = 2131361971;
      public static final int authorization_phone = 2131361972;
      public static final int authorization_phone_line = 2131361973;
      public static final int authorization_register_area = 2131361974;
      public static final int authorization_submit = 2131361975;
      public static final int auto = 2131361976;
      public static final int autoComplete = 2131361977;
      public static final int autoCompleteToEnd = 2131361978;
      public static final int autoCompleteToStart = 2131361979;
      public static final int auto_subscribe_author_name = 2131361980;
      public static final int auto_subscribe_button = 2131361981;
      public static final int auto_subscribe_list = 2131361982;
      public static final int auto_subscribe_name = 2131361983;
      public static final int auto_subscribe_status = 2131361984;
      public static final int background_style_default = 2131361985;
      public static final int background_style_ripple = 2131361986;
      public static final int background_style_static = 2131361987;
      public static final int banner_body = 2131361988;
      public static final int banner_content_root = 2131361989;
      public static final int banner_data_key = 2131361990;
      public static final int banner_image = 2131361991;
      public static final int banner_image_only = 2131361992;
      public static final int banner_pos_key = 2131361993;
      public static final int banner_root = 2131361994;
      public static final int banner_text_container = 2131361995;
      public static final int banner_title = 2131361996;
      public static final int barrier = 2131361997;
      public static final int baseline = 2131361998;
      public static final int batch_log_list = 2131361999;
      public static final int batch_log_statuslayout = 2131362000;
      /**
       * The amounts are in text order: _10 is 2131362001, _100 is 2131362002 and _50 is 2131362003.
       * Code that maps these ids to quantities has to name each one, because value order does not
       * match amount order.
       */
      public static final int batch_subscribe_10 = 2131362001;
      public static final int batch_subscribe_100 = 2131362002;
      public static final int batch_subscribe_50 = 2131362003;
      public static final int batch_subscribe_balance = 2131362004;
      public static final int batch_subscribe_balance_label = 2131362005;
      public static final int batch_subscribe_button = 2131362006;
      public static final int batch_subscribe_chapter = 2131362007;
      public static final int batch_subscribe_chapter_label = 2131362008;
      public static final int batch_subscribe_close = 2131362009;
      public static final int batch_subscribe_confirm = 2131362010;
      public static final int batch_subscribe_dedicated_premium = 2131362011;
      public static final int batch_subscribe_detail = 2131362012;
      public static final int batch_subscribe_discount_label = 2131362013;
      public static final int batch_subscribe_display = 2131362014;
      public static final int batch_subscribe_hint_chapter = 2131362015;
      public static final int batch_subscribe_hint_head = 2131362016;
      public static final int batch_subscribe_hint_tail = 2131362017;
      public static final int batch_subscribe_icon = 2131362018;
      public static final int batch_subscribe_idle = 2131362019;
      public static final int batch_subscribe_item = 2131362020;
      public static final int batch_subscribe_item_discount_value = 2131362021;
      public static final int batch_subscribe_item_text = 2131362022;
      public static final int batch_subscribe_list = 2131362023;
      public static final int batch_subscribe_loading = 2131362024;
      public static final int batch_subscribe_price = 2131362025;
      public static final int batch_subscribe_price_discount = 2131362026;
      public static final int batch_subscribe_price_label = 2131362027;
      public static final int batch_subscribe_progress = 2131362028;
      public static final int batch_subscribe_result = 2131362029;
      public static final int batch_subscribe_status = 2131362030;
      public static final int batch_subscribe_submit = 2131362031;
      public static final int batch_subscribe_sum = 2131362032;
      public static final int batch_subscribe_tips = 2131362033;
      public static final int batch_subscribe_tips_title = 2131362034;
      public static final int batch_subscribe_title = 2131362035;
      public static final int beginOnFirstDraw = 2131362036;
      public static final int beginning = 2131362037;
      public static final int benefits_constraintLayout = 2131362038;
      public static final int benefits_list_refresh = 2131362039;
      public static final int benefits_list_status = 2131362040;
      public static final int benefits_list_view = 2131362041;
      public static final int bestChoice = 2131362042;
      public static final int bg = 2131362043;
      public static final int bind_check = 2131362044;
      public static final int bind_check_group = 2131362045;
      public static final int bind_code = 2131362046;
      public static final int bind_code_area = 2131362047;
      public static final int bind_code_chronometer = 2131362048;
      public static final int bind_dialog_loading_progress = 2131362049;
      public static final int bind_dialog_loading_text = 2131362050;
      public static final int bind_email_des = 2131362051;
      public static final int bind_email_title = 2131362052;
      public static final int bind_icon = 2131362053;
      public static final int bind_list = 2131362054;
      public static final int bind_list_status = 2131362055;
      public static final int bind_phone_number = 2131362056;
      public static final int bind_phone_number_wrapper = 2131362057;
      public static final int bind_sns = 2131362058;
      public static final int bind_sns_name = 2131362059;
      public static final int bind_submit = 2131362060;
      public static final int blocking = 2131362061;
      public static final int book_category = 2131362062;
      public static final int book_chapter = 2131362063;
      public static final int book_chapter_button = 2131362064;
      public static final int book_chapter_content = 2131362065;
      public static final int book_chapter_loading = 2131362066;
      public static final int book_chapter_title = 2131362067;
      public static final int book_cover = 2131362068;
      public static final int book_cover_card = 2131362069;
      public static final int book_cover_group = 2131362070;
      public static final int book_detail_add = 2131362071;
      public static final int book_detail_age = 2131362072;
      public static final int book_detail_category = 2131362073;
      public static final int book_detail_chapter_shadow = 2131362074;
      public static final int book_detail_comment_list = 2131362075;
      public static final int book_detail_container = 2131362076;
      public static final int book_detail_cover = 2131362077;
      public static final int book_detail_cover_blur = 2131362078;
      public static final int book_detail_cover_card = 2131362079;
      public static final int book_detail_desc = 2131362080;
      public static final int book_detail_desc_arrow = 2131362081;
      public static final int book_detail_desc_tip = 2131362082;
      public static final int book_detail_desc_wrapper = 2131362083;
      public static final int book_detail_index = 2131362084;
      public static final int book_detail_latest_chapter = 2131362085;
      public static final int book_detail_list = 2131362086;
      public static final int book_detail_nick = 2131362087;
      public static final int book_detail_online_numbers = 2131362088;
      public static final int book_detail_online_numbers1 = 2131362089;
      public static final int book_detail_rating = 2131362090;
      public static final int book_detail_rating_and_online = 2131362091;
      public static final int book_detail_rating_number = 2131362092;
      public static final int book_detail_read = 2131362093;
      public static final int book_detail_refresh = 2131362094;
      public static final int book_detail_tags = 2131362095;
      public static final int book_detail_time = 2131362096;
      public static final int book_detail_title = 2131362097;
      public static final int book_first_chapter = 2131362098;
      public static final int book_history_list = 2131362099;
      public static final int book_history_refresh = 2131362100;
      public static final int book_history_status = 2131362101;
      public static final int book_index_list = 2131362102;
      public static final int book_index_num = 2131362103;
      public static final int book_index_sort = 2131362104;
      public static final int book_item_2_guideline = 2131362105;
      public static final int book_item_add = 2131362106;
      public static final int book_item_chapter = 2131362107;
      public static final int book_item_checkbox = 2131362108;
      public static final int book_item_cover = 2131362109;
      public static final int book_item_cover_wrap = 2131362110;
      public static final int book_item_desc = 2131362111;
      public static final int book_item_gift = 2131362112;
      public static final int book_item_grid_group = 2131362113;
      public static final int book_item_grid_more_group = 2131362114;
      public static final int book_item_grid_more_text = 2131362115;
      public static final int book_item_label = 2131362116;
      public static final int book_item_last_chapter = 2131362117;
      public static final int book_item_list_group = 2131362118;
      public static final int book_item_list_more_group = 2131362119;
      public static final int book_item_list_more_text = 2131362120;
      public static final int book_item_name = 2131362121;
      public static final int book_item_name_group = 2131362122;
      public static final int book_item_progress = 2131362123;
      public static final int book_item_read_num = 2131362124;
      public static final int book_item_recommend = 2131362125;
      public static final int book_item_status = 2131362126;
      public static final int book_item_update = 2131362127;
      public static final int book_item_user_name = 2131362128;
      public static final int book_latest_reading = 2131362129;
      public static final int book_more_wrap = 2131362130;
      public static final int book_name = 2131362131;
      public static final int book_serial_status = 2131362132;
      public static final int book_store_banner = 2131362133;
      public static final int book_store_more_list = 2131362134;
      public static final int book_store_more_refresh = 2131362135;
      public static final int book_store_navigator = 2131362136;
      public static final int book_store_recommends = 2131362137;
      public static final int book_store_refresh = 2131362138;
      public static final int book_store_tags = 2131362139;
      public static final int book_tag_edit_input = 2131362140;
      public static final int book_tag_edit_submit = 2131362141;
      public static final int book_title = 2131362142;
      public static final int book_topic_header_item_book_num = 2131362143;
      public static final int book_topic_header_item_read_num = 2131362144;
      public static final int book_topic_header_item_read_num_group = 2131362145;
      public static final int book_topic_header_item_sub_content = 2131362146;
      public static final int book_topic_header_item_title = 2131362147;
      public static final int book_topic_item_book_num = 2131362148;
      public static final int book_topic_item_cover = 2131362149;
      public static final int book_topic_item_read_num = 2131362150;
      public static final int book_topic_item_sub_content = 2131362151;
      public static final int book_topic_item_title = 2131362152;
      public static final int book_topic_list = 2131362153;
      public static final int book_topic_refresh = 2131362154;
      public static final int bookshelf_manager = 2131362155;
      public static final int bookshelf_search = 2131362156;
      public static final int bookshelf_search_hint = 2131362157;
      public static final int bookshelf_shelf_viewpager = 2131362158;
      public static final int bookshelf_top_panel = 2131362159;
      public static final int bottom = 2131362160;
      public static final int bottom_navigation_bar_container = 2131362161;
      public static final int bottom_navigation_bar_item_container = 2131362162;
      public static final int bottom_navigation_bar_overLay = 2131362163;
      public static final int bottom_to_top = 2131362164;
      public static final int bounce = 2131362165;
      public static final int bounceBoth = 2131362166;
      public static final int bounceEnd = 2131362167;
      public static final int bounceStart = 2131362168;
      public static final int browser_actions_header_text = 2131362169;
      public static final int browser_actions_menu_item_icon = 2131362170;
      public static final int browser_actions_menu_item_text = 2131362171;
      public static final int browser_actions_menu_items = 2131362172;
      public static final int browser_actions_menu_view = 2131362173;
      public static final int btn_add_library = 2131362174;
      public static final int btn_close = 2131362175;
      public static final int btn_logout = 2131362176;
      public static final int btn_send_code = 2131362177;
      public static final int buttonPanel = 2131362178;
      public static final int button_barrier = 2131362179;
      public static final int cache_measures = 2131362180;
      public static final int camera_img = 2131362181;
      public static final int camera_layout = 2131362182;
      public static final int cancel_action = 2131362183;
      public static final int cancel_button = 2131362184;
      public static final int cancel_tv = 2131362185;
      public static final int cardView = 2131362186;
      public static final int carryVelocity = 2131362187;
      public static final int catalog_top = 2131362188;
      public static final int center = 2131362189;
      public static final int center_horizontal = 2131362190;
      public static final int center_vertical = 2131362191;
      public static final int chain = 2131362192;
      public static final int chains = 2131362193;
      public static final int change_code = 2131362194;
      public static final int change_code_area = 2131362195;
      public static final int change_code_chronometer = 2131362196;
      public static final int change_phone_number = 2131362197;
      public static final int change_phone_number_wrapper = 2131362198;
      public static final int change_phone_pass = 2131362199;
      public static final int change_phone_pass_area = 2131362200;
      public static final int change_phone_pass_toggle = 2131362201;
      public static final int change_submit = 2131362202;
      public static final int checkbox = 2131362203;
      public static final int checked = 2131362204;
      public static final int chip = 2131362205;
      /**
       * chip and chip1 through chip3 take four consecutive values from 2131362205 to 2131362208.
       * This matches suffix order only because each suffix is a single digit.
       */
      public static final int chip1 = 2131362206;
      public static final int chip2 = 2131362207;
      public static final int chip3 = 2131362208;
      public static final int chip_group = 2131362209;
      public static final int choose_ok_btn = 2131362210;
      public static final int choose_preview_btn = 2131362211;
      public static final int chronometer = 2131362212;
      public static final int clItem = 2131362213;
      public static final int cl_book_detail_category = 2131362214;
      public static final int cl_book_detail_info = 2131362215;
      public static final int cl_book_detail_time = 2131362216;
      public static final int cl_content = 2131362217;
      public static final int cl_login = 2131362218;
      public static final int cl_pay = 2131362219;
      public static final int cl_payment_price_bg = 2131362220;
      public static final int cl_search = 2131362221;
      public static final int cl_start = 2131362222;
      public static final int cl_subscribe_chapter = 2131362223;
      public static final int cl_top = 2131362224;
      public static final int classification_icon_more = 2131362225;
      public static final int clear_text = 2131362226;
      public static final int clear_text_two = 2131362227;
      public static final int clip_horizontal = 2131362228;
      public static final int clip_vertical = 2131362229;
      public static final int clockwise = 2131362230;
      public static final int close = 2131362231;
      public static final int closest = 2131362232;
      public static final int collapseActionView = 2131362233;
      public static final int column = 2131362234;
      public static final int column_reverse = 2131362235;
      public static final int comment_all_pager = 2131362236;
      public static final int comment_detail = 2131362237;
      public static final int comment_edit_background = 2131362238;
      public static final int comment_edit_close = 2131362239;
      public static final int comment_edit_count = 2131362240;
      public static final int comment_edit_count2 = 2131362241;
      public static final int comment_edit_input = 2131362242;
      public static final int comment_edit_input_group = 2131362243;
      public static final int comment_edit_submit = 2131362244;
      public static final int comment_item_avatar = 2131362245;
      public static final int comment_item_chapter_name = 2131362246;
      public static final int comment_item_comment = 2131362247;
      public static final int comment_item_content = 2131362248;
      public static final int comment_item_empty = 2131362249;
      public static final int comment_item_good_tag = 2131362250;
      public static final int comment_item_interval_line = 2131362251;
      public static final int comment_item_like = 2131362252;
      public static final int comment_item_like_num = 2131362253;
      public static final int comment_item_like_num_mine = 2131362254;
      public static final int comment_item_name = 2131362255;
      public static final int comment_item_replay = 2131362256;
      public static final int comment_item_replay_content = 2131362257;
      public static final int comment_item_replay_time = 2131362258;
      public static final int comment_item_replay_user_name = 2131362259;
      public static final int comment_item_state_error = 2131362260;
      public static final int comment_item_state_success = 2131362261;
      public static final int comment_item_state_uploading = 2131362262;
      public static final int comment_item_state_uploading_group = 2131362263;
      public static final int comment_item_time = 2131362264;
      public static final int comment_item_title = 2131362265;
      public static final int comment_item_top_tag = 2131362266;
      public static final int comment_item_vip_tag = 2131362267;
      public static final int comment_list_issue = 2131362268;
      public static final int comment_list_refresh = 2131362269;
      public static final int comment_list_status = 2131362270;
      public static final int comment_list_view = 2131362271;
      public static final int comment_send_interval = 2131362272;
      public static final int comment_title = 2131362273;
      public static final int completedFields = 2131362274;
      public static final int condition_group = 2131362275;
      public static final int condition_group_guide_line_5 = 2131362276;
      public static final int condition_group_line = 2131362277;
      public static final int confirm = 2131362278;
      public static final int confirm_button = 2131362279;
      public static final int confirm_tv = 2131362280;
      public static final int constraint = 2131362281;
      public static final int container = 2131362282;
      public static final int content = 2131362283;
      public static final int contentPanel = 2131362284;
      public static final int content_layout = 2131362285;
      public static final int content_recyclerView = 2131362286;
      public static final int continuousVelocity = 2131362287;
      public static final int controls_shadow = 2131362288;
      public static final int controls_wrapper = 2131362289;
      public static final int coordinator = 2131362290;
      public static final int cos = 2131362291;
      public static final int countDownChronometer = 2131362292;
      public static final int coupon_desc = 2131362293;
      public static final int coupon_instructions = 2131362294;
      public static final int coupon_instructions_group = 2131362295;
      public static final int coupon_instructions_img = 2131362296;
      public static final int coupon_list_refresh = 2131362297;
      public static final int coupon_list_status = 2131362298;
      public static final int coupon_list_view = 2131362299;
      public static final int coupon_name = 2131362300;
      public static final int coupon_remind = 2131362301;
      public static final int coupon_short_desc = 2131362302;
      public static final int coupon_time = 2131362303;
      public static final int coupon_toolbar_hint = 2131362304;
      public static final int currentField = 2131362305;
      public static final int currentState = 2131362306;
      public static final int current_email_title = 2131362307;
      public static final int custom = 2131362308;
      public static final int customPanel = 2131362309;
      public static final int cut = 2131362310;
      public static final int dash_line = 2131362311;
      public static final int date_picker_actions = 2131362312;
      public static final int decelerate = 2131362313;
      public static final int decelerateAndComplete = 2131362314;
      public static final int decor_content_parent = 2131362315;
      public static final int default_activity_button = 2131362316;
      public static final int delete = 2131362317;
      public static final int delete_text = 2131362318;
      public static final int deltaRelative = 2131362319;
      public static final int dependency_ordering = 2131362320;
      public static final int desc = 2131362321;
      public static final int design_bottom_sheet = 2131362322;
      public static final int design_menu_item_action_area = 2131362323;
      public static final int design_menu_item_action_area_stub = 2131362324;
      public static final int design_menu_item_text = 2131362325;
      public static final int design_navigation_view = 2131362326;
      public static final int detail_catalog_interval = 2131362327;
      public static final int detail_comment_count = 2131362328;
      public static final int detail_comment_interval = 2131362329;
      public static final int detail_item_book_cover = 2131362330;
      public static final int detail_item_book_name = 2131362331;
      public static final int dialog_action_cancel = 2131362332;
      public static final int dialog_action_check = 2131362333;
      public static final int dialog_banner_cover = 2131362334;
      public static final int dialog_bg = 2131362335;
      public static final int dialog_bind_confirm = 2131362336;
      public static final int dialog_bind_confirm_cancel = 2131362337;
      public static final int dialog_bind_confirm_group = 2131362338;
      public static final int dialog_bind_desc = 2131362339;
      public static final int dialog_bind_fail = 2131362340;
      public static final int dialog_bind_title = 2131362341;
      public static final int dialog_button = 2131362342;
      public static final int dialog_common_button_positive = 2131362343;
      public static final int dialog_common_button_positive_with_ad = 2131362344;
      public static final int dialog_common_title = 2131362345;
      public static final int dialog_dimensional_code_cover = 2131362346;
      public static final int dialog_frame = 2131362347;
      public static final int dialog_google_loading_progress = 2131362348;
      public static final int dialog_hint = 2131362349;
      public static final int dialog_hint_group = 2131362350;
      public static final int dialog_hint_time_group = 2131362351;
      public static final int dialog_item_book_category = 2131362352;
      public static final int dialog_item_book_cover = 2131362353;
      public static final int dialog_item_book_image = 2131362354;
      public static final int dialog_item_book_name = 2131362355;
      public static final int dialog_loading_progress = 2131362356;
      public static final int dialog_loading_text = 2131362357;
      public static final int dialog_login_other = 2131362358;
      public static final int dialog_pending_group = 2131362359;
      public static final int dialog_pending_title = 2131362360;
      public static final int dialog_privacy_hint_cancel = 2131362361;
      public static final int dialog_privacy_hint_confirm = 2131362362;
      public static final int dialog_privacy_hint_content = 2131362363;
      public static final int dialog_privacy_hint_title = 2131362364;
      public static final int dialog_privacy_hint_url = 2131362365;
      public static final int dialog_privacy_hint_url1 = 2131362366;
      public static final int dialog_recharge = 2131362367;
      public static final int dialog_recharge_button_positive = 2131362368;
      public static final int dialog_recharge_desc = 2131362369;
      public static final int dialog_recharge_desc_group = 2131362370;
      public static final int dialog_recharge_img = 2131362371;
      public static final int dialog_recharge_title = 2131362372;
      public static final int dialog_recommend_list = 2131362373;
      public static final int dialog_recommend_title = 2131362374;
      public static final int dialog_recommend_title_group = 2131362375;
      public static final int dialog_reward_close = 2131362376;
      public static final int dialog_reward_commit = 2131362377;
      public static final int dialog_reward_rv = 2131362378;
      public static final int dialog_reward_title = 2131362379;
      public static final int dialog_rule_close = 2131362380;
      public static final int dialog_rule_desc = 2131362381;
      public static final int dialog_sign_day = 2131362382;
      public static final int dialog_sign_premium_next = 2131362383;
      public static final int dialog_top = 2131362384;
      public static final int dialog_type4_img = 2131362385;
      public static final int dialog_type4_list = 2131362386;
      public static final int dialog_welfare_cover = 2131362387;
      public static final int dialog_welfare_group = 2131362388;
      public static final int dimensions = 2131362389;
      public static final int dir_bottom_left = 2131362390;
      public static final int dir_bottom_right = 2131362391;
      public static final int dir_top_left = 2131362392;
      public static final int dir_top_right = 2131362393;
      public static final int direct = 2131362394;
      public static final int disableHome = 2131362395;
      public static final int disableIntraAutoTransition = 2131362396;
      public static final int disablePostScroll = 2131362397;
      public static final int disableScroll = 2131362398;
      public static final int discover_search = 2131362399;
      public static final int discover_select_frag = 2131362400;
      public static final int discover_select_list = 2131362401;
      public static final int discover_select_name = 2131362402;
      public static final int discover_type_appbar = 2131362403;
      public static final int discover_type_pager = 2131362404;
      public static final int discover_type_tab = 2131362405;
      public static final int divider = 2131362406;
      public static final int divider_thin_1 = 2131362407;
      public static final int divider_thin_2 = 2131362408;
      public static final int dragAnticlockwise = 2131362409;
      public static final int dragClockwise = 2131362410;
      public static final int dragDown = 2131362411;
      public static final int dragEnd = 2131362412;
      public static final int dragLeft = 2131362413;
      public static final int dragRight = 2131362414;
      public static final int dragStart = 2131362415;
      public static final int dragUp = 2131362416;
      public static final int drawer_view_pager = 2131362417;
      public static final int dropdown_menu = 2131362418;
      public static final int easeIn = 2131362419;
      public static final int easeInOut = 2131362420;
      public static final int easeOut = 2131362421;
      public static final int east = 2131362422;
      public static final int edit_current_email = 2131362423;
      public static final int edit_current_email_check = 2131362424;
      public static final int edit_current_email_container = 2131362425;
      public static final int edit_email = 2131362426;
      public static final int edit_email_check = 2131362427;
      public static final int edit_email_code = 2131362428;
      public static final int edit_email_container = 2131362429;
      public static final int edit_new_email = 2131362430;
      public static final int edit_new_email_container = 2131362431;
      public static final int edit_query = 2131362432;
      public static final int email_code_again = 2131362433;
      public static final int email_code_again_time = 2131362434;
      public static final int email_loading_progress = 2131362435;
      public static final int email_suffix = 2131362436;
      public static final int empty_txt = 2131362437;
      public static final int empty_view_image = 2131362438;
      public static final int empty_view_loading = 2131362439;
      public static final int empty_view_retry = 2131362440;
      public static final int empty_view_text = 2131362441;
      public static final int end = 2131362442;
      public static final int end_padder = 2131362443;
      public static final int end_page_add_shelf = 2131362444;
      public static final int end_page_book_badge = 2131362445;
      public static final int end_page_book_chapter = 2131362446;
      public static final int end_page_book_content_list = 2131362447;
      public static final int end_page_book_cover = 2131362448;
      public static final int end_page_book_desc = 2131362449;
      public static final int end_page_book_name = 2131362450;
      public static final int end_page_book_read_num = 2131362451;
      public static final int end_page_book_status = 2131362452;
      public static final int end_page_book_status_group = 2131362453;
      public static final int end_page_book_subclass = 2131362454;
      public static final int end_page_change = 2131362455;
      public static final int end_page_change_img = 2131362456;
      public static final int end_page_comment = 2131362457;
      public static final int end_page_list_status = 2131362458;
      public static final int end_page_prise = 2131362459;
      public static final int end_page_recommend_text = 2131362460;
      public static final int end_page_sroll = 2131362461;
      public static final int end_page_to_store = 2131362462;
      public static final int end_page_toolbar = 2131362463;
      public static final int end_page_top_panel = 2131362464;
      public static final int enterAlways = 2131362465;
      public static final int enterAlwaysCollapsed = 2131362466;
      public static final int exitUntilCollapsed = 2131362467;
      public static final int exit_cancel = 2131362468;
      public static final int exit_display = 2131362469;
      public static final int exit_hint_group = 2131362470;
      public static final int exit_ok = 2131362471;
      public static final int exit_text_hint_group = 2131362472;
      public static final int expand_activities_button = 2131362473;
      public static final int expanded_menu = 2131362474;
      public static final int fade = 2131362475;
      public static final int fan_user_avatar = 2131362476;
      public static final int fan_user_head = 2131362477;
      public static final int fan_user_level = 2131362478;
      public static final int fan_user_name = 2131362479;
      public static final int fan_user_rank = 2131362480;
      public static final int fan_user_rank_num = 2131362481;
      public static final int feedback_action_mine = 2131362482;
      public static final int fill = 2131362483;
      public static final int fill_horizontal = 2131362484;
      public static final int fill_vertical = 2131362485;
      public static final int filled = 2131362486;
      public static final int finish_txt = 2131362487;
      public static final int fitToContents = 2131362488;
      public static final int fixed = 2131362489;
      public static final int fixed_bottom_navigation_badge = 2131362490;
      public static final int fixed_bottom_navigation_container = 2131362491;
      public static final int fixed_bottom_navigation_icon = 2131362492;
      public static final int fixed_bottom_navigation_icon_container = 2131362493;
      public static final int fixed_bottom_navigation_title = 2131362494;
      public static final int flex_end = 2131362495;
      public static final int flex_start = 2131362496;
      public static final int flip = 2131362497;
      public static final int flip_animation_overlay = 2131362498;
      public static final int flip_animation_translation = 2131362499;
      public static final int flip_animation_translation_vertical = 2131362500;
      public static final int floating = 2131362501;
      public static final int font_format_menu_view = 2131362502;
      public static final int font_s = 2131362503;
      public static final int font_t = 2131362504;
      public static final int forever = 2131362505;
      public static final int format_menu_animation_group = 2131362506;
      public static final int format_menu_animation_shift = 2131362507;
      public static final int format_menu_animation_slide_horizontal = 2131362508;
      public static final int format_menu_animation_slide_vertical = 2131362509;
      public static final int format_menu_font_larger = 2131362510;
      public static final int format_menu_font_s = 2131362511;
      public static final int format_menu_font_size = 2131362512;
      public static final int format_menu_font_smaller = 2131362513;
      public static final int format_menu_font_t = 2131362514;
      public static final int format_menu_group_flip = 2131362515;
      public static final int format_menu_group_font = 2131362516;
      public static final int format_menu_group_language = 2131362517;
      public static final int format_menu_group_layout = 2131362518;
      public static final int format_menu_group_theme = 2131362519;
      public static final int format_menu_line_spacing_large = 2131362520;
      public static final int format_menu_line_spacing_normal = 2131362521;
      public static final int format_menu_line_spacing_smaller = 2131362522;
      public static final int format_menu_theme = 2131362523;
      /**
       * theme_1 through theme_5 run from 2131362524 to 2131362528, so theme_n equals theme_1 plus n
       * minus 1. That holds only while the suffixes stay single digits. A theme_10 would sort
       * between theme_1 and theme_2.
       */
      public static final int format_menu_theme_1 = 2131362524;
      public static final int format_menu_theme_2 = 2131362525;
      public static final int format_menu_theme_3 = 2131362526;
      public static final int format_menu_theme_4 = 2131362527;
      public static final int format_menu_theme_5 = 2131362528;
      public static final int format_menu_theme_group = 2131362529;
      public static final int format_menu_view = 2131362530;
      public static final int fragment_container_view_tag = 2131362531;
      public static final int frameLayout = 2131362532;
      public static final int frost = 2131362533;
      public static final int fuel_add = 2131362534;
      public static final int fuel_buy = 2131362535;
      public static final int fuel_card_group = 2131362536;
      public static final int fuel_coin_immediately = 2131362537;
      public static final int fuel_coin_immediately_hint = 2131362538;
      public static final int fuel_item_view = 2131362539;
      public static final int fuel_log_guideline_end = 2131362540;
      public static final int fuel_log_guideline_start = 2131362541;
      public static final int fuel_log_item_premium = 2131362542;
      public static final int fuel_log_item_status = 2131362543;
      public static final int fuel_log_item_time = 2131362544;
      public static final int fuel_log_list = 2131362545;
      public static final int fuel_log_refresh = 2131362546;
      public static final int fuel_log_status = 2131362547;
      public static final int fuel_money = 2131362548;
      public static final int fuel_now = 2131362549;
      public static final int fuel_package_refresh = 2131362550;
      public static final int fuel_package_rule_desc = 2131362551;
      public static final int fuel_premium = 2131362552;
      public static final int fuel_premium_continuous = 2131362553;
      public static final int fuel_premium_continuous_group = 2131362554;
      public static final int fuel_premium_continuous_hint = 2131362555;
      public static final int fuel_premium_immediately_group = 2131362556;
      public static final int fuel_price = 2131362557;
      public static final int fuel_price_hint = 2131362558;
      public static final int fullWebView = 2131362559;
      public static final int genre_item_book_cover = 2131362560;
      public static final int genre_item_book_desc = 2131362561;
      public static final int genre_item_book_name = 2131362562;
      public static final int genre_item_book_status = 2131362563;
      public static final int genre_item_book_tag = 2131362564;
      public static final int genre_list_refresh = 2131362565;
      public static final int genre_list_status = 2131362566;
      public static final int genre_list_view = 2131362567;
      public static final int genre_refresh = 2131362568;
      public static final int genre_sort = 2131362569;
      public static final int genre_status = 2131362570;
      public static final int genre_title = 2131362571;
      public static final int genre_view = 2131362572;
      public static final int ghost_view = 2131362573;
      public static final int ghost_view_holder = 2131362574;
      public static final int gift_list_refresh = 2131362575;
      public static final int gift_list_rv = 2131362576;
      public static final int gift_list_state = 2131362577;
      public static final int gift_send_interval = 2131362578;
      public static final int gift_success_frame = 2131362579;
      public static final int gift_success_image = 2131362580;
      public static final int glide_custom_view_target_tag = 2131362581;
      public static final int gone = 2131362582;
      public static final int graph = 2131362583;
      public static final int graph_wrap = 2131362584;
      public static final int group_divider = 2131362585;
      public static final int grouping = 2131362586;
      public static final int groups = 2131362587;
      public static final int hideable = 2131362588;
      public static final int home = 2131362589;
      public static final int homeAsUp = 2131362590;
      public static final int home_category_container = 2131362591;
      public static final int home_recommend_status = 2131362592;
      public static final int honorRequest = 2131362593;
      public static final int horizontal = 2131362594;
      public static final int horizontal_divider = 2131362595;
      public static final int horizontal_only = 2131362596;
      public static final int hot_point = 2131362597;
      public static final int ic_main_activity_delete = 2131362598;
      public static final int icon = 2131362599;
      public static final int icon_group = 2131362600;
      public static final int ifRoom = 2131362601;
      public static final int ignore = 2131362602;
      public static final int ignoreRequest = 2131362603;
      public static final int image = 2131362604;
      public static final int image_items_ok = 2131362605;
      public static final int image_layout = 2131362606;
      public static final int image_view_crop = 2131362607;
      public static final int image_view_logo = 2131362608;
      public static final int image_view_state_aspect_ratio = 2131362609;
      public static final int image_view_state_rotate = 2131362610;
      public static final int image_view_state_scale = 2131362611;
      public static final int imgRichpushBtnBack = 2131362612;
      public static final int imgView = 2131362613;
      public static final int img_tip_icon = 2131362614;
      public static final int img_top = 2131362615;
      public static final int immediateStop = 2131362616;
      public static final int included = 2131362617;
      public static final int indicator = 2131362618;
      public static final int indicator_container = 2131362619;
      public static final int info = 2131362620;
      public static final int input_mail_root = 2131362621;
      public static final int invisible = 2131362622;
      public static final int italic = 2131362623;
      public static final int item_benefits_action = 2131362624;
      public static final int item_benefits_caption = 2131362625;
      public static final int item_benefits_coin_count = 2131362626;
      public static final int item_benefits_coin_img = 2131362627;
      public static final int item_benefits_header_image = 2131362628;
      public static final int item_benefits_header_layout = 2131362629;
      public static final int item_benefits_mission_progress = 2131362630;
      public static final int item_benefits_mission_progress_group = 2131362631;
      public static final int item_benefits_mission_progress_max = 2131362632;
      public static final int item_benefits_mission_progress_title = 2131362633;
      public static final int item_benefits_title = 2131362634;
      public static final int item_book_cover = 2131362635;
      public static final int item_book_name = 2131362636;
      public static final int item_book_read_number = 2131362637;
      public static final int item_choice_arrow = 2131362638;
      public static final int item_choice_count = 2131362639;
      public static final int item_choice_count_img = 2131362640;
      public static final int item_choice_cover = 2131362641;
      public static final int item_choice_intro = 2131362642;
      public static final int item_choice_name = 2131362643;
      public static final int item_choose_layout = 2131362644;
      public static final int item_data = 2131362645;
      public static final int item_event_cover = 2131362646;
      public static final int item_event_desc = 2131362647;
      public static final int item_event_name = 2131362648;
      public static final int item_fuel_bug_hint = 2131362649;
      public static final int item_fuel_image = 2131362650;
      public static final int item_fuel_receive = 2131362651;
      public static final int item_fuel_renew = 2131362652;
      public static final int item_fuel_renew_group = 2131362653;
      public static final int item_fuel_time = 2131362654;
      public static final int item_fuel_today_premium = 2131362655;
      public static final int item_genre_cover = 2131362656;
      public static final int item_genre_title = 2131362657;
      public static final int item_genre_title_group = 2131362658;
      public static final int item_help_icon = 2131362659;
      public static final int item_help_text = 2131362660;
      public static final int item_index_name = 2131362661;
      public static final int item_main_recommend = 2131362662;
      public static final int item_mes_top = 2131362663;
      public static final int item_message_desc = 2131362664;
      public static final int item_message_hint = 2131362665;
      public static final int item_message_time_stamp = 2131362666;
      public static final int item_message_title = 2131362667;
      public static final int item_message_title_cover = 2131362668;
      public static final int item_message_title_group = 2131362669;
      public static final int item_mid = 2131362670;
      public static final int item_original_price = 2131362671;
      public static final int item_payment_cny = 2131362672;
      public static final int item_payment_coin = 2131362673;
      public static final int item_payment_remark = 2131362674;
      public static final int item_payment_time = 2131362675;
      public static final int item_premium_create_time = 2131362676;
      public static final int item_premium_num = 2131362677;
      public static final int item_premium_period = 2131362678;
      public static final int item_premium_status = 2131362679;
      public static final int item_premium_title = 2131362680;
      public static final int item_premium_unit = 2131362681;
      public static final int item_privilege_cover = 2131362682;
      public static final int item_privilege_desc = 2131362683;
      public static final int item_privilege_explain_cover = 2131362684;
      public static final int item_privilege_explain_desc = 2131362685;
      public static final int item_privilege_explain_title = 2131362686;
      public static final int item_privilege_list = 2131362687;
      public static final int item_privilege_title = 2131362688;
      public static final int item_product_bestow = 2131362689;
      public static final int item_product_name = 2131362690;
      public static final int item_product_premium = 2131362691;
      public static final int item_product_price = 2131362692;
      public static final int item_product_tips = 2131362693;
      public static final int item_recommend_more = 2131362694;
      public static final int item_record_detail_coin = 2131362695;
      public static final int item_record_detail_expense = 2131362696;
      public static final int item_record_detail_name = 2131362697;
      public static final int item_record_detail_premium = 2131362698;
      public static final int item_record_detail_prize_desc = 2131362699;
      public static final int item_record_guideline = 2131362700;
      public static final int item_record_time_date = 2131362701;
      public static final int item_record_time_second = 2131362702;
      public static final int item_reward_coin = 2131362703;
      public static final int item_reward_image = 2131362704;
      public static final int item_reward_selected = 2131362705;
      public static final int item_reward_view = 2131362706;
      public static final int item_search_book_category = 2131362707;
      public static final int item_search_condition_indicator = 2131362708;
      public static final int item_search_condition_name = 2131362709;
      public static final int item_search_result_cover = 2131362710;
      public static final int item_search_result_desc = 2131362711;
      public static final int item_search_result_title = 2131362712;
      public static final int item_shelf_checkbox = 2131362713;
      public static final int item_shelf_shadow = 2131362714;
      public static final int item_subscribe_record_coin = 2131362715;
      public static final int item_subscribe_record_count = 2131362716;
      public static final int item_subscribe_record_cover = 2131362717;
      public static final int item_subscribe_record_cover_card = 2131362718;
      public static final int item_subscribe_record_detail = 2131362719;
      public static final int item_subscribe_record_time = 2131362720;
      public static final int item_subscribe_record_title = 2131362721;
      public static final int item_subscribe_record_total = 2131362722;
      public static final int item_subscribe_vip_tag = 2131362723;
      public static final int item_touch_helper_previous_elevation = 2131362724;
      public static final int item_vip_diamond_desc = 2131362725;
      public static final int item_vip_diamond_name = 2131362726;
      public static final int item_vip_diamond_price = 2131362727;
      public static final int item_vip_diamond_price_desc = 2131362728;
      public static final int item_vip_diamond_price_group = 2131362729;
      public static final int item_vip_diamond_status = 2131362730;
      public static final int item_vip_diamond_status_action = 2131362731;
      public static final int item_vip_lock = 2131362732;
      public static final int item_vip_privileges_word = 2131362733;
      public static final int item_welfare = 2131362734;
      public static final int item_welfare_day = 2131362735;
      public static final int item_welfare_icon = 2131362736;
      public static final int item_welfare_root = 2131362737;
      public static final int item_welfare_sign_bg = 2131362738;
      public static final int item_welfare_sign_desc = 2131362739;
      public static final int item_welfare_sign_icon = 2131362740;
      public static final int item_welfare_sign_premium = 2131362741;
      public static final int item_word = 2131362742;
      public static final int item_word1 = 2131362743;
      public static final int iv_app_icon = 2131362744;
      public static final int iv_detail_back = 2131362745;
      public static final int iv_icon = 2131362746;
      public static final int iv_login_bg = 2131362747;
      public static final int iv_privacy_back = 2131362748;
      public static final int iv_select = 2131362749;
      public static final int jumpToEnd = 2131362750;
      public static final int jumpToStart = 2131362751;
      public static final int labeled = 2131362752;
      public static final int largeLabel = 2131362753;
      public static final int layout = 2131362754;
      public static final int layout_aspect_ratio = 2131362755;
      public static final int layout_rotate_wheel = 2131362756;
      public static final int layout_scale_wheel = 2131362757;
      public static final int layout_version_2 = 2131362758;
      public static final int left = 2131362759;
      public static final int left_bottom = 2131362760;
      public static final int left_bottom_triangle = 2131362761;
      public static final int left_to_right = 2131362762;
      public static final int left_triangle = 2131362763;
      public static final int legacy = 2131362764;
      public static final int line = 2131362765;
      public static final int line1 = 2131362766;
      public static final int line2 = 2131362767;
      public static final int line3 = 2131362768;
      public static final int linear = 2131362769;
      public static final int listMode = 2131362770;
      public static final int list_item = 2131362771;
      public static final int list_item_more_text = 2131362772;
      public static final int list_item_title = 2131362773;
      public static final int list_item_title_more = 2131362774;
      public static final int ll_download = 2131362775;
      public static final int ll_premium_unit = 2131362776;
      public static final int load_more_hint = 2131362777;
      public static final int load_more_load_end_view = 2131362778;
      public static final int load_more_load_fail_view = 2131362779;
      public static final int load_more_loading_view = 2131362780;
      public static final int load_more_progressbar = 2131362781;
      public static final int loading = 2131362782;
      public static final int loading_progress = 2131362783;
      public static final int loading_text = 2131362784;
      public static final int login_checkbox = 2131362785;
      public static final int login_code_hint = 2131362786;
      public static final int login_facebook = 2131362787;
      public static final int login_facebook_group = 2131362788;
      public static final int login_facebook_progress = 2131362789;
      public static final int login_google = 2131362790;
      public static final int login_google_group = 2131362791;
      public static final int login_google_progress = 2131362792;
      public static final int login_hint = 2131362793;
      public static final int login_history_avatar = 2131362794;
      public static final int login_history_id = 2131362795;
      public static final int login_history_image = 2131362796;
      public static final int login_history_label = 2131362797;
      public static final int login_history_list = 2131362798;
      public static final int login_history_name = 2131362799;
      public static final int login_qq = 2131362800;
      public static final int login_type = 2131362801;
      public static final int login_wechat = 2131362802;
      public static final int lyt_appbar = 2131362803;
      public static final int lyt_coupons = 2131362804;
      public static final int lyt_load_old_premium = 2131362805;
      public static final int lyt_tips = 2131362806;
      public static final int lyt_top_panel = 2131362807;
      public static final int magic_indicator = 2131362808;
      public static final int magic_indicator_group = 2131362809;
      public static final int magic_indicator_single = 2131362810;
      public static final int magic_indicator_single_group = 2131362811;
      public static final int magic_indicator_tab = 2131362812;
      public static final int main_activity_img = 2131362813;
      public static final int main_home_container = 2131362814;
      public static final int main_home_navigation = 2131362815;
      public static final int main_nav_bookshelf = 2131362816;
      public static final int main_nav_catalog = 2131362817;
      public static final int main_nav_store = 2131362818;
      public static final int main_nav_user = 2131362819;
      public static final int management_renewal_link = 2131362820;
      public static final int management_renewal_sub_desc_android = 2131362821;
      public static final int management_renewal_sub_desc_ios = 2131362822;
      public static final int management_renewal_sub_title_android = 2131362823;
      public static final int management_renewal_sub_title_ios = 2131362824;
      public static final int management_renewal_title = 2131362825;
      public static final int masked = 2131362826;
      public static final int match_constraint = 2131362827;
      public static final int match_parent = 2131362828;
      public static final int media_actions = 2131362829;
      public static final int media_font_layout = 2131362830;
      public static final int media_item = 2131362831;
      public static final int media_item_check = 2131362832;
      public static final int media_layout = 2131362833;
      public static final int media_recycleview = 2131362834;
      public static final int media_result = 2131362835;
      public static final int menu_crop = 2131362836;
      public static final int menu_image_item_selected = 2131362837;
      public static final int menu_loader = 2131362838;
      public static final int mes_checkbox = 2131362839;
      public static final int mes_pager = 2131362840;
      public static final int mes_top_panel = 2131362841;
      public static final int mes_view = 2131362842;
      public static final int message = 2131362843;
      public static final int message_list_refresh = 2131362844;
      public static final int message_list_status = 2131362845;
      public static final int message_list_view = 2131362846;
      public static final int message_tv = 2131362847;
      public static final int middle = 2131362848;
      public static final int mini = 2131362849;
      public static final int mode_default = 2131362850;
      public static final int mode_fixed = 2131362851;
      public static final int mode_fixed_no_title = 2131362852;
      public static final int mode_shifting = 2131362853;
      public static final int mode_shifting_no_title = 2131362854;
      public static final int month_grid = 2131362855;
      public static final int month_navigation_bar = 2131362856;
      public static final int month_navigation_fragment_toggle = 2131362857;
      public static final int month_navigation_next = 2131362858;
      public static final int month_navigation_previous = 2131362859;
      public static final int month_title = 2131362860;
      public static final int motion_base = 2131362861;
      public static final int mtrl_calendar_day_selector_frame = 2131362862;
      public static final int mtrl_calendar_days_of_week = 2131362863;
      public static final int mtrl_calendar_frame = 2131362864;
      public static final int mtrl_calendar_main_pane = 2131362865;
      public static final int mtrl_calendar_months = 2131362866;
      public static final int mtrl_calendar_selection_frame = 2131362867;
      public static final int mtrl_calendar_text_input_frame = 2131362868;
      public static final int mtrl_calendar_year_selector_frame = 2131362869;
      public static final int mtrl_card_checked_layer_id = 2131362870;
      public static final int mtrl_child_content_container = 2131362871;
      public static final int mtrl_internal_children_alpha_tag = 2131362872;
      public static final int mtrl_motion_snapshot_view = 2131362873;
      public static final int mtrl_picker_fullscreen = 2131362874;
      public static final int mtrl_picker_header = 2131362875;
      public static final int mtrl_picker_header_selection_text = 2131362876;
      public static final int mtrl_picker_header_title_and_selection = 2131362877;
      public static final int mtrl_picker_header_toggle = 2131362878;
      public static final int mtrl_picker_text_input_date = 2131362879;
      public static final int mtrl_picker_text_input_range_end = 2131362880;
      public static final int mtrl_picker_text_input_range_start = 2131362881;
      public static final int mtrl_picker_title_text = 2131362882;
      public static final int multi_picker_layout = 2131362883;
      public static final int multiply = 2131362884;
      public static final int nav_top_bar = 2131362885;
      public static final int navigation_header_container = 2131362886;
      public static final int negative = 2131362887;
      public static final int network_tester_console = 2131362888;
      public static final int network_tester_progress = 2131362889;
      public static final int network_tester_report = 2131362890;
      public static final int network_tester_scroller = 2131362891;
      public static final int network_tester_start = 2131362892;
      public static final int never = 2131362893;
      public static final int neverCompleteToEnd = 2131362894;
      public static final int neverCompleteToStart = 2131362895;
      public static final int new_book_checkbox = 2131362896;
      public static final int new_book_display_price = 2131362897;
      public static final int new_book_display_price_group = 2131362898;
      public static final int new_book_item_book_badge = 2131362899;
      public static final int new_book_item_book_category = 2131362900;
      public static final int new_book_item_book_cover = 2131362901;
      public static final int new_book_item_book_desc = 2131362902;
      public static final int new_book_item_book_image = 2131362903;
      public static final int new_book_item_book_name = 2131362904;
      public static final int new_book_item_book_status = 2131362905;
      public static final int new_book_item_book_status_group = 2131362906;
      public static final int new_book_item_book_words = 2131362907;
      public static final int new_book_item_title_chronometer = 2131362908;
      public static final int new_book_item_title_hint = 2131362909;
      public static final int new_book_item_title_name = 2131362910;
      public static final int new_book_list_status = 2131362911;
      public static final int new_book_read_tips = 2131362912;
      public static final int new_book_read_tips_group = 2131362913;
      public static final int new_book_recommends = 2131362914;
      public static final int new_book_refresh = 2131362915;
      public static final int new_book_submit = 2131362916;
      public static final int new_book_summary = 2131362917;
      public static final int new_book_title = 2131362918;
      public static final int new_email_title = 2131362919;
      public static final int noFields = 2131362920;
      public static final int noScroll = 2131362921;
      public static final int noState = 2131362922;
      public static final int none = 2131362923;
      public static final int normal = 2131362924;
      public static final int north = 2131362925;
      public static final int notification_background = 2131362926;
      public static final int notification_bar_image = 2131362927;
      public static final int notification_main_column = 2131362928;
      public static final int notification_main_column_container = 2131362929;
      public static final int nowrap = 2131362930;
      public static final int off = 2131362931;
      public static final int on = 2131362932;
      public static final int outline = 2131362933;
      public static final int overshoot = 2131362934;
      public static final int packed = 2131362935;
      public static final int pager = 2131362936;
      public static final int parallax = 2131362937;
      public static final int parent = 2131362938;
      public static final int parentPanel = 2131362939;
      public static final int parentRelative = 2131362940;
      public static final int parent_matrix = 2131362941;
      public static final int password_toggle = 2131362942;
      public static final int path = 2131362943;
      public static final int pathRelative = 2131362944;
      public static final int payGoogle = 2131362945;
      public static final int payGoogleImg = 2131362946;
      public static final int payGoogleView = 2131362947;
      public static final int payHuawei = 2131362948;
      public static final int payHuaweiImg = 2131362949;
      public static final int payHuaweiView = 2131362950;
      public static final int pay_channel_chose_close = 2131362951;
      public static final int pay_channel_chose_title = 2131362952;
      public static final int pay_submit = 2131362953;
      /**
       * payment_hint_vip is 2131362954, and vip1 through vip6 follow directly, so vipN equals the
       * unnumbered id plus N for N from 1 to 6. This also depends on the suffixes staying single
       * digits.
       */
      public static final int payment_hint_vip = 2131362954;
      public static final int payment_hint_vip1 = 2131362955;
      public static final int payment_hint_vip2 = 2131362956;
      public static final int payment_hint_vip3 = 2131362957;
      public static final int payment_hint_vip4 = 2131362958;
      public static final int payment_hint_vip5 = 2131362959;
      public static final int payment_hint_vip6 = 2131362960;
      public static final int payment_list = 2131362961;
      public static final int payment_selector_label = 2131362962;
      public static final int payment_selector_paypal = 2131362963;
      public static final int payment_selector_toolbar = 2131362964;
      public static final int payment_selector_wechat = 2131362965;
      public static final int payment_status = 2131362966;
      public static final int peekHeight = 2131362967;
      public static final int pending_order_cancel = 2131362968;
      public static final int pending_order_coin = 2131362969;
      public static final int pending_order_continue = 2131362970;
      public static final int pending_order_pay_time = 2131362971;
      public static final int pending_order_pay_time_label = 2131362972;
      public static final int pending_order_premium = 2131362973;
      public static final int pending_order_price = 2131362974;
      public static final int pending_order_price_label = 2131362975;
      public static final int pending_order_product_label = 2131362976;
      public static final int pending_order_status = 2131362977;
      public static final int pending_order_status_label = 2131362978;
      public static final int pending_order_time = 2131362979;
      public static final int pending_order_time_label = 2131362980;
      public static final int percent = 2131362981;
      public static final int permission_list = 2131362982;
      public static final int photo_view = 2131362983;
      public static final int pick_album_txt = 2131362984;
      public static final int pin = 2131362985;
      public static final int popLayoutId = 2131362986;
      public static final int pop_genre_list = 2131362987;
      public static final int pop_genre_list1 = 2131362988;
      public static final int pop_genre_list_group = 2131362989;
      public static final int popup_book_history_manager = 2131362990;
      public static final int popup_book_shelf_adapter_type = 2131362991;
      public static final int popup_book_shelf_manager = 2131362992;
      public static final int popup_book_shelf_sort = 2131362993;
      public static final int popup_reader_action_add_lib = 2131362994;
      public static final int popup_reader_action_detail = 2131362995;
      public static final int popup_reader_action_send_gift = 2131362996;
      public static final int position = 2131362997;
      public static final int positive = 2131362998;
      public static final int postLayout = 2131362999;
      public static final int premium_list_refresh = 2131363000;
      public static final int premium_list_status = 2131363001;
      public static final int premium_list_view = 2131363002;
      public static final int privacy_webview = 2131363003;
      public static final int privilege_list = 2131363004;
      public static final int progress_circular = 2131363005;
      public static final int progress_horizontal = 2131363006;
      public static final int purchase_action_restore = 2131363007;
      public static final int purchase_header_card_group = 2131363008;
      public static final int purchase_header_image = 2131363009;
      public static final int purchase_list = 2131363010;
      public static final int purchase_status = 2131363011;
      public static final int purchase_toolbar_hint = 2131363012;
      public static final int pushPrograssBar = 2131363013;
      public static final int push_notification_banner_icon = 2131363014;
      public static final int push_notification_banner_img = 2131363015;
      public static final int push_notification_banner_layout = 2131363016;
      public static final int push_notification_big_icon = 2131363017;
      public static final int push_notification_content = 2131363018;
      public static final int push_notification_content_one_line = 2131363019;
      public static final int push_notification_date = 2131363020;
      public static final int push_notification_dot = 2131363021;
      public static final int push_notification_fb_content = 2131363022;
      public static final int push_notification_fb_content_no_like1 = 2131363023;
      public static final int push_notification_fb_content_no_like2 = 2131363024;
      public static final int push_notification_fb_content_no_like3 = 2131363025;
      public static final int push_notification_fb_content_no_like4 = 2131363026;
      public static final int push_notification_for_bottom_margin = 2131363027;
      public static final int push_notification_header_expand = 2131363028;
      public static final int push_notification_header_neg_fb = 2131363029;
      public static final int push_notification_layout_lefttop = 2131363030;
      public static final int push_notification_layout_time = 2131363031;
      public static final int push_notification_main_layout = 2131363032;
      public static final int push_notification_null = 2131363033;
      public static final int push_notification_small_icon = 2131363034;
      public static final int push_notification_style_1 = 2131363035;
      public static final int push_notification_style_1_banner_icon = 2131363036;
      public static final int push_notification_style_1_big_icon = 2131363037;
      public static final int push_notification_style_1_content = 2131363038;
      public static final int push_notification_style_1_date = 2131363039;
      public static final int push_notification_style_1_main_layout = 2131363040;
      public static final int push_notification_style_1_title = 2131363041;
      public static final int push_notification_style_default = 2131363042;
      public static final int push_notification_sub_title = 2131363043;
      public static final int push_notification_title = 2131363044;
      public static final int push_root_view = 2131363045;
      public static final int radial = 2131363046;
      public static final int radio = 2131363047;
      public static final int ranking_item_book_category = 2131363048;
      public static final int ranking_item_book_cover = 2131363049;
      public static final int ranking_item_book_desc = 2131363050;
      public static final int ranking_item_book_hot = 2131363051;
      public static final int ranking_item_book_image = 2131363052;
      public static final int ranking_item_book_name = 2131363053;
      public static final int ranking_item_book_words = 2131363054;
      public static final int ranking_list_refresh = 2131363055;
      public static final int ranking_list_status = 2131363056;
      public static final int ranking_list_view = 2131363057;
      public static final int ranking_type_appbar = 2131363058;
      public static final int ranking_type_pager = 2131363059;
      public static final int ranking_type_status = 2131363060;
      public static final int ranking_type_tab = 2131363061;
      public static final int ratio = 2131363062;
      public static final int read_mission_image = 2131363063;
      public static final int read_mission_message = 2131363064;
      public static final int read_now = 2131363065;
      public static final int reader_action_add = 2131363066;
      public static final int reader_chapter_share = 2131363067;
      public static final int reader_controller = 2131363068;
      public static final int reader_controller_bottom_bar = 2131363069;
      public static final int reader_controller_brightness = 2131363070;
      public static final int reader_controller_brightness_large = 2131363071;
      public static final int reader_controller_brightness_small = 2131363072;
      public static final int reader_controller_brightness_value = 2131363073;
      public static final int reader_controller_container = 2131363074;
      public static final int reader_controller_font = 2131363075;
      public static final int reader_controller_index = 2131363076;
      public static final int reader_controller_next = 2131363077;
      public static final int reader_controller_previous = 2131363078;
      public static final int reader_controller_progress = 2131363079;
      public static final int reader_controller_typesetting = 2131363080;
      public static final int reader_free_chronometer = 2131363081;
      public static final int reader_free_chronometer_text = 2131363082;
      public static final int reader_guider = 2131363083;
      public static final int reader_guider_layout = 2131363084;
      public static final int reader_guider_left = 2131363085;
      public static final int reader_guider_right = 2131363086;
      public static final int reader_index = 2131363087;
      public static final int reader_index_name = 2131363088;
      public static final int reader_index_view = 2131363089;
      public static final int reader_index_vip = 2131363090;
      public static final int reader_layout = 2131363091;
      public static final int reader_loading_indicator = 2131363092;
      public static final int reader_log_list = 2131363093;
      public static final int reader_log_refresh = 2131363094;
      public static final int reader_mission_toast = 2131363095;
      public static final int reader_page_view = 2131363096;
      public static final int reader_progress_hint = 2131363097;
      public static final int reader_progress_negative = 2131363098;
      public static final int reader_progress_positive = 2131363099;
      public static final int reader_setting_brightness_system = 2131363100;
      public static final int reader_status_layout = 2131363101;
      public static final int reader_title = 2131363102;
      public static final int reader_top_panel = 2131363103;
      public static final int readlog_list = 2131363104;
      public static final int readlog_list_status = 2131363105;
      public static final int recommend_divider = 2131363106;
      public static final int recommend_group = 2131363107;
      public static final int recommend_img = 2131363108;
      public static final int recommend_list = 2131363109;
      public static final int recommend_pager = 2131363110;
      public static final int recommend_title = 2131363111;
      public static final int recommend_type_appbar = 2131363112;
      public static final int record_list = 2131363113;
      public static final int record_status = 2131363114;
      public static final int rectangles = 2131363115;
      public static final int restart = 2131363116;
      public static final int reverse = 2131363117;
      public static final int reverseSawtooth = 2131363118;
      public static final int reward_code_edit = 2131363119;
      public static final int reward_code_submit = 2131363120;
      public static final int reward_coin = 2131363121;
      public static final int reward_dialog_img = 2131363122;
      public static final int reward_ok = 2131363123;
      public static final int reward_view = 2131363124;
      public static final int right = 2131363125;
      public static final int right_bottom = 2131363126;
      public static final int right_bottom_triangle = 2131363127;
      public static final int right_icon = 2131363128;
      public static final int right_side = 2131363129;
      public static final int right_to_left = 2131363130;
      public static final int right_triangle = 2131363131;
      public static final int rlRichpushTitleBar = 2131363132;
      public static final int root = 2131363133;
      public static final int rotate_scroll_wheel = 2131363134;
      public static final int rounded = 2131363135;
      public static final int row = 2131363136;
      public static final int row_index_key = 2131363137;
      public static final int row_reverse = 2131363138;
      public static final int rv_comments = 2131363139;
      public static final int rv_recommend_book_list = 2131363140;
      public static final int save_non_transition_alpha = 2131363141;
      public static final int save_overlay_view = 2131363142;
      public static final int sawtooth = 2131363143;
      public static final int scale = 2131363144;
      public static final int scale_scroll_wheel = 2131363145;
      public static final int screen = 2131363146;
      public static final int scroll = 2131363147;
      public static final int scrollIndicatorDown = 2131363148;
      public static final int scrollIndicatorUp = 2131363149;
      /**
       * scrollView (2131363150) and scroll_view (2131363151) are adjacent values with similar names.
       * Mixing them up compiles and points at the neighbouring view instead of failing.
       */
      public static final int scrollView = 2131363150;
      public static final int scroll_view = 2131363151;
      public static final int scrollable = 2131363152;
      public static final int search_badge = 2131363153;
      public static final int search_bar = 2131363154;
      public static final int search_button = 2131363155;
      public static final int search_close_btn = 2131363156;
      public static final int search_edit_frame = 2131363157;
      public static final int search_go_btn = 2131363158;
      public static final int search_hint_history = 2131363159;
      public static final int search_hint_hot_list = 2131363160;
      public static final int search_hint_recommend = 2131363161;
      public static final int search_hint_recommend_list = 2131363162;
      public static final int search_hint_refresh = 2131363163;
      public static final int search_history_clear = 2131363164;
      public static final int search_history_container = 2131363165;
      public static final int search_history_delete = 2131363166;
      public static final int search_history_keyword = 2131363167;
      public static final int search_mag_icon = 2131363168;
      public static final int search_plate = 2131363169;
      public static final int search_result_list = 2131363170;
      public static final int search_result_status = 2131363171;
      public static final int search_src_text = 2131363172;
      public static final int search_view = 2131363173;
      public static final int search_view_cancel = 2131363174;
      public static final int search_view_search = 2131363175;
      public static final int search_voice_btn = 2131363176;
      public static final int section_choice_hint = 2131363177;
      public static final int select_dialog_listview = 2131363178;
      public static final int selected = 2131363179;
      public static final int send_status = 2131363180;
      public static final int setting_about = 2131363181;
      public static final int setting_book_cache_size = 2131363182;
      public static final int setting_check_update_progress = 2131363183;
      public static final int setting_clear_book_cache = 2131363184;
      public static final int setting_clear_image_cache = 2131363185;
      public static final int setting_flip_animation = 2131363186;
      public static final int setting_flip_value = 2131363187;
      public static final int setting_image_cache_size = 2131363188;
      public static final int setting_receive_push = 2131363189;
      public static final int setting_safety = 2131363190;
      public static final int setting_subscribe = 2131363191;
      public static final int setting_system_DNS = 2131363192;
      public static final int setting_system_font = 2131363193;
      public static final int setting_update = 2131363194;
      public static final int setting_update_code = 2131363195;
      public static final int share_detail = 2131363196;
      public static final int share_friend = 2131363197;
      public static final int share_qq = 2131363198;
      public static final int share_qzone = 2131363199;
      public static final int share_wx = 2131363200;
      public static final int sharedValueSet = 2131363201;
      public static final int sharedValueUnset = 2131363202;
      public static final int shelf_act_operation_banner = 2131363203;
      public static final int shelf_edit_complete = 2131363204;
      public static final int shelf_edit_group = 2131363205;
      public static final int shelf_edit_group_top = 2131363206;
      public static final int shelf_edit_select_all = 2131363207;
      public static final int shelf_edit_select_title = 2131363208;
      public static final int shelf_list = 2131363209;
      public static final int shelf_list_status = 2131363210;
      public static final int shelf_list_view = 2131363211;
      public static final int shelf_list_view_group = 2131363212;
      public static final int shifting_bottom_navigation_badge = 2131363213;
      public static final int shifting_bottom_navigation_container = 2131363214;
      public static final int shifting_bottom_navigation_icon = 2131363215;
      public static final int shifting_bottom_navigation_icon_container = 2131363216;
      public static final int shifting_bottom_navigation_title = 2131363217;
      public static final int shortcut = 2131363218;
      public static final int showCustom = 2131363219;
      public static final int showHome = 2131363220;
      public static final int showTitle = 2131363221;
      public static final int sign_bg = 2131363222;
      public static final int sign_in_other_group = 2131363223;
      public static final int sign_in_other_title = 2131363224;
      public static final int sin = 2131363225;
      public static final int skipCollapsed = 2131363226;
      public static final int skipped = 2131363227;
      public static final int slide = 2131363228;
      public static final int smallLabel = 2131363229;
      public static final int snackbar_action = 2131363230;
      public static final int snackbar_text = 2131363231;
      public static final int snap = 2131363232;
      public static final int snapMargins = 2131363233;
      public static final int south = 2131363234;
      public static final int space_around = 2131363235;
      public static final int space_between = 2131363236;
      public static final int space_evenly = 2131363237;
      public static final int spacer = 2131363238;
      public static final int special_effects_controller_view_tag = 2131363239;
      public static final int splash_ad_viewport = 2131363240;
      public static final int splash_chronometer = 2131363241;
      public static final int splash_subject_image = 2131363242;
      public static final int spline = 2131363243;
      public static final int split_action_bar = 2131363244;
      public static final int spread = 2131363245;
      public static final int spread_inside = 2131363246;
      public static final int spring = 2131363247;
      public static final int square = 2131363248;
      public static final int src_atop = 2131363249;
      public static final int src_in = 2131363250;
      public static final int src_over = 2131363251;
      public static final int standard = 2131363252;
      public static final int start = 2131363253;
      public static final int startHorizontal = 2131363254;
      public static final int startVertical = 2131363255;
      public static final int state_aspect_ratio = 2131363256;
      public static final int state_empty_desc = 2131363257;
      public static final int state_empty_image = 2131363258;
      public static final int state_empty_recommend = 2131363259;
      public static final int state_empty_recommend_group = 2131363260;
      public static final int state_empty_recommend_title = 2131363261;
      public static final int state_empty_retry = 2131363262;
      public static final int state_empty_view = 2131363263;
      public static final int state_error_desc = 2131363264;
      public static final int state_error_image = 2131363265;
      public static final int state_error_retry = 2131363266;
      public static final int state_loading_desc = 2131363267;
      public static final int state_rotate = 2131363268;
      public static final int state_scale = 2131363269;
      public static final int staticLayout = 2131363270;
      public static final int staticPostLayout = 2131363271;
      public static final int status_bar_latest_event_content = 2131363272;
      public static final int status_layout = 2131363273;
      public static final int status_loading_progressbar = 2131363274;
      public static final int stop = 2131363275;
      public static final int store_item_book_category = 2131363276;
      public static final int store_item_book_cover = 2131363277;
      public static final int store_item_book_cover_tag = 2131363278;
      public static final int store_item_book_desc = 2131363279;
      public static final int store_item_book_image = 2131363280;
      public static final int store_item_book_name = 2131363281;
      public static final int store_item_book_read_number = 2131363282;
      public static final int store_item_book_status = 2131363283;
      public static final int store_item_book_status_group = 2131363284;
      public static final int store_item_book_tag = 2131363285;
      public static final int store_item_book_tag_content_image = 2131363286;
      public static final int store_item_book_tag_content_name = 2131363287;
      public static final int store_item_book_words = 2131363288;
      public static final int store_item_index = 2131363289;
      public static final int store_item_navigation_icon = 2131363290;
      public static final int store_item_navigation_name = 2131363291;
      public static final int store_item_title_bg = 2131363292;
      public static final int store_item_title_chronometer = 2131363293;
      public static final int store_item_title_hint = 2131363294;
      public static final int store_item_title_interval = 2131363295;
      public static final int store_item_title_name = 2131363296;
      public static final int stretch = 2131363297;
      public static final int submenuarrow = 2131363298;
      public static final int submit_area = 2131363299;
      public static final int submit_loading_progress = 2131363300;
      public static final int subscribe_batch_button = 2131363301;
      public static final int subscribe_batch_button_divider = 2131363302;
      public static final int subscribe_checkbox = 2131363303;
      public static final int subscribe_display_price = 2131363304;
      public static final int subscribe_display_surplus = 2131363305;
      public static final int subscribe_hint_2 = 2131363306;
      public static final int subscribe_pay_now = 2131363307;
      public static final int subscribe_real_price = 2131363308;
      public static final int subscribe_submit = 2131363309;
      public static final int subscribe_submit_text = 2131363310;
      public static final int subscribe_summary = 2131363311;
      public static final int subscribe_title = 2131363312;
      public static final int subscribe_vip = 2131363313;
      public static final int supportScrollUp = 2131363314;
      public static final int tabMode = 2131363315;
      /**
       * The tag_ fields are used like any other id here. Any of these constants can be a key for
       * View.setTag(int, Object), which accepts only ids declared in the app's resources and rejects
       * arbitrary integers.
       */
      public static final int tag_accessibility_actions = 2131363316;
      public static final int tag_accessibility_clickable_spans = 2131363317;
      public static final int tag_accessibility_heading = 2131363318;
      public static final int tag_accessibility_pane_title = 2131363319;
      public static final int tag_layout_helper_bg = 2131363320;
      public static final int tag_on_apply_window_listener = 2131363321;
      public static final int tag_on_receive_content_listener = 2131363322;
      public static final int tag_on_receive_content_mime_types = 2131363323;
      public static final int tag_recyclerView = 2131363324;
      public static final int tag_screen_reader_focusable = 2131363325;
      public static final int tag_state_description = 2131363326;
      public static final int tag_transition_group = 2131363327;
      public static final int tag_unhandled_key_event_manager = 2131363328;
      public static final int tag_unhandled_key_listeners = 2131363329;
      public static final int tag_window_insets_animation_callback = 2131363330;
      public static final int test_checkbox_android_button_tint = 2131363331;
      public static final int test_checkbox_app_button_tint = 2131363332;
      public static final int test_radiobutton_android_button_tint = 2131363333;
      public static final int test_radiobutton_app_button_tint = 2131363334;
      public static final int text = 2131363335;
      public static final int text2 = 2131363336;
      public static final int textEnd = 2131363337;
      public static final int textSpacerNoButtons = 2131363338;
      public static final int textSpacerNoTitle = 2131363339;
      public static final int textStart = 2131363340;
      public static final int textView = 2131363341;
      public static final int textView8 = 2131363342;
      public static final int text_input_end_icon = 2131363343;
      public static final int text_input_start_icon = 2131363344;
      public static final int text_view_crop = 2131363345;
      public static final int text_view_rotate = 2131363346;
      public static final int text_view_scale = 2131363347;
      public static final int textinput_counter = 2131363348;
      public static final int textinput_error = 2131363349;
      public static final int textinput_helper_text = 2131363350;
      public static final int textinput_placeholder = 2131363351;
      public static final int textinput_prefix_text = 2131363352;
      public static final int textinput_suffix_text = 2131363353;
      public static final int tiger = 2131363354;
      public static final int time = 2131363355;
      public static final int title = 2131363356;
      public static final int titleDividerNoCustom = 2131363357;
      public static final int title_bar = 2131363358;
      public static final int title_container = 2131363359;
      public static final int title_template = 2131363360;
      public static final int toggle = 2131363361;
      public static final int toolbar = 2131363362;
      public static final int toolbar_title = 2131363363;
      public static final int top = 2131363364;
      public static final int topPanel = 2131363365;
      public static final int top_book_detail = 2131363366;
      public static final int top_panel = 2131363367;
      public static final int top_tip = 2131363368;
      public static final int top_to_bottom = 2131363369;
      public static final int topic_item_cover = 2131363370;
      public static final int topic_item_cover_wrap = 2131363371;
      public static final int topic_item_desc = 2131363372;
      public static final int topic_item_rating = 2131363373;
      public static final int topic_item_rating_number = 2131363374;
      public static final int topic_item_shelf_group = 2131363375;
      public static final int topic_item_shelf_hint = 2131363376;
      public static final int topic_item_shelf_img = 2131363377;
      public static final int topic_item_sub_title = 2131363378;
      public static final int topic_item_title = 2131363379;
      public static final int topic_list = 2131363380;
      public static final int topic_refresh = 2131363381;
      public static final int touch_outside = 2131363382;
      public static final int transitionToEnd = 2131363383;
      public static final int transitionToStart = 2131363384;
      public static final int transition_current_scene = 2131363385;
      public static final int transition_layout_save = 2131363386;
      public static final int transition_position = 2131363387;
      public static final int transition_scene_layoutid_cache = 2131363388;
      public static final int transition_transform = 2131363389;
      public static final int triangle = 2131363390;
      public static final int tt_appdownloader_action = 2131363391;
      public static final int tt_appdownloader_desc = 2131363392;
      public static final int tt_appdownloader_download_progress = 2131363393;
      public static final int tt_appdownloader_download_progress_new = 2131363394;
      public static final int tt_appdownloader_download_size = 2131363395;
      public static final int tt_appdownloader_download_status = 2131363396;
      public static final int tt_appdownloader_download_success = 2131363397;
      public static final int tt_appdownloader_download_success_size = 2131363398;
      public static final int tt_appdownloader_download_success_status = 2131363399;
      public static final int tt_appdownloader_download_text = 2131363400;
      public static final int tt_appdownloader_icon = 2131363401;
      public static final int tt_appdownloader_root = 2131363402;
      public static final int tv = 2131363403;
      public static final int tvLiabilityExemption = 2131363404;
      public static final int tvRichpushTitle = 2131363405;
      public static final int tvStatement = 2131363406;
      public static final int tv_app_detail = 2131363407;
      public static final int tv_app_developer = 2131363408;
      public static final int tv_app_name = 2131363409;
      public static final int tv_app_privacy = 2131363410;
      public static final int tv_app_version = 2131363411;
      public static final int tv_content = 2131363412;
      public static final int tv_dedicated_premium = 2131363413;
      public static final int tv_empty = 2131363414;
      public static final int tv_give_up = 2131363415;
      public static final int tv_hot_name = 2131363416;
      public static final int tv_icon = 2131363417;
      public static final int tv_money = 2131363418;
      public static final int tv_name = 2131363419;
      public static final int tv_pay = 2131363420;
      public static final int tv_permission_description = 2131363421;
      public static final int tv_permission_title = 2131363422;
      public static final int tv_phone_code = 2131363423;
      public static final int tv_phone_title = 2131363424;
      public static final int tv_premium = 2131363425;
      public static final int tv_premium_title = 2131363426;
      public static final int tv_prompt = 2131363427;
      public static final int tv_simple = 2131363428;
      public static final int tv_tag = 2131363429;
      public static final int tv_tip_content = 2131363430;
      public static final int tv_tip_title = 2131363431;
      public static final int tv_title = 2131363432;
      public static final int tv_user_logout = 2131363433;
      public static final int tv_welcome = 2131363434;
      public static final int u_push_notification_banner_image = 2131363435;
      public static final int u_push_notification_content = 2131363436;
      public static final int u_push_notification_icon = 2131363437;
      public static final int u_push_notification_title = 2131363438;
      public static final int u_push_notification_top = 2131363439;
      public static final int ucrop = 2131363440;
      public static final int ucrop_frame = 2131363441;
      public static final int ucrop_frame_confirm = 2131363442;
      public static final int ucrop_photobox = 2131363443;
      public static final int unchecked = 2131363444;
      public static final int uniform = 2131363445;
      public static final int unlabeled = 2131363446;
      public static final int up = 2131363447;
      public static final int update_nick_submit = 2131363448;
      public static final int update_nick_submit_edit = 2131363449;
      public static final int useLogo = 2131363450;
      public static final int user_action_cover = 2131363451;
      public static final int user_action_desc = 2131363452;
      public static final int user_action_title = 2131363453;
      public static final int user_id_group = 2131363454;
      public static final int user_info_avatar = 2131363455;
      public static final int user_info_avatar_arrow = 2131363456;
      public static final int user_info_bind = 2131363457;
      public static final int user_info_bind_email = 2131363458;
      public static final int user_info_change_user = 2131363459;
      public static final int user_info_email = 2131363460;
      public static final int user_info_nick_name = 2131363461;
      public static final int user_info_user_id = 2131363462;
      public static final int user_info_user_login_logo = 2131363463;
      public static final int user_info_user_logout = 2131363464;
      public static final int user_list_status = 2131363465;
      public static final int user_logout = 2131363466;
      public static final int user_vip_refresh = 2131363467;
      public static final int user_vip_status = 2131363468;
      public static final int user_vip_view = 2131363469;
      public static final int v21 = 2131363470;
      public static final int verify_code_des = 2131363471;
      public static final int verify_code_root = 2131363472;
      public static final int vertical = 2131363473;
      public static final int vertical_divider = 2131363474;
      public static final int vertical_only = 2131363475;
      public static final int video_duration_txt = 2131363476;
      public static final int video_layout = 2131363477;
      public static final int video_size_txt = 2131363478;
      /**
       * The spelled-out numbers are sorted as words, so value order does not follow counting order.
       * view_five is 2131363479, view_one is 2131363485 and view_two is 2131363494, the last of the
       * seven.
       */
      public static final int view_five = 2131363479;
      public static final int view_four = 2131363480;
      public static final int view_line = 2131363481;
      public static final int view_mid_left = 2131363482;
      public static final int view_mid_right = 2131363483;
      public static final int view_offset_helper = 2131363484;
      public static final int view_one = 2131363485;
      public static final int view_overlay = 2131363486;
      public static final int view_seven = 2131363487;
      public static final int view_six = 2131363488;
      public static final int view_three = 2131363489;
      public static final int view_transition = 2131363490;
      public static final int view_tree_lifecycle_owner = 2131363491;
      public static final int view_tree_saved_state_registry_owner = 2131363492;
      public static final int view_tree_view_model_store_owner = 2131363493;
      public static final int view_two = 2131363494;
      public static final int vip_account_for_vip_desc = 2131363495;
      public static final int vip_account_for_vip_title = 2131363496;
      public static final int vip_book_cover = 2131363497;
      public static final int vip_book_item_book_badge = 2131363498;
      public static final int vip_book_name = 2131363499;
      public static final int vip_card_group = 2131363500;
      public static final int vip_card_time = 2131363501;
      public static final int vip_title_user_chronometer = 2131363502;
      public static final int vip_title_user_rule = 2131363503;
      public static final int vip_title_user_rule_title = 2131363504;
      public static final int vip_title_user_title = 2131363505;
      public static final int visible = 2131363506;
      public static final int visible_removing_fragment_view_tag = 2131363507;
      public static final int web_action_menu = 2131363508;
      public static final int web_progress = 2131363509;
      public static final int web_refresh_layout = 2131363510;
      public static final int web_view = 2131363511;
      public static final int welfare_banner = 2131363512;
      public static final int welfare_benefits_list_title = 2131363513;
      public static final int welfare_header_check_in_day_hint = 2131363514;
      public static final int welfare_header_check_size = 2131363515;
      public static final int welfare_header_continuous_check_in = 2131363516;
      public static final int welfare_header_continuous_check_in_day = 2131363517;
      public static final int welfare_header_group = 2131363518;
      public static final int welfare_icon = 2131363519;
      public static final int welfare_sign_in = 2131363520;
      public static final int welfare_sign_in_action = 2131363521;
      public static final int welfare_sign_in_list_card = 2131363522;
      public static final int welfare_sign_list = 2131363523;
      public static final int welfare_sign_rule = 2131363524;
      public static final int west = 2131363525;
      public static final int withText = 2131363526;
      public static final int withinBounds = 2131363527;
      public static final int wrap = 2131363528;
      public static final int wrap_content = 2131363529;
      public static final int wrap_content_constrained = 2131363530;
      public static final int wrap_reverse = 2131363531;
      public static final int wrapper_controls = 2131363532;
      public static final int wrapper_reset_rotate = 2131363533;
      public static final int wrapper_rotate_by_angle = 2131363534;
      public static final int wrapper_states = 2131363535;
      public static final int write_comment = 2131363536;
      public static final int wvPopwin = 2131363537;
      public static final int x_left = 2131363538;
      public static final int x_right = 2131363539;
      /**
       * This is the last and highest value, 2131363540. That is 1748 above ALT, which matches 1749
       * fields with a step of one. Every value here is positive, so none equals 0 or View.NO_ID
       * (-1), and code that treats those as "no id" cannot collide with a real entry. All values are
       * also distinct, so any set of them can be case labels in one switch without a duplicate-label
       * compile error.
       */
      public static final int zero_corner_chip = 2131363540;
  }
  /**
   * Drawable IDs as compile-time int constants. Each value packs three fields in the Android
   * resource ID layout 0xPPTTEEEE: package byte 0x7f, type byte 0x08 for every entry here, and a
   * 16-bit entry index. Java inlines static final int constants into every class that reads them, so
   * code compiled against these numbers keeps the old number if a value here changes, until that
   * code is recompiled too. Because they are constants, the fields can also serve as switch case
   * labels. Read down the class, the entries are in name order and the entry index rises by exactly
   * one each time, with no gaps and no repeats. So an ID stays right only while this exact set of
   * names stays the same.
   */
  public static final class drawable {
    /**
     * Lowest entry in the class. 0x7f08003a splits into package 0x7f, type 0x08 and entry 0x003a,
     * which is 58. In decimal, as it shows up in logs or stack traces, it is 2130706432 + 524288 +
     * 58 = 2131230778. Since 0x7f is below 0x80, the sign bit is clear, so this and every later ID
     * is a positive int and compares correctly as a signed value. None of the IDs is 0, which the
     * platform treats as no resource, so 0 can't collide with a real entry.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08003a;

    public static final int abc_action_bar_item_background_material = 0x7f08003b;

    public static final int abc_btn_borderless_material = 0x7f08003c;

    public static final int abc_btn_check_material = 0x7f08003d;

    public static final int abc_btn_check_material_anim = 0x7f08003e;

    /**
     * The _000 and _015 suffixes are part of the names, not frame numbers. The two IDs are next to
     * each other (0x...3f and 0x...40), so the gap of 15 in the names does not show up in the IDs.
     */
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f08003f;

    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080040;

    public static final int abc_btn_colored_material = 0x7f080041;

    public static final int abc_btn_default_mtrl_shape = 0x7f080042;

    public static final int abc_btn_radio_material = 0x7f080043;

    public static final int abc_btn_radio_material_anim = 0x7f080044;

    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080045;

    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080046;

    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080047;

    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080048;

    public static final int abc_cab_background_internal_bg = 0x7f080049;

    public static final int abc_cab_background_top_material = 0x7f08004a;

    public static final int abc_cab_background_top_mtrl_alpha = 0x7f08004b;

    public static final int abc_control_background_material = 0x7f08004c;

    public static final int abc_dialog_material_background = 0x7f08004d;

    public static final int abc_edit_text_material = 0x7f08004e;

    public static final int abc_ic_ab_back_material = 0x7f08004f;

    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080050;

    public static final int abc_ic_clear_material = 0x7f080051;

    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080052;

    public static final int abc_ic_go_search_api_material = 0x7f080053;

    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080054;

    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080055;

    public static final int abc_ic_menu_overflow_material = 0x7f080056;

    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080057;

    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080058;

    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f080059;

    public static final int abc_ic_search_api_material = 0x7f08005a;

    public static final int abc_ic_voice_search_api_material = 0x7f08005b;

    public static final int abc_item_background_holo_dark = 0x7f08005c;

    public static final int abc_item_background_holo_light = 0x7f08005d;

    public static final int abc_list_divider_material = 0x7f08005e;

    public static final int abc_list_divider_mtrl_alpha = 0x7f08005f;

    public static final int abc_list_focused_holo = 0x7f080060;

    public static final int abc_list_longpressed_holo = 0x7f080061;

    public static final int abc_list_pressed_holo_dark = 0x7f080062;

    public static final int abc_list_pressed_holo_light = 0x7f080063;

    public static final int abc_list_selector_background_transition_holo_dark = 0x7f080064;

    public static final int abc_list_selector_background_transition_holo_light = 0x7f080065;

    public static final int abc_list_selector_disabled_holo_dark = 0x7f080066;

    public static final int abc_list_selector_disabled_holo_light = 0x7f080067;

    public static final int abc_list_selector_holo_dark = 0x7f080068;

    public static final int abc_list_selector_holo_light = 0x7f080069;

    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08006a;

    public static final int abc_popup_background_mtrl_mult = 0x7f08006b;

    public static final int abc_ratingbar_indicator_material = 0x7f08006c;

    public static final int abc_ratingbar_material = 0x7f08006d;

    public static final int abc_ratingbar_small_material = 0x7f08006e;

    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f08006f;

    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080070;

    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080071;

    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080072;

    public static final int abc_scrubber_track_mtrl_alpha = 0x7f080073;

    public static final int abc_seekbar_thumb_material = 0x7f080074;

    public static final int abc_seekbar_tick_mark_material = 0x7f080075;

    public static final int abc_seekbar_track_material = 0x7f080076;

    public static final int abc_spinner_mtrl_am_alpha = 0x7f080077;

    public static final int abc_spinner_textfield_background_material = 0x7f080078;

    public static final int abc_star_black_48dp = 0x7f080079;

    public static final int abc_star_half_black_48dp = 0x7f08007a;

    public static final int abc_switch_thumb_material = 0x7f08007b;

    public static final int abc_switch_track_mtrl_alpha = 0x7f08007c;

    public static final int abc_tab_indicator_material = 0x7f08007d;

    public static final int abc_tab_indicator_mtrl_alpha = 0x7f08007e;

    public static final int abc_text_cursor_material = 0x7f08007f;

    public static final int abc_text_select_handle_left_mtrl = 0x7f080080;

    public static final int abc_text_select_handle_middle_mtrl = 0x7f080081;

    public static final int abc_text_select_handle_right_mtrl = 0x7f080082;

    public static final int abc_textfield_activated_mtrl_alpha = 0x7f080083;

    public static final int abc_textfield_default_mtrl_alpha = 0x7f080084;

    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080085;

    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080086;

    public static final int abc_textfield_search_material = 0x7f080087;

    public static final int abc_vector_test = 0x7f080088;

    public static final int account_center_img_user = 0x7f080089;

    public static final int account_center_lottery = 0x7f08008a;

    public static final int account_center_settings = 0x7f08008b;

    public static final int account_pay_label = 0x7f08008c;

    public static final int account_vip_label = 0x7f08008d;

    public static final int app_reader_icon_back = 0x7f08008e;

    public static final int app_reader_icon_share = 0x7f08008f;

    public static final int avd_hide_password = 0x7f080090;

    public static final int avd_show_password = 0x7f080091;

    public static final int background_act_center_tab_uncheck = 0x7f080092;

    public static final int background_reader_default = 0x7f080093;

    public static final int badge_background_border = 0x7f080094;

    public static final int badge_background_border_red = 0x7f080095;

    public static final int banner_place_holder_cover = 0x7f080096;

    public static final int bg_account_center_shade = 0x7f080097;

    public static final int bg_account_center_shade_full = 0x7f080098;

    public static final int bg_account_message = 0x7f080099;

    public static final int bg_account_pay = 0x7f08009a;

    public static final int bg_act_item_shadow = 0x7f08009b;

    public static final int bg_act_list_state = 0x7f08009c;

    public static final int bg_act_list_state_end = 0x7f08009d;

    public static final int bg_act_list_state_underway = 0x7f08009e;

    public static final int bg_auto_subscribe_button = 0x7f08009f;

    public static final int bg_bind_action = 0x7f0800a0;

    public static final int bg_book_detail_chapter_content_button = 0x7f0800a1;

    public static final int bg_book_detail_chapter_shadow = 0x7f0800a2;

    public static final int bg_book_detail_comment = 0x7f0800a3;

    public static final int bg_book_detail_desc_title = 0x7f0800a4;

    public static final int bg_book_detail_rating_and_online = 0x7f0800a5;

    public static final int bg_book_detail_time = 0x7f0800a6;

    public static final int bg_book_dialog_info_category = 0x7f0800a7;

    public static final int bg_book_dialog_info_serial_status_done = 0x7f0800a8;

    public static final int bg_book_dialog_info_serial_status_ing = 0x7f0800a9;

    public static final int bg_book_store_item = 0x7f0800aa;

    public static final int bg_book_topic_read_num_bottom = 0x7f0800ab;

    public static final int bg_bookshelf_search = 0x7f0800ac;

    public static final int bg_border_accent = 0x7f0800ad;

    public static final int bg_border_auth_code = 0x7f0800ae;

    public static final int bg_border_dialog_14dp = 0x7f0800af;

    public static final int bg_border_mission_proceed = 0x7f0800b0;

    public static final int bg_border_mission_proceed1 = 0x7f0800b1;

    public static final int bg_border_reward = 0x7f0800b2;

    public static final int bg_border_round_24dp_exit = 0x7f0800b3;

    public static final int bg_btn_add_library_disable = 0x7f0800b4;

    public static final int bg_button_pending_order_continue = 0x7f0800b5;

    public static final int bg_choice_language = 0x7f0800b6;

    public static final int bg_circle = 0x7f0800b7;

    public static final int bg_circle_search_close = 0x7f0800b8;

    public static final int bg_class_name_stoke = 0x7f0800b9;

    public static final int bg_comment_detail = 0x7f0800ba;

    public static final int bg_comment_dialog = 0x7f0800bb;

    public static final int bg_comment_select = 0x7f0800bc;

    public static final int bg_comment_top = 0x7f0800bd;

    public static final int bg_coupon_item = 0x7f0800be;

    public static final int bg_coupon_item_curve = 0x7f0800bf;

    public static final int bg_coupon_item_lose = 0x7f0800c0;

    public static final int bg_coupon_item_useing = 0x7f0800c1;

    public static final int bg_coupon_list_item_button = 0x7f0800c2;

    public static final int bg_coupon_popup_dialog_bottom = 0x7f0800c3;

    public static final int bg_coupon_popup_dialog_button = 0x7f0800c4;

    public static final int bg_coupon_popup_dialog_top = 0x7f0800c5;

    public static final int bg_crop_confirm = 0x7f0800c6;

    public static final int bg_detail_add_tag = 0x7f0800c7;

    public static final int bg_detail_book_topic_curve = 0x7f0800c8;

    public static final int bg_detail_gradual_change = 0x7f0800c9;

    public static final int bg_detail_remark_on = 0x7f0800ca;

    public static final int bg_detail_tag = 0x7f0800cb;

    public static final int bg_dialog_batch_subscribe_title = 0x7f0800cc;

    public static final int bg_dialog_bind = 0x7f0800cd;

    public static final int bg_dialog_bind_cancel = 0x7f0800ce;

    public static final int bg_dialog_bind_confirm = 0x7f0800cf;

    public static final int bg_dialog_bind_loading = 0x7f0800d0;

    public static final int bg_dialog_book_info = 0x7f0800d1;

    public static final int bg_dialog_btn_add_to_library_selector = 0x7f0800d2;

    public static final int bg_dialog_hint = 0x7f0800d3;

    public static final int bg_dialog_ios = 0x7f0800d4;

    public static final int bg_dialog_pending_order = 0x7f0800d5;

    public static final int bg_dialog_privacy_hint_confirm = 0x7f0800d6;

    public static final int bg_dialog_sign_rule = 0x7f0800d7;

    public static final int bg_dialog_type4_cancel = 0x7f0800d8;

    public static final int bg_dialog_user_earned_reward = 0x7f0800d9;

    public static final int bg_discover = 0x7f0800da;

    public static final int bg_discover_select = 0x7f0800db;

    public static final int bg_email_btn_selector = 0x7f0800dc;

    public static final int bg_email_edit = 0x7f0800dd;

    public static final int bg_email_edit_current = 0x7f0800de;

    public static final int bg_email_edit_current_error = 0x7f0800df;

    public static final int bg_email_edit_error = 0x7f0800e0;

    public static final int bg_email_edit_focus_suffix = 0x7f0800e1;

    public static final int bg_email_edit_foucs = 0x7f0800e2;

    public static final int bg_email_edit_foucs_current = 0x7f0800e3;

    public static final int bg_email_edit_suffix = 0x7f0800e4;

    public static final int bg_encouragement_author_14dp = 0x7f0800e5;

    public static final int bg_end_page_add_to_shelf = 0x7f0800e6;

    public static final int bg_exit_recommend_top = 0x7f0800e7;

    public static final int bg_fuel_bug = 0x7f0800e8;

    public static final int bg_fuel_card = 0x7f0800e9;

    public static final int bg_fuel_now = 0x7f0800ea;

    public static final int bg_fuel_premium_group = 0x7f0800eb;

    public static final int bg_fuel_receive = 0x7f0800ec;

    public static final int bg_genre_item = 0x7f0800ed;

    public static final int bg_gift_dialog_send = 0x7f0800ee;

    public static final int bg_google_pay = 0x7f0800ef;

    public static final int bg_gray_circle = 0x7f0800f0;

    public static final int bg_input_paragraph_border = 0x7f0800f1;

    public static final int bg_input_paragraph_send = 0x7f0800f2;

    public static final int bg_item_book_catecory = 0x7f0800f3;

    public static final int bg_item_book_status = 0x7f0800f4;

    public static final int bg_item_book_words = 0x7f0800f5;

    public static final int bg_item_home_toptag = 0x7f0800f6;

    public static final int bg_item_pay = 0x7f0800f7;

    public static final int bg_item_pay_order_log = 0x7f0800f8;

    public static final int bg_item_premium_list = 0x7f0800f9;

    public static final int bg_item_premium_status = 0x7f0800fa;

    public static final int bg_item_premium_status_lose = 0x7f0800fb;

    public static final int bg_item_search_recommend_label = 0x7f0800fc;

    public static final int bg_item_store_book_catecory = 0x7f0800fd;

    public static final int bg_item_vip_diamond = 0x7f0800fe;

    /**
     * Last entry whose index fits in two hex digits (0xff = 255).
     */
    public static final int bg_item_vip_diamond_action = 0x7f0800ff;

    /**
     * The index carries from 0x0ff to 0x100 and the type byte stays 0x08. The entry field is 16 bits
     * wide, so carries like this never reach the type byte: 0x7f0800ff + 1 = 0x7f080100.
     */
    public static final int bg_item_vip_diamond_status_open = 0x7f080100;

    public static final int bg_item_vip_header_bottom = 0x7f080101;

    public static final int bg_item_vip_header_bottom_shade = 0x7f080102;

    public static final int bg_item_vip_header_renewal = 0x7f080103;

    public static final int bg_item_vip_header_status = 0x7f080104;

    public static final int bg_item_welfare_sing = 0x7f080105;

    public static final int bg_language_confirm = 0x7f080106;

    public static final int bg_logout = 0x7f080107;

    public static final int bg_logout_user_info = 0x7f080108;

    public static final int bg_message_circle = 0x7f080109;

    /**
     * The four bg_navigation_* entries are sorted by the spelling of the number word, not by its
     * value: four (0x...10a), one (0x...10b), three (0x...10c), two (0x...10d). Adding a tab
     * position to bg_navigation_one does not reach the matching tab, so pick these by name.
     */
    public static final int bg_navigation_four = 0x7f08010a;

    public static final int bg_navigation_one = 0x7f08010b;

    public static final int bg_navigation_three = 0x7f08010c;

    public static final int bg_navigation_two = 0x7f08010d;

    public static final int bg_new_book_tag = 0x7f08010e;

    public static final int bg_page_error_retry = 0x7f08010f;

    public static final int bg_pay_log_item = 0x7f080110;

    public static final int bg_pay_shade = 0x7f080111;

    public static final int bg_pay_vip_tag = 0x7f080112;

    public static final int bg_premium_list_item_button = 0x7f080113;

    public static final int bg_premium_list_item_divider = 0x7f080114;

    public static final int bg_premium_status = 0x7f080115;

    public static final int bg_premium_status_in_use = 0x7f080116;

    public static final int bg_privacy_hint = 0x7f080117;

    public static final int bg_product_activity_tips = 0x7f080118;

    public static final int bg_product_premium = 0x7f080119;

    public static final int bg_product_tips = 0x7f08011a;

    public static final int bg_progress_mission = 0x7f08011b;

    public static final int bg_progress_paragraph_comment = 0x7f08011c;

    public static final int bg_ranking_book_category = 0x7f08011d;

    public static final int bg_read_mission_toast = 0x7f08011e;

    public static final int bg_reader_indicator = 0x7f08011f;

    public static final int bg_readlog_add_shelf = 0x7f080120;

    public static final int bg_readlog_add_shelf1 = 0x7f080121;

    public static final int bg_recharge_dialog_cancel = 0x7f080122;

    public static final int bg_recharge_dialog_check = 0x7f080123;

    public static final int bg_recharge_dialog_check_in = 0x7f080124;

    public static final int bg_record_border = 0x7f080125;

    public static final int bg_reward_item = 0x7f080126;

    public static final int bg_reward_item_text = 0x7f080127;

    public static final int bg_reward_ok = 0x7f080128;

    public static final int bg_rule_close = 0x7f080129;

    public static final int bg_search_condition_list = 0x7f08012a;

    public static final int bg_search_edit = 0x7f08012b;

    public static final int bg_search_hint_indicator = 0x7f08012c;

    public static final int bg_search_hint_point_gray = 0x7f08012d;

    public static final int bg_search_hint_point_red = 0x7f08012e;

    public static final int bg_search_hot_edit = 0x7f08012f;

    public static final int bg_section_choice_switch = 0x7f080130;

    public static final int bg_shelf_pop_manager = 0x7f080131;

    public static final int bg_shelf_pop_manager_history = 0x7f080132;

    public static final int bg_shelf_pop_sign = 0x7f080133;

    public static final int bg_shelf_pop_sign_top = 0x7f080134;

    public static final int bg_shelf_recommend_tag = 0x7f080135;

    public static final int bg_sign_checked = 0x7f080136;

    public static final int bg_space_line = 0x7f080137;

    public static final int bg_state_error_retry = 0x7f080138;

    public static final int bg_store_114item = 0x7f080139;

    /**
     * The three bg_store_cover_tag entries are consecutive. For n from 1 to 3, tag n = 0x7f08013a +
     * (n - 1), so tag2 = 0x7f08013b. Outside 1..3 the formula lands on unrelated entries: n = 4
     * gives bg_store_item_bottom (0x7f08013d).
     */
    public static final int bg_store_cover_tag1 = 0x7f08013a;

    public static final int bg_store_cover_tag2 = 0x7f08013b;

    public static final int bg_store_cover_tag3 = 0x7f08013c;

    public static final int bg_store_item_bottom = 0x7f08013d;

    public static final int bg_store_item_title = 0x7f08013e;

    public static final int bg_store_navigator = 0x7f08013f;

    public static final int bg_store_search_box = 0x7f080140;

    public static final int bg_store_tag_no = 0x7f080141;

    public static final int bg_store_tag_normal = 0x7f080142;

    public static final int bg_store_title_indicator = 0x7f080143;

    public static final int bg_subscribe_dialog_tip_popup = 0x7f080144;

    public static final int bg_subscribe_vip = 0x7f080145;

    public static final int bg_top_balance_view = 0x7f080146;

    public static final int bg_top_signed_success = 0x7f080147;

    public static final int bg_topic_add_shelf = 0x7f080148;

    public static final int bg_topic_on_shelf = 0x7f080149;

    public static final int bg_translucence = 0x7f08014a;

    public static final int bg_type_title = 0x7f08014b;

    public static final int bg_type_title1 = 0x7f08014c;

    public static final int bg_unbind_action = 0x7f08014d;

    public static final int bg_user = 0x7f08014e;

    public static final int bg_user_action_dialog_check = 0x7f08014f;

    public static final int bg_vip = 0x7f080150;

    public static final int bg_vip_item_explain_title_indicator = 0x7f080151;

    public static final int bg_vip_item_help = 0x7f080152;

    public static final int bg_vip_privilege = 0x7f080153;

    public static final int bg_vip_to_buy = 0x7f080154;

    public static final int bg_vip_to_detail = 0x7f080155;

    public static final int bg_welfare_check_in = 0x7f080156;

    public static final int bg_welfare_checked_in = 0x7f080157;

    public static final int bg_welfare_fuel_card = 0x7f080158;

    public static final int bg_welfare_sign_last_day = 0x7f080159;

    public static final int bg_welfare_sign_mid = 0x7f08015a;

    public static final int bg_welfare_sign_reward = 0x7f08015b;

    public static final int bg_welfare_sign_signed = 0x7f08015c;

    public static final int bg_welfare_sign_unsign = 0x7f08015d;

    public static final int bg_welfare_sign_unsign3 = 0x7f08015e;

    public static final int bg_welfare_signed = 0x7f08015f;

    public static final int bg_welfare_un_sign = 0x7f080160;

    public static final int bg_word_count_stoke = 0x7f080161;

    public static final int book_cover_border = 0x7f080162;

    public static final int brightness_dark = 0x7f080163;

    public static final int brightness_linght = 0x7f080164;

    public static final int brvah_sample_footer_loading = 0x7f080165;

    public static final int brvah_sample_footer_loading_progress = 0x7f080166;

    public static final int btn_checkbox_checked_mtrl = 0x7f080167;

    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f080168;

    public static final int btn_checkbox_unchecked_mtrl = 0x7f080169;

    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08016a;

    public static final int btn_radio_off_mtrl = 0x7f08016b;

    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f08016c;

    public static final int btn_radio_on_mtrl = 0x7f08016d;

    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f08016e;

    public static final int button_facebook_login_round = 0x7f08016f;

    public static final int button_google_login_round = 0x7f080170;

    public static final int button_google_login_round4 = 0x7f080171;

    public static final int button_language = 0x7f080172;

    public static final int button_line_login_round = 0x7f080173;

    public static final int button_red_round = 0x7f080174;

    public static final int button_selector_background_dark = 0x7f080175;

    public static final int button_subscribe_red_round = 0x7f080176;

    public static final int button_theme_round_no_inset = 0x7f080177;

    public static final int button_twitter_login_round = 0x7f080178;

    public static final int button_wx_login_round = 0x7f080179;

    public static final int choose_bill_dialog_ic_close = 0x7f08017a;

    public static final int coupon_popup_dialog_top_cover = 0x7f08017b;

    public static final int default_cover = 0x7f08017c;

    public static final int design_bottom_navigation_item_background = 0x7f08017d;

    public static final int design_fab_background = 0x7f08017e;

    public static final int design_ic_visibility = 0x7f08017f;

    public static final int design_ic_visibility_off = 0x7f080180;

    public static final int design_password_eye = 0x7f080181;

    public static final int design_snackbar_background = 0x7f080182;

    public static final int dia_send_gift_commit_bg = 0x7f080183;

    public static final int dia_send_gift_commit_bg_gray = 0x7f080184;

    public static final int dialog_pay_successful = 0x7f080185;

    public static final int dialog_sing_successful = 0x7f080186;

    /**
     * Same word-order effect as the navigation entries: one (0x...187), three (0x...188), two
     * (0x...189). A rank of 2 maps to the last of the three, so an array indexed by rank needs its
     * entries listed by name, not by ID order.
     */
    public static final int head_fan_rank_one = 0x7f080187;

    public static final int head_fan_rank_three = 0x7f080188;

    public static final int head_fan_rank_two = 0x7f080189;

    public static final int hint_nothing = 0x7f08018a;

    public static final int i18n_ic_search = 0x7f08018b;

    public static final int ic_access_time_black_24dp = 0x7f08018c;

    public static final int ic_account_benefits = 0x7f08018d;

    public static final int ic_account_book_history = 0x7f08018e;

    public static final int ic_account_center_sign = 0x7f08018f;

    public static final int ic_account_facebook = 0x7f080190;

    public static final int ic_account_feedback = 0x7f080191;

    public static final int ic_account_fuel_log = 0x7f080192;

    public static final int ic_account_gift_log = 0x7f080193;

    public static final int ic_account_info = 0x7f080194;

    public static final int ic_account_manager_coupon = 0x7f080195;

    public static final int ic_account_message_center = 0x7f080196;

    public static final int ic_account_pay = 0x7f080197;

    public static final int ic_account_reward_code = 0x7f080198;

    public static final int ic_account_service_online = 0x7f080199;

    public static final int ic_account_setting = 0x7f08019a;

    public static final int ic_account_share = 0x7f08019b;

    public static final int ic_account_signin = 0x7f08019c;

    public static final int ic_account_subscribe_record = 0x7f08019d;

    public static final int ic_act_center_task_reward_active = 0x7f08019e;

    public static final int ic_act_fire = 0x7f08019f;

    public static final int ic_act_img_item_bg = 0x7f0801a0;

    public static final int ic_activity_center = 0x7f0801a1;

    public static final int ic_add_white = 0x7f0801a2;

    public static final int ic_annual_card = 0x7f0801a3;

    /**
     * ic_app_home_1 to ic_app_home_6 are consecutive. Home n = 0x7f0801a4 + (n - 1), so n = 6 gives
     * 0x7f0801a9. n = 7 would give 0x7f0801aa, which is ic_arrow_back_24dp.
     */
    public static final int ic_app_home_1 = 0x7f0801a4;

    public static final int ic_app_home_2 = 0x7f0801a5;

    public static final int ic_app_home_3 = 0x7f0801a6;

    public static final int ic_app_home_4 = 0x7f0801a7;

    public static final int ic_app_home_5 = 0x7f0801a8;

    public static final int ic_app_home_6 = 0x7f0801a9;

    public static final int ic_arrow_back_24dp = 0x7f0801aa;

    public static final int ic_arrow_back_24dp_black = 0x7f0801ab;

    public static final int ic_arrow_back_24dp_white = 0x7f0801ac;

    public static final int ic_arrow_bottom = 0x7f0801ad;

    public static final int ic_arrow_down_gray = 0x7f0801ae;

    public static final int ic_arrow_right_gray = 0x7f0801af;

    public static final int ic_arrow_right_gray_account = 0x7f0801b0;

    public static final int ic_arrow_right_gray_home = 0x7f0801b1;

    public static final int ic_arrow_top = 0x7f0801b2;

    public static final int ic_auth_code_edit = 0x7f0801b3;

    public static final int ic_bind_phone_edit = 0x7f0801b4;

    public static final int ic_bind_phone_pwd = 0x7f0801b5;

    public static final int ic_book_comment_icon_pen = 0x7f0801b6;

    public static final int ic_book_detail_chapter_content_arrow = 0x7f0801b7;

    public static final int ic_book_detail_cover_blur = 0x7f0801b8;

    public static final int ic_book_detail_send_gift = 0x7f0801b9;

    public static final int ic_book_detail_time = 0x7f0801ba;

    public static final int ic_book_details = 0x7f0801bb;

    public static final int ic_book_icon_add = 0x7f0801bc;

    public static final int ic_book_shelf_edit = 0x7f0801bd;

    public static final int ic_book_tabbar_icon_reading = 0x7f0801be;

    public static final int ic_bookshelf_icon_search = 0x7f0801bf;

    public static final int ic_boxing_broken_image = 0x7f0801c0;

    public static final int ic_boxing_check_black = 0x7f0801c1;

    public static final int ic_boxing_checked = 0x7f0801c2;

    public static final int ic_button_language_checked = 0x7f0801c3;

    public static final int ic_button_language_unchecked = 0x7f0801c4;

    public static final int ic_chapter_end_gift = 0x7f0801c5;

    public static final int ic_check = 0x7f0801c6;

    public static final int ic_check_mark = 0x7f0801c7;

    public static final int ic_check_normal = 0x7f0801c8;

    public static final int ic_checked_on = 0x7f0801c9;

    public static final int ic_classification_icon_more = 0x7f0801ca;

    public static final int ic_clear = 0x7f0801cb;

    public static final int ic_clear_24dp = 0x7f0801cc;

    public static final int ic_close = 0x7f0801cd;

    public static final int ic_close_black_24dp = 0x7f0801ce;

    public static final int ic_coin_explain = 0x7f0801cf;

    public static final int ic_comment = 0x7f0801d0;

    public static final int ic_comment_24dp = 0x7f0801d1;

    public static final int ic_comment_item_top = 0x7f0801d2;

    public static final int ic_comment_like = 0x7f0801d3;

    public static final int ic_comment_like_fill = 0x7f0801d4;

    public static final int ic_comment_liked = 0x7f0801d5;

    public static final int ic_comment_unlike = 0x7f0801d6;

    public static final int ic_coupon_list_item_lose_tip = 0x7f0801d7;

    public static final int ic_coupon_list_item_tip = 0x7f0801d8;

    public static final int ic_coupon_list_item_used_button = 0x7f0801d9;

    public static final int ic_coupon_list_item_using_button_arrow = 0x7f0801da;

    public static final int ic_detail_tag_add = 0x7f0801db;

    public static final int ic_detail_writte_comment = 0x7f0801dc;

    public static final int ic_dialog_batch_subscribe = 0x7f0801dd;

    public static final int ic_dialog_book_info_catelog = 0x7f0801de;

    public static final int ic_dialog_book_info_delete = 0x7f0801df;

    public static final int ic_dialog_book_info_detail = 0x7f0801e0;

    public static final int ic_dialog_sign_top = 0x7f0801e1;

    public static final int ic_download = 0x7f0801e2;

    public static final int ic_download_gray = 0x7f0801e3;

    public static final int ic_edit_checked = 0x7f0801e4;

    public static final int ic_edit_mes_unchecked = 0x7f0801e5;

    public static final int ic_edit_unchecked = 0x7f0801e6;

    public static final int ic_email = 0x7f0801e7;

    public static final int ic_email_clear_text = 0x7f0801e8;

    public static final int ic_end_page_change = 0x7f0801e9;

    public static final int ic_expand_24dp = 0x7f0801ea;

    public static final int ic_fast_scroll_bar_chapter_catalog = 0x7f0801eb;

    public static final int ic_fastscroller_default_thumb = 0x7f0801ec;

    public static final int ic_fastscroller_pressed_thumb = 0x7f0801ed;

    public static final int ic_fastscroller_thumb = 0x7f0801ee;

    public static final int ic_fastscroller_traker = 0x7f0801ef;

    public static final int ic_font = 0x7f0801f0;

    public static final int ic_history_delete = 0x7f0801f1;

    public static final int ic_hot = 0x7f0801f2;

    public static final int ic_hrxs_me_apple = 0x7f0801f3;

    public static final int ic_hrxs_me_facebook = 0x7f0801f4;

    public static final int ic_hrxs_me_google = 0x7f0801f5;

    public static final int ic_hrxs_me_line = 0x7f0801f6;

    public static final int ic_hrxs_me_twitter = 0x7f0801f7;

    public static final int ic_hrxs_me_weixin = 0x7f0801f8;

    public static final int ic_inactive_navigation_bookstore_normal = 0x7f0801f9;

    public static final int ic_inactive_navigation_bookstore_selected = 0x7f0801fa;

    public static final int ic_inactive_navigation_catalog_normal = 0x7f0801fb;

    public static final int ic_inactive_navigation_catalog_selected = 0x7f0801fc;

    public static final int ic_inactive_navigation_shelf_normal = 0x7f0801fd;

    public static final int ic_inactive_navigation_shelf_selected = 0x7f0801fe;

    public static final int ic_inactive_navigation_user_normal = 0x7f0801ff;

    public static final int ic_inactive_navigation_user_selected = 0x7f080200;

    public static final int ic_item_shelf_update_bg = 0x7f080201;

    public static final int ic_light = 0x7f080202;

    public static final int ic_line = 0x7f080203;

    public static final int ic_line_spacing_large = 0x7f080204;

    public static final int ic_line_spacing_normal = 0x7f080205;

    public static final int ic_line_spacing_small = 0x7f080206;

    public static final int ic_list_manage = 0x7f080207;

    public static final int ic_lock_vip = 0x7f080208;

    public static final int ic_login_facebook_left = 0x7f080209;

    public static final int ic_login_google = 0x7f08020a;

    public static final int ic_login_google_left = 0x7f08020b;

    public static final int ic_login_twitter_left = 0x7f08020c;

    public static final int ic_login_user_nick = 0x7f08020d;

    public static final int ic_logo_facebook = 0x7f08020e;

    public static final int ic_logo_facebook_color2 = 0x7f08020f;

    public static final int ic_logo_google = 0x7f080210;

    public static final int ic_logo_line = 0x7f080211;

    public static final int ic_logo_twitter = 0x7f080212;

    public static final int ic_logo_wechat = 0x7f080213;

    public static final int ic_main_activity_delete = 0x7f080214;

    public static final int ic_main_tiger = 0x7f080215;

    public static final int ic_message_list = 0x7f080216;

    public static final int ic_message_settings = 0x7f080217;

    public static final int ic_more_vert_24dp = 0x7f080218;

    public static final int ic_mtrl_checked_circle = 0x7f080219;

    public static final int ic_mtrl_chip_checked_black = 0x7f08021a;

    public static final int ic_mtrl_chip_checked_circle = 0x7f08021b;

    public static final int ic_mtrl_chip_close_circle = 0x7f08021c;

    /**
     * ic_nav_* follows word order: four 0x...21d, one 0x...21e, three 0x...21f, two 0x...220. One,
     * two, three, four therefore maps to offsets 1, 3, 2, 0 from ic_nav_four. Arithmetic on a tab
     * number gives the wrong icon.
     */
    public static final int ic_nav_four = 0x7f08021d;

    public static final int ic_nav_one = 0x7f08021e;

    public static final int ic_nav_three = 0x7f08021f;

    public static final int ic_nav_two = 0x7f080220;

    public static final int ic_night = 0x7f080221;

    public static final int ic_ok = 0x7f080222;

    public static final int ic_password_invisible = 0x7f080223;

    public static final int ic_password_visible = 0x7f080224;

    public static final int ic_pay_log = 0x7f080225;

    public static final int ic_pay_notify = 0x7f080226;

    public static final int ic_praise = 0x7f080227;

    public static final int ic_premium_list_top_panel_tip = 0x7f080228;

    public static final int ic_product_tips = 0x7f080229;

    public static final int ic_quote = 0x7f08022a;

    /**
     * ic_ranking_hot1 to ic_ranking_hot3 are consecutive: hot n = 0x7f08022b + (n - 1). A rank of 4
     * or more gives 0x7f08022e, which is ic_reader_background_pink_flower. Clamp the rank to 1..3
     * before using this offset, or look the entry up by name.
     */
    public static final int ic_ranking_hot1 = 0x7f08022b;

    public static final int ic_ranking_hot2 = 0x7f08022c;

    public static final int ic_ranking_hot3 = 0x7f08022d;

    public static final int ic_reader_background_pink_flower = 0x7f08022e;

    public static final int ic_reader_background_white_flower = 0x7f08022f;

    public static final int ic_reader_bg_check = 0x7f080230;

    public static final int ic_reader_bookmark = 0x7f080231;

    public static final int ic_reader_border_accent = 0x7f080232;

    public static final int ic_reader_border_white = 0x7f080233;

    public static final int ic_reader_comment_bg = 0x7f080234;

    public static final int ic_reader_comment_bg_night = 0x7f080235;

    public static final int ic_reader_report = 0x7f080236;

    public static final int ic_reader_setting = 0x7f080237;

    public static final int ic_readlog_add_shelf = 0x7f080238;

    public static final int ic_record_detail_vip = 0x7f080239;

    public static final int ic_refresh_black_24dp = 0x7f08023a;

    public static final int ic_reward = 0x7f08023b;

    public static final int ic_reward_log = 0x7f08023c;

    public static final int ic_reward_white = 0x7f08023d;

    public static final int ic_search = 0x7f08023e;

    public static final int ic_search_24dp_black = 0x7f08023f;

    public static final int ic_search_condition_bottom_gray = 0x7f080240;

    public static final int ic_search_condition_red_bottom = 0x7f080241;

    public static final int ic_search_condition_red_top = 0x7f080242;

    public static final int ic_search_hint_icon_refresh = 0x7f080243;

    /**
     * ic_send_gift0 to ic_send_gift7 are consecutive and start at suffix 0. Gift i = 0x7f080244 + i
     * holds for i from 0 to 7, so i = 5 gives 0x7f080249. At i = 8 the sum is 0x7f08024c, which is
     * ic_share, so a gift index past 7 quietly shows the share icon instead of failing. A negative
     * index lands on ic_search_hint_icon_refresh (i = -1 gives 0x7f080243).
     */
    public static final int ic_send_gift0 = 0x7f080244;

    public static final int ic_send_gift1 = 0x7f080245;

    public static final int ic_send_gift2 = 0x7f080246;

    public static final int ic_send_gift3 = 0x7f080247;

    public static final int ic_send_gift4 = 0x7f080248;

    public static final int ic_send_gift5 = 0x7f080249;

    public static final int ic_send_gift6 = 0x7f08024a;

    public static final int ic_send_gift7 = 0x7f08024b;

    public static final int ic_share = 0x7f08024c;

    public static final int ic_share_detail = 0x7f08024d;

    public static final int ic_share_qq = 0x7f08024e;

    public static final int ic_share_qzone = 0x7f08024f;

    public static final int ic_share_wechat = 0x7f080250;

    public static final int ic_share_white = 0x7f080251;

    public static final int ic_share_wx_friend = 0x7f080252;

    public static final int ic_shelf_adapter_grid = 0x7f080253;

    public static final int ic_shelf_adapter_list = 0x7f080254;

    public static final int ic_shelf_edit_delete = 0x7f080255;

    public static final int ic_shelf_manager = 0x7f080256;

    public static final int ic_shelf_manager_unable = 0x7f080257;

    public static final int ic_shelf_more = 0x7f080258;

    public static final int ic_shelf_sort = 0x7f080259;

    public static final int ic_sign_ad = 0x7f08025a;

    public static final int ic_sort_gray = 0x7f08025b;

    public static final int ic_sort_reverse_gray = 0x7f08025c;

    public static final int ic_splash = 0x7f08025d;

    public static final int ic_subscribe_dialog_tip_popup_triangle = 0x7f08025e;

    public static final int ic_subscribe_display_surplus_tip = 0x7f08025f;

    public static final int ic_topic_add_shelf = 0x7f080260;

    public static final int ic_topic_on_shelf = 0x7f080261;

    public static final int ic_twitter = 0x7f080262;

    public static final int ic_update_tint = 0x7f080263;

    public static final int ic_user_action_dialog_close = 0x7f080264;

    public static final int ic_user_action_dialog_type6_close = 0x7f080265;

    public static final int ic_view_black_24dp = 0x7f080266;

    public static final int ic_view_headline_24dp = 0x7f080267;

    public static final int ic_vip_help_explain = 0x7f080268;

    public static final int ic_vip_help_service = 0x7f080269;

    public static final int ic_vip_open_right = 0x7f08026a;

    public static final int ic_wechat_pay = 0x7f08026b;

    public static final int ic_welfare_checked = 0x7f08026c;

    public static final int ic_welfare_fule_arrow = 0x7f08026d;

    public static final int ic_welfare_item_coin = 0x7f08026e;

    public static final int icon_alipay = 0x7f08026f;

    public static final int icon_discount_rule = 0x7f080270;

    /**
     * icon_fan_rank_* follows word order, like head_fan_rank_*: one 0x...271, three 0x...272, two
     * 0x...273. Any offset by rank from icon_fan_rank_one maps rank 2 to the three icon. Also,
     * head_fan_rank_one (0x7f080187) and icon_fan_rank_one (0x7f080271) are 234 entries apart, so
     * one set can't be reached from the other by a fixed small offset.
     */
    public static final int icon_fan_rank_one = 0x7f080271;

    public static final int icon_fan_rank_three = 0x7f080272;

    public static final int icon_fan_rank_two = 0x7f080273;

    public static final int icon_wxpay = 0x7f080274;

    public static final int img_account_center_vip_word = 0x7f080275;

    public static final int img_comment_item_good_tag = 0x7f080276;

    public static final int img_comment_item_top_tag = 0x7f080277;

    public static final int img_comment_vip = 0x7f080278;

    public static final int img_coupon_list_empty = 0x7f080279;

    public static final int img_dialog_gift = 0x7f08027a;

    public static final int img_dialog_login = 0x7f08027b;

    public static final int img_dialog_sign = 0x7f08027c;

    public static final int img_dialog_sign_success = 0x7f08027d;

    public static final int img_exit = 0x7f08027e;

    public static final int img_home_act_center = 0x7f08027f;

    public static final int img_list_empty_book = 0x7f080280;

    public static final int img_list_empty_search = 0x7f080281;

    public static final int img_medal = 0x7f080282;

    public static final int img_mission_accomplish = 0x7f080283;

    public static final int img_new_book_banner = 0x7f080284;

    public static final int img_page_error = 0x7f080285;

    public static final int img_premium_cover_bg = 0x7f080286;

    public static final int img_premium_cover_bg_expired = 0x7f080287;

    public static final int img_remark_on = 0x7f080288;

    public static final int img_remark_on_small = 0x7f080289;

    public static final int img_reward_dialog = 0x7f08028a;

    public static final int img_section_choice = 0x7f08028b;

    public static final int img_section_choice_boy = 0x7f08028c;

    public static final int img_section_choice_girl = 0x7f08028d;

    public static final int img_section_choice_selected = 0x7f08028e;

    public static final int img_user_normal = 0x7f08028f;

    public static final int img_user_vip = 0x7f080290;

    public static final int img_user_vip_icon = 0x7f080291;

    public static final int img_user_vip_name_diamond = 0x7f080292;

    public static final int img_user_vip_name_normal = 0x7f080293;

    public static final int img_user_vip_name_vip = 0x7f080294;

    public static final int img_vip_privilege_discount = 0x7f080295;

    public static final int img_vip_privilege_exclusive = 0x7f080296;

    public static final int img_vip_privilege_identifying = 0x7f080297;

    public static final int img_vip_privilege_more = 0x7f080298;

    public static final int img_vip_privilege_recharge = 0x7f080299;

    public static final int img_vip_privilege_sign = 0x7f08029a;

    public static final int img_vip_to_detail = 0x7f08029b;

    public static final int img_welfare = 0x7f08029c;

    public static final int indicator_normal = 0x7f08029d;

    public static final int indicator_selected = 0x7f08029e;

    public static final int input_text_background = 0x7f08029f;

    public static final int input_text_book_tag_background = 0x7f0802a0;

    public static final int item_border_accent_btn = 0x7f0802a1;

    public static final int item_purchase_channels_select = 0x7f0802a2;

    public static final int item_reward_selected_stroke = 0x7f0802a3;

    public static final int item_selector_background = 0x7f0802a4;

    public static final int item_vip_privileges_logo = 0x7f0802a5;

    public static final int item_vip_privileges_word = 0x7f0802a6;

    public static final int item_welfare_icon = 0x7f0802a7;

    public static final int item_welfare_sing_icon = 0x7f0802a8;

    public static final int jpush_ic_action_cancle = 0x7f0802a9;

    public static final int jpush_ic_action_close = 0x7f0802aa;

    public static final int jpush_ic_action_close2 = 0x7f0802ab;

    public static final int jpush_ic_richpush_actionbar_back = 0x7f0802ac;

    public static final int jpush_ic_richpush_actionbar_divider = 0x7f0802ad;

    public static final int jpush_richpush_btn_selector = 0x7f0802ae;

    public static final int jpush_richpush_progressbar = 0x7f0802af;

    public static final int list_selector_background = 0x7f0802b0;

    public static final int login_bg = 0x7f0802b1;

    public static final int login_check = 0x7f0802b2;

    public static final int login_qq_logo = 0x7f0802b3;

    public static final int login_wx_logo = 0x7f0802b4;

    public static final int main_navigation_bookstore = 0x7f0802b5;

    public static final int main_navigation_catalog = 0x7f0802b6;

    public static final int main_navigation_shelf = 0x7f0802b7;

    public static final int main_navigation_user = 0x7f0802b8;

    public static final int material_ic_calendar_black_24dp = 0x7f0802b9;

    public static final int material_ic_clear_black_24dp = 0x7f0802ba;

    public static final int material_ic_edit_black_24dp = 0x7f0802bb;

    public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f0802bc;

    public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f0802bd;

    public static final int material_ic_menu_arrow_down_black_24dp = 0x7f0802be;

    public static final int material_ic_menu_arrow_up_black_24dp = 0x7f0802bf;

    public static final int menu_selector = 0x7f0802c0;

    public static final int menu_selector_rectangle = 0x7f0802c1;

    public static final int mtrl_dialog_background = 0x7f0802c2;

    public static final int mtrl_dropdown_arrow = 0x7f0802c3;

    public static final int mtrl_ic_arrow_drop_down = 0x7f0802c4;

    public static final int mtrl_ic_arrow_drop_up = 0x7f0802c5;

    public static final int mtrl_ic_cancel = 0x7f0802c6;

    public static final int mtrl_ic_error = 0x7f0802c7;

    public static final int mtrl_popupmenu_background = 0x7f0802c8;

    public static final int mtrl_popupmenu_background_dark = 0x7f0802c9;

    public static final int mtrl_tabs_default_indicator = 0x7f0802ca;

    public static final int navigation_empty_icon = 0x7f0802cb;

    public static final int notification_action_background = 0x7f0802cc;

    public static final int notification_bg = 0x7f0802cd;

    public static final int notification_bg_low = 0x7f0802ce;

    public static final int notification_bg_low_normal = 0x7f0802cf;

    public static final int notification_bg_low_pressed = 0x7f0802d0;

    public static final int notification_bg_normal = 0x7f0802d1;

    public static final int notification_bg_normal_pressed = 0x7f0802d2;

    public static final int notification_icon_background = 0x7f0802d3;

    public static final int notification_template_icon_bg = 0x7f0802d4;

    public static final int notification_template_icon_low_bg = 0x7f0802d5;

    public static final int notification_tile_bg = 0x7f0802d6;

    public static final int notify_panel_notification_icon_bg = 0x7f0802d7;

    public static final int pay_google_img = 0x7f0802d8;

    public static final int pay_huawei_img = 0x7f0802d9;

    public static final int payment_price_activity_bg = 0x7f0802da;

    public static final int payment_price_bg = 0x7f0802db;

    public static final int payment_price_vip_bg = 0x7f0802dc;

    public static final int paypal = 0x7f0802dd;

    public static final int place_holder_grey = 0x7f0802de;

    public static final int place_holder_grey_circle = 0x7f0802df;

    public static final int reader_add_book_bg = 0x7f0802e0;

    public static final int reader_background_theme_gray = 0x7f0802e1;

    public static final int reader_background_theme_pink = 0x7f0802e2;

    public static final int reader_bookmark_empty = 0x7f0802e3;

    public static final int reader_chapter_add_lib = 0x7f0802e4;

    public static final int reader_chapter_book_detail = 0x7f0802e5;

    public static final int reader_chapter_send_gift = 0x7f0802e6;

    public static final int reader_checkbox_style = 0x7f0802e7;

    public static final int reader_cover_bg_default = 0x7f0802e8;

    public static final int reader_guider_bg = 0x7f0802e9;

    public static final int reader_guider_menu = 0x7f0802ea;

    public static final int reader_guider_next = 0x7f0802eb;

    public static final int reader_guider_prev = 0x7f0802ec;

    public static final int reader_setting_checkbox_checked = 0x7f0802ed;

    public static final int reader_setting_checkbox_unchecked = 0x7f0802ee;

    public static final int red_dot = 0x7f0802ef;

    public static final int selecter_mission_peroceed = 0x7f0802f0;

    public static final int selector_boxing_btn_solid = 0x7f0802f1;

    public static final int selector_message_indicator = 0x7f0802f2;

    /**
     * selector_reader_background_theme_1 to selector_reader_background_theme_7 are consecutive.
     * Theme n = 0x7f0802f3 + (n - 1) for n from 1 to 7, so n = 7 gives 0x7f0802f9. n = 8 gives
     * 0x7f0802fa, which is selector_shelf_indicator, and n = 0 gives 0x7f0802f2, which is
     * selector_message_indicator. A theme number taken from stored settings needs a range check
     * before this arithmetic.
     */
    public static final int selector_reader_background_theme_1 = 0x7f0802f3;

    public static final int selector_reader_background_theme_2 = 0x7f0802f4;

    public static final int selector_reader_background_theme_3 = 0x7f0802f5;

    public static final int selector_reader_background_theme_4 = 0x7f0802f6;

    public static final int selector_reader_background_theme_5 = 0x7f0802f7;

    public static final int selector_reader_background_theme_6 = 0x7f0802f8;

    public static final int selector_reader_background_theme_7 = 0x7f0802f9;

    public static final int selector_shelf_indicator = 0x7f0802fa;

    public static final int shape_boxing_popup_background = 0x7f0802fb;

    public static final int shape_boxing_unchecked = 0x7f0802fc;

    public static final int shape_dotted_line = 0x7f0802fd;

    public static final int shape_dotted_line_vertical = 0x7f0802fe;

    public static final int shelf_manager_selector = 0x7f0802ff;

    public static final int subscribe_border = 0x7f080300;

    public static final int subscribe_check = 0x7f080301;

    public static final int subscribe_display_surplus_tip_point = 0x7f080302;

    public static final int switch_custom_thumb_off = 0x7f080303;

    public static final int switch_custom_thumb_on = 0x7f080304;

    public static final int switch_custom_thumb_selector = 0x7f080305;

    public static final int switch_custom_track_off = 0x7f080306;

    public static final int switch_custom_track_on = 0x7f080307;

    public static final int switch_custom_track_selector = 0x7f080308;

    public static final int test_custom_background = 0x7f080309;

    public static final int tiger = 0x7f08030a;

    public static final int tooltip_frame_dark = 0x7f08030b;

    public static final int tooltip_frame_light = 0x7f08030c;

    public static final int top_panel_background = 0x7f08030d;

    public static final int tt_appdownloader_action_bg = 0x7f08030e;

    public static final int tt_appdownloader_action_new_bg = 0x7f08030f;

    public static final int tt_appdownloader_ad_detail_download_progress = 0x7f080310;

    public static final int tt_appdownloader_detail_download_success_bg = 0x7f080311;

    public static final int tt_appdownloader_download_progress_bar_horizontal = 0x7f080312;

    public static final int tt_appdownloader_download_progress_bar_horizontal_new = 0x7f080313;

    public static final int tt_appdownloader_download_progress_bar_horizontal_night = 0x7f080314;

    public static final int ttdownloader_bg_appinfo_btn = 0x7f080315;

    public static final int ttdownloader_bg_appinfo_dialog = 0x7f080316;

    public static final int ttdownloader_bg_button_blue_corner = 0x7f080317;

    public static final int ttdownloader_bg_kllk_btn1 = 0x7f080318;

    public static final int ttdownloader_bg_kllk_btn2 = 0x7f080319;

    public static final int ttdownloader_bg_transparent = 0x7f08031a;

    public static final int ttdownloader_bg_white_corner = 0x7f08031b;

    public static final int ttdownloader_dash_line = 0x7f08031c;

    public static final int ttdownloader_icon_back_arrow = 0x7f08031d;

    public static final int ttdownloader_icon_download = 0x7f08031e;

    public static final int ttdownloader_icon_yes = 0x7f08031f;

    public static final int ucrop_crop = 0x7f080320;

    public static final int ucrop_ic_angle = 0x7f080321;

    public static final int ucrop_ic_crop = 0x7f080322;

    public static final int ucrop_ic_crop_unselected = 0x7f080323;

    public static final int ucrop_ic_cross = 0x7f080324;

    public static final int ucrop_ic_done = 0x7f080325;

    public static final int ucrop_ic_next = 0x7f080326;

    public static final int ucrop_ic_reset = 0x7f080327;

    public static final int ucrop_ic_rotate = 0x7f080328;

    public static final int ucrop_ic_rotate_unselected = 0x7f080329;

    public static final int ucrop_ic_scale = 0x7f08032a;

    public static final int ucrop_ic_scale_unselected = 0x7f08032b;

    public static final int ucrop_rotate = 0x7f08032c;

    public static final int ucrop_scale = 0x7f08032d;

    public static final int ucrop_shadow_upside = 0x7f08032e;

    public static final int ucrop_vector_ic_crop = 0x7f08032f;

    public static final int ucrop_vector_loader = 0x7f080330;

    public static final int ucrop_vector_loader_animated = 0x7f080331;

    public static final int ucrop_wrapper_controls_shape = 0x7f080332;

    public static final int umeng_union_close = 0x7f080333;

    public static final int umeng_union_mark = 0x7f080334;

    /**
     * Highest entry. 0x7f080335 has entry index 0x335, which is 821, and decimal value 2131231541.
     * The class spans entries 58 to 821 with no gaps, so it holds 821 - 58 + 1 = 764 drawables. A
     * check that a value is one of these IDs can test the range 0x7f08003a to 0x7f080335, but only
     * while the class keeps this exact set of names.
     */
    public static final int vl_book_depth = 0x7f080335;
  }
}
