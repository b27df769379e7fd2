/*
 * Gathers named int constants for drawable entries in one final class, with a private constructor
 * so it is only ever read through its static fields. Each field is a compile-time constant, so
 * Java copies its value into any class that uses it when that class is compiled rather than
 * reading this class at run time; a changed value only reaches callers once they are recompiled.
 * The fields share no state and need no call order. The names run in name order and the values
 * rise with them.
 */
package com.github.barteksc.pdfviewer;

/**
 * Declared final so no subclass can add or shadow entries; with every field static final, the
 * class carries no per-object data at all.
 */
public final class R$drawable {
    /**
     * The abc_ fields run from here through abc_vector_test with no gap, each one more than the
     * one before: this field is 2131230763 and abc_vector_test is 2131230841, so the 79 fields
     * span 78 steps of one.
     */
    public static final int abc_ab_share_pack_mtrl_alpha = 2131230763;
    public static final int abc_action_bar_item_background_material = 2131230764;
    public static final int abc_btn_borderless_material = 2131230765;
    public static final int abc_btn_check_material = 2131230766;
    public static final int abc_btn_check_material_anim = 2131230767;
    public static final int abc_btn_check_to_on_mtrl_000 = 2131230768;
    public static final int abc_btn_check_to_on_mtrl_015 = 2131230769;
    public static final int abc_btn_colored_material = 2131230770;
    public static final int abc_btn_default_mtrl_shape = 2131230771;
    public static final int abc_btn_radio_material = 2131230772;
    public static final int abc_btn_radio_material_anim = 2131230773;
    public static final int abc_btn_radio_to_on_mtrl_000 = 2131230774;
    public static final int abc_btn_radio_to_on_mtrl_015 = 2131230775;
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
     * After abc_vector_test at 2131230841 the next value is 2131230844, a step of three, so the
     * values here are not one unbroken sequence. Adding one to a field value to reach its
     * neighbour can give a number that no field in this class holds.
     */
    public static final int avd_hide_password = 2131230844;
    public static final int avd_show_password = 2131230845;
    /**
     * The btn_ fields jump from avd_show_password at 2131230845 to 2131231068. The ascending order
     * still holds, so a value can be found by scanning, but the distance between neighbours says
     * nothing about how many fields lie between them.
     */
    public static final int btn_checkbox_checked_mtrl = 2131231068;
    public static final int btn_checkbox_checked_to_unchecked_mtrl_animation = 2131231069;
    public static final int btn_checkbox_unchecked_mtrl = 2131231070;
    public static final int btn_checkbox_unchecked_to_checked_mtrl_animation = 2131231071;
    /**
     * Another gap: btn_checkbox_unchecked_to_checked_mtrl_animation is 2131231071 and this field
     * is 2131231073, so the radio entries start two above the last checkbox entry.
     */
    public static final int btn_radio_off_mtrl = 2131231073;
    public static final int btn_radio_off_to_on_mtrl_animation = 2131231074;
    public static final int btn_radio_on_mtrl = 2131231075;
    public static final int btn_radio_on_to_off_mtrl_animation = 2131231076;
    /**
     * These four default_scroll_handle_ fields take consecutive values, 2131231102 to 2131231105,
     * one for each of the suffixes bottom, left, right and top.
     */
    public static final int default_scroll_handle_bottom = 2131231102;
    public static final int default_scroll_handle_left = 2131231103;
    public static final int default_scroll_handle_right = 2131231104;
    public static final int default_scroll_handle_top = 2131231105;
    /**
     * The design_ fields start at 2131231107, two above default_scroll_handle_top at 2131231105,
     * and then rise by one through design_snackbar_background at 2131231111.
     */
    public static final int design_fab_background = 2131231107;
    public static final int design_ic_visibility = 2131231108;
    public static final int design_ic_visibility_off = 2131231109;
    public static final int design_password_eye = 2131231110;
    public static final int design_snackbar_background = 2131231111;
    /**
     * The ic_ group is the longest and least regular. Neighbouring fields can differ by one, as
     * from 2131231325 to 2131231326, or by many, as from 2131231260 to 2131231325, so no spacing
     * rule holds across it.
     */
    public static final int ic_arrow_back_black_24 = 2131231252;
    public static final int ic_back_darkgray_44dp = 2131231260;
    public static final int ic_clear_black_24 = 2131231325;
    public static final int ic_clock_black_24dp = 2131231326;
    public static final int ic_community_select_24 = 2131231334;
    public static final int ic_community_unselect_24 = 2131231335;
    public static final int ic_gallery_select_24 = 2131231385;
    public static final int ic_gallery_unselect_24 = 2131231386;
    /**
     * ic_home_select_24 is 2131231474 and ic_home_unselect_24 is 2131231477, a gap of three inside
     * a select and unselect pair. Other pairs, such as the ic_community_ ones, differ by one, so
     * one member of a pair cannot be derived from the other by arithmetic.
     */
    public static final int ic_home_select_24 = 2131231474;
    public static final int ic_home_unselect_24 = 2131231477;
    public static final int ic_homepage_pause_44 = 2131231490;
    public static final int ic_homepage_pause_linear_44 = 2131231491;
    public static final int ic_homepage_play_44 = 2131231492;
    public static final int ic_homepage_play_linear_44 = 2131231493;
    public static final int ic_homepage_share_24 = 2131231494;
    public static final int ic_homepage_share_white_24 = 2131231495;
    public static final int ic_keyboard_black_24dp = 2131231505;
    public static final int ic_launcher_background = 2131231506;
    public static final int ic_launcher_foreground = 2131231507;
    public static final int ic_m3_chip_check = 2131231521;
    public static final int ic_m3_chip_checked_circle = 2131231522;
    public static final int ic_m3_chip_close = 2131231523;
    /**
     * The ic_m6g_work_mode_ fields run from 2131231524 to 2131231530 with no gaps, and the
     * ic_m7_status_work_mode_ fields carry straight on from 2131231531 to 2131231544.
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
    /**
     * Ordering is by full name, so a suffixed variant such as ic_m7_status_work_mode_pf_c sits
     * right after its base ic_m7_status_work_mode_pf, not beside the other entries that end in _c.
     */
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
    public static final int ic_mine_select_24 = 2131231551;
    public static final int ic_mine_unselect_24 = 2131231552;
    /**
     * The four ic_mtrl_ fields take 2131231568 to 2131231571, and ic_network_disconnected_96dp
     * carries on at 2131231572 without a gap.
     */
    public static final int ic_mtrl_checked_circle = 2131231568;
    public static final int ic_mtrl_chip_checked_black = 2131231569;
    public static final int ic_mtrl_chip_checked_circle = 2131231570;
    public static final int ic_mtrl_chip_close_circle = 2131231571;
    public static final int ic_network_disconnected_96dp = 2131231572;
    /**
     * From here to ic_video_cut_hl_24 the values jump widely, from 2131231572 to 2131231641 and
     * then to 2131231720, yet they still rise field by field.
     */
    public static final int ic_search_black_24 = 2131231641;
    public static final int ic_tutorial_select_24 = 2131231720;
    public static final int ic_tutorial_unselect_24 = 2131231721;
    public static final int ic_video_cut_24 = 2131231724;
    public static final int ic_video_cut_hl_24 = 2131231725;
    /**
     * The m3_ fields run from 2131231809 to 2131231819, and the material_ fields carry on from
     * 2131231820 to 2131231829 with no break, so the two prefixes form one run of twenty-one
     * values.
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
    /**
     * The mtrl_ group starts at 2131231852 and rises by one to mtrl_tabs_default_indicator at
     * 2131231888, giving thirty-seven fields with no gap.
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
    /**
     * Each mtrl_switch_thumb_ field is its own int. Their suffixes name states and changes between
     * states, but this class holds no mapping from one to another; it only gives each name a
     * value.
     */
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
     * navigation_empty_icon at 2131231894 follows a gap after 2131231888. The notification_ fields
     * after it rise by one to 2131231902, then skip to 2131231904 at
     * notification_template_icon_bg.
     */
    public static final int navigation_empty_icon = 2131231894;
    public static final int notification_action_background = 2131231895;
    public static final int notification_bg = 2131231896;
    public static final int notification_bg_low = 2131231897;
    public static final int notification_bg_low_normal = 2131231898;
    public static final int notification_bg_low_pressed = 2131231899;
    public static final int notification_bg_normal = 2131231900;
    public static final int notification_bg_normal_pressed = 2131231901;
    public static final int notification_icon_background = 2131231902;
    public static final int notification_template_icon_bg = 2131231904;
    public static final int notification_template_icon_low_bg = 2131231905;
    public static final int notification_tile_bg = 2131231906;
    /**
     * notify_panel_notification_icon_bg at 2131231907 ends that run, and test_level_drawable then
     * jumps to 2131231998.
     */
    public static final int notify_panel_notification_icon_bg = 2131231907;
    public static final int test_level_drawable = 2131231998;
    /**
     * tooltip_frame_dark and tooltip_frame_light hold the highest values here, 2131232000 and
     * 2131232001. The number 2131231999, between test_level_drawable and them, is held by no field
     * in this class.
     */
    public static final int tooltip_frame_dark = 2131232000;
    public static final int tooltip_frame_light = 2131232001;

    /**
     * Private, so code outside the class cannot create an instance. Since the class holds only
     * static constants, an instance would carry nothing.
     */
    private R$drawable() {
    }
}
