/*
 * Maps drawable names to fixed int identifiers, one public static final int per name, so code can
 * refer to a drawable by a named constant instead of a literal number. Nearly every field is set
 * inline to a literal and is therefore a compile-time constant. The five common_res_ic_card_bg
 * fields are blank finals instead, assigned once in the static initializer when the class is first
 * initialized. The class holds no mutable state and cannot be instantiated. Values rise through
 * the declaration list, from 2131165190 for the first field to 2131165686 for the last.
 */
package com.alterix.common_res;

/**
 * Final, so it cannot be subclassed, and the private constructor below leaves reading static
 * fields as its only use. The inline-initialized fields are constant variables, so the Java
 * compiler copies their values into any class that reads them. Changing a number here therefore
 * has no effect on already compiled callers until they are rebuilt.
 */
public final class R$drawable {

    /**
     * Private and empty: nothing outside this class can create an instance, and nothing needs one
     * because every member is static.
     */
    private R$drawable() {
    }

    static {
        // Each of the five blank final card fields must be assigned exactly once, as Java requires
        // for a static final without an initializer; leaving one out, or assigning it twice, fails
        // to compile. The block sits above the declarations, which Java allows because each use is
        // a plain assignment to the simple name. Reading one of these fields here, before its
        // declaration, would be an illegal forward reference.
        common_res_ic_card_bg1 = 2131165323;
        common_res_ic_card_bg2 = 2131165324;
        common_res_ic_card_bg3 = 2131165325;
        common_res_ic_card_bg4 = 2131165326;
        // The five values run consecutively from 2131165323 to 2131165327, so
        // common_res_ic_card_bg3 gets 2131165323 + 2 = 2131165325. They fall between
        // common_res_ic_black_search_icon (2131165322) and common_res_ic_coupon_bg (2131165328),
        // which keeps the values ascending in declaration order.
        common_res_ic_card_bg5 = 2131165327;
    }

