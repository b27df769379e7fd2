/*
 * Maps each drawable resource visible to this module to a fixed int ID, one public static final
 * field per drawable, with no methods or state. Every value has the form 0x7f08NNNN. The top byte
 * is the app package, the next byte the drawable type, and the low 16 bits the entry index, so the
 * same index under 0x7f03 in the array class names a different resource. Each field is a constant
 * variable, so Java copies its value into every class that reads it when that class is built.
 * Changing a value here has no effect on those readers until they are rebuilt too.
 */
package com.calvetec.lib.common;

/**
 * Because every field has a constant initializer, code in this module can use these IDs as switch
 * case labels or annotation arguments, not just as runtime values.
 */
public final class R$drawable {
  /**
   * The lowest ID here has entry index 0x2b (43), not 0, so the first field is not at the start of
   * the drawable table and no field maps to entries 0x00 through 0x2a.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;

  public static final int abc_action_bar_item_background_material = 0x7f08002c;

  public static final int abc_btn_borderless_material = 0x7f08002d;

  public static final int abc_btn_check_material = 0x7f08002e;

  public static final int abc_btn_check_material_anim = 0x7f08002f;

  /**
   * The _000 and _015 suffixes are part of the names only: this ID is 0x7f080030 and the next is
   * 0x7f080031, one apart, not fifteen.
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
   * Likewise _00001 and _00012 map to 0x38 and 0x39, consecutive entries despite the gap of eleven
   * in their suffixes.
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

  /**
   * Same rule for _000 and _005 here: the IDs are 0x61 and 0x62.
   */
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
   * abc_vector_test ends at entry 0x79 and this field starts at 0x7c, so entries 0x7a and 0x7b
   * have no constant in this class, and stepping through IDs one by one would land on them.
   */
  public static final int avd_hide_password = 0x7f08007c;

  public static final int avd_show_password = 0x7f08007d;

  /**
   * A larger jump follows: from 0x7d to 0x15c, the 222 entries 0x7e through 0x15b have no field
   * here.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08015c;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015d;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08015e;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015f;

  /**
   * Entry 0x160 sits between the checkbox and radio IDs with no field of its own.
   */
  public static final int btn_radio_off_mtrl = 0x7f080161;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080162;

  public static final int btn_radio_on_mtrl = 0x7f080163;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080164;

  /**
   * From 0x164 the IDs jump to 0x183, so the btn_ and design_ groups are not adjacent in the
   * table.
   */
  public static final int design_fab_background = 0x7f080183;

  public static final int design_ic_visibility = 0x7f080184;

  public static final int design_ic_visibility_off = 0x7f080185;

  public static final int design_password_eye = 0x7f080186;

  public static final int design_snackbar_background = 0x7f080187;

  /**
   * From here the ic_ IDs are sparse, and each step down the list can skip many entries, e.g.
   * 0x214 to 0x21c to 0x25d.
   */
  public static final int ic_arrow_back_black_24 = 0x7f080214;

  public static final int ic_back_darkgray_44dp = 0x7f08021c;

  public static final int ic_clear_black_24 = 0x7f08025d;

  public static final int ic_clock_black_24dp = 0x7f08025e;

  /**
   * A select/unselect pair at consecutive entries 0x266 and 0x267; the gallery pair below repeats
   * that spacing with 0x299 and 0x29a.
   */
  public static final int ic_community_select_24 = 0x7f080266;

  public static final int ic_community_unselect_24 = 0x7f080267;

  public static final int ic_gallery_select_24 = 0x7f080299;

  public static final int ic_gallery_unselect_24 = 0x7f08029a;

  /**
   * This pair breaks that spacing: select is 0x2f2 and unselect 0x2f5, three apart. Adding 1 to
   * the select ID would give 0x2f3, which no field here names, so each icon has to be referenced
   * by its own constant.
   */
  public static final int ic_home_select_24 = 0x7f0802f2;

  public static final int ic_home_unselect_24 = 0x7f0802f5;

  /**
   * The four homepage play and pause IDs run 0x302 to 0x305, each plain icon followed directly by
   * its _linear counterpart; the two share IDs follow at 0x306 and 0x307.
   */
  public static final int ic_homepage_pause_44 = 0x7f080302;

  public static final int ic_homepage_pause_linear_44 = 0x7f080303;

  public static final int ic_homepage_play_44 = 0x7f080304;

  public static final int ic_homepage_play_linear_44 = 0x7f080305;

  public static final int ic_homepage_share_24 = 0x7f080306;

  public static final int ic_homepage_share_white_24 = 0x7f080307;

  public static final int ic_keyboard_black_24dp = 0x7f080311;

  public static final int ic_launcher_background = 0x7f080312;

  public static final int ic_launcher_foreground = 0x7f080313;

  public static final int ic_m3_chip_check = 0x7f080321;

  public static final int ic_m3_chip_checked_circle = 0x7f080322;

