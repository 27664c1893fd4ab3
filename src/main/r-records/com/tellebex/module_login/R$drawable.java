/*
 * Defines integer IDs for drawable resources, one public static final int per drawable, to pass to
 * Android APIs that take a drawable resource ID instead of a Drawable object. The class only
 * carries constants: nothing here reads or changes them, and the private constructor keeps the
 * class from being instantiated. All 327 values share the prefix 0x7f07. Fields are listed in
 * ascending string order of their names, and their IDs rise with them, though not always by steps
 * of one. Because each field is a constant expression, javac copies its value into every class
 * that reads it, so a caller keeps the old number until it is recompiled.
 */
package com.tellebex.module_login;

/**
 * Final, with only static members, so it works as a namespace of constants. Its name contains a
 * dollar sign and it is declared at top level, so Java source must refer to it as R$drawable and
 * not through a nested R.drawable form.
 */
public final class R$drawable {
  /**
   * Under Android's packed resource ID layout, 0x7f070006 splits into package byte 0x7f, type byte
   * 0x07 and entry 0x0006. Every field here shares the first two bytes, so only the low 16 bits
   * tell drawables apart. The top byte 0x7f leaves the sign bit clear, so each value is a positive
   * int; this one is 0x7f000000 + 0x070000 + 6 = 2130706432 + 458752 + 6 = 2131165190.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f070006;

  /**
   * The abc_ entries form one unbroken run of 86 fields, from 0x7f070006 up to abc_vector_test at
   * 0x7f07005b: 0x5b - 0x06 + 1 = 86, with each ID one above the last.
   */
  public static final int abc_action_bar_item_background_material = 0x7f070007;

  /**
   * Values rise strictly from the top of the class to the bottom, so no two fields share an ID. A
   * switch statement whose case labels are these constants therefore compiles without
   * duplicate-label errors.
   */
  public static final int abc_btn_borderless_material = 0x7f070008;

  public static final int abc_btn_check_material = 0x7f070009;

  public static final int abc_btn_check_material_anim = 0x7f07000a;

  /**
   * The digit suffixes _000 and _015 are part of the names as written. They sort as strings, so
   * _000 (0x7f07000b) comes just before _015 (0x7f07000c).
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f07000b;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f07000c;

  public static final int abc_btn_colored_material = 0x7f07000d;

  public static final int abc_btn_default_mtrl_shape = 0x7f07000e;

  public static final int abc_btn_radio_material = 0x7f07000f;

  public static final int abc_btn_radio_material_anim = 0x7f070010;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f070011;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f070012;

  /**
   * Here too the ordering is textual: _00001 sorts before _00012 because the first character that
   * differs is '0' against '1', and the IDs follow that order as 0x7f070013 and 0x7f070014.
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

  /**
   * Dark and light variants sit in adjacent slots, and dark always comes first because 'd' sorts
   * before 'l'. For example, abc_list_pressed_holo_dark is 0x7f070034 and the light one is
   * 0x7f070035. Code still has to name each variant; it cannot add one to the dark ID to get the
   * light one.
   */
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

  public static final int abc_text_cursor_material = 0x7f07004f;

  /**
   * The left, middle and right handle drawables each take a dark and light pair. That gives six
   * consecutive IDs, 0x7f070050 through 0x7f070055, in string order of the names.
   */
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
   * The album_ entries carry straight on from abc_vector_test with no gap. They take the eight IDs
   * 0x7f07005c to 0x7f070063.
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
   * The IDs jump here from 0x7f070063 to 0x7f070080, a step of 0x1d, which is 29. No drawable's ID
   * can be found by adding an offset to another's; only the named field gives the right value.
   */
  public static final int avd_hide_password = 0x7f070080;

  public static final int avd_show_password = 0x7f070081;

  /**
   * The four btn_checkbox_ entries (0x7f070082 to 0x7f070085) and the four btn_radio_ entries
   * (0x7f070086 to 0x7f070089) follow one another with no break between the two groups.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f070082;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f070083;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f070084;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f070085;

  public static final int btn_radio_off_mtrl = 0x7f070086;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f070087;

  public static final int btn_radio_on_mtrl = 0x7f070088;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f070089;

  /**
   * The common_res_ entries are one unbroken run of 31 IDs, from 0x7f07008a to 0x7f0700a8: 0xa8 -
   * 0x8a + 1 = 31.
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

  public static final int common_res_ic_small_logo_elm = 0x7f07009a;

  public static final int common_res_ic_small_logo_jd = 0x7f07009b;

  public static final int common_res_ic_small_logo_pdd = 0x7f07009c;

  public static final int common_res_ic_small_logo_rwz = 0x7f07009d;

  public static final int common_res_ic_small_logo_sn = 0x7f07009e;

  public static final int common_res_ic_small_logo_spz = 0x7f07009f;

  public static final int common_res_ic_small_logo_tb = 0x7f0700a0;

  public static final int common_res_ic_small_logo_wph = 0x7f0700a1;

  public static final int common_res_ic_video_play_icon = 0x7f0700a2;

  /**
   * The trailing numbers in these selector and shape names are part of the identifiers. They set
   * where each entry falls in the sort: _15 at 0x7f0700a3, then the select_ forms _20 and _25 at
   * 0x7f0700a4 and 0x7f0700a5.
   */
  public static final int common_res_selector_round_gradient_red_15 = 0x7f0700a3;

