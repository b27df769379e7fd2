/*
 * Holds integer identifiers for animation and interpolator resources as one public static final
 * constant per resource name, so other code can refer to a resource by a checked Java name instead
 * of a raw number. The class keeps no state and has no behaviour beyond these constants, and
 * callers only ever read them.
 */
package com.velronor.moudle.camera;

/**
 * Being final with only a private constructor, the class works purely as a namespace for
 * constants: nothing can subclass it or create an instance of it.
 */
public final class R$anim {
    /**
     * Each value is a compile-time constant, so Java copies it into every class that reads it.
     * Editing a number here has no effect on callers that are already compiled until they are
     * rebuilt as well.
     */
    public static final int abc_fade_in = 2130771968;
    public static final int abc_fade_out = 2130771969;
    public static final int abc_grow_fade_in_from_bottom = 2130771970;
    public static final int abc_popup_enter = 2130771971;
    public static final int abc_popup_exit = 2130771972;
    public static final int abc_shrink_fade_out_from_bottom = 2130771973;
    public static final int abc_slide_in_bottom = 2130771974;
    public static final int abc_slide_in_top = 2130771975;
    public static final int abc_slide_out_bottom = 2130771976;
    public static final int abc_slide_out_top = 2130771977;
    public static final int abc_tooltip_enter = 2130771978;
    public static final int abc_tooltip_exit = 2130771979;
    /**
     * Values rise in name order but are not contiguous. The next listed value is five higher than
     * this one, so code must never work out an identifier by adding an offset to a neighbouring
     * constant.
     */
    public static final int anim_round_rotate = 2130771980;
    public static final int animation_infinite_rotation = 2130771985;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 2130771988;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 2130771989;
    public static final int btn_checkbox_to_checked_icon_null_animation = 2130771990;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 2130771991;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 2130771992;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 2130771993;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 2130771994;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 2130771995;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 2130771996;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 2130771997;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 2130771998;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 2130771999;
    /**
     * Every value in the class is distinct. If two names shared a number, they would become
     * interchangeable wherever the number is compared, for example in a switch over identifiers.
     */
    public static final int decelerate_cubic = 2130772000;
    public static final int design_bottom_sheet_slide_in = 2130772001;
    public static final int design_bottom_sheet_slide_out = 2130772002;
    public static final int design_snackbar_in = 2130772003;
    public static final int design_snackbar_out = 2130772004;
    public static final int fragment_fast_out_extra_slow_in = 2130772005;
    public static final int in_from_bottom = 2130772006;
    public static final int in_from_left = 2130772007;
    public static final int in_from_right = 2130772008;
    public static final int linear_indeterminate_line1_head_interpolator = 2130772009;
    public static final int linear_indeterminate_line1_tail_interpolator = 2130772010;
    public static final int linear_indeterminate_line2_head_interpolator = 2130772011;
    public static final int linear_indeterminate_line2_tail_interpolator = 2130772012;
    public static final int m3_bottom_sheet_slide_in = 2130772013;
    public static final int m3_bottom_sheet_slide_out = 2130772014;
    public static final int m3_motion_fade_enter = 2130772015;
    public static final int m3_motion_fade_exit = 2130772016;
    public static final int m3_side_sheet_enter_from_left = 2130772017;
    public static final int m3_side_sheet_enter_from_right = 2130772018;
    public static final int m3_side_sheet_exit_to_left = 2130772019;
    public static final int m3_side_sheet_exit_to_right = 2130772020;
    public static final int mtrl_bottom_sheet_slide_in = 2130772021;
    public static final int mtrl_bottom_sheet_slide_out = 2130772022;
    public static final int mtrl_card_lowers_interpolator = 2130772023;
    public static final int out_from_left = 2130772024;
    public static final int out_from_right = 2130772025;
    public static final int out_from_top = 2130772026;
    public static final int out_not_move = 2130772027;
    public static final int popup_enter = 2130772028;
    public static final int popup_exit = 2130772029;

    /**
     * This private constructor is the only one, so the constants are reached only through the
     * class name.
     */
    private R$anim() {
    }
}