  public static final int ic_m3_chip_close = 0x7f080323;

  /**
   * The seven ic_m6g_work_mode_ IDs form an unbroken run from 0x324 to 0x32a, but nothing in this
   * class fixes that spacing, so indexing from the first ID is not a stable way to reach the rest.
   */
  public static final int ic_m6g_work_mode_pf = 0x7f080324;

  public static final int ic_m6g_work_mode_pov = 0x7f080325;

  public static final int ic_m6g_work_mode_prf = 0x7f080326;

  public static final int ic_m6g_work_mode_ptf = 0x7f080327;

  public static final int ic_m6g_work_mode_rf = 0x7f080328;

  public static final int ic_m6g_work_mode_tf = 0x7f080329;

  public static final int ic_m6g_work_mode_trf = 0x7f08032a;

  /**
   * The ic_m7_status_work_mode_ run covers fourteen entries, 0x32b to 0x338. The _c variants are
   * interleaved with the plain ones, e.g. pf at 0x32f and pf_c at 0x330, so no mode sits at a
   * fixed offset from the first.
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

  /**
   * Entry 0x339 falls between the m7 run and this field and has no constant.
   */
  public static final int ic_menu_darkgray_44dp = 0x7f08033a;

  public static final int ic_mine_select_24 = 0x7f08033f;

  public static final int ic_mine_unselect_24 = 0x7f080340;

  /**
   * These four mtrl chip IDs are consecutive, 0x350 to 0x353, and distinct from the ic_m3_chip_
   * trio at 0x321 to 0x323, so code holding one family's ID cannot reach the other family's by
   * arithmetic.
   */
  public static final int ic_mtrl_checked_circle = 0x7f080350;

  public static final int ic_mtrl_chip_checked_black = 0x7f080351;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080352;

  public static final int ic_mtrl_chip_close_circle = 0x7f080353;

  /**
   * After 0x354 the next ID is 0x399, a gap of 68 entries with no field.
   */
  public static final int ic_network_disconnected_96dp = 0x7f080354;

  public static final int ic_search_black_24 = 0x7f080399;

  /**
   * Another adjacent select/unselect pair, 0x3e8 and 0x3e9.
   */
  public static final int ic_tutorial_select_24 = 0x7f0803e8;

  public static final int ic_tutorial_unselect_24 = 0x7f0803e9;

  public static final int ic_video_cut_24 = 0x7f0803ec;

  public static final int ic_video_cut_hl_24 = 0x7f0803ed;

  /**
   * The m3_ group is one contiguous block, 0x441 through 0x44b, followed directly by the material_
   * group starting at 0x44c.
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
   * The mtrl_ drawables start at 0x46c; the 22 entries 0x456 through 0x46b, after the last
   * material_ ID at 0x455, have no field here.
   */
  public static final int mtrl_bottomsheet_drag_handle = 0x7f08046c;

  /**
   * The ten mtrl_checkbox_button IDs, 0x46d to 0x476, give each variant its own constant; none is
   * computed from another.
   */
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
   * The switch thumb IDs run 0x484 to 0x48d, ten entries with no gaps, and the two track IDs
   * follow at 0x48e and 0x48f.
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
   * Entries 0x491 to 0x495 have no field, so navigation_empty_icon sits at 0x496 rather than right
   * after the tabs indicator at 0x490.
   */
  public static final int navigation_empty_icon = 0x7f080496;

  public static final int notification_action_background = 0x7f080497;

  public static final int notification_bg = 0x7f080498;

  public static final int notification_bg_low = 0x7f080499;

  public static final int notification_bg_low_normal = 0x7f08049a;

  public static final int notification_bg_low_pressed = 0x7f08049b;

  public static final int notification_bg_normal = 0x7f08049c;

  public static final int notification_bg_normal_pressed = 0x7f08049d;

  public static final int notification_icon_background = 0x7f08049e;

  /**
   * Entry 0x49f is skipped between notification_icon_background and this field.
   */
  public static final int notification_template_icon_bg = 0x7f0804a0;

  public static final int notification_template_icon_low_bg = 0x7f0804a1;

  public static final int notification_tile_bg = 0x7f0804a2;

  public static final int notify_panel_notification_icon_bg = 0x7f0804a3;

  /**
   * The IDs jump from 0x4a3 to 0x4fe here, leaving 90 entries without a field.
   */
  public static final int test_level_drawable = 0x7f0804fe;

  /**
   * Entry 0x4ff is skipped as well.
   */
  public static final int tooltip_frame_dark = 0x7f080500;

  /**
   * This is the highest drawable ID in the class, 0x7f080501, and no larger drawable ID is named
   * here.
   */
  public static final int tooltip_frame_light = 0x7f080501;

  /**
   * The private constructor, together with final on the class, means R$drawable can be neither
   * instantiated nor extended, only read for its constants.
   */
  private R$drawable() {}
}
