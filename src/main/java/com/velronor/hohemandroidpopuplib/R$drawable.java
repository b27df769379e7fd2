/*
 * Holds the integer IDs of drawable resources as named constants, so code can pass a value such as
 * bg_toast to Android calls that take a drawable ID, like Context.getDrawable or
 * ImageView.setImageResource. There is no behavior, shared state or call order: callers only read
 * static fields, and the private constructor keeps the class from being instantiated. Every value
 * has the upper half 0x7f08. The values rise strictly in the same order in which the field names
 * sort alphabetically, so no two fields share an ID.
 */
package com.velronor.hohemandroidpopuplib;

/**
 * Being final, the class cannot be subclassed, so no subclass can declare a field of the same name
 * that hides one of these IDs. Readers always reach a value as R$drawable.name. The class has no
 * methods, so it offers no way to turn an int back into a name. At run time the platform call
 * Resources.getResourceEntryName does that instead.
 */
public final class R$drawable {
  /**
   * Each field is public static final int with a literal initializer, which makes it a constant
   * expression. The Java compiler copies the number into every class that reads it. A class built
   * against an older value keeps using that older number until that class itself is rebuilt. The
   * same property lets these fields act as case labels in a switch over a drawable ID, and because
   * all values are distinct, such a switch never has duplicate labels.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;

  public static final int abc_action_bar_item_background_material = 0x7f08002c;

  public static final int abc_btn_borderless_material = 0x7f08002d;

  public static final int abc_btn_check_material = 0x7f08002e;

  public static final int abc_btn_check_material_anim = 0x7f08002f;

  /**
   * This field and the next differ by one, 0x7f080030 and 0x7f080031, while their suffixes are 000
   * and 015. A numeric suffix is part of the name only and cannot be used to compute an ID.
   */
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080030;

  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080031;

  public static final int abc_btn_colored_material = 0x7f080032;

  public static final int abc_btn_default_mtrl_shape = 0x7f080033;

  public static final int abc_btn_radio_material = 0x7f080034;

  public static final int abc_btn_radio_material_anim = 0x7f080035;

  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080036;

  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080037;

  /**
   * The suffixes here are 00001 and 00012, eleven apart, yet the values 0x7f080038 and 0x7f080039
   * are one apart. As above, the suffix has no arithmetic link to the ID.
   */
  public static final int abc_btn_switch_to_on_mtrl_00001 = 0x7f080038;

  public static final int abc_btn_switch_to_on_mtrl_00012 = 0x7f080039;

  public static final int abc_cab_background_internal_bg = 0x7f08003a;

  public static final int abc_cab_background_top_material = 0x7f08003b;

  public static final int abc_cab_background_top_mtrl_alpha = 0x7f08003c;

  public static final int abc_control_background_material = 0x7f08003d;

  public static final int abc_dialog_material_background = 0x7f08003e;

  public static final int abc_edit_text_material = 0x7f08003f;

  public static final int abc_ic_ab_back_material = 0x7f080040;

  public static final int abc_ic_arrow_drop_right_black_24dp = 0x7f080041;

  public static final int abc_ic_clear_material = 0x7f080042;

  public static final int abc_ic_commit_search_api_mtrl_alpha = 0x7f080043;

  public static final int abc_ic_go_search_api_material = 0x7f080044;

  public static final int abc_ic_menu_copy_mtrl_am_alpha = 0x7f080045;

  public static final int abc_ic_menu_cut_mtrl_alpha = 0x7f080046;

  public static final int abc_ic_menu_overflow_material = 0x7f080047;

  public static final int abc_ic_menu_paste_mtrl_am_alpha = 0x7f080048;

  public static final int abc_ic_menu_selectall_mtrl_alpha = 0x7f080049;

  public static final int abc_ic_menu_share_mtrl_alpha = 0x7f08004a;

  public static final int abc_ic_search_api_material = 0x7f08004b;

  public static final int abc_ic_voice_search_api_material = 0x7f08004c;

  public static final int abc_item_background_holo_dark = 0x7f08004d;

  public static final int abc_item_background_holo_light = 0x7f08004e;

  public static final int abc_list_divider_material = 0x7f08004f;

  public static final int abc_list_divider_mtrl_alpha = 0x7f080050;

  public static final int abc_list_focused_holo = 0x7f080051;

  public static final int abc_list_longpressed_holo = 0x7f080052;

  public static final int abc_list_pressed_holo_dark = 0x7f080053;

  public static final int abc_list_pressed_holo_light = 0x7f080054;

  /**
   * These long names still map to adjacent values, 0x7f080055 and 0x7f080056. The _dark and _light
   * pairs are separate IDs, so switching themes means choosing the other field, not adjusting the
   * number.
   */
  public static final int abc_list_selector_background_transition_holo_dark = 0x7f080055;

  public static final int abc_list_selector_background_transition_holo_light = 0x7f080056;

  public static final int abc_list_selector_disabled_holo_dark = 0x7f080057;

  public static final int abc_list_selector_disabled_holo_light = 0x7f080058;

  public static final int abc_list_selector_holo_dark = 0x7f080059;

