/*
 * Maps each drawable resource name to the fixed integer id that Android resource APIs take
 * wherever a drawable is expected, such as loading an image or setting a view background. It holds
 * only constants: there is no state, no method and no call order to respect. Every value is a
 * compile-time constant, so javac copies the number into each class that reads it rather than
 * looking it up here at run time. The ids must agree with the resource table packaged beside this
 * class, because a drawable lookup resolves the number itself, not the field name.
 */
package com.calvetec.camera2;

/**
 * Declared final with a private constructor, so it can be neither subclassed nor instantiated and
 * serves only as a namespace for the constants. Each value is distinct and the list rises strictly
 * from top to bottom, which keeps the names in the same order as their ids. Because the fields are
 * static final ints with constant initializers, callers compiled against one set of values keep
 * those numbers even if this class is later regenerated with different ones. Such callers have to
 * be recompiled together with it, or they will load the wrong drawable or fail the lookup.
 */
public final class R$drawable {
    /**
     * These 79 abc_ entries run with no break from 2131230763 to 2131230841, one id per name.
     * Adjacency holds only inside a run like this: code should still name each constant rather
     * than add an offset to a neighbour, since later runs have breaks in their numbering.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
    public static final int abc_action_bar_item_background_material = 2131230764;
    public static final int abc_btn_borderless_material = 2131230765;
    public static final int abc_btn_check_material = 2131230766;
    /**
     * A static image and its _anim counterpart are separate resources with adjacent but different
     * ids (2131230766 and 2131230767). Swapping one for the other changes only which drawable is
     * loaded; no logic here ties the two together.
     */
    public static final int abc_btn_check_material_anim = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
    public static final int abc_btn_colored_material = 2131230770;
    public static final int abc_btn_default_mtrl_shape = 2131230771;
    public static final int abc_btn_radio_material = 2131230772;
    public static final int abc_btn_radio_material_anim = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
    /**
     * The numeric suffixes 00001 and 00012 are part of the names, not indices. Their ids,
     * 2131230776 and 2131230777, sit next to each other, so the id does not encode the suffix.
     */
    public static final int abc_btn_switch_to_on_mtrl_00001 = 2131230776;
    public static final int abc_btn_switch_to_on_mtrl_00012 = 2131230777;
    public static final int abc_cab_background_internal_bg = 2131230778;
    public static final int abc_cab_background_top_material = 2131230779;
    public static final int abc_cab_background_top_mtrl_alpha = 2131230780;
    public static final int abc_control_background_material = 2131230781;
    public static final int abc_dialog_material_background = 2131230782;
    public static final int abc_edit_text_material = 2131230783;
    public static final int abc_ic_ab_back_material = 2131230784;
    public static final int abc_ic_arrow_drop_right_black_24dp = 2131230785;
    public static final int abc_ic_clear_material = 2131230786;
    public static final int abc_ic_commit_search_api_mtrl_alpha = 2131230787;
    public static final int abc_ic_go_search_api_material = 2131230788;
    public static final int abc_ic_menu_copy_mtrl_am_alpha = 2131230789;
    public static final int abc_ic_menu_cut_mtrl_alpha = 2131230790;
    public static final int abc_ic_menu_overflow_material = 2131230791;
    public static final int abc_ic_menu_paste_mtrl_am_alpha = 2131230792;
    public static final int abc_ic_menu_selectall_mtrl_alpha = 2131230793;
    public static final int abc_ic_menu_share_mtrl_alpha = 2131230794;
    public static final int abc_ic_search_api_material = 2131230795;
    public static final int abc_ic_voice_search_api_material = 2131230796;
    public static final int abc_item_background_holo_dark = 2131230797;
    public static final int abc_item_background_holo_light = 2131230798;
    public static final int abc_list_divider_material = 2131230799;
    public static final int abc_list_divider_mtrl_alpha = 2131230800;
    public static final int abc_list_focused_holo = 2131230801;
    public static final int abc_list_longpressed_holo = 2131230802;
    public static final int abc_list_pressed_holo_dark = 2131230803;
    public static final int abc_list_pressed_holo_light = 2131230804;
    public static final int abc_list_selector_background_transition_holo_dark = 2131230805;
    public static final int abc_list_selector_background_transition_holo_light = 2131230806;
    public static final int abc_list_selector_disabled_holo_dark = 2131230807;
    public static final int abc_list_selector_disabled_holo_light = 2131230808;
    public static final int abc_list_selector_holo_dark = 2131230809;
    public static final int abc_list_selector_holo_light = 2131230810;
    public static final int abc_menu_hardkey_panel_mtrl_mult = 2131230811;
    public static final int abc_popup_background_mtrl_mult = 2131230812;
    public static final int abc_ratingbar_indicator_material = 2131230813;
    public static final int abc_ratingbar_material = 2131230814;
    public static final int abc_ratingbar_small_material = 2131230815;
    public static final int abc_scrubber_control_off_mtrl_alpha = 2131230816;
    public static final int abc_scrubber_control_to_pressed_mtrl_000 = 2131230817;
    public static final int abc_scrubber_control_to_pressed_mtrl_005 = 2131230818;
    public static final int abc_scrubber_primary_mtrl_alpha = 2131230819;
    public static final int abc_scrubber_track_mtrl_alpha = 2131230820;
    public static final int abc_seekbar_thumb_material = 2131230821;
    public static final int abc_seekbar_tick_mark_material = 2131230822;
    public static final int abc_seekbar_track_material = 2131230823;
    public static final int abc_spinner_mtrl_am_alpha = 2131230824;
    public static final int abc_spinner_textfield_background_material = 2131230825;
    public static final int abc_star_black_48dp = 2131230826;
    public static final int abc_star_half_black_48dp = 2131230827;
    public static final int abc_switch_thumb_material = 2131230828;
    public static final int abc_switch_track_mtrl_alpha = 2131230829;
    public static final int abc_tab_indicator_material = 2131230830;
    public static final int abc_tab_indicator_mtrl_alpha = 2131230831;
    public static final int abc_text_cursor_material = 2131230832;
    public static final int abc_text_select_handle_left_mtrl = 2131230833;
    public static final int abc_text_select_handle_middle_mtrl = 2131230834;
    public static final int abc_text_select_handle_right_mtrl = 2131230835;
    public static final int abc_textfield_activated_mtrl_alpha = 2131230836;
    public static final int abc_textfield_default_mtrl_alpha = 2131230837;
    public static final int abc_textfield_search_activated_mtrl_alpha = 2131230838;
    public static final int abc_textfield_search_default_mtrl_alpha = 2131230839;
    public static final int abc_textfield_search_material = 2131230840;
    public static final int abc_vector_test = 2131230841;
    /**
     * The numbering breaks here: arrow_right_small is 2131230842 while avd_hide_password is
     * 2131230844. This shows why an id must never be computed from the id of the name before it.
     */
    public static final int arrow_right_small = 2131230842;
    public static final int avd_hide_password = 2131230844;
    public static final int avd_show_password = 2131230845;
    /**
     * In the bg_ block, names that share a stem get separate, non-consecutive ids. For example,
     * bg_btn_normal_19dp is 2131230882 and bg_btn_pressed is 2131230888. Code that picks between
     * such states must refer to each constant directly.
     */
    public static final int bg_b2_black_round_8dp = 2131230851;
    public static final int bg_b2_black_round_8dp_70 = 2131230852;
    public static final int bg_btn_camera_gallery = 2131230873;
    public static final int bg_btn_camera_pressed = 2131230874;
    public static final int bg_btn_gray_19corners = 2131230876;
    public static final int bg_btn_gray_50corners = 2131230877;
    public static final int bg_btn_velronor_19corners = 2131230880;
    public static final int bg_btn_normal = 2131230881;
    public static final int bg_btn_normal_19dp = 2131230882;
    public static final int bg_btn_pressed = 2131230888;
    public static final int bg_btn_pressed_19dp = 2131230889;
    public static final int bg_btn_pressed_yellow_19dp = 2131230891;
    public static final int bg_btn_selector = 2131230894;
    public static final int bg_btn_white_50corners = 2131230895;
    public static final int bg_center_toast = 2131230897;
    public static final int bg_dialog_cancel = 2131230914;
    public static final int bg_dialog_common = 2131230915;
    public static final int bg_dialog_confirm_blue = 2131230916;
    public static final int bg_dialog_confirm_red = 2131230917;
    public static final int bg_dialog_device = 2131230919;
    public static final int bg_dialog_update = 2131230927;
    public static final int bg_gray_round_4dp = 2131230941;
    public static final int bg_loading = 2131230954;
    public static final int bg_ly_dialog_common = 2131230955;
    public static final int bg_pro_dialog_device = 2131230962;
    public static final int bg_pub_toast = 2131230965;
    public static final int bg_rectangle_round32 = 2131230967;
    public static final int bg_rectangle_round_f2_20 = 2131230968;
    public static final int bg_rectangle_round_f2_20_or = 2131230969;
    public static final int bg_rectangle_round_orange = 2131230970;
    public static final int bg_rectangle_round_trans_black = 2131230971;
    public static final int bg_rectangle_round_white = 2131230972;
    public static final int bg_rectangle_round_white32 = 2131230973;
    public static final int bg_ripple_imageview = 2131230977;
    /**
     * The two bg_show_del_ entries are spelled as they stand, preseed included. The spelling is
     * part of the constant's identity, so renaming it here without the matching resource breaks
     * the link between name and id.
     */
    public static final int bg_show_del_normal = 2131231004;
    public static final int bg_show_del_preseed = 2131231005;
    public static final int bg_splash_hohemjoy = 2131231013;
    /**
     * The bg_thumb and bg_track families each come in several state variants, such as checked,
     * uncheck, disable and _666. Each variant is its own id, so one variant never falls back to
     * another through this class. For example, bg_thumb_checked is 2131231021 and bg_track_checked
     * is 2131231038.
     */
    public static final int bg_thumb = 2131231019;
    public static final int bg_thumb_666 = 2131231020;
    public static final int bg_thumb_checked = 2131231021;
    public static final int bg_thumb_disable = 2131231022;
    public static final int bg_thumb_disable_checked = 2131231023;
    public static final int bg_thumb_disable_uncheck = 2131231024;
    public static final int bg_thumb_item_666 = 2131231025;
    public static final int bg_thumb_uncheck = 2131231026;
    public static final int bg_toast = 2131231031;
    public static final int bg_track = 2131231036;
    public static final int bg_track_666 = 2131231037;
    public static final int bg_track_checked = 2131231038;
    public static final int bg_track_disable_checked = 2131231039;
    public static final int bg_track_disable_uncheck = 2131231040;
    public static final int bg_track_disabled = 2131231041;
    public static final int bg_track_uncheck = 2131231042;
    public static final int bg_transcode_round_rect = 2131231043;
    /**
     * The checkbox and radio entries pair still states with transition animations. Each direction
     * of a transition is a distinct id, such as btn_checkbox_checked_to_unchecked_mtrl_animation
     * at 2131231069 and btn_checkbox_unchecked_to_checked_mtrl_animation at 2131231071.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231068;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231069;
    public static final int btn_checkbox_unchecked_mtrl = 2131231070;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231071;
    public static final int btn_edit_bg = 2131231072;
    public static final int btn_radio_off_mtrl = 2131231073;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231074;
    public static final int btn_radio_on_mtrl = 2131231075;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231076;
    /**
     * These 19 common_google_signin entries are consecutive, from 2131231079 to 2131231097. Their
     * dark, light, focused, normal and disabled variants are each a separate resource id.
     */
    public static final int common_full_open_on_phone = 2131231079;
    public static final int common_google_signin_btn_icon_dark = 2131231080;
    public static final int common_google_signin_btn_icon_dark_focused = 2131231081;
    public static final int common_google_signin_btn_icon_dark_normal = 2131231082;
    public static final int common_google_signin_btn_icon_dark_normal_background = 2131231083;
    public static final int common_google_signin_btn_icon_disabled = 2131231084;
    public static final int common_google_signin_btn_icon_light = 2131231085;
    public static final int common_google_signin_btn_icon_light_focused = 2131231086;
    public static final int common_google_signin_btn_icon_light_normal = 2131231087;
    public static final int common_google_signin_btn_icon_light_normal_background = 2131231088;
    public static final int common_google_signin_btn_text_dark = 2131231089;
    public static final int common_google_signin_btn_text_dark_focused = 2131231090;
    public static final int common_google_signin_btn_text_dark_normal = 2131231091;
    public static final int common_google_signin_btn_text_dark_normal_background = 2131231092;
    public static final int common_google_signin_btn_text_disabled = 2131231093;
    public static final int common_google_signin_btn_text_light = 2131231094;
    public static final int common_google_signin_btn_text_light_focused = 2131231095;
    public static final int common_google_signin_btn_text_light_normal = 2131231096;
    public static final int common_google_signin_btn_text_light_normal_background = 2131231097;
    public static final int design_fab_background = 2131231107;
    public static final int design_ic_visibility = 2131231108;
    public static final int design_ic_visibility_off = 2131231109;
    public static final int design_password_eye = 2131231110;
    public static final int design_snackbar_background = 2131231111;
    public static final int drag_up = 2131231112;
    public static final int edit_video_cut = 2131231113;
    /**
     * The 79 exo_ entries are consecutive, from 2131231116 to 2131231194. The same control name
     * recurs across several families with a different id in each. For example, play is
     * exo_icon_play 2131231140, exo_legacy_controls_play 2131231155, exo_notification_play
     * 2131231167 and exo_styled_controls_play 2131231182. Choosing a family therefore means
     * choosing the whole matching set of constants.
     */
    public static final int exo_edit_mode_logo = 2131231116;
    public static final int exo_ic_audiotrack = 2131231117;
    public static final int exo_ic_check = 2131231118;
    public static final int exo_ic_chevron_left = 2131231119;
    public static final int exo_ic_chevron_right = 2131231120;
    public static final int exo_ic_default_album_image = 2131231121;
    public static final int exo_ic_forward = 2131231122;
    public static final int exo_ic_fullscreen_enter = 2131231123;
    public static final int exo_ic_fullscreen_exit = 2131231124;
    public static final int exo_ic_pause_circle_filled = 2131231125;
    public static final int exo_ic_play_circle_filled = 2131231126;
    public static final int exo_ic_rewind = 2131231127;
    public static final int exo_ic_settings = 2131231128;
    public static final int exo_ic_skip_next = 2131231129;
    public static final int exo_ic_skip_previous = 2131231130;
    public static final int exo_ic_speed = 2131231131;
    public static final int exo_ic_subtitle_off = 2131231132;
    public static final int exo_ic_subtitle_on = 2131231133;
    public static final int exo_icon_circular_play = 2131231134;
    public static final int exo_icon_fastforward = 2131231135;
    public static final int exo_icon_fullscreen_enter = 2131231136;
    public static final int exo_icon_fullscreen_exit = 2131231137;
    public static final int exo_icon_next = 2131231138;
    public static final int exo_icon_pause = 2131231139;
    public static final int exo_icon_play = 2131231140;
    public static final int exo_icon_previous = 2131231141;
    public static final int exo_icon_repeat_all = 2131231142;
    public static final int exo_icon_repeat_off = 2131231143;
    public static final int exo_icon_repeat_one = 2131231144;
    public static final int exo_icon_rewind = 2131231145;
    public static final int exo_icon_shuffle_off = 2131231146;
    public static final int exo_icon_shuffle_on = 2131231147;
    public static final int exo_icon_stop = 2131231148;
    public static final int exo_icon_vr = 2131231149;
    public static final int exo_legacy_controls_fastforward = 2131231150;
    public static final int exo_legacy_controls_fullscreen_enter = 2131231151;
    public static final int exo_legacy_controls_fullscreen_exit = 2131231152;
    public static final int exo_legacy_controls_next = 2131231153;
    public static final int exo_legacy_controls_pause = 2131231154;
    public static final int exo_legacy_controls_play = 2131231155;
    public static final int exo_legacy_controls_previous = 2131231156;
    public static final int exo_legacy_controls_repeat_all = 2131231157;
    public static final int exo_legacy_controls_repeat_off = 2131231158;
    public static final int exo_legacy_controls_repeat_one = 2131231159;
    public static final int exo_legacy_controls_rewind = 2131231160;
    public static final int exo_legacy_controls_shuffle_off = 2131231161;
    public static final int exo_legacy_controls_shuffle_on = 2131231162;
    public static final int exo_legacy_controls_vr = 2131231163;
    /**
     * The exo_notification_ entries form their own set, with ids 2131231164 to 2131231171. They do
     * not share numbers with the exo_legacy_controls_ or exo_styled_controls_ icons of the same
     * action.
     */
    public static final int exo_notification_fastforward = 2131231164;
    public static final int exo_notification_next = 2131231165;
    public static final int exo_notification_pause = 2131231166;
    public static final int exo_notification_play = 2131231167;
    public static final int exo_notification_previous = 2131231168;
    public static final int exo_notification_rewind = 2131231169;
    public static final int exo_notification_small_icon = 2131231170;
    public static final int exo_notification_stop = 2131231171;
    public static final int exo_rounded_rectangle = 2131231172;
    public static final int exo_styled_controls_audiotrack = 2131231173;
    public static final int exo_styled_controls_check = 2131231174;
    public static final int exo_styled_controls_fastforward = 2131231175;
    public static final int exo_styled_controls_fullscreen_enter = 2131231176;
    public static final int exo_styled_controls_fullscreen_exit = 2131231177;
    public static final int exo_styled_controls_next = 2131231178;
    public static final int exo_styled_controls_overflow_hide = 2131231179;
    public static final int exo_styled_controls_overflow_show = 2131231180;
    public static final int exo_styled_controls_pause = 2131231181;
    public static final int exo_styled_controls_play = 2131231182;
    public static final int exo_styled_controls_previous = 2131231183;
    public static final int exo_styled_controls_repeat_all = 2131231184;
    public static final int exo_styled_controls_repeat_off = 2131231185;
    public static final int exo_styled_controls_repeat_one = 2131231186;
    public static final int exo_styled_controls_rewind = 2131231187;
    public static final int exo_styled_controls_settings = 2131231188;
    public static final int exo_styled_controls_shuffle_off = 2131231189;
    public static final int exo_styled_controls_shuffle_on = 2131231190;
    public static final int exo_styled_controls_speed = 2131231191;
    public static final int exo_styled_controls_subtitle_off = 2131231192;
    public static final int exo_styled_controls_subtitle_on = 2131231193;
    public static final int exo_styled_controls_vr = 2131231194;
    /**
     * The fastscroll names differ in their separators: fastscroll__default_bubble has a double
     * underscore and fastscroll_default_timeline_tag has one. These are two unrelated constants,
     * 2131231197 and 2131231198.
     */
    public static final int fastscroll__default_bubble = 2131231197;
    public static final int fastscroll_default_timeline_tag = 2131231198;
    public static final int googleg_disabled_color_18 = 2131231203;
    public static final int googleg_standard_color_18 = 2131231204;
    public static final int gradient_layout_shadow = 2131231205;
    public static final int gray_circle = 2131231206;
    /**
     * The ic_ block is the largest group and has frequent breaks in its numbering, for example
     * from ic_album_closed 2131231249 to ic_arrow_back_black_24 2131231252. Every reference should
     * go through the named constant.
     */
    public static final int ic_album_closed = 2131231249;
    public static final int ic_arrow_back_black_24 = 2131231252;
    public static final int ic_back_darkgray_44dp = 2131231260;
    public static final int ic_baseline_camera_24 = 2131231264;
    public static final int ic_baseline_center_focus = 2131231265;
    public static final int ic_baseline_center_focus_strong_24 = 2131231266;
    public static final int ic_baseline_clean_hands_24 = 2131231267;
    public static final int ic_baseline_flash_off_24 = 2131231268;
    public static final int ic_baseline_gps_fixed_24 = 2131231269;
    public static final int ic_baseline_grid_off_24 = 2131231270;
    public static final int ic_baseline_image_search_24 = 2131231271;
    public static final int ic_baseline_photo_filter_24 = 2131231272;
    public static final int ic_baseline_settings_24 = 2131231273;
    public static final int ic_baseline_switch_camera_24 = 2131231274;
    public static final int ic_baseline_zoom_out_map = 2131231275;
    public static final int ic_beginner_tutorial_back_arrow_44 = 2131231289;
    public static final int ic_beginner_tutorial_close_cross_40 = 2131231290;
    public static final int ic_ble_icon = 2131231297;
    /**
     * Each call icon has a _low counterpart with the next id, for example ic_call_answer
     * 2131231307 and ic_call_answer_low 2131231308. Keep the pairing by name, not by adding one.
     */
    public static final int ic_call_answer = 2131231307;
    public static final int ic_call_answer_low = 2131231308;
    public static final int ic_call_answer_video = 2131231309;
    public static final int ic_call_answer_video_low = 2131231310;
    public static final int ic_call_decline = 2131231311;
    public static final int ic_call_decline_low = 2131231312;
    public static final int ic_camera_focus_box_self = 2131231314;
    public static final int ic_camera_focus_wb_sun = 2131231315;
    public static final int ic_camera_focus_wb_sun2 = 2131231316;
    public static final int ic_clear_black_24 = 2131231325;
    public static final int ic_clock_black_24dp = 2131231326;
    public static final int ic_close_gray = 2131231328;
    public static final int ic_close_white = 2131231331;
    /**
     * Tab-style icons come in select and unselect pairs. Most pairs sit next to each other, such
     * as ic_community_select_24 2131231334 and ic_community_unselect_24 2131231335.
     * ic_home_select_24 2131231474 and ic_home_unselect_24 2131231477 are not adjacent, so a pair
     * cannot be found by arithmetic.
     */
    public static final int ic_community_select_24 = 2131231334;
    public static final int ic_community_unselect_24 = 2131231335;
    public static final int ic_dark_back_arrow_44 = 2131231351;
    public static final int ic_default = 2131231352;
    public static final int ic_delete_black = 2131231354;
    public static final int ic_firmware_upgrade = 2131231368;
    public static final int ic_gallery_select_24 = 2131231385;
    public static final int ic_gallery_unselect_24 = 2131231386;
    /**
     * This entry sits between the gallery and home icons although its name sorts elsewhere. The
     * file is therefore ordered by id, not strictly by name, and a search should go by name.
     */
    public static final int ic_velronor_logo_gray_vector = 2131231469;
    public static final int ic_home_select_24 = 2131231474;
    public static final int ic_home_unselect_24 = 2131231477;
    public static final int ic_homepage_pause_44 = 2131231490;
    public static final int ic_homepage_pause_linear_44 = 2131231491;
    public static final int ic_homepage_play_44 = 2131231492;
    public static final int ic_homepage_play_linear_44 = 2131231493;
    public static final int ic_homepage_share_24 = 2131231494;
    public static final int ic_homepage_share_white_24 = 2131231495;
    public static final int ic_item_music_selected = 2131231497;
    public static final int ic_keyboard_black_24dp = 2131231505;
    public static final int ic_launcher_background = 2131231506;
    public static final int ic_launcher_foreground = 2131231507;
    /**
     * The thirteen ic_loading_ frames are consecutive, from ic_loading_01 at 2131231508 to
     * ic_loading_13 at 2131231520, a difference of 12. Code that cycles through them should list
     * all thirteen constants. Their adjacency is a property of this generated table only.
     */
    public static final int ic_loading_01 = 2131231508;
    public static final int ic_loading_02 = 2131231509;
    public static final int ic_loading_03 = 2131231510;
    public static final int ic_loading_04 = 2131231511;
    public static final int ic_loading_05 = 2131231512;
    public static final int ic_loading_06 = 2131231513;
    public static final int ic_loading_07 = 2131231514;
    public static final int ic_loading_08 = 2131231515;
    public static final int ic_loading_09 = 2131231516;
    public static final int ic_loading_10 = 2131231517;
    public static final int ic_loading_11 = 2131231518;
    public static final int ic_loading_12 = 2131231519;
    public static final int ic_loading_13 = 2131231520;
    public static final int ic_m3_chip_check = 2131231521;
    public static final int ic_m3_chip_checked_circle = 2131231522;
    public static final int ic_m3_chip_close = 2131231523;
    /**
     * The m6g work-mode set has seven entries and the m7 status set has fourteen. The m7 set adds
     * _c variants, such as ic_m7_status_work_mode_pf 2131231535 and ic_m7_status_work_mode_pf_c
     * 2131231536. A mode that has no _c entry has no such constant to fall back to.
     */
    public static final int ic_m6g_work_mode_pf = 2131231524;
    public static final int ic_m6g_work_mode_pov = 2131231525;
    public static final int ic_m6g_work_mode_prf = 2131231526;
    public static final int ic_m6g_work_mode_ptf = 2131231527;
    public static final int ic_m6g_work_mode_rf = 2131231528;
    public static final int ic_m6g_work_mode_tf = 2131231529;
    public static final int ic_m6g_work_mode_trf = 2131231530;
    public static final int ic_m7_status_work_mode_c = 2131231531;
    public static final int ic_m7_status_work_mode_cpf = 2131231532;
    public static final int ic_m7_status_work_mode_cpov = 2131231533;
    public static final int ic_m7_status_work_mode_cptf = 2131231534;
    public static final int ic_m7_status_work_mode_pf = 2131231535;
    public static final int ic_m7_status_work_mode_pf_c = 2131231536;
    public static final int ic_m7_status_work_mode_pov = 2131231537;
    public static final int ic_m7_status_work_mode_pov_c = 2131231538;
    public static final int ic_m7_status_work_mode_prf = 2131231539;
    public static final int ic_m7_status_work_mode_ptf = 2131231540;
    public static final int ic_m7_status_work_mode_ptf_c = 2131231541;
    public static final int ic_m7_status_work_mode_rf = 2131231542;
    public static final int ic_m7_status_work_mode_tf = 2131231543;
    public static final int ic_m7_status_work_mode_trf = 2131231544;
    public static final int ic_menu_darkgray_44dp = 2131231546;
    public static final int ic_merge_loading_nor = 2131231547;
    public static final int ic_mine_select_24 = 2131231551;
    public static final int ic_mine_unselect_24 = 2131231552;
    public static final int ic_mtrl_checked_circle = 2131231568;
    public static final int ic_mtrl_chip_checked_black = 2131231569;
    public static final int ic_mtrl_chip_checked_circle = 2131231570;
    public static final int ic_mtrl_chip_close_circle = 2131231571;
    public static final int ic_network_disconnected_96dp = 2131231572;
    public static final int ic_question_mark_gray_44 = 2131231617;
    public static final int ic_round_arrow_back_ios_24 = 2131231630;
    public static final int ic_round_check_24 = 2131231631;
    public static final int ic_round_check_box_24 = 2131231632;
    public static final int ic_round_check_box_blank_24 = 2131231633;
    public static final int ic_round_delete_24 = 2131231637;
    public static final int ic_round_fullscreen_24 = 2131231638;
    public static final int ic_round_fullscreen_exit_24 = 2131231639;
    public static final int ic_search_black_24 = 2131231641;
    public static final int ic_track_close_right_top = 2131231700;
    public static final int ic_track_left_bottom = 2131231707;
    public static final int ic_track_left_top = 2131231708;
    public static final int ic_track_rect_without_close = 2131231713;
    public static final int ic_track_right_bottom = 2131231714;
    public static final int ic_track_right_top = 2131231715;
    public static final int ic_tutorial_select_24 = 2131231720;
    public static final int ic_tutorial_unselect_24 = 2131231721;
    public static final int ic_video_checked = 2131231723;
    public static final int ic_video_cut_24 = 2131231724;
    public static final int ic_video_cut_hl_24 = 2131231725;
    public static final int ic_video_normal = 2131231726;
    public static final int ic_video_play_44dp = 2131231728;
    public static final int ic_video_player_01 = 2131231729;
    public static final int ic_video_stop_44dp = 2131231731;
    public static final int ic_white_back_arrow_44 = 2131231733;
    /**
     * The zoom point icon has three distinct ids, for normal, disable and zoom_layout_disable:
     * 2131231747, 2131231748 and 2131231749.
     */
    public static final int ic_zoom_point = 2131231747;
    public static final int ic_zoom_point_disable = 2131231748;
    public static final int ic_zoom_point_zoom_layout_disable = 2131231749;
    public static final int icon_ble1 = 2131231751;
    public static final int icon_close = 2131231752;
    public static final int icon_close_circle = 2131231753;
    public static final int icon_fail = 2131231754;
    public static final int icon_help = 2131231755;
    public static final int icon_left = 2131231756;
    public static final int icon_progress = 2131231757;
    public static final int icon_right = 2131231758;
    public static final int icon_success = 2131231759;
    public static final int icon_upgrade_blue = 2131231760;
    public static final int icon_upgrade_orange = 2131231761;
    public static final int image_checked = 2131231762;
    /**
     * The jc_ entries are consecutive from 2131231764 to 2131231806.
     */
    public static final int jc_add_volume = 2131231764;
    public static final int jc_back_normal = 2131231765;
    public static final int jc_back_pressed = 2131231766;
    public static final int jc_back_tiny_normal = 2131231767;
    public static final int jc_back_tiny_pressed = 2131231768;
    public static final int jc_backward_icon = 2131231769;
    /**
     * The battery-level ids follow the names as text, not as numbers: jc_battery_level_10 is
     * 2131231770, _100 is 2131231771 and _30 is 2131231772. Mapping a level to an icon therefore
     * has to match each level to its constant explicitly, never by ordering the ids.
     */
    public static final int jc_battery_level_10 = 2131231770;
    public static final int jc_battery_level_100 = 2131231771;
    public static final int jc_battery_level_30 = 2131231772;
    public static final int jc_battery_level_50 = 2131231773;
    public static final int jc_battery_level_70 = 2131231774;
    public static final int jc_battery_level_90 = 2131231775;
    public static final int jc_bottom_bg = 2131231776;
    public static final int jc_bottom_progress = 2131231777;
    public static final int jc_bottom_seek_progress = 2131231778;
    public static final int jc_bottom_seek_thumb = 2131231779;
    public static final int jc_brightness_video = 2131231780;
    public static final int jc_clarity_popwindow_bg = 2131231781;
    public static final int jc_click_back_selector = 2131231782;
    public static final int jc_click_back_tiny_selector = 2131231783;
    public static final int jc_click_error_selector = 2131231784;
    public static final int jc_click_pause_selector = 2131231785;
    public static final int jc_click_play_selector = 2131231786;
    public static final int jc_click_replay_selector = 2131231787;
    public static final int jc_close_volume = 2131231788;
    public static final int jc_dialog_progress = 2131231789;
    public static final int jc_dialog_progress_bg = 2131231790;
    public static final int jc_enlarge = 2131231791;
    public static final int jc_error_normal = 2131231792;
    public static final int jc_error_pressed = 2131231793;
    public static final int jc_forward_icon = 2131231794;
    public static final int jc_loading = 2131231795;
    public static final int jc_loading_bg = 2131231796;
    /**
     * Each jc_ button image comes as a normal and pressed pair with adjacent ids, such as
     * jc_pause_normal 2131231797 and jc_pause_pressed 2131231798.
     */
    public static final int jc_pause_normal = 2131231797;
    public static final int jc_pause_pressed = 2131231798;
    public static final int jc_play_normal = 2131231799;
    public static final int jc_play_pressed = 2131231800;
    public static final int jc_restart_normal = 2131231801;
    public static final int jc_restart_pressed = 2131231802;
    public static final int jc_seek_thumb_normal = 2131231803;
    public static final int jc_seek_thumb_pressed = 2131231804;
    public static final int jc_shrink = 2131231805;
    public static final int jc_title_bg = 2131231806;
    /**
     * The m3_, material_ and md_ groups run without a break from 2131231809 to 2131231842. Dark
     * variants have their own ids next to their light counterparts, such as md_btn_selector
     * 2131231832 and md_btn_selector_dark 2131231833.
     */
    public static final int m3_avd_hide_password = 2131231809;
    public static final int m3_avd_show_password = 2131231810;
    public static final int m3_bottom_sheet_drag_handle = 2131231811;
    public static final int m3_password_eye = 2131231812;
    public static final int m3_popupmenu_background_overlay = 2131231813;
    public static final int m3_radiobutton_ripple = 2131231814;
    public static final int m3_selection_control_ripple = 2131231815;
    public static final int m3_tabs_background = 2131231816;
    public static final int m3_tabs_line_indicator = 2131231817;
    public static final int m3_tabs_rounded_line_indicator = 2131231818;
    public static final int m3_tabs_transparent_background = 2131231819;
    public static final int material_cursor_drawable = 2131231820;
    public static final int material_ic_calendar_black_24dp = 2131231821;
    public static final int material_ic_clear_black_24dp = 2131231822;
    public static final int material_ic_edit_black_24dp = 2131231823;
    public static final int material_ic_keyboard_arrow_left_black_24dp = 2131231824;
    public static final int material_ic_keyboard_arrow_next_black_24dp = 2131231825;
    public static final int material_ic_keyboard_arrow_previous_black_24dp = 2131231826;
    public static final int material_ic_keyboard_arrow_right_black_24dp = 2131231827;
    public static final int material_ic_menu_arrow_down_black_24dp = 2131231828;
    public static final int material_ic_menu_arrow_up_black_24dp = 2131231829;
    public static final int md_btn_selected = 2131231830;
    public static final int md_btn_selected_dark = 2131231831;
    public static final int md_btn_selector = 2131231832;
    public static final int md_btn_selector_dark = 2131231833;
    public static final int md_btn_selector_ripple = 2131231834;
    public static final int md_btn_selector_ripple_dark = 2131231835;
    public static final int md_btn_shape = 2131231836;
    public static final int md_item_selected = 2131231837;
    public static final int md_item_selected_dark = 2131231838;
    public static final int md_nav_back = 2131231839;
    public static final int md_selector = 2131231840;
    public static final int md_selector_dark = 2131231841;
    public static final int md_transparent = 2131231842;
    /**
     * The mtrl_ entries run from 2131231852 to 2131231888. The checkbox and switch-thumb names
     * encode state transitions, and each transition direction is its own id. For example,
     * mtrl_switch_thumb_checked_unchecked is 2131231879 and mtrl_switch_thumb_unchecked_checked is
     * 2131231884.
     */
    public static final int mtrl_bottomsheet_drag_handle = 2131231852;
    public static final int mtrl_checkbox_button = 2131231853;
    public static final int mtrl_checkbox_button_checked_unchecked = 2131231854;
    public static final int mtrl_checkbox_button_icon = 2131231855;
    public static final int mtrl_checkbox_button_icon_checked_indeterminate = 2131231856;
    public static final int mtrl_checkbox_button_icon_checked_unchecked = 2131231857;
    public static final int mtrl_checkbox_button_icon_indeterminate_checked = 2131231858;
    public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 2131231859;
    public static final int mtrl_checkbox_button_icon_unchecked_checked = 2131231860;
    public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 2131231861;
    public static final int mtrl_checkbox_button_unchecked_checked = 2131231862;
    public static final int mtrl_dialog_background = 2131231863;
    public static final int mtrl_dropdown_arrow = 2131231864;
    public static final int mtrl_ic_arrow_drop_down = 2131231865;
    public static final int mtrl_ic_arrow_drop_up = 2131231866;
    public static final int mtrl_ic_cancel = 2131231867;
    public static final int mtrl_ic_check_mark = 2131231868;
    public static final int mtrl_ic_checkbox_checked = 2131231869;
    public static final int mtrl_ic_checkbox_unchecked = 2131231870;
    public static final int mtrl_ic_error = 2131231871;
    public static final int mtrl_ic_indeterminate = 2131231872;
    public static final int mtrl_navigation_bar_item_background = 2131231873;
    public static final int mtrl_popupmenu_background = 2131231874;
    public static final int mtrl_popupmenu_background_overlay = 2131231875;
    public static final int mtrl_switch_thumb = 2131231876;
    public static final int mtrl_switch_thumb_checked = 2131231877;
    public static final int mtrl_switch_thumb_checked_pressed = 2131231878;
    public static final int mtrl_switch_thumb_checked_unchecked = 2131231879;
    public static final int mtrl_switch_thumb_pressed = 2131231880;
    public static final int mtrl_switch_thumb_pressed_checked = 2131231881;
    public static final int mtrl_switch_thumb_pressed_unchecked = 2131231882;
    public static final int mtrl_switch_thumb_unchecked = 2131231883;
    public static final int mtrl_switch_thumb_unchecked_checked = 2131231884;
    public static final int mtrl_switch_thumb_unchecked_pressed = 2131231885;
    public static final int mtrl_switch_track = 2131231886;
    public static final int mtrl_switch_track_decoration = 2131231887;
    public static final int mtrl_tabs_default_indicator = 2131231888;
    /**
     * The my_ seekbar drawables keep their normal, disable and zoom_layout_disable forms apart:
     * my_seekbar 2131231890, my_seekbar_disable 2131231891 and my_seekbar_zoom_layout_disable
     * 2131231892.
     */
    public static final int my_beautiful_face = 2131231889;
    public static final int my_seekbar = 2131231890;
    public static final int my_seekbar_disable = 2131231891;
    public static final int my_seekbar_zoom_layout_disable = 2131231892;
    public static final int my_zoom_focus_seekbar = 2131231893;
    public static final int navigation_empty_icon = 2131231894;
    /**
     * The notification_ entries are consecutive with notify_panel_notification_icon_bg, from
     * 2131231895 to 2131231907.
     */
    public static final int notification_action_background = 2131231895;
    public static final int notification_bg = 2131231896;
    public static final int notification_bg_low = 2131231897;
    public static final int notification_bg_low_normal = 2131231898;
    public static final int notification_bg_low_pressed = 2131231899;
    public static final int notification_bg_normal = 2131231900;
    public static final int notification_bg_normal_pressed = 2131231901;
    public static final int notification_icon_background = 2131231902;
    public static final int notification_oversize_large_icon_bg = 2131231903;
    public static final int notification_template_icon_bg = 2131231904;
    public static final int notification_template_icon_low_bg = 2131231905;
    public static final int notification_tile_bg = 2131231906;
    public static final int notify_panel_notification_icon_bg = 2131231907;
    public static final int photo_handle = 2131231908;
    /**
     * Among the seekbar_ entries, seekbar_back is 2131231914 and seekbar_fill is 2131231916, not
     * adjacent. The thumb images after them come in normal and pressed pairs, both plain and
     * disabled.
     */
    public static final int seekbar_back = 2131231914;
    public static final int seekbar_fill = 2131231916;
    public static final int seekbar_handle = 2131231917;
    public static final int seekbar_img = 2131231918;
    public static final int seekbar_thumb_disable_normal = 2131231919;
    public static final int seekbar_thumb_disable_pressed = 2131231920;
    public static final int seekbar_thumb_normal = 2131231921;
    public static final int seekbar_thumb_pressed = 2131231922;
    public static final int select_photo = 2131231932;
    /**
     * The selector_ entries name state-dependent drawables. Each one is a single id even though it
     * may stand for several images. Using a selector id instead of one of the images it chooses
     * between changes how a view reacts to its state.
     */
    public static final int selector_gallery_item = 2131231940;
    public static final int selector_round_ripple = 2131231943;
    public static final int selector_seekbar_disable_thumb = 2131231944;
    public static final int selector_seekbar_thumb = 2131231945;
    public static final int selector_seekbar_thumb_gopro = 2131231946;
    public static final int selector_seekbar_zoom_focus_thumb = 2131231947;
    public static final int selector_video_item = 2131231948;
    public static final int shadow = 2131231949;
    /**
     * The shape_ entries pair pressed and unpressed forms with adjacent ids, such as
     * shape_capture_button 2131231953 and shape_capture_button_press 2131231954. The gallery
     * shapes from 2131231959 to 2131231966 are consecutive.
     */
    public static final int shape_capture_button = 2131231953;
    public static final int shape_capture_button_press = 2131231954;
    public static final int shape_circle_hitchcock_gopro_pressed = 2131231955;
    public static final int shape_circle_hitchcock_gopro_unpressed = 2131231956;
    public static final int shape_gallery_checkbox_round = 2131231959;
    public static final int shape_gallery_circle_tv_bg = 2131231960;
    public static final int shape_gallery_preview_round = 2131231961;
    public static final int shape_gallery_round = 2131231962;
    public static final int shape_gallery_round_stroke = 2131231963;
    public static final int shape_gallery_round_transparent = 2131231964;
    public static final int shape_gallery_round_transparent_stroke = 2131231965;
    public static final int shape_gallery_type_btn_bg = 2131231966;
    /**
     * The four swiss_ entries are consecutive, from 2131231992 to 2131231995. They are used as
     * they stand, like every other name here.
     */
    public static final int swiss_app_update_dialog_bg = 2131231992;
    public static final int swiss_firmware_upgrade_progress_bg = 2131231993;
    public static final int swiss_volume_settings_seekbar_bg = 2131231994;
    public static final int swiss_volume_settings_seekbar_slider = 2131231995;
    public static final int test_level_drawable = 2131231998;
    public static final int tooltip_frame_dark = 2131232000;
    public static final int tooltip_frame_light = 2131232001;
    /**
     * The final ten entries are consecutive, from 2131232002 to 2131232011, and end the list at
     * the highest id in the class.
     */
    public static final int umeng_p_btn_blue = 2131232002;
    public static final int umeng_p_fb_close = 2131232003;
    public static final int umeng_p_fb_mark = 2131232004;
    public static final int umeng_p_fi_close = 2131232005;
    public static final int umeng_p_fi_mark = 2131232006;
    public static final int umeng_p_interstitial_mark = 2131232007;
    public static final int umeng_p_sound_off = 2131232008;
    public static final int umeng_p_sound_on = 2131232009;
    public static final int umeng_push_notification_default_large_icon = 2131232010;
    public static final int umeng_push_notification_default_small_icon = 2131232011;

    /**
     * Keeps anyone from creating an instance. All access goes through the static constants, which
     * need no object.
     */
    private R$drawable() {
    }
}
