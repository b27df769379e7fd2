/*
 * Holds int handles for integer resources, one public compile-time constant per name, in a final
 * class with a private constructor. Each value is only a lookup key, and the actual number is read
 * with Resources.getInteger. The durations, counts and flags named here are therefore never the
 * values themselves.
 */
package com.velronor.moudle.photo;

/**
 * Like other static final literals, these are inlined into calling classes, so callers must be
 * recompiled before a changed value takes effect.
 */
public final class R$integer {
    public static final int abc_config_activityDefaultDur = 0x7f0b0000;
    public static final int abc_config_activityShortDur = 0x7f0b0001;
    public static final int activity_anim_duration = 0x7f0b0002;
    public static final int app_bar_elevation_anim_duration = 0x7f0b0003;
    public static final int bottom_sheet_slide_duration = 0x7f0b0004;
    public static final int cancel_button_image_alpha = 0x7f0b0005;
    public static final int config_tooltipAnimTime = 0x7f0b0006;
    /**
     * The ids skip 0x7f0b0007 between config_tooltipAnimTime and this field, so neighbouring ids
     * must not be computed by arithmetic.
     */
    public static final int design_snackbar_text_max_lines = 0x7f0b0008;
    /**
     * Using one of these ids directly as a time is a silent error.
     * design_tab_indicator_anim_duration_ms is 0x7f0b0009, which taken as milliseconds is
     * 2131427337 ms, about 24.7 days, instead of the resource's configured duration.
     */
    public static final int design_tab_indicator_anim_duration_ms = 0x7f0b0009;
    public static final int exo_media_button_opacity_percentage_disabled = 0x7f0b000a;
    public static final int exo_media_button_opacity_percentage_enabled = 0x7f0b000b;
    /**
     * This holds the resource id, not a version number, so a version check needs
     * getResources().getInteger with this id.
     */
    public static final int google_play_services_version = 0x7f0b000c;
    public static final int hide_password_duration = 0x7f0b000d;
    /**
     * m3_badge_max_number is an id as well. Comparing a badge count against the field itself would
     * compare against 2131427342 rather than the configured limit.
     */
    public static final int m3_badge_max_number = 0x7f0b000e;
    public static final int m3_btn_anim_delay_ms = 0x7f0b000f;
    public static final int m3_btn_anim_duration_ms = 0x7f0b0010;
    public static final int m3_card_anim_delay_ms = 0x7f0b0011;
    public static final int m3_card_anim_duration_ms = 0x7f0b0012;
    public static final int m3_chip_anim_duration = 0x7f0b0013;
    public static final int m3_sys_motion_duration_extra_long1 = 0x7f0b0014;
    public static final int m3_sys_motion_duration_extra_long2 = 0x7f0b0015;
    public static final int m3_sys_motion_duration_extra_long3 = 0x7f0b0016;
    public static final int m3_sys_motion_duration_extra_long4 = 0x7f0b0017;
    public static final int m3_sys_motion_duration_long1 = 0x7f0b0018;
    public static final int m3_sys_motion_duration_long2 = 0x7f0b0019;
    public static final int m3_sys_motion_duration_long3 = 0x7f0b001a;
    public static final int m3_sys_motion_duration_long4 = 0x7f0b001b;
    public static final int m3_sys_motion_duration_medium1 = 0x7f0b001c;
    public static final int m3_sys_motion_duration_medium2 = 0x7f0b001d;
    public static final int m3_sys_motion_duration_medium3 = 0x7f0b001e;
    public static final int m3_sys_motion_duration_medium4 = 0x7f0b001f;
    public static final int m3_sys_motion_duration_short1 = 0x7f0b0020;
    public static final int m3_sys_motion_duration_short2 = 0x7f0b0021;
    public static final int m3_sys_motion_duration_short3 = 0x7f0b0022;
    public static final int m3_sys_motion_duration_short4 = 0x7f0b0023;
    public static final int m3_sys_motion_path = 0x7f0b0024;
    public static final int m3_sys_shape_corner_extra_large_corner_family = 0x7f0b0025;
    public static final int m3_sys_shape_corner_extra_small_corner_family = 0x7f0b0026;
    public static final int m3_sys_shape_corner_full_corner_family = 0x7f0b0027;
    public static final int m3_sys_shape_corner_large_corner_family = 0x7f0b0028;
    public static final int m3_sys_shape_corner_medium_corner_family = 0x7f0b0029;
    public static final int m3_sys_shape_corner_small_corner_family = 0x7f0b002a;
    public static final int material_motion_duration_long_1 = 0x7f0b002b;
    public static final int material_motion_duration_long_2 = 0x7f0b002c;
    public static final int material_motion_duration_medium_1 = 0x7f0b002d;
    public static final int material_motion_duration_medium_2 = 0x7f0b002e;
    public static final int material_motion_duration_short_1 = 0x7f0b002f;
    public static final int material_motion_duration_short_2 = 0x7f0b0030;
    public static final int material_motion_path = 0x7f0b0031;
    public static final int mtrl_badge_max_character_count = 0x7f0b0032;
    public static final int mtrl_btn_anim_delay_ms = 0x7f0b0033;
    public static final int mtrl_btn_anim_duration_ms = 0x7f0b0034;
    public static final int mtrl_calendar_header_orientation = 0x7f0b0035;
    public static final int mtrl_calendar_selection_text_lines = 0x7f0b0036;
    public static final int mtrl_calendar_year_selector_span = 0x7f0b0037;
    public static final int mtrl_card_anim_delay_ms = 0x7f0b0038;
    public static final int mtrl_card_anim_duration_ms = 0x7f0b0039;
    public static final int mtrl_chip_anim_duration = 0x7f0b003a;
    public static final int mtrl_switch_thumb_motion_duration = 0x7f0b003b;
    public static final int mtrl_switch_thumb_post_morphing_duration = 0x7f0b003c;
    public static final int mtrl_switch_thumb_pre_morphing_duration = 0x7f0b003d;
    public static final int mtrl_switch_thumb_pressed_duration = 0x7f0b003e;
    public static final int mtrl_switch_thumb_viewport_center_coordinate = 0x7f0b003f;
    public static final int mtrl_switch_thumb_viewport_size = 0x7f0b0040;
    public static final int mtrl_switch_track_viewport_height = 0x7f0b0041;
    public static final int mtrl_switch_track_viewport_width = 0x7f0b0042;
    public static final int mtrl_tab_indicator_anim_duration_ms = 0x7f0b0043;
    /**
     * These three ids are not View visibility flags, and their values do not equal View.VISIBLE,
     * INVISIBLE or GONE. Read the integer through getInteger before passing anything to
     * setVisibility.
     */
    public static final int mtrl_view_gone = 0x7f0b0044;
    public static final int mtrl_view_invisible = 0x7f0b0045;
    public static final int mtrl_view_visible = 0x7f0b0046;
    public static final int show_password_duration = 0x7f0b0047;
    /**
     * status_bar_notification_info_maxnum is likewise an id, so a notification count limit needs
     * the value returned by getInteger.
     */
    public static final int status_bar_notification_info_maxnum = 0x7f0b0048;

    /**
     * The private constructor keeps the holder class from ever being instantiated.
     */
    private R$integer() {
    }
}