  public static final int abc_list_selector_holo_light = 0x7f08005a;

  public static final int abc_menu_hardkey_panel_mtrl_mult = 0x7f08005b;

  public static final int abc_popup_background_mtrl_mult = 0x7f08005c;

  public static final int abc_ratingbar_indicator_material = 0x7f08005d;

  public static final int abc_ratingbar_material = 0x7f08005e;

  public static final int abc_ratingbar_small_material = 0x7f08005f;

  public static final int abc_scrubber_control_off_mtrl_alpha = 0x7f080060;

  public static final int abc_scrubber_control_to_pressed_mtrl_000 = 0x7f080061;

  public static final int abc_scrubber_control_to_pressed_mtrl_005 = 0x7f080062;

  public static final int abc_scrubber_primary_mtrl_alpha = 0x7f080063;

  public static final int abc_scrubber_track_mtrl_alpha = 0x7f080064;

  public static final int abc_seekbar_thumb_material = 0x7f080065;

  public static final int abc_seekbar_tick_mark_material = 0x7f080066;

  public static final int abc_seekbar_track_material = 0x7f080067;

  public static final int abc_spinner_mtrl_am_alpha = 0x7f080068;

  public static final int abc_spinner_textfield_background_material = 0x7f080069;

  public static final int abc_star_black_48dp = 0x7f08006a;

  public static final int abc_star_half_black_48dp = 0x7f08006b;

  public static final int abc_switch_thumb_material = 0x7f08006c;

  public static final int abc_switch_track_mtrl_alpha = 0x7f08006d;

  public static final int abc_tab_indicator_material = 0x7f08006e;

  public static final int abc_tab_indicator_mtrl_alpha = 0x7f08006f;

  public static final int abc_text_cursor_material = 0x7f080070;

  public static final int abc_text_select_handle_left_mtrl = 0x7f080071;

  public static final int abc_text_select_handle_middle_mtrl = 0x7f080072;

  public static final int abc_text_select_handle_right_mtrl = 0x7f080073;

  public static final int abc_textfield_activated_mtrl_alpha = 0x7f080074;

  public static final int abc_textfield_default_mtrl_alpha = 0x7f080075;

  public static final int abc_textfield_search_activated_mtrl_alpha = 0x7f080076;

  public static final int abc_textfield_search_default_mtrl_alpha = 0x7f080077;

  public static final int abc_textfield_search_material = 0x7f080078;

  public static final int abc_vector_test = 0x7f080079;

  /**
   * The value jumps from 0x7f080079 on the previous field to 0x7f08007c here. Neighbouring fields
   * are therefore not always one apart, and one ID must never be derived from another by adding an
   * offset.
   */
  public static final int avd_hide_password = 0x7f08007c;

  public static final int avd_show_password = 0x7f08007d;

  /**
   * This run skips values in several places, for example 0x7f08009c to 0x7f0800a0 and 0x7f0800a2
   * to 0x7f0800a4. Code that needs each of these drawables has to name each field.
   */
  public static final int bg_btn_camera_gallery = 0x7f080099;

  public static final int bg_btn_camera_pressed = 0x7f08009a;

  public static final int bg_btn_cancel_19dp = 0x7f08009b;

  public static final int bg_btn_gray_19corners = 0x7f08009c;

  public static final int bg_btn_gray_50corners = 0x7f08009d;

  public static final int bg_btn_velronor_19corners = 0x7f0800a0;

  public static final int bg_btn_normal = 0x7f0800a1;

  public static final int bg_btn_normal_19dp = 0x7f0800a2;

  public static final int bg_btn_pale_19dp = 0x7f0800a4;

  public static final int bg_btn_pressed = 0x7f0800a8;

  public static final int bg_btn_pressed_19dp = 0x7f0800a9;

  public static final int bg_btn_pressed_yellow_19dp = 0x7f0800ab;

  public static final int bg_btn_selector = 0x7f0800ae;

  public static final int bg_btn_white_50corners = 0x7f0800af;

  /**
   * bg_center_toast, 0x7f0800b1, and bg_toast further down, 0x7f080137, are distinct IDs despite
   * the similar names. Picking the wrong one still compiles, because both are plain ints.
   */
  public static final int bg_center_toast = 0x7f0800b1;

  public static final int bg_dialog_cancel = 0x7f0800c2;

  public static final int bg_dialog_common = 0x7f0800c3;

  public static final int bg_dialog_confirm_blue = 0x7f0800c4;

  public static final int bg_dialog_confirm_red = 0x7f0800c5;

  public static final int bg_dialog_deep_colour = 0x7f0800c6;

  public static final int bg_dialog_device = 0x7f0800c7;

  public static final int bg_dialog_update = 0x7f0800cf;

  public static final int bg_dialog_white_colour = 0x7f0800d0;

  public static final int bg_loading = 0x7f0800ea;

  public static final int bg_ly_dialog_common = 0x7f0800eb;

  public static final int bg_pro_dialog_device = 0x7f0800f2;

  public static final int bg_pub_toast = 0x7f0800f5;

  public static final int bg_rectangle_round32 = 0x7f0800f7;

