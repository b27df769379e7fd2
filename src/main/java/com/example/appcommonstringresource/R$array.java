/*
 * Holds integer identifiers for array resources as compile-time constants, one per name, so other
 * code can refer to an array by field name instead of a literal number; the class has no state or
 * behavior beyond these fields.
 */
package com.example.appcommonstringresource;

public final class R$array {
    /**
     * The private constructor means no instance can be created; the fields are read only through
     * the class name.
     */
    private R$array() {
    }

    /**
     * Values rise by one in name order, except for the step from 0x7f030003 to 0x7f030005. No
     * identifier should be computed from a neighbour by adding an offset.
     */
    public static final int ab_durations = 0x7f030000;
    public static final int angles = 0x7f030001;
    public static final int choicesTitles = 0x7f030002;
    public static final int duration_times = 0x7f030003;
    public static final int gimbalsettings_type = 0x7f030005;
    public static final int home_tableTitles = 0x7f030006;
    public static final int level = 0x7f030007;
    public static final int modules_name = 0x7f030008;
    public static final int moment_contents = 0x7f030009;
    public static final int moment_titles = 0x7f03000a;
    public static final int normal_delay_times = 0x7f03000b;
    public static final int photoAllBumTitles_ = 0x7f03000c;
    public static final int photo_scale_array = 0x7f03000d;
    public static final int scene_adapter = 0x7f03000e;
    public static final int sex = 0x7f03000f;
    public static final int shutter_intervals = 0x7f030010;
    public static final int works_moudle = 0x7f030011;
}
