/*
 * Holds int handles for the module's animation resources as public compile-time constants, one per
 * name, in a final class that cannot be instantiated. Callers pass these ints to resource-loading
 * APIs such as AnimationUtils.loadAnimation or Activity.overridePendingTransition rather than
 * using them as numbers. Nothing here is mutable and no code runs beyond field initialization.
 */
package com.velronor.moudle.photo;

/**
 * Each field is static final with a literal initializer, so its value is inlined into every class
 * compiled against it. Changing a value here has no effect on already-compiled callers until they
 * are rebuilt.
 */
public final class R$anim {
    public static final int abc_fade_in = 0x7f010000;
    public static final int abc_fade_out = 0x7f010001;
    public static final int abc_grow_fade_in_from_bottom = 0x7f010002;
    public static final int abc_popup_enter = 0x7f010003;
    public static final int abc_popup_exit = 0x7f010004;
    public static final int abc_shrink_fade_out_from_bottom = 0x7f010005;
    public static final int abc_slide_in_bottom = 0x7f010006;
    public static final int abc_slide_in_top = 0x7f010007;
    public static final int abc_slide_out_bottom = 0x7f010008;
    public static final int abc_slide_out_top = 0x7f010009;
    public static final int abc_tooltip_enter = 0x7f01000a;
    public static final int abc_tooltip_exit = 0x7f01000b;
    /**
     * Values ascend but are not contiguous: the id after anim_round_rotate jumps from 0x7f01000c
     * to 0x7f010014. No code should derive one id from another by adding offsets.
     */
    public static final int anim_round_rotate = 0x7f01000c;
    public static final int btn_checkbox_to_checked_box_inner_merged_animation = 0x7f010014;
    public static final int btn_checkbox_to_checked_box_outer_merged_animation = 0x7f010015;
    public static final int btn_checkbox_to_checked_icon_null_animation = 0x7f010016;
    public static final int btn_checkbox_to_unchecked_box_inner_merged_animation = 0x7f010017;
    public static final int btn_checkbox_to_unchecked_check_path_merged_animation = 0x7f010018;
    public static final int btn_checkbox_to_unchecked_icon_null_animation = 0x7f010019;
    public static final int btn_radio_to_off_mtrl_dot_group_animation = 0x7f01001a;
    public static final int btn_radio_to_off_mtrl_ring_outer_animation = 0x7f01001b;
    public static final int btn_radio_to_off_mtrl_ring_outer_path_animation = 0x7f01001c;
    public static final int btn_radio_to_on_mtrl_dot_group_animation = 0x7f01001d;
    public static final int btn_radio_to_on_mtrl_ring_outer_animation = 0x7f01001e;
    public static final int btn_radio_to_on_mtrl_ring_outer_path_animation = 0x7f01001f;
    public static final int decelerate_cubic = 0x7f010020;
    public static final int design_bottom_sheet_slide_in = 0x7f010021;
    public static final int design_bottom_sheet_slide_out = 0x7f010022;
    public static final int design_snackbar_in = 0x7f010023;
    public static final int design_snackbar_out = 0x7f010024;
    public static final int fragment_fast_out_extra_slow_in = 0x7f010025;
    public static final int in_from_bottom = 0x7f010026;
    public static final int in_from_left = 0x7f010027;
    public static final int in_from_right = 0x7f010028;
    /**
     * An id alone does not say whether its resource is a full animation or an interpolator. The
     * loader chosen, for example AnimationUtils.loadInterpolator versus loadAnimation, has to
     * match what the resource actually holds.
     */
    public static final int linear_indeterminate_line1_head_interpolator = 0x7f010029;
    public static final int linear_indeterminate_line1_tail_interpolator = 0x7f01002a;
    public static final int linear_indeterminate_line2_head_interpolator = 0x7f01002b;
    public static final int linear_indeterminate_line2_tail_interpolator = 0x7f01002c;
    public static final int m3_bottom_sheet_slide_in = 0x7f01002d;
    public static final int m3_bottom_sheet_slide_out = 0x7f01002e;
    public static final int m3_motion_fade_enter = 0x7f01002f;
    public static final int m3_motion_fade_exit = 0x7f010030;
    public static final int m3_side_sheet_enter_from_left = 0x7f010031;
    public static final int m3_side_sheet_enter_from_right = 0x7f010032;
    public static final int m3_side_sheet_exit_to_left = 0x7f010033;
    public static final int m3_side_sheet_exit_to_right = 0x7f010034;
    public static final int mtrl_bottom_sheet_slide_in = 0x7f010035;
    public static final int mtrl_bottom_sheet_slide_out = 0x7f010036;
    public static final int mtrl_card_lowers_interpolator = 0x7f010037;
    public static final int out_from_left = 0x7f010038;
    public static final int out_from_right = 0x7f010039;
    public static final int out_from_top = 0x7f01003a;
    public static final int out_not_move = 0x7f01003b;
    public static final int popup_enter = 0x7f01003c;
    public static final int popup_exit = 0x7f01003d;

    /**
     * The private constructor keeps this holder from being instantiated, so together with final
     * the constants are reached only statically.
     */
    private R$anim() {
    }
}