  public static final int bg_rectangle_round_f2_20 = 0x7f0800f8;

  public static final int bg_rectangle_round_f2_20_or = 0x7f0800f9;

  public static final int bg_rectangle_round_orange = 0x7f0800fa;

  public static final int bg_rectangle_round_trans_black = 0x7f0800fb;

  public static final int bg_rectangle_round_white = 0x7f0800fc;

  public static final int bg_rectangle_round_white32 = 0x7f0800fd;

  public static final int bg_ripple_imageview = 0x7f080101;

  public static final int bg_splash_hohemjoy = 0x7f080125;

  /**
   * Each thumb state has its own constant here: checked, uncheck, disable, the _666 forms and the
   * disable_ combinations. Choosing one by state is left to the code that reads these ints. No
   * field encodes more than one drawable.
   */
  public static final int bg_thumb = 0x7f08012b;

  public static final int bg_thumb_666 = 0x7f08012c;

  public static final int bg_thumb_checked = 0x7f08012d;

  public static final int bg_thumb_disable = 0x7f08012e;

  public static final int bg_thumb_disable_checked = 0x7f08012f;

  public static final int bg_thumb_disable_uncheck = 0x7f080130;

  public static final int bg_thumb_item_666 = 0x7f080131;

  public static final int bg_thumb_uncheck = 0x7f080132;

  public static final int bg_toast = 0x7f080137;

  /**
   * The seven track values run without a gap from 0x7f08013c to 0x7f080142.
   * bg_track_disable_checked sorts before bg_track_disabled because '_' (0x5F) comes before 'd'
   * (0x64). That is why its value, 0x7f08013f, is lower than 0x7f080141.
   */
  public static final int bg_track = 0x7f08013c;

  public static final int bg_track_666 = 0x7f08013d;

  public static final int bg_track_checked = 0x7f08013e;

  public static final int bg_track_disable_checked = 0x7f08013f;

  public static final int bg_track_disable_uncheck = 0x7f080140;

  public static final int bg_track_disabled = 0x7f080141;

  public static final int bg_track_uncheck = 0x7f080142;

  public static final int bg_transcode_round_rect = 0x7f080143;

  public static final int bg_underline = 0x7f08014d;

  /**
   * The four checkbox values run from 0x7f08015c to 0x7f08015f. The radio group below starts at
   * 0x7f080161, not 0x7f080160, so the two groups do not form one block of eight.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08015c;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015d;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08015e;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015f;

  public static final int btn_radio_off_mtrl = 0x7f080161;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080162;

  public static final int btn_radio_on_mtrl = 0x7f080163;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080164;

  public static final int common_full_open_on_phone = 0x7f080167;

  /**
   * These eighteen sign-in button fields, nine _icon_ and nine _text_, run without a gap from
   * 0x7f080168 to 0x7f080179. The _focused, _normal and _normal_background forms are separate IDs,
   * not state flags added to a base value.
   */
  public static final int common_google_signin_btn_icon_dark = 0x7f080168;

  public static final int common_google_signin_btn_icon_dark_focused = 0x7f080169;

  public static final int common_google_signin_btn_icon_dark_normal = 0x7f08016a;

  public static final int common_google_signin_btn_icon_dark_normal_background = 0x7f08016b;

  public static final int common_google_signin_btn_icon_disabled = 0x7f08016c;

  public static final int common_google_signin_btn_icon_light = 0x7f08016d;

  public static final int common_google_signin_btn_icon_light_focused = 0x7f08016e;

  public static final int common_google_signin_btn_icon_light_normal = 0x7f08016f;

  public static final int common_google_signin_btn_icon_light_normal_background = 0x7f080170;

  public static final int common_google_signin_btn_text_dark = 0x7f080171;

  public static final int common_google_signin_btn_text_dark_focused = 0x7f080172;

  public static final int common_google_signin_btn_text_dark_normal = 0x7f080173;

  public static final int common_google_signin_btn_text_dark_normal_background = 0x7f080174;

  public static final int common_google_signin_btn_text_disabled = 0x7f080175;

  public static final int common_google_signin_btn_text_light = 0x7f080176;

  public static final int common_google_signin_btn_text_light_focused = 0x7f080177;

  public static final int common_google_signin_btn_text_light_normal = 0x7f080178;

  public static final int common_google_signin_btn_text_light_normal_background = 0x7f080179;

  public static final int design_fab_background = 0x7f080183;

  public static final int design_ic_visibility = 0x7f080184;

  public static final int design_ic_visibility_off = 0x7f080185;

  public static final int design_password_eye = 0x7f080186;

  public static final int design_snackbar_background = 0x7f080187;

  public static final int edit_video_cut = 0x7f080189;

  /**
   * From here to exo_styled_controls_vr, seventy-nine values run without a gap, from 0x7f08018c to
   * 0x7f0801da. The _icon_, _legacy_controls_, _notification_ and _styled_controls_ sets each use
   * their own IDs for play, pause and the like. Swapping one set for another means changing every
   * field used.
   */
  public static final int exo_edit_mode_logo = 0x7f08018c;

  public static final int exo_ic_audiotrack = 0x7f08018d;

