/*
 * Builds, once at class load, a table indexed by V3BeginnerGuideStep ordinal. It gives 1 to 9 for
 * the nine listed steps in order and 0 for any other constant, so a switch can branch on the step
 * through small fixed numbers.
 */
package com.velronor.camera.fragment.guides;

// Maps V3BeginnerGuideStep ordinals to switch case indices
public abstract class BeginnerGuideStepSwitchMap {
    public static final int[] $SwitchMap$com$velronor$camera$fragment$guides$V3BeginnerGuideStep;

    static {
        // Sized from values(), so every ordinal of the enum at run time is a valid index.
        int[] map = new int[V3BeginnerGuideStep.values().length];
        try {
            // Each entry has its own try, so a constant missing at run time leaves its slot at 0
            // without skipping the others; for example STEP3_ROTATE_SCREEN2_SUCCESS maps to 4.
            map[V3BeginnerGuideStep.STEP1_FEEL_SHAKE_SUCCESS.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP2_ADJUST_ANGLE_SUCCESS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2_SUCCESS.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP4_TAKE_PHOTO_SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP5_SWITCH_VIDEO_SUCCESS.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP6_RECORD_VIDEO_SUCCESS.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP7_RETURN_CENTER_SUCCESS.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[V3BeginnerGuideStep.STEP8_INCEPTION_SUCCESS.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Published only after every entry has been tried, so readers never see a half-filled
        // table.
        $SwitchMap$com$velronor$camera$fragment$guides$V3BeginnerGuideStep = map;
    }
}