    /**
     * The first run rises by exactly one per line, from 2131165190 here to 2131165275 at
     * abc_vector_test, with no gaps. For example, abc_btn_check_material, three lines down, is
     * 2131165190 + 3 = 2131165193.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131165190;
    public static final int abc_action_bar_item_background_material = 2131165191;
    public static final int abc_btn_borderless_material = 2131165192;
    public static final int abc_btn_check_material = 2131165193;
    public static final int abc_btn_check_material_anim = 2131165194;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131165195;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131165196;
    public static final int abc_btn_colored_material = 2131165197;
    public static final int abc_btn_default_mtrl_shape = 2131165198;
    public static final int abc_btn_radio_material = 2131165199;
    public static final int abc_btn_radio_material_anim = 2131165200;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131165201;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131165202;
    /**
     * Digits in a name carry no arithmetic meaning. The suffixes _00001 and _00012 differ by
     * eleven, but the two values, 2131165203 and 2131165204, differ by one, so an id must never be
     * derived from the digits in its name.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131165203;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131165204;
    public static final int abc_cab_background_internal_bg = 2131165205;
    public static final int abc_cab_background_top_material = 2131165206;
    public static final int abc_cab_background_top_mtrl_alpha = 2131165207;
    public static final int abc_control_background_material = 2131165208;
    public static final int abc_dialog_material_background = 2131165209;
    public static final int abc_edit_text_material = 2131165210;
    public static final int abc_ic_ab_back_material = 2131165211;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131165212;
    public static final int abc_ic_clear_material = 2131165213;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131165214;
    public static final int abc_ic_go_search_api_material = 2131165215;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131165216;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131165217;
    public static final int abc_ic_menu_overflow_material = 2131165218;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131165219;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131165220;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131165221;
    public static final int abc_ic_search_api_material = 2131165222;
    public static final int abc_ic_star_black_16dp = 2131165223;
    public static final int abc_ic_star_black_36dp = 2131165224;
    public static final int abc_ic_star_black_48dp = 2131165225;
    public static final int abc_ic_star_half_black_16dp = 2131165226;
    public static final int abc_ic_star_half_black_36dp = 2131165227;
    public static final int abc_ic_star_half_black_48dp = 2131165228;
    public static final int abc_ic_voice_search_api_material = 2131165229;
    public static final int abc_item_background_holo_dark = 2131165230;
    public static final int abc_item_background_holo_light = 2131165231;
    public static final int abc_list_divider_material = 2131165232;
    public static final int abc_list_divider_mtrl_alpha = 2131165233;
    public static final int abc_list_focused_holo = 2131165234;
    public static final int abc_list_longpressed_holo = 2131165235;
    public static final int abc_list_pressed_holo_dark = 2131165236;
    public static final int abc_list_pressed_holo_light = 2131165237;
    public static final int abc_list_selector_background_transition_holo_dark = 2131165238;
    public static final int abc_list_selector_background_transition_holo_light = 2131165239;
    public static final int abc_list_selector_disabled_holo_dark = 2131165240;
    public static final int abc_list_selector_disabled_holo_light = 2131165241;
    public static final int abc_list_selector_holo_dark = 2131165242;
    public static final int abc_list_selector_holo_light = 2131165243;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131165244;
    public static final int abc_popup_background_mtrl_mult = 2131165245;
    public static final int abc_ratingbar_indicator_material = 2131165246;
    public static final int abc_ratingbar_material = 2131165247;
    public static final int abc_ratingbar_small_material = 2131165248;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131165249;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131165250;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131165251;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131165252;
    public static final int abc_scrubber_track_mtrl_alpha = 2131165253;
    public static final int abc_seekbar_thumb_material = 2131165254;
    public static final int abc_seekbar_tick_mark_material = 2131165255;
    public static final int abc_seekbar_track_material = 2131165256;
    public static final int abc_spinner_mtrl_am_alpha = 2131165257;
    public static final int abc_spinner_textfield_background_material = 2131165258;
    public static final int abc_switch_thumb_material = 2131165259;
    public static final int abc_switch_track_mtrl_alpha = 2131165260;
    public static final int abc_tab_indicator_material = 2131165261;
    public static final int abc_tab_indicator_mtrl_alpha = 2131165262;
    public static final int abc_text_cursor_material = 2131165263;
    public static final int abc_text_select_handle_left_mtrl_dark = 2131165264;
    public static final int abc_text_select_handle_left_mtrl_light = 2131165265;
    public static final int abc_text_select_handle_middle_mtrl_dark = 2131165266;
    public static final int abc_text_select_handle_middle_mtrl_light = 2131165267;
    public static final int abc_text_select_handle_right_mtrl_dark = 2131165268;
    public static final int abc_text_select_handle_right_mtrl_light = 2131165269;
    public static final int abc_textfield_activated_mtrl_alpha = 2131165270;
    public static final int abc_textfield_default_mtrl_alpha = 2131165271;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131165272;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131165273;
    public static final int abc_textfield_search_material = 2131165274;
    /**
     * Last value of the first unbroken run, 2131165275. The album fields below continue it without
     * a gap, from 2131165276 to 2131165283.
     */
    public static final int abc_vector_test = 2131165275;
    public static final int album_abc_spinner_white = 2131165276;
    public static final int album_ic_add_photo_white = 2131165277;
    public static final int album_ic_back_white = 2131165278;
    public static final int album_ic_done_white = 2131165279;
    public static final int album_ic_eye_white = 2131165280;
    public static final int album_ic_image_camera_white = 2131165281;
    public static final int album_ic_video_camera_white = 2131165282;
    public static final int album_tag_video_white = 2131165283;