  public static final int exo_ic_check = 0x7f08018e;

  public static final int exo_ic_chevron_left = 0x7f08018f;

  public static final int exo_ic_chevron_right = 0x7f080190;

  public static final int exo_ic_default_album_image = 0x7f080191;

  public static final int exo_ic_forward = 0x7f080192;

  public static final int exo_ic_fullscreen_enter = 0x7f080193;

  public static final int exo_ic_fullscreen_exit = 0x7f080194;

  public static final int exo_ic_pause_circle_filled = 0x7f080195;

  public static final int exo_ic_play_circle_filled = 0x7f080196;

  public static final int exo_ic_rewind = 0x7f080197;

  public static final int exo_ic_settings = 0x7f080198;

  public static final int exo_ic_skip_next = 0x7f080199;

  public static final int exo_ic_skip_previous = 0x7f08019a;

  public static final int exo_ic_speed = 0x7f08019b;

  public static final int exo_ic_subtitle_off = 0x7f08019c;

  public static final int exo_ic_subtitle_on = 0x7f08019d;

  public static final int exo_icon_circular_play = 0x7f08019e;

  public static final int exo_icon_fastforward = 0x7f08019f;

  public static final int exo_icon_fullscreen_enter = 0x7f0801a0;

  public static final int exo_icon_fullscreen_exit = 0x7f0801a1;

  public static final int exo_icon_next = 0x7f0801a2;

  public static final int exo_icon_pause = 0x7f0801a3;

  public static final int exo_icon_play = 0x7f0801a4;

  public static final int exo_icon_previous = 0x7f0801a5;

  public static final int exo_icon_repeat_all = 0x7f0801a6;

  public static final int exo_icon_repeat_off = 0x7f0801a7;

  public static final int exo_icon_repeat_one = 0x7f0801a8;

  public static final int exo_icon_rewind = 0x7f0801a9;

  public static final int exo_icon_shuffle_off = 0x7f0801aa;

  public static final int exo_icon_shuffle_on = 0x7f0801ab;

  public static final int exo_icon_stop = 0x7f0801ac;

  public static final int exo_icon_vr = 0x7f0801ad;

  public static final int exo_legacy_controls_fastforward = 0x7f0801ae;

  public static final int exo_legacy_controls_fullscreen_enter = 0x7f0801af;

  public static final int exo_legacy_controls_fullscreen_exit = 0x7f0801b0;

  public static final int exo_legacy_controls_next = 0x7f0801b1;

  public static final int exo_legacy_controls_pause = 0x7f0801b2;

  public static final int exo_legacy_controls_play = 0x7f0801b3;

  public static final int exo_legacy_controls_previous = 0x7f0801b4;

  public static final int exo_legacy_controls_repeat_all = 0x7f0801b5;

  public static final int exo_legacy_controls_repeat_off = 0x7f0801b6;

  public static final int exo_legacy_controls_repeat_one = 0x7f0801b7;

  public static final int exo_legacy_controls_rewind = 0x7f0801b8;

  public static final int exo_legacy_controls_shuffle_off = 0x7f0801b9;

  public static final int exo_legacy_controls_shuffle_on = 0x7f0801ba;

  public static final int exo_legacy_controls_vr = 0x7f0801bb;

  /**
   * The notification_ forms, 0x7f0801bc to 0x7f0801c3, sit between the legacy and styled sets only
   * because of name sorting. Their position implies no grouping.
   */
  public static final int exo_notification_fastforward = 0x7f0801bc;

  public static final int exo_notification_next = 0x7f0801bd;

  public static final int exo_notification_pause = 0x7f0801be;

  public static final int exo_notification_play = 0x7f0801bf;

  public static final int exo_notification_previous = 0x7f0801c0;

  public static final int exo_notification_rewind = 0x7f0801c1;

  public static final int exo_notification_small_icon = 0x7f0801c2;

  public static final int exo_notification_stop = 0x7f0801c3;

  public static final int exo_rounded_rectangle = 0x7f0801c4;

  public static final int exo_styled_controls_audiotrack = 0x7f0801c5;

  public static final int exo_styled_controls_check = 0x7f0801c6;

  public static final int exo_styled_controls_fastforward = 0x7f0801c7;

  public static final int exo_styled_controls_fullscreen_enter = 0x7f0801c8;

  public static final int exo_styled_controls_fullscreen_exit = 0x7f0801c9;

  public static final int exo_styled_controls_next = 0x7f0801ca;

  public static final int exo_styled_controls_overflow_hide = 0x7f0801cb;

  public static final int exo_styled_controls_overflow_show = 0x7f0801cc;

  public static final int exo_styled_controls_pause = 0x7f0801cd;

  public static final int exo_styled_controls_play = 0x7f0801ce;

  public static final int exo_styled_controls_previous = 0x7f0801cf;

  public static final int exo_styled_controls_repeat_all = 0x7f0801d0;

  public static final int exo_styled_controls_repeat_off = 0x7f0801d1;

  public static final int exo_styled_controls_repeat_one = 0x7f0801d2;

  public static final int exo_styled_controls_rewind = 0x7f0801d3;

