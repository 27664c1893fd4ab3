/*
 * Maps drawable names to int identifiers, and nothing more happens in the class: each public
 * static final field pairs one name with one value, so there is no shared state, no call order and
 * no behaviour to trace. The 509 values run without gaps from 0x7f070006 to 0x7f070202, each
 * exactly one more than the field above it. The fields are listed in ascending character-code
 * order of their names, so name order and value order agree throughout. Callers only ever read
 * these fields; the class itself never looks anything up.
 */
package com.alterix.ymlive;

/**
 * Every field here is a constant variable under the Java language rules, so its value is copied
 * into the class files of any code that reads it when that code is compiled. Changing a number
 * here therefore has no effect on callers until they are recompiled. The same rule lets these
 * fields serve as switch case labels. Two fields sharing one value would make such a switch fail
 * to compile with a duplicate label, and the two names could no longer be told apart at run time.
 * Values here are kept distinct for that reason.
 */
public final class R$drawable {
    /**
     * Field at zero-based position n holds 0x7f070006 + n. This first one is position 0, and in
     * decimal it is 2131165190, the form a value takes when it is printed as an int. Every value
     * shares the high half 0x7f07: masking any of them with 0xffff0000 gives 0x7f070000. The low
     * half equals position plus 6. The abc_ names take the first 86 values, 0x7f070006 through
     * 0x7f07005b.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;
    public static final int abc_action_bar_item_background_material = 0x7f070007;
    public static final int abc_btn_borderless_material = 0x7f070008;
    public static final int abc_btn_check_material = 0x7f070009;
    /**
     * A name that is a prefix of another name sorts first. abc_btn_check_material therefore holds
     * 0x7f070009 and its _anim variant holds the next value, 0x7f07000a. The same rule places each
     * radio and ratingbar base name directly ahead of its longer variants.
     */
    public static final int abc_btn_check_material_anim = 0x7f07000a;
    public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;
    public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;
    public static final int abc_btn_colored_material = 0x7f07000d;
    public static final int abc_btn_default_mtrl_shape = 0x7f07000e;
    public static final int abc_btn_radio_material = 0x7f07000f;
    public static final int abc_btn_radio_material_anim = 0x7f070010;
    public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;
    public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;
    /**
     * Suffixes such as _00001 and _00012 are compared character by character, not as numbers. They
     * line up here only because both are padded to the same width.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f070013;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f070014;
    public static final int abc_cab_background_internal_bg = 0x7f070015;
    public static final int abc_cab_background_top_material = 0x7f070016;
    public static final int abc_cab_background_top_mtrl_alpha = 0x7f070017;
    public static final int abc_control_background_material = 0x7f070018;
    public static final int abc_dialog_material_background = 0x7f070019;
    public static final int abc_edit_text_material = 0x7f07001a;
    public static final int abc_ic_ab_back_material = 0x7f07001b;
    public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f07001c;
    public static final int abc_ic_clear_material = 0x7f07001d;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f07001e;
    public static final int abc_ic_go_search_api_material = 0x7f07001f;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f070020;
    public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f070021;
    public static final int abc_ic_menu_overflow_material = 0x7f070022;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f070023;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f070024;
    public static final int abc_ic_menu_share_mtrl_alpha = 0x7f070025;
    public static final int abc_ic_search_api_material = 0x7f070026;
    /**
     * The three star sizes 16dp, 36dp and 48dp fall in numeric order only because each has two
     * digits. The star_half_ names come after all three because "black" sorts before "half".
     */
    public static final int abc_ic_star_black_16dp = 0x7f070027;
    public static final int abc_ic_star_black_36dp = 0x7f070028;
    public static final int abc_ic_star_black_48dp = 0x7f070029;
    public static final int abc_ic_star_half_black_16dp = 0x7f07002a;
    public static final int abc_ic_star_half_black_36dp = 0x7f07002b;
    public static final int abc_ic_star_half_black_48dp = 0x7f07002c;
    public static final int abc_ic_voice_search_api_material = 0x7f07002d;
    public static final int abc_item_background_holo_dark = 0x7f07002e;
    public static final int abc_item_background_holo_light = 0x7f07002f;
    public static final int abc_list_divider_material = 0x7f070030;
    public static final int abc_list_divider_mtrl_alpha = 0x7f070031;
    public static final int abc_list_focused_holo = 0x7f070032;
    public static final int abc_list_longpressed_holo = 0x7f070033;
    public static final int abc_list_pressed_holo_dark = 0x7f070034;
    public static final int abc_list_pressed_holo_light = 0x7f070035;
    public static final int abc_list_selector_background_transition_holo_dark = 0x7f070036;
    public static final int abc_list_selector_background_transition_holo_light = 0x7f070037;
    public static final int abc_list_selector_disabled_holo_dark = 0x7f070038;
    public static final int abc_list_selector_disabled_holo_light = 0x7f070039;
    public static final int abc_list_selector_holo_dark = 0x7f07003a;
    public static final int abc_list_selector_holo_light = 0x7f07003b;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f07003c;
    public static final int abc_popup_background_mtrl_mult = 0x7f07003d;
    public static final int abc_ratingbar_indicator_material = 0x7f07003e;
    public static final int abc_ratingbar_material = 0x7f07003f;
    public static final int abc_ratingbar_small_material = 0x7f070040;
    public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f070041;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f070042;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f070043;
    public static final int abc_scrubber_primary_mtrl_alpha = 0x7f070044;
    public static final int abc_scrubber_track_mtrl_alpha = 0x7f070045;
    public static final int abc_seekbar_thumb_material = 0x7f070046;
    public static final int abc_seekbar_tick_mark_material = 0x7f070047;
    public static final int abc_seekbar_track_material = 0x7f070048;
    public static final int abc_spinner_mtrl_am_alpha = 0x7f070049;
    public static final int abc_spinner_textfield_background_material = 0x7f07004a;
    public static final int abc_switch_thumb_material = 0x7f07004b;
    public static final int abc_switch_track_mtrl_alpha = 0x7f07004c;
    public static final int abc_tab_indicator_material = 0x7f07004d;
    public static final int abc_tab_indicator_mtrl_alpha = 0x7f07004e;
    /**
     * Underscore is character 0x5f, below every lowercase letter. That is why
     * abc_text_cursor_material (0x7f07004f) and the six abc_text_select_handle_ fields come before
     * every abc_textfield_ field, which start at 0x7f070056.
     */
    public static final int abc_text_cursor_material = 0x7f07004f;
    public static final int abc_text_select_handle_left_mtrl_dark = 0x7f070050;
    public static final int abc_text_select_handle_left_mtrl_light = 0x7f070051;
    public static final int abc_text_select_handle_middle_mtrl_dark = 0x7f070052;
    public static final int abc_text_select_handle_middle_mtrl_light = 0x7f070053;
    public static final int abc_text_select_handle_right_mtrl_dark = 0x7f070054;
    public static final int abc_text_select_handle_right_mtrl_light = 0x7f070055;
    public static final int abc_textfield_activated_mtrl_alpha = 0x7f070056;
    public static final int abc_textfield_default_mtrl_alpha = 0x7f070057;
    public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f070058;
    public static final int abc_textfield_search_default_mtrl_alpha = 0x7f070059;
    public static final int abc_textfield_search_material = 0x7f07005a;
    public static final int abc_vector_test = 0x7f07005b;
    /**
     * The eight album_ fields take 0x7f07005c through 0x7f070063, directly after the last abc_
     * value. Placing a new name between them would break the one-apart pattern unless every later
     * value moved up too.
     */
    public static final int album_abc_spinner_white = 0x7f07005c;
    public static final int album_ic_add_photo_white = 0x7f07005d;
    public static final int album_ic_back_white = 0x7f07005e;
    public static final int album_ic_done_white = 0x7f07005f;
    public static final int album_ic_eye_white = 0x7f070060;
    public static final int album_ic_image_camera_white = 0x7f070061;
    public static final int album_ic_video_camera_white = 0x7f070062;
    public static final int album_tag_video_white = 0x7f070063;
    /**
     * The 28 app_home_ fields span 0x7f070064 (2131165284) to 0x7f07007f. Values come from
     * position, not from digits in a name. For example, the tab1, tab2, tab4 and tab5 selectors
     * sit at the consecutive values 0x7f07006f to 0x7f070072, even though no tab3 name appears.
     */
    public static final int app_home_action_close = 0x7f070064;
    public static final int app_home_ic_coupon_bg = 0x7f070065;
    public static final int app_home_ic_dialog_close = 0x7f070066;
    public static final int app_home_ic_share_alipay_icon = 0x7f070067;
    public static final int app_home_ic_share_dialog_close_icon = 0x7f070068;
    public static final int app_home_ic_share_dingding_icon = 0x7f070069;
    public static final int app_home_ic_share_pyq_icon = 0x7f07006a;
    public static final int app_home_ic_share_qq_icon = 0x7f07006b;
    public static final int app_home_ic_share_qq_qzone = 0x7f07006c;
    public static final int app_home_ic_share_sina_icon = 0x7f07006d;
    public static final int app_home_ic_share_wechat_icon = 0x7f07006e;
    public static final int app_home_selector_home_tab1 = 0x7f07006f;
    public static final int app_home_selector_home_tab2 = 0x7f070070;
    public static final int app_home_selector_home_tab4 = 0x7f070071;
    public static final int app_home_selector_home_tab5 = 0x7f070072;
    public static final int app_home_shape_round_corner_gray_20 = 0x7f070073;
    public static final int app_home_shape_round_corner_red_20 = 0x7f070074;
    public static final int app_home_tab_center = 0x7f070075;
    public static final int app_home_tab_finger = 0x7f070076;
    /**
     * Each _d name sits directly after its base name, so app_home_tab_finger is 0x7f070076 and
     * app_home_tab_finger_d is 0x7f070077. The prefix rule produces the same pairing for home,
     * person and share.
     */
    public static final int app_home_tab_finger_d = 0x7f070077;
    public static final int app_home_tab_home = 0x7f070078;
    public static final int app_home_tab_home_d = 0x7f070079;
    public static final int app_home_tab_person = 0x7f07007a;
    public static final int app_home_tab_person_d = 0x7f07007b;
    public static final int app_home_tab_share = 0x7f07007c;
    public static final int app_home_tab_share_d = 0x7f07007d;
    public static final int app_home_tab_top_bg = 0x7f07007e;
    public static final int app_home_tkl_search_dialog_head = 0x7f07007f;
    /**
     * The two avd_ fields take 0x7f070080 and 0x7f070081. The eight btn_ fields that follow run
     * from 0x7f070082 to 0x7f070089, with each checkbox and radio base state listed just ahead of
     * its transition name.
     */
    public static final int avd_hide_password = 0x7f070080;
    public static final int avd_show_password = 0x7f070081;
    public static final int btn_checkbox_checked_mtrl = 0x7f070082;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070083;
    public static final int btn_checkbox_unchecked_mtrl = 0x7f070084;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070085;
    public static final int btn_radio_off_mtrl = 0x7f070086;
    public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070087;
    public static final int btn_radio_on_mtrl = 0x7f070088;
    public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070089;
    /**
     * The 31 common_res_ fields cover 0x7f07008a (2131165322) through 0x7f0700a8. Within them,
     * card_bg1 to card_bg5 take 0x7f07008b to 0x7f07008f in digit order, but only because each
     * suffix is a single digit.
     */
    public static final int common_res_ic_black_search_icon = 0x7f07008a;
    public static final int common_res_ic_card_bg1 = 0x7f07008b;
    public static final int common_res_ic_card_bg2 = 0x7f07008c;
    public static final int common_res_ic_card_bg3 = 0x7f07008d;
    public static final int common_res_ic_card_bg4 = 0x7f07008e;
    public static final int common_res_ic_card_bg5 = 0x7f07008f;
    public static final int common_res_ic_coupon_bg = 0x7f070090;
    public static final int common_res_ic_dialog_close = 0x7f070091;
    public static final int common_res_ic_expect_price_bg = 0x7f070092;
    public static final int common_res_ic_jump_app_loading_icon = 0x7f070093;
    public static final int common_res_ic_no_coupon_bg = 0x7f070094;
    public static final int common_res_ic_red_search_icon = 0x7f070095;
    public static final int common_res_ic_share_icon = 0x7f070096;
    public static final int common_res_ic_share_pic_logo = 0x7f070097;
    public static final int common_res_ic_share_pic_logo_no_zto = 0x7f070098;
    public static final int common_res_ic_share_qrcode_bg = 0x7f070099;
    /**
     * The eight small_logo_ names sort by their letters. elm at 0x7f07009a runs to wph at
     * 0x7f0700a1, so the position of a name among them says nothing beyond its spelling.
     */
    public static final int common_res_ic_small_logo_elm = 0x7f07009a;
    public static final int common_res_ic_small_logo_jd = 0x7f07009b;
    public static final int common_res_ic_small_logo_pdd = 0x7f07009c;
    public static final int common_res_ic_small_logo_rwz = 0x7f07009d;
    public static final int common_res_ic_small_logo_sn = 0x7f07009e;
    public static final int common_res_ic_small_logo_spz = 0x7f07009f;
    public static final int common_res_ic_small_logo_tb = 0x7f0700a0;
    public static final int common_res_ic_small_logo_wph = 0x7f0700a1;
    public static final int common_res_ic_video_play_icon = 0x7f0700a2;
    public static final int common_res_selector_round_gradient_red_15 = 0x7f0700a3;
    public static final int common_res_selector_select_round_gradient_red_20 = 0x7f0700a4;
    public static final int common_res_selector_select_round_gradient_red_25 = 0x7f0700a5;
    public static final int common_res_shape_gradient_round_blue_20 = 0x7f0700a6;
    public static final int common_res_shape_recyclerview_shadow_bg = 0x7f0700a7;
    public static final int common_res_shape_round_gradient_red_4 = 0x7f0700a8;
    /**
     * The six design_ fields run from 0x7f0700a9 to 0x7f0700ae. The fourteen ic_ fields follow
     * from 0x7f0700af to 0x7f0700bc, and in both groups a bare name such as ic_launcher precedes
     * its suffixed form.
     */
    public static final int design_bottom_navigation_item_background = 0x7f0700a9;
    public static final int design_fab_background = 0x7f0700aa;
    public static final int design_ic_visibility = 0x7f0700ab;
    public static final int design_ic_visibility_off = 0x7f0700ac;
    public static final int design_password_eye = 0x7f0700ad;
    public static final int design_snackbar_background = 0x7f0700ae;
    public static final int ic_calendar_black_24dp = 0x7f0700af;
    public static final int ic_clear_black_24dp = 0x7f0700b0;
    public static final int ic_edit_black_24dp = 0x7f0700b1;
    public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0700b2;
    public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0700b3;
    public static final int ic_launcher = 0x7f0700b4;
    public static final int ic_launcher_background = 0x7f0700b5;
    public static final int ic_menu_arrow_down_black_24dp = 0x7f0700b6;
    public static final int ic_menu_arrow_up_black_24dp = 0x7f0700b7;
    public static final int ic_mtrl_checked_circle = 0x7f0700b8;
    public static final int ic_mtrl_chip_checked_black = 0x7f0700b9;
    public static final int ic_mtrl_chip_checked_circle = 0x7f0700ba;
    public static final int ic_mtrl_chip_close_circle = 0x7f0700bb;
    public static final int ic_splash = 0x7f0700bc;
    /**
     * The 46 jz_ fields span 0x7f0700bd (2131165373) to 0x7f0700ea. jz_back_ names precede
     * jz_backward_icon because underscore is below 'w'.
     */
    public static final int jz_add_volume = 0x7f0700bd;
    public static final int jz_back_normal = 0x7f0700be;
    public static final int jz_back_pressed = 0x7f0700bf;
    public static final int jz_back_tiny_normal = 0x7f0700c0;
    public static final int jz_back_tiny_pressed = 0x7f0700c1;
    public static final int jz_backward_icon = 0x7f0700c2;
    /**
     * Battery levels follow text order, not numeric order: _10 is 0x7f0700c3, _100 is 0x7f0700c4
     * and _30 is 0x7f0700c5. Code that picks one of these by level has to name the field directly.
     * Adding an offset to jz_battery_level_10 does not reach the right level.
     */
    public static final int jz_battery_level_10 = 0x7f0700c3;
    public static final int jz_battery_level_100 = 0x7f0700c4;
    public static final int jz_battery_level_30 = 0x7f0700c5;
    public static final int jz_battery_level_50 = 0x7f0700c6;
    public static final int jz_battery_level_70 = 0x7f0700c7;
    public static final int jz_battery_level_90 = 0x7f0700c8;
    public static final int jz_bottom_bg = 0x7f0700c9;
    public static final int jz_bottom_progress = 0x7f0700ca;
    public static final int jz_bottom_seek_poster = 0x7f0700cb;
    public static final int jz_bottom_seek_progress = 0x7f0700cc;
    public static final int jz_brightness_video = 0x7f0700cd;
    public static final int jz_clarity_popwindow_bg = 0x7f0700ce;
    public static final int jz_click_back_selector = 0x7f0700cf;
    public static final int jz_click_back_tiny_selector = 0x7f0700d0;
    public static final int jz_click_pause_selector = 0x7f0700d1;
    public static final int jz_click_play_selector = 0x7f0700d2;
    public static final int jz_click_replay_selector = 0x7f0700d3;
    public static final int jz_click_share_selector = 0x7f0700d4;
    public static final int jz_close_volume = 0x7f0700d5;
    public static final int jz_dialog_progress = 0x7f0700d6;
    public static final int jz_dialog_progress_bg = 0x7f0700d7;
    public static final int jz_enlarge = 0x7f0700d8;
    public static final int jz_forward_icon = 0x7f0700d9;
    public static final int jz_loading = 0x7f0700da;
    public static final int jz_loading_bg = 0x7f0700db;
    public static final int jz_pause_normal = 0x7f0700dc;
    public static final int jz_pause_pressed = 0x7f0700dd;
    public static final int jz_play_normal = 0x7f0700de;
    public static final int jz_play_pressed = 0x7f0700df;
    public static final int jz_restart_normal = 0x7f0700e0;
    public static final int jz_restart_pressed = 0x7f0700e1;
    public static final int jz_retry = 0x7f0700e2;
    public static final int jz_seek_poster_normal = 0x7f0700e3;
    public static final int jz_seek_poster_pressed = 0x7f0700e4;
    public static final int jz_share_normal = 0x7f0700e5;
    public static final int jz_share_pressed = 0x7f0700e6;
    public static final int jz_shrink = 0x7f0700e7;
    public static final int jz_title_bg = 0x7f0700e8;
    public static final int jz_volume_icon = 0x7f0700e9;
    public static final int jz_volume_progress_bg = 0x7f0700ea;
    /**
     * The 55 lb_cm_ fields span 0x7f0700eb (2131165419) to 0x7f070121. The three selector_dialog_
     * names are ordered left, right, single.
     */
    public static final int lb_cm_black_action_back = 0x7f0700eb;
    public static final int lb_cm_default_banner_image = 0x7f0700ec;
    public static final int lb_cm_default_image = 0x7f0700ed;
    public static final int lb_cm_default_image_round_6 = 0x7f0700ee;
    public static final int lb_cm_empty_default_icon = 0x7f0700ef;
    public static final int lb_cm_ic_black_search = 0x7f0700f0;
    public static final int lb_cm_ic_dialog_close = 0x7f0700f1;
    public static final int lb_cm_ic_go_top_icon = 0x7f0700f2;
    public static final int lb_cm_ic_gray_down_arrow = 0x7f0700f3;
    public static final int lb_cm_ic_input_clear = 0x7f0700f4;
    public static final int lb_cm_ic_red_down_arrow = 0x7f0700f5;
    public static final int lb_cm_ic_red_up_arrow = 0x7f0700f6;
    public static final int lb_cm_ic_white_search = 0x7f0700f7;
    public static final int lb_cm_red_circle_right = 0x7f0700f8;
    public static final int lb_cm_selector_dialog_left_btn_bg = 0x7f0700f9;
    public static final int lb_cm_selector_dialog_right_btn_bg = 0x7f0700fa;
    public static final int lb_cm_selector_dialog_single_btn_bg = 0x7f0700fb;
    public static final int lb_cm_shape_gray = 0x7f0700fc;
    public static final int lb_cm_shape_red_circle = 0x7f0700fd;
    public static final int lb_cm_shape_round_corner_aa_gray_8 = 0x7f0700fe;
    public static final int lb_cm_shape_round_corner_alpha_black_10 = 0x7f0700ff;
    /**
     * The step from 0x7f0700ff (2131165439) to this 0x7f070100 (2131165440) is still exactly one.
     * The carry only changes the third hex digit, and the high half stays 0x7f07.
     */
    public static final int lb_cm_shape_round_corner_blue_20 = 0x7f070100;
    public static final int lb_cm_shape_round_corner_f0_20 = 0x7f070101;
    public static final int lb_cm_shape_round_corner_f3_13 = 0x7f070102;
    public static final int lb_cm_shape_round_corner_f3_gray_13 = 0x7f070103;
    public static final int lb_cm_shape_round_corner_f3_gray_3 = 0x7f070104;
    public static final int lb_cm_shape_round_corner_f3_gray_8 = 0x7f070105;
    public static final int lb_cm_shape_round_corner_f9_6 = 0x7f070106;
    /**
     * The trailing numbers compare as text again: gray_10, gray_20, gray_3 and gray_6 take
     * 0x7f070107 through 0x7f07010a in that order. The gray_f2 and gray_f8 names come after them,
     * because digits sort below letters.
     */
    public static final int lb_cm_shape_round_corner_gray_10 = 0x7f070107;
    public static final int lb_cm_shape_round_corner_gray_20 = 0x7f070108;
    public static final int lb_cm_shape_round_corner_gray_3 = 0x7f070109;
    public static final int lb_cm_shape_round_corner_gray_6 = 0x7f07010a;
    public static final int lb_cm_shape_round_corner_gray_f2_bottom_6 = 0x7f07010b;
    public static final int lb_cm_shape_round_corner_gray_f8_6 = 0x7f07010c;
    public static final int lb_cm_shape_round_corner_green_22 = 0x7f07010d;
    public static final int lb_cm_shape_round_corner_green_6 = 0x7f07010e;
    public static final int lb_cm_shape_round_corner_green_81_10 = 0x7f07010f;
    public static final int lb_cm_shape_round_corner_red_25 = 0x7f070110;
    public static final int lb_cm_shape_round_corner_red_8 = 0x7f070111;
    public static final int lb_cm_shape_round_corner_stroke_red_13 = 0x7f070112;
    public static final int lb_cm_shape_round_corner_stroke_red_2 = 0x7f070113;
    public static final int lb_cm_shape_round_corner_stroke_red_20 = 0x7f070114;
    public static final int lb_cm_shape_round_corner_white_10 = 0x7f070115;
    public static final int lb_cm_shape_round_corner_white_15 = 0x7f070116;
    public static final int lb_cm_shape_round_corner_white_5 = 0x7f070117;
    public static final int lb_cm_shape_round_corner_white_6 = 0x7f070118;
    public static final int lb_cm_shape_round_corner_white_top_10 = 0x7f070119;
    public static final int lb_cm_shape_round_corner_white_top_15 = 0x7f07011a;
    public static final int lb_cm_shape_round_top_corner_white_20 = 0x7f07011b;
    public static final int lb_cm_shape_top_round_corner_f3_20 = 0x7f07011c;
    public static final int lb_cm_shape_top_round_corner_white_20 = 0x7f07011d;
    public static final int lb_cm_shape_web_view_progress_bar = 0x7f07011e;
    public static final int lb_cm_shape_white_circle = 0x7f07011f;
    public static final int lb_cm_white_action_back = 0x7f070120;
    public static final int lb_cm_white_action_close = 0x7f070121;
    /**
     * The three mn_browser_ fields take 0x7f070122 to 0x7f070124. They sit before module_ because
     * 'n' is below 'o'.
     */
    public static final int mn_browser_default_placeholder = 0x7f070122;
    public static final int mn_browser_num_bg = 0x7f070123;
    public static final int mn_browser_white_radius = 0x7f070124;
    /**
     * The 29 module_login_ fields span 0x7f070125 (2131165477) to 0x7f070141. agree_icon,
     * center_logo and disagree_icon come before every ic_ name.
     */
    public static final int module_login_action_close = 0x7f070125;
    public static final int module_login_agree_icon = 0x7f070126;
    public static final int module_login_center_logo = 0x7f070127;
    public static final int module_login_disagree_icon = 0x7f070128;
    public static final int module_login_ic_action_back = 0x7f070129;
    public static final int module_login_ic_agree_icon_blue = 0x7f07012a;
    public static final int module_login_ic_agree_select = 0x7f07012b;
    public static final int module_login_ic_agree_unselect = 0x7f07012c;
    public static final int module_login_ic_arrow_right_black = 0x7f07012d;
    public static final int module_login_ic_close = 0x7f07012e;
    public static final int module_login_ic_disagree_icon_gray = 0x7f07012f;
    public static final int module_login_ic_disagree_icon_white = 0x7f070130;
    public static final int module_login_ic_input_clean = 0x7f070131;
    public static final int module_login_ic_login_arrow = 0x7f070132;
    public static final int module_login_ic_login_bg = 0x7f070133;
    public static final int module_login_ic_login_logo = 0x7f070134;
    public static final int module_login_ic_login_tips = 0x7f070135;
    public static final int module_login_ic_right_arrow_white = 0x7f070136;
    public static final int module_login_ic_shanyan_login = 0x7f070137;
    public static final int module_login_ic_youmi_logo = 0x7f070138;
    public static final int module_login_selector_agree = 0x7f070139;
    public static final int module_login_selector_login_btn = 0x7f07013a;
    public static final int module_login_shape_gray_round_23 = 0x7f07013b;
    public static final int module_login_shape_login_error_top = 0x7f07013c;
    public static final int module_login_shape_main_round_23 = 0x7f07013d;
    public static final int module_login_shape_white_bg = 0x7f07013e;
    public static final int module_login_shape_white_round_21 = 0x7f07013f;
    public static final int module_login_shape_white_top_round_20 = 0x7f070140;
    public static final int module_login_wx_icon = 0x7f070141;
    /**
     * The 59 module_my_ fields, the largest group, run from 0x7f070142 (2131165506) to 0x7f07017c.
     */
    public static final int module_my_bg_person_center_head = 0x7f070142;
    public static final int module_my_default_avatar = 0x7f070143;
    public static final int module_my_ic_app_logo = 0x7f070144;
    public static final int module_my_ic_big_font_js = 0x7f070145;
    public static final int module_my_ic_big_font_yg = 0x7f070146;
    public static final int module_my_ic_capital_arrow_down = 0x7f070147;
    public static final int module_my_ic_capital_arrow_up = 0x7f070148;
    public static final int module_my_ic_dialog_close = 0x7f070149;
    public static final int module_my_ic_down_arrow = 0x7f07014a;
    public static final int module_my_ic_edit_clear = 0x7f07014b;
    public static final int module_my_ic_gzh = 0x7f07014c;
    public static final int module_my_ic_income_tab_bottom_line = 0x7f07014d;
    public static final int module_my_ic_kefu_bg = 0x7f07014e;
    public static final int module_my_ic_kefu_bottom = 0x7f07014f;
    public static final int module_my_ic_my_card = 0x7f070150;
    public static final int module_my_ic_my_fans_top_bg = 0x7f070151;
    public static final int module_my_ic_option_rule = 0x7f070152;
    public static final int module_my_ic_option_secret_protocol = 0x7f070153;
    public static final int module_my_ic_option_user_address = 0x7f070154;
    public static final int module_my_ic_option_user_fans = 0x7f070155;
    public static final int module_my_ic_option_user_kefu = 0x7f070156;
    public static final int module_my_ic_option_user_logout = 0x7f070157;
    public static final int module_my_ic_option_user_protocol = 0x7f070158;
    public static final int module_my_ic_order_wait_pay = 0x7f070159;
    public static final int module_my_ic_order_wait_return = 0x7f07015a;
    public static final int module_my_ic_order_wait_send = 0x7f07015b;
    public static final int module_my_ic_order_wait_take = 0x7f07015c;
    public static final int module_my_ic_person_coupon_area = 0x7f07015d;
    public static final int module_my_ic_person_title_bg = 0x7f07015e;
    public static final int module_my_ic_qq = 0x7f07015f;
    public static final int module_my_ic_team_header_bg1 = 0x7f070160;
    public static final int module_my_ic_team_header_bg2 = 0x7f070161;
    public static final int module_my_ic_team_header_bg3 = 0x7f070162;
    public static final int module_my_ic_white_setting = 0x7f070163;
    public static final int module_my_ic_withdraw_fail = 0x7f070164;
    public static final int module_my_ic_withdraw_input_bg = 0x7f070165;
    public static final int module_my_ic_withdraw_success = 0x7f070166;
    public static final int module_my_ic_withdraw_tips = 0x7f070167;
    public static final int module_my_ic_wx = 0x7f070168;
    public static final int module_my_logo_zhongkuai = 0x7f070169;
    public static final int module_my_logo_zhongtong = 0x7f07016a;
    public static final int module_my_person_big_right_arrow = 0x7f07016b;
    public static final int module_my_person_right_arrow = 0x7f07016c;
    public static final int module_my_person_small_right_arrow = 0x7f07016d;
    public static final int module_my_selector_look_more_arrow = 0x7f07016e;
    public static final int module_my_selector_withdraw_sure_btn_bg = 0x7f07016f;
    public static final int module_my_shadow_tip_window_bg = 0x7f070170;
    public static final int module_my_shape_alpha1a_white_round_20 = 0x7f070171;
    public static final int module_my_shape_blue_round_10 = 0x7f070172;
    public static final int module_my_shape_circle_blue = 0x7f070173;
    public static final int module_my_shape_dd_round_20 = 0x7f070174;
    public static final int module_my_shape_exchange_btn = 0x7f070175;
    public static final int module_my_shape_gold_gradient_round_12 = 0x7f070176;
    public static final int module_my_shape_round_gradient_blue_20 = 0x7f070177;
    public static final int module_my_shape_round_gradient_blue_6 = 0x7f070178;
    public static final int module_my_shape_white_f5_round_10 = 0x7f070179;
    public static final int module_my_shape_white_round_30 = 0x7f07017a;
    public static final int module_my_shape_white_stroke_solid_alpha33_round_20 = 0x7f07017b;
    public static final int module_my_shape_white_top_round_12 = 0x7f07017c;
    /**
     * The 55 module_product_ fields span 0x7f07017d (2131165565) to 0x7f0701b3.
     */
    public static final int module_product_address_switch_btn = 0x7f07017d;
    public static final int module_product_bg_top_shadow = 0x7f07017e;
    public static final int module_product_ic_address_bottom_line = 0x7f07017f;
    public static final int module_product_ic_address_edit = 0x7f070180;
    public static final int module_product_ic_address_left_location_icon = 0x7f070181;
    public static final int module_product_ic_alipay_icon = 0x7f070182;
    public static final int module_product_ic_count_add_icon = 0x7f070183;
    public static final int module_product_ic_count_add_icon_enable = 0x7f070184;
    public static final int module_product_ic_count_reduce_icon = 0x7f070185;
    public static final int module_product_ic_count_reduce_icon_enable = 0x7f070186;
    public static final int module_product_ic_default_address_icon = 0x7f070187;
    public static final int module_product_ic_gray_close = 0x7f070188;
    public static final int module_product_ic_gray_right_arrow = 0x7f070189;
    public static final int module_product_ic_kefu_icon = 0x7f07018a;
    public static final int module_product_ic_logistics_step_icon_gray_circle = 0x7f07018b;
    public static final int module_product_ic_order_address_bottom_line = 0x7f07018c;
    public static final int module_product_ic_order_detail_goods_more_icon = 0x7f07018d;
    public static final int module_product_ic_order_list_card_bg = 0x7f07018e;
    public static final int module_product_ic_order_no_copy = 0x7f07018f;
    public static final int module_product_ic_pay_fail = 0x7f070190;
    public static final int module_product_ic_pay_selected_icon = 0x7f070191;
    public static final int module_product_ic_pay_success = 0x7f070192;
    public static final int module_product_ic_pay_unselected_icon = 0x7f070193;
    public static final int module_product_ic_product_buy_bg = 0x7f070194;
    public static final int module_product_ic_product_coin = 0x7f070195;
    public static final int module_product_ic_product_to_home = 0x7f070196;
    public static final int module_product_ic_product_to_share = 0x7f070197;
    public static final int module_product_ic_product_vip_open = 0x7f070198;
    public static final int module_product_ic_product_vip_price = 0x7f070199;
    public static final int module_product_ic_product_vip_tips = 0x7f07019a;
    public static final int module_product_ic_round_shadow_bg = 0x7f07019b;
    /**
     * This name is spelled save_iamge, and that spelling fixes its place: 'a' is below 'm', so it
     * holds 0x7f07019c, just ahead of the save_image_ fields at 0x7f07019d onward. References must
     * use the spelling exactly as it stands.
     */
    public static final int module_product_ic_save_iamge_tips = 0x7f07019c;
    public static final int module_product_ic_save_image_arrow = 0x7f07019d;
    public static final int module_product_ic_save_image_bg = 0x7f07019e;
    public static final int module_product_ic_save_image_logo = 0x7f07019f;
    public static final int module_product_ic_save_image_logo_bg = 0x7f0701a0;
    public static final int module_product_ic_share_pop_close = 0x7f0701a1;
    public static final int module_product_ic_share_save_image = 0x7f0701a2;
    public static final int module_product_ic_share_weixin = 0x7f0701a3;
    public static final int module_product_ic_switch_off_btn = 0x7f0701a4;
    public static final int module_product_ic_switch_on_btn = 0x7f0701a5;
    public static final int module_product_ic_vip_card_icon = 0x7f0701a6;
    public static final int module_product_ic_weixin_pay_icon = 0x7f0701a7;
    public static final int module_product_selector_gradient_blue_to_gray_rounded_20 = 0x7f0701a8;
    public static final int module_product_selector_logistics_cell_icon = 0x7f0701a9;
    public static final int module_product_selector_pay_select = 0x7f0701aa;
    public static final int module_product_shape_gradient_up_shadow = 0x7f0701ab;
    public static final int module_product_shape_product_income = 0x7f0701ac;
    public static final int module_product_shape_product_vip_bg = 0x7f0701ad;
    public static final int module_product_shape_round_corner_stroke_blue_14 = 0x7f0701ae;
    public static final int module_product_shape_round_corner_stroke_dd_14 = 0x7f0701af;
    public static final int module_product_shape_stroke_blue_rounded_18 = 0x7f0701b0;
    public static final int module_product_shape_stroke_gray_rounded_15 = 0x7f0701b1;
    public static final int module_product_shape_sure_buy_btn = 0x7f0701b2;
    public static final int module_product_shape_white_top_round_15 = 0x7f0701b3;
    /**
     * The 35 module_square_ fields span 0x7f0701b4 (2131165620) to 0x7f0701d6.
     * goods_predict_price_bg precedes goods_price_bg because "pre" sorts below "pri".
     */
    public static final int module_square_bg_home_header = 0x7f0701b4;
    public static final int module_square_bg_home_user_bg = 0x7f0701b5;
    public static final int module_square_bg_my_vip_card = 0x7f0701b6;
    public static final int module_square_bg_vip_card_bottom_flower = 0x7f0701b7;
    public static final int module_square_goods_predict_price_bg = 0x7f0701b8;
    public static final int module_square_goods_price_bg = 0x7f0701b9;
    public static final int module_square_ic_card_bg = 0x7f0701ba;
    public static final int module_square_ic_card_center_line = 0x7f0701bb;
    public static final int module_square_ic_card_count_image = 0x7f0701bc;
    public static final int module_square_ic_card_foreground_bg = 0x7f0701bd;
    public static final int module_square_ic_card_gray_bg = 0x7f0701be;
    public static final int module_square_ic_card_icon = 0x7f0701bf;
    public static final int module_square_ic_circle_round_arrow = 0x7f0701c0;
    public static final int module_square_ic_day_recommend_font = 0x7f0701c1;
    public static final int module_square_ic_font_qyk = 0x7f0701c2;
    public static final int module_square_ic_goods_price_left_icon = 0x7f0701c3;
    public static final int module_square_ic_my_vip_card_content_text = 0x7f0701c4;
    public static final int module_square_ic_my_vip_qrcode_title = 0x7f0701c5;
    public static final int module_square_ic_no_card_empty = 0x7f0701c6;
    public static final int module_square_ic_not_vip_card_bg = 0x7f0701c7;
    public static final int module_square_ic_qrcode_icon = 0x7f0701c8;
    public static final int module_square_ic_recommend_goods_bg = 0x7f0701c9;
    public static final int module_square_ic_user_bg = 0x7f0701ca;
    public static final int module_square_ic_user_qrcode = 0x7f0701cb;
    public static final int module_square_ic_user_unlogin_icon = 0x7f0701cc;
    public static final int module_square_ic_vip_card_bg = 0x7f0701cd;
    public static final int module_square_ic_vip_header_bg = 0x7f0701ce;
    public static final int module_square_ic_vip_qrcode_empty_icon = 0x7f0701cf;
    public static final int module_square_ic_white_action_back = 0x7f0701d0;
    public static final int module_square_ic_zto_font = 0x7f0701d1;
    public static final int module_square_shape_card_name_bg = 0x7f0701d2;
    public static final int module_square_shape_gradient_up_shadow = 0x7f0701d3;
    public static final int module_square_shape_round_gold_20 = 0x7f0701d4;
    public static final int module_square_shape_round_white_20 = 0x7f0701d5;
    public static final int module_square_shape_stroke_round_white_20 = 0x7f0701d6;
    /**
     * The two module_update_version_ fields take 0x7f0701d7 and 0x7f0701d8. The nine mtrl_ fields
     * follow at 0x7f0701d9 to 0x7f0701e1, and mtrl_ comes after module_ because 'o' is below 't'.
     */
    public static final int module_update_version_ic_update_bg = 0x7f0701d7;
    public static final int module_update_version_progress_bar = 0x7f0701d8;
    public static final int mtrl_dialog_background = 0x7f0701d9;
    public static final int mtrl_dropdown_arrow = 0x7f0701da;
    public static final int mtrl_ic_arrow_drop_down = 0x7f0701db;
    public static final int mtrl_ic_arrow_drop_up = 0x7f0701dc;
    public static final int mtrl_ic_cancel = 0x7f0701dd;
    public static final int mtrl_ic_error = 0x7f0701de;
    public static final int mtrl_popupmenu_background = 0x7f0701df;
    public static final int mtrl_popupmenu_background_dark = 0x7f0701e0;
    public static final int mtrl_tabs_default_indicator = 0x7f0701e1;
    public static final int navigation_empty_icon = 0x7f0701e2;
    /**
     * The eleven notification_ fields take 0x7f0701e3 to 0x7f0701ed.
     * notify_panel_notification_icon_bg comes only after all of them, because notifi sorts below
     * notify.
     */
    public static final int notification_action_background = 0x7f0701e3;
    public static final int notification_bg = 0x7f0701e4;
    public static final int notification_bg_low = 0x7f0701e5;
    public static final int notification_bg_low_normal = 0x7f0701e6;
    public static final int notification_bg_low_pressed = 0x7f0701e7;
    public static final int notification_bg_normal = 0x7f0701e8;
    public static final int notification_bg_normal_pressed = 0x7f0701e9;
    public static final int notification_icon_background = 0x7f0701ea;
    public static final int notification_template_icon_bg = 0x7f0701eb;
    public static final int notification_template_icon_low_bg = 0x7f0701ec;
    public static final int notification_tile_bg = 0x7f0701ed;
    public static final int notify_panel_notification_icon_bg = 0x7f0701ee;
    /**
     * From here on, short groups fill 0x7f0701ef to 0x7f0701f6 in name order: one permission_, one
     * selector_, one test_, two tooltip_ and three ui_ fields.
     */
    public static final int permission_shape_wait_background = 0x7f0701ef;
    public static final int selector_pickerview_btn = 0x7f0701f0;
    public static final int test_custom_background = 0x7f0701f1;
    public static final int tooltip_frame_dark = 0x7f0701f2;
    public static final int tooltip_frame_light = 0x7f0701f3;
    public static final int ui_common_ui_process = 0x7f0701f4;
    public static final int ui_common_ui_shape_rc_dialog_bg_selector = 0x7f0701f5;
    public static final int ui_loading_pro = 0x7f0701f6;
    /**
     * The twelve umcsdk_ fields close the table at 0x7f0701f7 (2131165687) through 0x7f070202. ui_
     * sorts ahead of them because 'i' is below 'm'.
     */
    public static final int umcsdk_check_image = 0x7f0701f7;
    public static final int umcsdk_load_dot_white = 0x7f0701f8;
    public static final int umcsdk_login_btn_bg = 0x7f0701f9;
    public static final int umcsdk_mobile_logo = 0x7f0701fa;
    public static final int umcsdk_return_bg = 0x7f0701fb;
    public static final int umcsdk_shanyan_authbackground = 0x7f0701fc;
    public static final int umcsdk_shanyan_btn_normal = 0x7f0701fd;
    public static final int umcsdk_shanyan_btn_press = 0x7f0701fe;
    public static final int umcsdk_shanyan_loading_bg = 0x7f0701ff;
    /**
     * Second carry point, from 0x7f0701ff (2131165695) to 0x7f070200 (2131165696). Again the
     * difference is exactly one.
     */
    public static final int umcsdk_shanyan_progress_anim = 0x7f070200;
    public static final int umcsdk_shanyan_progress_bar_states = 0x7f070201;
    /**
     * This is the largest value in the class, at position 508: 0x7f070006 + 0x1fc = 0x7f070202, or
     * 2131165698 in decimal. Any check that a value falls within this table can use 0x7f070006 and
     * this value as inclusive bounds.
     */
    public static final int umcsdk_uncheck_image = 0x7f070202;
}