    /**
     * Numbering jumps from 2131165283 (album_tag_video_white) to 2131165312 here, 29 apart, so ids
     * in this class are not dense. Code that steps from one field's value to another by adding an
     * offset would reach numbers that no field here holds.
     */
    public static final int avd_hide_password = 2131165312;
    public static final int avd_show_password = 2131165313;

    /**
     * These eight fields take 2131165314 through 2131165321, one per line, right after the two
     * values above.
     */
    public static final int btn_checkbox_checked_mtrl = 2131165314;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131165315;
    public static final int btn_checkbox_unchecked_mtrl = 2131165316;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131165317;
    public static final int btn_radio_off_mtrl = 2131165318;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131165319;
    public static final int btn_radio_on_mtrl = 2131165320;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131165321;

    /**
     * Unlike the five declarations that follow, this field has an initializer, so it is a constant
     * expression and can serve as a case label in a switch.
     */
    public static final int common_res_ic_black_search_icon = 2131165322;
    /**
     * As blank finals these are not constant variables, so they cannot be case labels in a switch.
     * Readers fetch the value from this class at run time instead of having it copied in when they
     * compile. The first such read initializes the class, which runs the static block and sets all
     * five before the value is returned.
     */
    public static final int common_res_ic_card_bg1;
    public static final int common_res_ic_card_bg2;
    public static final int common_res_ic_card_bg3;
    public static final int common_res_ic_card_bg4;
    public static final int common_res_ic_card_bg5;

    /**
     * Inline constants resume at 2131165328, the value right after common_res_ic_card_bg5, and
     * rise by one per line to 2131165352 at common_res_shape_round_gradient_red_4.
     */
    public static final int common_res_ic_coupon_bg = 2131165328;
    public static final int common_res_ic_dialog_close = 2131165329;
    public static final int common_res_ic_expect_price_bg = 2131165330;
    public static final int common_res_ic_jump_app_loading_icon = 2131165331;
    public static final int common_res_ic_no_coupon_bg = 2131165332;
    public static final int common_res_ic_red_search_icon = 2131165333;
    public static final int common_res_ic_share_icon = 2131165334;
    public static final int common_res_ic_share_pic_logo = 2131165335;
    public static final int common_res_ic_share_pic_logo_no_zto = 2131165336;
    public static final int common_res_ic_share_qrcode_bg = 2131165337;
    public static final int common_res_ic_small_logo_elm = 2131165338;
    public static final int common_res_ic_small_logo_jd = 2131165339;
    public static final int common_res_ic_small_logo_pdd = 2131165340;
    public static final int common_res_ic_small_logo_rwz = 2131165341;
    public static final int common_res_ic_small_logo_sn = 2131165342;
    public static final int common_res_ic_small_logo_spz = 2131165343;

    /**
     * The blank line above is not a break in numbering: common_res_ic_small_logo_spz is 2131165343
     * and this field is 2131165344.
     */
    public static final int common_res_ic_small_logo_tb = 2131165344;
    public static final int common_res_ic_small_logo_wph = 2131165345;
    public static final int common_res_ic_video_play_icon = 2131165346;
    public static final int common_res_selector_round_gradient_red_15 = 2131165347;
    public static final int common_res_selector_select_round_gradient_red_20 = 2131165348;
    public static final int common_res_selector_select_round_gradient_red_25 = 2131165349;
    public static final int common_res_shape_gradient_round_blue_20 = 2131165350;
    public static final int common_res_shape_recyclerview_shadow_bg = 2131165351;
    public static final int common_res_shape_round_gradient_red_4 = 2131165352;
    /**
     * This run continues straight on from 2131165352 and goes up to 2131165363 at
     * ic_keyboard_arrow_right_black_24dp.
     */
    public static final int design_bottom_navigation_item_background = 2131165353;
    public static final int design_fab_background = 2131165354;
    public static final int design_ic_visibility = 2131165355;
    public static final int design_ic_visibility_off = 2131165356;
    public static final int design_password_eye = 2131165357;
    public static final int design_snackbar_background = 2131165358;
    public static final int ic_calendar_black_24dp = 2131165359;
    public static final int ic_clear_black_24dp = 2131165360;
    public static final int ic_edit_black_24dp = 2131165361;
    public static final int ic_keyboard_arrow_left_black_24dp = 2131165362;
    public static final int ic_keyboard_arrow_right_black_24dp = 2131165363;