  public static final int exo_styled_controls_settings = 0x7f0801d4;

  public static final int exo_styled_controls_shuffle_off = 0x7f0801d5;

  public static final int exo_styled_controls_shuffle_on = 0x7f0801d6;

  public static final int exo_styled_controls_speed = 0x7f0801d7;

  public static final int exo_styled_controls_subtitle_off = 0x7f0801d8;

  public static final int exo_styled_controls_subtitle_on = 0x7f0801d9;

  public static final int exo_styled_controls_vr = 0x7f0801da;

  public static final int googleg_disabled_color_18 = 0x7f0801e3;

  public static final int googleg_standard_color_18 = 0x7f0801e4;

  public static final int gradient_layout_shadow = 0x7f0801e5;

  public static final int gray_circle = 0x7f0801e6;

  /**
   * The ic_ section starts at 0x7f080214, well above gray_circle at 0x7f0801e6, and skips often
   * within itself. Ordering by value matches ordering by name, but the spacing does not.
   */
  public static final int ic_arrow_back_black_24 = 0x7f080214;

  public static final int ic_back_darkgray_44dp = 0x7f08021c;

  public static final int ic_baseline_center_focus_strong_24 = 0x7f080222;

  public static final int ic_beginner_tutorial_back_arrow_44 = 0x7f080239;

  public static final int ic_beginner_tutorial_close_cross_40 = 0x7f08023a;

  public static final int ic_ble_icon = 0x7f080241;

  public static final int ic_call_answer = 0x7f08024b;

  public static final int ic_call_answer_low = 0x7f08024c;

  public static final int ic_call_answer_video = 0x7f08024d;

  public static final int ic_call_answer_video_low = 0x7f08024e;

  public static final int ic_call_decline = 0x7f08024f;

  public static final int ic_call_decline_low = 0x7f080250;

  public static final int ic_camera_focus_box_self = 0x7f080252;

  public static final int ic_camera_focus_wb_sun = 0x7f080253;

  public static final int ic_camera_focus_wb_sun2 = 0x7f080254;

  public static final int ic_clear_black_24 = 0x7f08025d;

  public static final int ic_clock_black_24dp = 0x7f08025e;

  public static final int ic_close_gray = 0x7f080260;

  public static final int ic_close_white = 0x7f080263;

  public static final int ic_community_select_24 = 0x7f080266;

  public static final int ic_community_unselect_24 = 0x7f080267;

  public static final int ic_dark_back_arrow_44 = 0x7f080277;

  public static final int ic_firmware_upgrade = 0x7f080288;

  public static final int ic_gallery_select_24 = 0x7f080299;

  public static final int ic_gallery_unselect_24 = 0x7f08029a;

  public static final int ic_velronor_logo_gray_vector = 0x7f0802ed;

  public static final int ic_home_select_24 = 0x7f0802f2;

  public static final int ic_home_unselect_24 = 0x7f0802f5;

  public static final int ic_homepage_pause_44 = 0x7f080302;

  public static final int ic_homepage_pause_linear_44 = 0x7f080303;

  public static final int ic_homepage_play_44 = 0x7f080304;

  public static final int ic_homepage_play_linear_44 = 0x7f080305;

  public static final int ic_homepage_share_24 = 0x7f080306;

  public static final int ic_homepage_share_white_24 = 0x7f080307;

  public static final int ic_item_music_selected = 0x7f080309;

  public static final int ic_keyboard_black_24dp = 0x7f080311;

  public static final int ic_launcher_background = 0x7f080312;

  public static final int ic_launcher_foreground = 0x7f080313;

  /**
   * ic_loading_01 is 0x7f080314 and ic_loading_13 is 0x7f080320, a difference of 12. These
   * thirteen values are therefore contiguous. Adding an index to ic_loading_01 lands on one of
   * them only for indices 0 to 12. Index 13 gives 0x7f080321, which is ic_m3_chip_check.
   */
  public static final int ic_loading_01 = 0x7f080314;

  public static final int ic_loading_02 = 0x7f080315;

  public static final int ic_loading_03 = 0x7f080316;

  public static final int ic_loading_04 = 0x7f080317;

  public static final int ic_loading_05 = 0x7f080318;

  public static final int ic_loading_06 = 0x7f080319;

  public static final int ic_loading_07 = 0x7f08031a;

  public static final int ic_loading_08 = 0x7f08031b;

  public static final int ic_loading_09 = 0x7f08031c;

  public static final int ic_loading_10 = 0x7f08031d;

  public static final int ic_loading_11 = 0x7f08031e;

  public static final int ic_loading_12 = 0x7f08031f;

  public static final int ic_loading_13 = 0x7f080320;

  public static final int ic_m3_chip_check = 0x7f080321;

  public static final int ic_m3_chip_checked_circle = 0x7f080322;

  public static final int ic_m3_chip_close = 0x7f080323;

  /**
   * The seven m6g values, 0x7f080324 to 0x7f08032a, are followed directly by the fourteen m7
   * values, 0x7f08032b to 0x7f080338. "ic_m6g" sorts before "ic_m7" because '6' comes before '7'.
   * Both sorts then come before ic_menu_ because digits sort before 'e'.
   */
  public static final int ic_m6g_work_mode_pf = 0x7f080324;

