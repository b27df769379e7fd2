/*
 * Holds integer identifiers for drawable resources as compile-time constants, one per name, so
 * other code can pass a field to Android's resource APIs instead of a raw number. The class keeps
 * no state beyond these constants and cannot be instantiated, so nothing here runs. Every value
 * lies between 0x7f08002b and 0x7f080501 and rises in the same order as the names, but the values
 * are not contiguous.
 */
package com.velronor.camera;

/**
 * The dollar sign is a legal identifier character, so this is an ordinary top-level class whose
 * name contains it; callers reach the fields statically, such as
 * R$drawable.abc_btn_check_material, and being final it cannot be subclassed to add or hide
 * entries.
 */
public final class R$drawable {
  /**
   * Each field is public static final int with a constant initializer, so javac copies the number
   * into every class that reads it; a caller compiled while this was 0x7f08002b keeps 0x7f08002b
   * in its bytecode even if the value here later changes, until that caller is recompiled too.
   */
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;
  
  /**
   * Within a run the values step by exactly one: 0x7f08002b plus 1 gives this 0x7f08002c, and the
   * run continues unbroken down to abc_vector_test.
   */
  public static final int abc_action_bar_item_background_material = 0x7f08002c;
  
  public static final int abc_btn_borderless_material = 0x7f08002d;
  
  public static final int abc_btn_check_material = 0x7f08002e;
  
  public static final int abc_btn_check_material_anim = 0x7f08002f;
  
  public static final int abc_btn_check_to_on_mtrl_000 = 0x7f080030;
  
  public static final int abc_btn_check_to_on_mtrl_015 = 0x7f080031;
  
  public static final int abc_btn_colored_material = 0x7f080032;
  
  public static final int abc_btn_default_mtrl_shape = 0x7f080033;
  
  public static final int abc_btn_radio_material = 0x7f080034;
  
  public static final int abc_btn_radio_material_anim = 0x7f080035;
  
  public static final int abc_btn_radio_to_on_mtrl_000 = 0x7f080036;
  
  public static final int abc_btn_radio_to_on_mtrl_015 = 0x7f080037;
  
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
  
  /**
   * The step after this field is not one: this is 0x7f080079 and the next is 0x7f08007c, a gap of
   * 3, so no caller may derive one identifier from another by adding an offset to a base value.
   */
  public static final int abc_vector_test = 0x7f080079;
  
  public static final int avd_hide_password = 0x7f08007c;
  
  public static final int avd_show_password = 0x7f08007d;
  
  /**
   * A larger jump occurs here: 0x7f08015c minus the previous 0x7f08007d is 0xdf, or 223, which
   * again shows that position in this list says nothing about a value.
   */
  public static final int btn_checkbox_checked_mtrl = 0x7f08015c;
  
  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015d;
  
  public static final int btn_checkbox_unchecked_mtrl = 0x7f08015e;
  
  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015f;
  
  public static final int btn_radio_off_mtrl = 0x7f080161;
  
  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080162;
  
  public static final int btn_radio_on_mtrl = 0x7f080163;
  
  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080164;
  
  /**
   * All values sit below 0x80000000, so as signed Java ints they are positive, and sorting them
   * numerically gives the same order as they appear here; a signed comparison and an unsigned one
   * agree on every pair.
   */
  public static final int design_fab_background = 0x7f080183;
  
  public static final int design_ic_visibility = 0x7f080184;
  
  public static final int design_ic_visibility_off = 0x7f080185;
  
  public static final int design_password_eye = 0x7f080186;
  
  public static final int design_snackbar_background = 0x7f080187;
  
  /**
   * The ic_ run starts here and is sparse: 0x7f080214, then 0x7f08024b to 0x7f080250 in single
   * steps, then 0x7f08025d, so neighbours by name can be far apart by value.
   */
  public static final int ic_arrow_back_black_24 = 0x7f080214;
  
  public static final int ic_call_answer = 0x7f08024b;
  
  public static final int ic_call_answer_low = 0x7f08024c;
  
  public static final int ic_call_answer_video = 0x7f08024d;
  
  public static final int ic_call_answer_video_low = 0x7f08024e;
  
  public static final int ic_call_decline = 0x7f08024f;
  
  public static final int ic_call_decline_low = 0x7f080250;
  
  public static final int ic_clear_black_24 = 0x7f08025d;
  
  public static final int ic_clock_black_24dp = 0x7f08025e;
  
  public static final int ic_keyboard_black_24dp = 0x7f080311;
  
  /**
   * This follows ic_keyboard_black_24dp at 0x7f080311 with a gap of 0x10, or 16, from 0x7f080311
   * to 0x7f080321, and starts a run of three consecutive values up to 0x7f080323.
   */
  public static final int ic_m3_chip_check = 0x7f080321;
  
  public static final int ic_m3_chip_checked_circle = 0x7f080322;
  
  public static final int ic_m3_chip_close = 0x7f080323;
  
  public static final int ic_mtrl_checked_circle = 0x7f080350;
  
  public static final int ic_mtrl_chip_checked_black = 0x7f080351;
  
  public static final int ic_mtrl_chip_checked_circle = 0x7f080352;
  
  public static final int ic_mtrl_chip_close_circle = 0x7f080353;
  
  public static final int ic_search_black_24 = 0x7f080399;
  
  /**
   * Names beginning m3_ come after the ic_ names because ordering is by name; from here to
   * m3_tabs_transparent_background the values run without gaps, 0x7f080441 through 0x7f08044b,
   * which is eleven fields.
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
  
  /**
   * The material_ run continues straight on from the previous field, 0x7f08044b plus 1 giving
   * 0x7f08044c, and stays contiguous through 0x7f080455.
   */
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
   * This and m3_bottom_sheet_drag_handle have different values, 0x7f08046c and 0x7f080443, so code
   * that switches between them must use the right field; equality checks between two identifiers
   * compare these numbers and never the names.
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
   * The mtrl_switch_thumb fields form one contiguous run from 0x7f080484 to 0x7f08048d; 0x8d minus
   * 0x84 is 9, so the run holds ten fields, and the next field, mtrl_switch_track, continues it at
   * 0x7f08048e.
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
   * Another gap starts here: the previous field ends at 0x7f080490 and this is 0x7f080496, after
   * which the notification and notify_ names climb one at a time to 0x7f0804a3.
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
  
  public static final int notification_oversize_large_icon_bg = 0x7f08049f;
  
  public static final int notification_template_icon_bg = 0x7f0804a0;
  
  public static final int notification_template_icon_low_bg = 0x7f0804a1;
  
  public static final int notification_tile_bg = 0x7f0804a2;
  
  public static final int notify_panel_notification_icon_bg = 0x7f0804a3;
  
  /**
   * Ordering by name places this between the notify_ and tooltip_ entries; the value steps from
   * 0x7f0804a3 here to 0x7f0804fe, then by 2 to 0x7f080500 on the next field.
   */
  public static final int test_level_drawable = 0x7f0804fe;
  
  public static final int tooltip_frame_dark = 0x7f080500;
  
  /**
   * This is the largest value, 0x7f080501, and abc_ab_share_pack_mtrl_alpha is the smallest,
   * 0x7f08002b; every field shares its top sixteen bits, so id >>> 16 equals 0x7f08 for each one,
   * while the low sixteen bits range from 0x002b to 0x0501.
   */
  public static final int tooltip_frame_light = 0x7f080501;
  
  /**
   * The private constructor stops javac from adding a public default one, so no instance of this
   * class can be created and all access goes through the static fields; reflection aside, the
   * class exists only as a holder for these constants.
   */
  private R$drawable() {}
}