  public static final int common_res_selector_select_round_gradient_red_20 = 0x7f0700a4;

  public static final int common_res_selector_select_round_gradient_red_25 = 0x7f0700a5;

  public static final int common_res_shape_gradient_round_blue_20 = 0x7f0700a6;

  public static final int common_res_shape_recyclerview_shadow_bg = 0x7f0700a7;

  public static final int common_res_shape_round_gradient_red_4 = 0x7f0700a8;

  /**
   * The six design_ entries take 0x7f0700a9 to 0x7f0700ae. design_ic_visibility (0x7f0700ab) comes
   * before design_ic_visibility_off (0x7f0700ac) because a string sorts ahead of any longer string
   * that begins with it.
   */
  public static final int design_bottom_navigation_item_background = 0x7f0700a9;

  public static final int design_fab_background = 0x7f0700aa;

  public static final int design_ic_visibility = 0x7f0700ab;

  public static final int design_ic_visibility_off = 0x7f0700ac;

  public static final int design_password_eye = 0x7f0700ad;

  public static final int design_snackbar_background = 0x7f0700ae;

  /**
   * The ic_ entries begin at 0x7f0700af right after the design_ run, but within the group the IDs
   * do not stay consecutive.
   */
  public static final int ic_calendar_black_24dp = 0x7f0700af;

  public static final int ic_clear_black_24dp = 0x7f0700b0;

  public static final int ic_edit_black_24dp = 0x7f0700b1;

  public static final int ic_keyboard_arrow_left_black_24dp = 0x7f0700b2;

  public static final int ic_keyboard_arrow_right_black_24dp = 0x7f0700b3;

  /**
   * ic_keyboard_arrow_right_black_24dp is 0x7f0700b3, and this one is 0x7f0700b6, a gap of three.
   * So even entries with nearby names can be more than one apart.
   */
  public static final int ic_menu_arrow_down_black_24dp = 0x7f0700b6;

  public static final int ic_menu_arrow_up_black_24dp = 0x7f0700b7;

  public static final int ic_mtrl_checked_circle = 0x7f0700b8;

  public static final int ic_mtrl_chip_checked_black = 0x7f0700b9;

  public static final int ic_mtrl_chip_checked_circle = 0x7f0700ba;

  public static final int ic_mtrl_chip_close_circle = 0x7f0700bb;

  /**
   * The jz_ entries start at 0x7f0700bd, two above ic_mtrl_chip_close_circle at 0x7f0700bb. From
   * here they run unbroken to jz_volume_progress_bg at 0x7f0700ea: 0xea - 0xbd + 1 = 46 fields.
   */
  public static final int jz_add_volume = 0x7f0700bd;

  public static final int jz_back_normal = 0x7f0700be;

  public static final int jz_back_pressed = 0x7f0700bf;

  public static final int jz_back_tiny_normal = 0x7f0700c0;

  public static final int jz_back_tiny_pressed = 0x7f0700c1;

  public static final int jz_backward_icon = 0x7f0700c2;

  public static final int jz_battery_level_10 = 0x7f0700c3;

  /**
   * The order is by string, not by number: jz_battery_level_100 (0x7f0700c4) falls between _10
   * (0x7f0700c3) and _30 (0x7f0700c5). Code that picks a battery drawable from a percentage must
   * map each level to its named field; indexing up from _10 would return _100 where _30 was meant.
   */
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

  /**
   * Each jz_click_*_selector entry has its own ID, separate from the jz_*_normal and jz_*_pressed
   * pairs further down. For example, jz_click_play_selector is 0x7f0700d2, while jz_play_normal
   * and jz_play_pressed are 0x7f0700de and 0x7f0700df.
   */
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

  /**
   * The normal and pressed forms of each jz_ button sit in adjacent IDs, with normal first because
   * 'n' sorts before 'p'. That holds for pause, play, restart, seek_poster and share.
   */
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
   * The lb_cm_ entries are one unbroken run of 55 IDs, from 0x7f0700eb to lb_cm_white_action_close
   * at 0x7f070121: 0x121 - 0xeb + 1 = 55.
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

  /**
   * The many lb_cm_shape_round_corner_ names differ only in their trailing parts, and string
   * comparison orders them. For example, _gray_10 (0x7f070107) comes before _gray_20 (0x7f070108),
   * and that comes before _gray_3 (0x7f070109), because '1' and '2' sort before '3'.
   */
  public static final int lb_cm_shape_round_corner_aa_gray_8 = 0x7f0700fe;

  public static final int lb_cm_shape_round_corner_alpha_black_10 = 0x7f0700ff;

  public static final int lb_cm_shape_round_corner_blue_20 = 0x7f070100;