  public static final int ic_m6g_work_mode_pov = 0x7f080325;

  public static final int ic_m6g_work_mode_prf = 0x7f080326;

  public static final int ic_m6g_work_mode_ptf = 0x7f080327;

  public static final int ic_m6g_work_mode_rf = 0x7f080328;

  public static final int ic_m6g_work_mode_tf = 0x7f080329;

  public static final int ic_m6g_work_mode_trf = 0x7f08032a;

  /**
   * Within this group the _c forms sit next to their base names, for example pf at 0x7f08032f and
   * pf_c at 0x7f080330. This follows only from name sorting, and the _c suffix has no numeric
   * meaning.
   */
  public static final int ic_m7_status_work_mode_c = 0x7f08032b;

  public static final int ic_m7_status_work_mode_cpf = 0x7f08032c;

  public static final int ic_m7_status_work_mode_cpov = 0x7f08032d;

  public static final int ic_m7_status_work_mode_cptf = 0x7f08032e;

  public static final int ic_m7_status_work_mode_pf = 0x7f08032f;

  public static final int ic_m7_status_work_mode_pf_c = 0x7f080330;

  public static final int ic_m7_status_work_mode_pov = 0x7f080331;

  public static final int ic_m7_status_work_mode_pov_c = 0x7f080332;

  public static final int ic_m7_status_work_mode_prf = 0x7f080333;

  public static final int ic_m7_status_work_mode_ptf = 0x7f080334;

  public static final int ic_m7_status_work_mode_ptf_c = 0x7f080335;

  public static final int ic_m7_status_work_mode_rf = 0x7f080336;

  public static final int ic_m7_status_work_mode_tf = 0x7f080337;

  public static final int ic_m7_status_work_mode_trf = 0x7f080338;

  public static final int ic_menu_darkgray_44dp = 0x7f08033a;

  public static final int ic_merge_loading_nor = 0x7f08033b;

  public static final int ic_mine_select_24 = 0x7f08033f;

  public static final int ic_mine_unselect_24 = 0x7f080340;

  /**
   * ic_mtrl_checked_circle and ic_mtrl_chip_checked_circle differ only by "chip_" and hold
   * 0x7f080350 and 0x7f080352. They are not interchangeable.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080350;

  public static final int ic_mtrl_chip_checked_black = 0x7f080351;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080352;

  public static final int ic_mtrl_chip_close_circle = 0x7f080353;

  public static final int ic_network_disconnected_96dp = 0x7f080354;

  public static final int ic_question_mark_gray_44 = 0x7f080381;

  public static final int ic_round_arrow_back_ios_24 = 0x7f08038e;

  public static final int ic_search_black_24 = 0x7f080399;

  public static final int ic_track_close_right_top = 0x7f0803d4;

  public static final int ic_track_left_bottom = 0x7f0803db;

  public static final int ic_track_left_top = 0x7f0803dc;

  public static final int ic_track_rect_without_close = 0x7f0803e1;

  public static final int ic_track_right_bottom = 0x7f0803e2;

  public static final int ic_track_right_top = 0x7f0803e3;

  public static final int ic_tutorial_select_24 = 0x7f0803e8;

  public static final int ic_tutorial_unselect_24 = 0x7f0803e9;

  public static final int ic_video_cut_24 = 0x7f0803ec;

  public static final int ic_video_cut_hl_24 = 0x7f0803ed;

  public static final int ic_video_play_44dp = 0x7f0803f0;

  public static final int ic_video_stop_44dp = 0x7f0803f3;

  public static final int ic_white_back_arrow_44 = 0x7f0803f5;

  /**
   * The three zoom point values run without a gap, 0x7f080403 to 0x7f080405. The _disable and
   * _zoom_layout_disable forms are separate drawables rather than states of one.
   */
  public static final int ic_zoom_point = 0x7f080403;

  public static final int ic_zoom_point_disable = 0x7f080404;

  public static final int ic_zoom_point_zoom_layout_disable = 0x7f080405;

  /**
   * Every ic_ field sorts before this icon_ group because the third character '_' (0x5F) precedes
   * 'o' (0x6F). The eleven icon_ values run without a gap from 0x7f080407 to 0x7f080411.
   */
  public static final int icon_ble1 = 0x7f080407;

  public static final int icon_close = 0x7f080408;

  public static final int icon_close_circle = 0x7f080409;

  public static final int icon_fail = 0x7f08040a;

  public static final int icon_help = 0x7f08040b;

  public static final int icon_left = 0x7f08040c;

  public static final int icon_progress = 0x7f08040d;

  public static final int icon_right = 0x7f08040e;

  public static final int icon_success = 0x7f08040f;

  public static final int icon_upgrade_blue = 0x7f080410;

  public static final int icon_upgrade_orange = 0x7f080411;

  /**
   * The m3_ password fields, 0x7f080441 and 0x7f080442, are distinct from avd_hide_password and
   * avd_show_password near the top of the list, although their names end the same way.
   */
  public static final int m3_avd_hide_password = 0x7f080441;