    /**
     * Two values are skipped here. ic_keyboard_arrow_right_black_24dp is 2131165363 and this field
     * is 2131165366, so 2131165364 and 2131165365 belong to no field in this class.
     */
    public static final int ic_menu_arrow_down_black_24dp = 2131165366;
    public static final int ic_menu_arrow_up_black_24dp = 2131165367;
    public static final int ic_mtrl_checked_circle = 2131165368;
    public static final int ic_mtrl_chip_checked_black = 2131165369;
    public static final int ic_mtrl_chip_checked_circle = 2131165370;
    public static final int ic_mtrl_chip_close_circle = 2131165371;

    /**
     * One value is skipped: ic_mtrl_chip_close_circle is 2131165371 and this field is 2131165373.
     * From here values rise by one per line without a break up to mn_browser_white_radius at
     * 2131165476.
     */
    public static final int jz_add_volume = 2131165373;
    public static final int jz_back_normal = 2131165374;
    public static final int jz_back_pressed = 2131165375;
    public static final int jz_back_tiny_normal = 2131165376;
    public static final int jz_back_tiny_pressed = 2131165377;
    public static final int jz_backward_icon = 2131165378;
    /**
     * Values follow the names in text order, not numeric order. _10 is 2131165379, _100 is
     * 2131165380 and _30 is 2131165381, so a battery percentage cannot be turned into an id by
     * arithmetic; the field has to be picked explicitly.
     */
    public static final int jz_battery_level_10 = 2131165379;
    public static final int jz_battery_level_100 = 2131165380;
    public static final int jz_battery_level_30 = 2131165381;
    public static final int jz_battery_level_50 = 2131165382;
    public static final int jz_battery_level_70 = 2131165383;
    public static final int jz_battery_level_90 = 2131165384;
    public static final int jz_bottom_bg = 2131165385;
    public static final int jz_bottom_progress = 2131165386;
    public static final int jz_bottom_seek_poster = 2131165387;
    public static final int jz_bottom_seek_progress = 2131165388;
    public static final int jz_brightness_video = 2131165389;
    public static final int jz_clarity_popwindow_bg = 2131165390;
    public static final int jz_click_back_selector = 2131165391;
    public static final int jz_click_back_tiny_selector = 2131165392;
    public static final int jz_click_pause_selector = 2131165393;
    public static final int jz_click_play_selector = 2131165394;
    public static final int jz_click_replay_selector = 2131165395;
    public static final int jz_click_share_selector = 2131165396;
    public static final int jz_close_volume = 2131165397;
    public static final int jz_dialog_progress = 2131165398;
    public static final int jz_dialog_progress_bg = 2131165399;
    public static final int jz_enlarge = 2131165400;
    public static final int jz_forward_icon = 2131165401;
    public static final int jz_loading = 2131165402;
    public static final int jz_loading_bg = 2131165403;
    /**
     * Each normal and pressed pair holds adjacent values: jz_pause_normal is 2131165404 and
     * jz_pause_pressed is 2131165405. This holds only because the names differ just in that suffix
     * and sort next to each other.
     */
    public static final int jz_pause_normal = 2131165404;
    public static final int jz_pause_pressed = 2131165405;
    public static final int jz_play_normal = 2131165406;
    public static final int jz_play_pressed = 2131165407;
    public static final int jz_restart_normal = 2131165408;
    public static final int jz_restart_pressed = 2131165409;
    public static final int jz_retry = 2131165410;
    public static final int jz_seek_poster_normal = 2131165411;
    public static final int jz_seek_poster_pressed = 2131165412;
    public static final int jz_share_normal = 2131165413;
    public static final int jz_share_pressed = 2131165414;
    public static final int jz_shrink = 2131165415;
    public static final int jz_title_bg = 2131165416;
    public static final int jz_volume_icon = 2131165417;
    public static final int jz_volume_progress_bg = 2131165418;
    /**
     * The lb_cm fields take 2131165419 through 2131165473 in one unbroken run, following
     * jz_volume_progress_bg at 2131165418.
     */
    public static final int lb_cm_black_action_back = 2131165419;
    public static final int lb_cm_default_banner_image = 2131165420;
    public static final int lb_cm_default_image = 2131165421;
    public static final int lb_cm_default_image_round_6 = 2131165422;
    public static final int lb_cm_empty_default_icon = 2131165423;
    public static final int lb_cm_ic_black_search = 2131165424;
    public static final int lb_cm_ic_dialog_close = 2131165425;
    public static final int lb_cm_ic_go_top_icon = 2131165426;
    public static final int lb_cm_ic_gray_down_arrow = 2131165427;
    public static final int lb_cm_ic_input_clear = 2131165428;
    public static final int lb_cm_ic_red_down_arrow = 2131165429;
    public static final int lb_cm_ic_red_up_arrow = 2131165430;
    public static final int lb_cm_ic_white_search = 2131165431;
    public static final int lb_cm_red_circle_right = 2131165432;
    public static final int lb_cm_selector_dialog_left_btn_bg = 2131165433;
    public static final int lb_cm_selector_dialog_right_btn_bg = 2131165434;
    public static final int lb_cm_selector_dialog_single_btn_bg = 2131165435;
    public static final int lb_cm_shape_gray = 2131165436;
    public static final int lb_cm_shape_red_circle = 2131165437;
    public static final int lb_cm_shape_round_corner_aa_gray_8 = 2131165438;
    public static final int lb_cm_shape_round_corner_alpha_black_10 = 2131165439;
    public static final int lb_cm_shape_round_corner_blue_20 = 2131165440;
    public static final int lb_cm_shape_round_corner_f0_20 = 2131165441;
    public static final int lb_cm_shape_round_corner_f3_13 = 2131165442;
    public static final int lb_cm_shape_round_corner_f3_gray_13 = 2131165443;
    public static final int lb_cm_shape_round_corner_f3_gray_3 = 2131165444;
    public static final int lb_cm_shape_round_corner_f3_gray_8 = 2131165445;
    public static final int lb_cm_shape_round_corner_f9_6 = 2131165446;
    /**
     * The trailing numbers are part of the names only. gray_10 (2131165447), gray_20 (2131165448),
     * gray_3 (2131165449) and gray_6 (2131165450) are adjacent values ordered by the text of the
     * name, so gray_3 comes after gray_20.
     */
    public static final int lb_cm_shape_round_corner_gray_10 = 2131165447;
    public static final int lb_cm_shape_round_corner_gray_20 = 2131165448;
    public static final int lb_cm_shape_round_corner_gray_3 = 2131165449;
    public static final int lb_cm_shape_round_corner_gray_6 = 2131165450;
    public static final int lb_cm_shape_round_corner_gray_f2_bottom_6 = 2131165451;
    public static final int lb_cm_shape_round_corner_gray_f8_6 = 2131165452;
    public static final int lb_cm_shape_round_corner_green_22 = 2131165453;
    public static final int lb_cm_shape_round_corner_green_6 = 2131165454;
    public static final int lb_cm_shape_round_corner_green_81_10 = 2131165455;
    public static final int lb_cm_shape_round_corner_red_25 = 2131165456;
    public static final int lb_cm_shape_round_corner_red_8 = 2131165457;
    public static final int lb_cm_shape_round_corner_stroke_red_13 = 2131165458;
    public static final int lb_cm_shape_round_corner_stroke_red_2 = 2131165459;
    public static final int lb_cm_shape_round_corner_stroke_red_20 = 2131165460;
    public static final int lb_cm_shape_round_corner_white_10 = 2131165461;
    public static final int lb_cm_shape_round_corner_white_15 = 2131165462;
    public static final int lb_cm_shape_round_corner_white_5 = 2131165463;
    public static final int lb_cm_shape_round_corner_white_6 = 2131165464;
    public static final int lb_cm_shape_round_corner_white_top_10 = 2131165465;
    public static final int lb_cm_shape_round_corner_white_top_15 = 2131165466;
    public static final int lb_cm_shape_round_top_corner_white_20 = 2131165467;
    public static final int lb_cm_shape_top_round_corner_f3_20 = 2131165468;
    public static final int lb_cm_shape_top_round_corner_white_20 = 2131165469;
    public static final int lb_cm_shape_web_view_progress_bar = 2131165470;
    public static final int lb_cm_shape_white_circle = 2131165471;
    public static final int lb_cm_white_action_back = 2131165472;
    public static final int lb_cm_white_action_close = 2131165473;
    /**
     * These three fields take 2131165474, 2131165475 and 2131165476, ending the run that began at
     * jz_add_volume.
     */
    public static final int mn_browser_default_placeholder = 2131165474;
    public static final int mn_browser_num_bg = 2131165475;
    public static final int mn_browser_white_radius = 2131165476;

