/*
 * Holds int handles for the module's array resources, read through Resources methods such as
 * getStringArray or getIntArray.
 */
package com.velronor.moudle.photo;

public final class R$array {
    public static final int ab_durations = 0x7f030000;
    public static final int angles = 0x7f030001;
    public static final int choicesTitles = 0x7f030002;
    public static final int duration_times = 0x7f030003;
    public static final int exo_controls_playback_speeds = 0x7f030004;
    public static final int gimbalsettings_type = 0x7f030005;
    public static final int home_tableTitles = 0x7f030006;
    public static final int level = 0x7f030007;
    public static final int modules_name = 0x7f030008;
    public static final int moment_contents = 0x7f030009;
    public static final int moment_titles = 0x7f03000a;
    public static final int normal_delay_times = 0x7f03000b;

    /**
     * Photo　模块 >>  All 》》 title
     */
    public static final int photoAllBumTitles_;
    public static final int photo_scale_array = 0x7f03000d;
    public static final int scene_adapter = 0x7f03000e;
    public static final int sex = 0x7f03000f;
    public static final int shutter_intervals = 0x7f030010;
    public static final int works_moudle = 0x7f030011;

    static {
        // Assigned here rather than inline, so this field is not a compile-time constant. It is
        // read at run time instead of being inlined, and unlike its neighbours it cannot appear as
        // a switch case label or an annotation value.
        photoAllBumTitles_ = 0x7f03000c;
    }

    private R$array() {
    }
}