  public static final int m3_avd_show_password = 0x7f080442;

  public static final int m3_bottom_sheet_drag_handle = 0x7f080443;

  public static final int m3_password_eye = 0x7f080444;

  public static final int m3_popupmenu_background_overlay = 0x7f080445;

  public static final int m3_radiobutton_ripple = 0x7f080446;

  public static final int m3_selection_control_ripple = 0x7f080447;

  public static final int m3_tabs_background = 0x7f080448;

  public static final int m3_tabs_line_indicator = 0x7f080449;

  public static final int m3_tabs_rounded_line_indicator = 0x7f08044a;

  public static final int m3_tabs_transparent_background = 0x7f08044b;

  public static final int material_cursor_drawable = 0x7f08044c;

  public static final int material_ic_calendar_black_24dp = 0x7f08044d;

  public static final int material_ic_clear_black_24dp = 0x7f08044e;

  public static final int material_ic_edit_black_24dp = 0x7f08044f;

  public static final int material_ic_keyboard_arrow_left_black_24dp = 0x7f080450;

  public static final int material_ic_keyboard_arrow_next_black_24dp = 0x7f080451;

  public static final int material_ic_keyboard_arrow_previous_black_24dp = 0x7f080452;

  public static final int material_ic_keyboard_arrow_right_black_24dp = 0x7f080453;

  public static final int material_ic_menu_arrow_down_black_24dp = 0x7f080454;

  public static final int material_ic_menu_arrow_up_black_24dp = 0x7f080455;

  /**
   * The md_ values, 0x7f080456 to 0x7f080462, run without a gap. Each _dark form is its own ID
   * directly after its light counterpart, for example md_btn_selector at 0x7f080458 and
   * md_btn_selector_dark at 0x7f080459.
   */
  public static final int md_btn_selected = 0x7f080456;

  public static final int md_btn_selected_dark = 0x7f080457;

  public static final int md_btn_selector = 0x7f080458;

  public static final int md_btn_selector_dark = 0x7f080459;

  public static final int md_btn_selector_ripple = 0x7f08045a;

  public static final int md_btn_selector_ripple_dark = 0x7f08045b;

  public static final int md_btn_shape = 0x7f08045c;

  public static final int md_item_selected = 0x7f08045d;

  public static final int md_item_selected_dark = 0x7f08045e;

  public static final int md_nav_back = 0x7f08045f;

  public static final int md_selector = 0x7f080460;

  public static final int md_selector_dark = 0x7f080461;

  public static final int md_transparent = 0x7f080462;

  /**
   * From here to mtrl_tabs_default_indicator, thirty-seven values run without a gap, from
   * 0x7f08046c to 0x7f080490.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f08046c;

  public static final int mtrl_checkbox_button = 0x7f08046d;

  public static final int mtrl_checkbox_button_checked_unchecked = 0x7f08046e;

  public static final int mtrl_checkbox_button_icon = 0x7f08046f;

  public static final int mtrl_checkbox_button_icon_checked_indeterminate = 0x7f080470;

  public static final int mtrl_checkbox_button_icon_checked_unchecked = 0x7f080471;

  public static final int mtrl_checkbox_button_icon_indeterminate_checked = 0x7f080472;

  public static final int mtrl_checkbox_button_icon_indeterminate_unchecked = 0x7f080473;

  public static final int mtrl_checkbox_button_icon_unchecked_checked = 0x7f080474;

  public static final int mtrl_checkbox_button_icon_unchecked_indeterminate = 0x7f080475;

  public static final int mtrl_checkbox_button_unchecked_checked = 0x7f080476;

  public static final int mtrl_dialog_background = 0x7f080477;

  public static final int mtrl_dropdown_arrow = 0x7f080478;

  public static final int mtrl_ic_arrow_drop_down = 0x7f080479;

  public static final int mtrl_ic_arrow_drop_up = 0x7f08047a;

  public static final int mtrl_ic_cancel = 0x7f08047b;

  public static final int mtrl_ic_check_mark = 0x7f08047c;

  public static final int mtrl_ic_checkbox_checked = 0x7f08047d;

  public static final int mtrl_ic_checkbox_unchecked = 0x7f08047e;

  public static final int mtrl_ic_error = 0x7f08047f;

  public static final int mtrl_ic_indeterminate = 0x7f080480;

  public static final int mtrl_navigation_bar_item_background = 0x7f080481;

  public static final int mtrl_popupmenu_background = 0x7f080482;

  public static final int mtrl_popupmenu_background_overlay = 0x7f080483;

  /**
   * Both mtrl_switch_thumb_checked_pressed, 0x7f080486, and mtrl_switch_thumb_pressed_checked,
   * 0x7f080489, exist as separate IDs. The word order in these names picks a different drawable,
   * so the two cannot be swapped.
   */
  public static final int mtrl_switch_thumb = 0x7f080484;

  public static final int mtrl_switch_thumb_checked = 0x7f080485;

  public static final int mtrl_switch_thumb_checked_pressed = 0x7f080486;

