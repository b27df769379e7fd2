/*
 * Gives drawable resources int names, so code can pass a drawable to Android APIs that take a
 * resource ID rather than a file or an object. Nothing is computed at run time: the class is only
 * a set of static final int fields plus a private constructor. In this listing every value begins
 * with 0x7f08 and the values rise strictly as the names go down in character order, so no two
 * fields share a value. Each field is a compile-time constant, so javac copies the number into
 * every class that reads it instead of loading it from here.
 */
package com.lordavel.community;

/** Drawable resource IDs. */
@SuppressWarnings({"UnusedDeclaration", "IntegerConstantFieldName"})
public final class R$drawable {
  // The abc_ fields run without a break from 0x7f08002b here to 0x7f080079 at abc_vector_test, one
  // step per field: 79 fields, since 0x79 - 0x2b = 78, plus one. Because the value is copied into
  // each caller when it compiles, editing a number here leaves already-compiled callers holding
  // the old one until they are rebuilt.
  public static final int abc_ab_share_pack_mtrl_alpha = 0x7f08002b;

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

  public static final int abc_vector_test = 0x7f080079;

  // The values jump here from 0x7f080079 to 0x7f08007c, so the IDs are not a contiguous range.
  // Code must name the constant it wants and must not reach a neighbour by adding or subtracting
  // an offset from another ID.
  public static final int avd_hide_password = 0x7f08007c;

  public static final int avd_show_password = 0x7f08007d;

  // A worked case of the gaps: btn_checkbox_unchecked_to_checked_mtrl_animation is 0x7f08015f, and
  // adding one gives 0x7f080160, which no field here holds. The next field, btn_radio_off_mtrl, is
  // 0x7f080161.
  public static final int btn_checkbox_checked_mtrl = 0x7f08015c;

  public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 0x7f08015d;

  public static final int btn_checkbox_unchecked_mtrl = 0x7f08015e;

  public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 0x7f08015f;

  public static final int btn_radio_off_mtrl = 0x7f080161;

  public static final int btn_radio_off_to_on_mtrl_animation = 0x7f080162;

  public static final int btn_radio_on_mtrl = 0x7f080163;

  public static final int btn_radio_on_to_off_mtrl_animation = 0x7f080164;

  // All the values are distinct compile-time constants, so they may serve as case labels in one
  // switch statement without a duplicate-label error. A matching int compares equal with == and
  // needs no lookup.
  public static final int design_fab_background = 0x7f080183;

  public static final int design_ic_visibility = 0x7f080184;

  public static final int design_ic_visibility_off = 0x7f080185;

  public static final int design_password_eye = 0x7f080186;

  public static final int design_snackbar_background = 0x7f080187;

  // Names that differ only by a suffix are unrelated numbers. For example, ic_call_answer is
  // 0x7f08024b and ic_call_answer_low is 0x7f08024c, so code that picks a variant must choose the
  // matching field itself, since nothing derives one from the other.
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

  public static final int ic_m3_chip_check = 0x7f080321;

  public static final int ic_m3_chip_checked_circle = 0x7f080322;

  public static final int ic_m3_chip_close = 0x7f080323;

  public static final int ic_mtrl_checked_circle = 0x7f080350;

  public static final int ic_mtrl_chip_checked_black = 0x7f080351;

  public static final int ic_mtrl_chip_checked_circle = 0x7f080352;

  public static final int ic_mtrl_chip_close_circle = 0x7f080353;

  public static final int ic_search_black_24 = 0x7f080399;

  // The m3_ fields take eleven consecutive values, 0x7f080441 through 0x7f08044b. The material_
  // fields that follow continue directly from 0x7f08044c.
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

  // Ten consecutive values, 0x7f08044c through 0x7f080455, follow before the next jump to
  // 0x7f08046c.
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

  // The mtrl_ fields hold 37 consecutive values, 0x7f08046c through 0x7f080490. Renaming one of
  // them breaks callers at compile time, which is easy to spot. Changing only a number breaks
  // nothing at compile time, because older compiled callers keep the inlined value.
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

  // From navigation_empty_icon at 0x7f080496 through notify_panel_notification_icon_bg at
  // 0x7f0804a3, fourteen fields step by one. Since 0x4a3 - 0x496 = 13, plus one, there is no gap
  // inside this run.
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

  // The value leaps from 0x7f0804a3 to 0x7f0804fe here, and then again from 0x7f0804fe to
  // 0x7f080500 for the next field. This is one more case where the order of the fields says
  // nothing about the distance between their values.
  public static final int test_level_drawable = 0x7f0804fe;

  // The two tooltip_frame_ fields end the list with the highest values, 0x7f080500 and 0x7f080501.
  public static final int tooltip_frame_dark = 0x7f080500;

  public static final int tooltip_frame_light = 0x7f080501;

  // With a private constructor and a final class, no instance or subclass can be made, so the
  // fields are read only through the class name as static constants.
  private R$drawable() {
  }
}