  public static final int lb_cm_shape_round_corner_f0_20 = 0x7f070101;

  public static final int lb_cm_shape_round_corner_f3_13 = 0x7f070102;

  public static final int lb_cm_shape_round_corner_f3_gray_13 = 0x7f070103;

  public static final int lb_cm_shape_round_corner_f3_gray_3 = 0x7f070104;

  public static final int lb_cm_shape_round_corner_f3_gray_8 = 0x7f070105;

  public static final int lb_cm_shape_round_corner_f9_6 = 0x7f070106;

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

  /**
   * Here the words round_top_corner come after the round_corner_ entries: 't' follows 'c' after
   * the shared text lb_cm_shape_round_. The top_round_corner names come later still, at 0x7f07011c
   * and 0x7f07011d.
   */
  public static final int lb_cm_shape_round_top_corner_white_20 = 0x7f07011b;

  public static final int lb_cm_shape_top_round_corner_f3_20 = 0x7f07011c;

  public static final int lb_cm_shape_top_round_corner_white_20 = 0x7f07011d;

  public static final int lb_cm_shape_web_view_progress_bar = 0x7f07011e;

  public static final int lb_cm_shape_white_circle = 0x7f07011f;

  public static final int lb_cm_white_action_back = 0x7f070120;

  public static final int lb_cm_white_action_close = 0x7f070121;

  /**
   * The three mn_browser_ entries (0x7f070122 to 0x7f070124) continue the unbroken run that began
   * with jz_.
   */
  public static final int mn_browser_default_placeholder = 0x7f070122;

  public static final int mn_browser_num_bg = 0x7f070123;

  public static final int mn_browser_white_radius = 0x7f070124;

  /**
   * The module_login_ entries take 29 consecutive IDs, from 0x7f070125 to 0x7f070141: 0x141 -
   * 0x125 + 1 = 29. The agree and disagree icons have separate fields for each color variant, and
   * a view switching between them must set each ID by name.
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

  /**
   * The selector entries come after the shape entries' prefix only in name.
   * module_login_selector_agree is 0x7f070139 and module_login_selector_login_btn is 0x7f07013a,
   * both just below the module_login_shape_ run.
   */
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
   * The IDs jump from module_login_wx_icon at 0x7f070141 to 0x7f0701d9 here, a step of 0x98, which
   * is 152. This is the widest gap between neighbouring fields in the class.
   */
  public static final int mtrl_dialog_background = 0x7f0701d9;

  public static final int mtrl_dropdown_arrow = 0x7f0701da;

  public static final int mtrl_ic_arrow_drop_down = 0x7f0701db;

  public static final int mtrl_ic_arrow_drop_up = 0x7f0701dc;

  public static final int mtrl_ic_cancel = 0x7f0701dd;

  public static final int mtrl_ic_error = 0x7f0701de;

  public static final int mtrl_popupmenu_background = 0x7f0701df;

  public static final int mtrl_popupmenu_background_dark = 0x7f0701e0;

  /**
   * The nine mtrl_ entries run from 0x7f0701d9 to 0x7f0701e1 without a break, and
   * navigation_empty_icon continues at 0x7f0701e2.
   */
  public static final int mtrl_tabs_default_indicator = 0x7f0701e1;

  public static final int navigation_empty_icon = 0x7f0701e2;

  /**
   * The notification_ entries take 0x7f0701e3 to 0x7f0701ed without a break. notification_bg sorts
   * before notification_bg_low and notification_bg_normal because a prefix sorts first.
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

  public static final int permission_shape_wait_background = 0x7f0701ef;

  public static final int selector_pickerview_btn = 0x7f0701f0;

  /**
   * This entry gets an ID like any other field. Nothing in this class treats it differently from
   * the drawables around it.
   */
  public static final int test_custom_background = 0x7f0701f1;

  public static final int tooltip_frame_dark = 0x7f0701f2;

  public static final int tooltip_frame_light = 0x7f0701f3;

  /**
   * The ui_ entries take three consecutive IDs, 0x7f0701f4 to 0x7f0701f6.
   */
  public static final int ui_common_ui_process = 0x7f0701f4;

  public static final int ui_common_ui_shape_rc_dialog_bg_selector = 0x7f0701f5;

  public static final int ui_loading_pro = 0x7f0701f6;

  /**
   * The umcsdk_ entries form the last run, twelve consecutive IDs from 0x7f0701f7 to 0x7f070202:
   * 0x202 - 0x1f7 + 1 = 12.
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

  public static final int umcsdk_shanyan_progress_anim = 0x7f070200;

  public static final int umcsdk_shanyan_progress_bar_states = 0x7f070201;

  /**
   * This is the highest ID in the class. Entries 0x0006 through 0x0202 span 514 - 6 + 1 = 509
   * possible values, but only 327 fields are declared, so 182 of those values match no name here.
   */
  public static final int umcsdk_uncheck_image = 0x7f070202;

  /**
   * The empty private constructor stops code outside the class from creating an instance. Since
   * every member is static, an instance would carry no state anyway.
   */
  private R$drawable() {
  }
}