  public static final int mtrl_switch_thumb_checked_unchecked = 0x7f080487;

  public static final int mtrl_switch_thumb_pressed = 0x7f080488;

  public static final int mtrl_switch_thumb_pressed_checked = 0x7f080489;

  public static final int mtrl_switch_thumb_pressed_unchecked = 0x7f08048a;

  public static final int mtrl_switch_thumb_unchecked = 0x7f08048b;

  public static final int mtrl_switch_thumb_unchecked_checked = 0x7f08048c;

  public static final int mtrl_switch_thumb_unchecked_pressed = 0x7f08048d;

  public static final int mtrl_switch_track = 0x7f08048e;

  public static final int mtrl_switch_track_decoration = 0x7f08048f;

  public static final int mtrl_tabs_default_indicator = 0x7f080490;

  /**
   * The my_ values, 0x7f080491 to 0x7f080495, run without a gap and sort before
   * navigation_empty_icon at 0x7f080496.
   */
  public static final int my_beautiful_face = 0x7f080491;

  public static final int my_seekbar = 0x7f080492;

  public static final int my_seekbar_disable = 0x7f080493;

  public static final int my_seekbar_zoom_layout_disable = 0x7f080494;

  public static final int my_zoom_focus_seekbar = 0x7f080495;

  public static final int navigation_empty_icon = 0x7f080496;

  public static final int notification_action_background = 0x7f080497;

  public static final int notification_bg = 0x7f080498;

  public static final int notification_bg_low = 0x7f080499;

  public static final int notification_bg_low_normal = 0x7f08049a;

  public static final int notification_bg_low_pressed = 0x7f08049b;

  public static final int notification_bg_normal = 0x7f08049c;

  public static final int notification_bg_normal_pressed = 0x7f08049d;

  public static final int notification_icon_background = 0x7f08049e;

  public static final int notification_oversize_large_icon_bg = 0x7f08049f;

  public static final int notification_template_icon_bg = 0x7f0804a0;

  public static final int notification_template_icon_low_bg = 0x7f0804a1;

  public static final int notification_tile_bg = 0x7f0804a2;

  public static final int notify_panel_notification_icon_bg = 0x7f0804a3;

  /**
   * seekbar_back is 0x7f0804aa and seekbar_fill is 0x7f0804ac, so the seekbar_ fields skip a
   * value. Each one must be referenced by name.
   */
  public static final int seekbar_back = 0x7f0804aa;

  public static final int seekbar_fill = 0x7f0804ac;

  public static final int seekbar_handle = 0x7f0804ad;

  public static final int seekbar_img = 0x7f0804ae;

  public static final int seekbar_thumb_disable_normal = 0x7f0804af;

  public static final int seekbar_thumb_disable_pressed = 0x7f0804b0;

  public static final int seekbar_thumb_normal = 0x7f0804b1;

  public static final int seekbar_thumb_pressed = 0x7f0804b2;

  /**
   * The selector_ values, 0x7f0804c7 to 0x7f0804cb, run without a gap. The thumb variants among
   * them are separate drawables, not flags on one base ID.
   */
  public static final int selector_round_ripple = 0x7f0804c7;

  public static final int selector_seekbar_disable_thumb = 0x7f0804c8;

  public static final int selector_seekbar_thumb = 0x7f0804c9;

  public static final int selector_seekbar_thumb_gopro = 0x7f0804ca;

  public static final int selector_seekbar_zoom_focus_thumb = 0x7f0804cb;

  public static final int shape_circle_hitchcock_gopro_pressed = 0x7f0804d3;

  public static final int shape_circle_hitchcock_gopro_unpressed = 0x7f0804d4;

  public static final int swiss_app_update_dialog_bg = 0x7f0804f8;

  public static final int swiss_firmware_upgrade_progress_bg = 0x7f0804f9;

  public static final int swiss_volume_settings_seekbar_bg = 0x7f0804fa;

  public static final int swiss_volume_settings_seekbar_slider = 0x7f0804fb;

  public static final int test_level_drawable = 0x7f0804fe;

  public static final int tooltip_frame_dark = 0x7f080500;

  public static final int tooltip_frame_light = 0x7f080501;

  /**
   * The last ten fields run without a gap from 0x7f080502 to 0x7f08050b. The final value,
   * 0x7f08050b, is the highest in the class.
   */
  public static final int umeng_p_btn_blue = 0x7f080502;

  public static final int umeng_p_fb_close = 0x7f080503;

  public static final int umeng_p_fb_mark = 0x7f080504;

  public static final int umeng_p_fi_close = 0x7f080505;

  public static final int umeng_p_fi_mark = 0x7f080506;

  public static final int umeng_p_interstitial_mark = 0x7f080507;

  public static final int umeng_p_sound_off = 0x7f080508;

  public static final int umeng_p_sound_on = 0x7f080509;

  public static final int umeng_push_notification_default_large_icon = 0x7f08050a;

  public static final int umeng_push_notification_default_small_icon = 0x7f08050b;

  /**
   * As the only constructor and private, it stops any instance from being created outside this
   * class. Every field is static, so an instance would hold nothing.
   */
  private R$drawable() {}
}