    /**
     * The largest jump in the class: mn_browser_white_radius is 2131165476 and this field is
     * 2131165657, so 180 values in between belong to no field here. After it, values again rise by
     * one per line up to the last field.
     */
    public static final int mtrl_dialog_background = 2131165657;
    public static final int mtrl_dropdown_arrow = 2131165658;
    public static final int mtrl_ic_arrow_drop_down = 2131165659;
    public static final int mtrl_ic_arrow_drop_up = 2131165660;
    public static final int mtrl_ic_cancel = 2131165661;
    public static final int mtrl_ic_error = 2131165662;
    public static final int mtrl_popupmenu_background = 2131165663;
    public static final int mtrl_popupmenu_background_dark = 2131165664;
    public static final int mtrl_tabs_default_indicator = 2131165665;
    public static final int navigation_empty_icon = 2131165666;
    /**
     * The notification fields run from 2131165667 to 2131165678 without gaps. notification_bg_low
     * and notification_bg_low_normal are consecutive, at 2131165669 and 2131165670.
     */
    public static final int notification_action_background = 2131165667;
    public static final int notification_bg = 2131165668;
    public static final int notification_bg_low = 2131165669;
    public static final int notification_bg_low_normal = 2131165670;
    public static final int notification_bg_low_pressed = 2131165671;
    public static final int notification_bg_normal = 2131165672;
    public static final int notification_bg_normal_pressed = 2131165673;
    public static final int notification_icon_background = 2131165674;
    public static final int notification_template_icon_bg = 2131165675;
    public static final int notification_template_icon_low_bg = 2131165676;
    public static final int notification_tile_bg = 2131165677;
    public static final int notify_panel_notification_icon_bg = 2131165678;
    public static final int permission_shape_wait_background = 2131165679;
    public static final int selector_pickerview_btn = 2131165680;
    public static final int test_custom_background = 2131165681;
    public static final int tooltip_frame_dark = 2131165682;
    public static final int tooltip_frame_light = 2131165683;
    public static final int ui_common_ui_process = 2131165684;
    public static final int ui_common_ui_shape_rc_dialog_bg_selector = 2131165685;
    /**
     * The last and largest value in the class, 2131165686. Every value declared above is smaller,
     * so all fields fall within 2131165190 to 2131165686 inclusive, with gaps only where a comment
     * above shows the numbering jump.
     */
    public static final int ui_loading_pro = 2131165686;

}
