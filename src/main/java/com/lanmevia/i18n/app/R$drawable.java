package com.lanmevia.i18n.app;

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
public final class R$drawable {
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
