/*
 * Builds a lookup from V3BeginnerGuideStep ordinals to case numbers 1 to 10, for a switch that
 * handles only ten of the steps. Unlisted steps, such as STEP0_WELCOME and the _SUCCESS ones, keep
 * the default 0 and go to that switch's default branch. The numbers do not follow ordinal order:
 * the two STEP3 rotate steps get 1 and 2, ahead of STEP1_FEEL_SHAKE at 3.
 */
package com.velronor.camera.fragment.guides;

/** Ordinal-to-case mapping for a switch covering only some {@link V3BeginnerGuideStep} values. */
public abstract class V3BeginnerGuideStepSubsetSwitchMap {
    /**
     * Indexed by ordinal(). A value of 0 means the step has no case of its own.
     */
    public static final int[] $SwitchMap$com$velronor$camera$fragment$guides$V3BeginnerGuideStep;

    static {
        // Sized to values().length, so every ordinal is a valid index, including steps that have
        // no entry.
        int[] mapping = new int[V3BeginnerGuideStep.values().length];
        // Each assignment has its own try block, so a constant missing from the enum at run time
        // throws NoSuchFieldError, leaves only its own slot at 0, and the rest of the table is
        // still filled.
        try {
            mapping[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP1_FEEL_SHAKE.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP2_ADJUST_ANGLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP4_TAKE_PHOTO.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP5_SWITCH_VIDEO.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP6_RECORD_VIDEO.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP7_RETURN_CENTER.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP8_INCEPTION.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        // Assigned once, after every entry is set, inside the static initializer.
        $SwitchMap$com$velronor$camera$fragment$guides$V3BeginnerGuideStep = mapping;
    }
}
