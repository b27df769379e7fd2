/*
 * Maps the names of array resources to integer identifiers, numbered consecutively from the first
 * entry to the last with no gaps.
 */
package com.velronor.moudle.camera;

/**
 * As compile-time constants, these values are inlined into every class that reads them, so
 * renumbering them means recompiling each of those users.
 */
public final class R$array {
    public static final int ab_durations = 2130903040;
    public static final int angles = 2130903041;
    public static final int choicesTitles = 2130903042;
    public static final int duration_times = 2130903043;
    public static final int exo_controls_playback_speeds = 2130903044;
    public static final int gimbalsettings_type = 2130903045;
    public static final int home_tableTitles = 2130903046;
    public static final int level = 2130903047;
    public static final int modules_name = 2130903048;
    public static final int moment_contents = 2130903049;
    public static final int moment_titles = 2130903050;
    public static final int normal_delay_times = 2130903051;
    public static final int photoAllBumTitles_ = 2130903052;
    public static final int photo_scale_array = 2130903053;
    public static final int scene_adapter = 2130903054;
    public static final int sex = 2130903055;
    public static final int shutter_intervals = 2130903056;
    public static final int works_moudle = 2130903057;

    /**
     * The private constructor keeps this class a holder that cannot be instantiated.
     */
    private R$array() {
    }
}
