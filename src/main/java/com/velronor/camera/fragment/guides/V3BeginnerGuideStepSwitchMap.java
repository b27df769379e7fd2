/*
 * Builds the full lookup from V3BeginnerGuideStep ordinals to case numbers 1 to 22, one per listed
 * step, so a switch on the step can branch on a dense int. Each step's number is followed by those
 * of its later states. For example, STEP2_ADJUST_ANGLE is 4 and STEP2_ADJUST_ANGLE_SUCCESS is 5.
 * This numbering is separate from the subset table: there STEP2_ADJUST_ANGLE is also 4, but
 * STEP1_FEEL_SHAKE is 3 rather than 2. Each switch must therefore read the table it was written
 * against.
 */
package com.velronor.camera.fragment.guides;

/** Ordinal-to-case mapping used by switches on {@link V3BeginnerGuideStep}. */
public abstract class V3BeginnerGuideStepSwitchMap {
    /**
     * Any step not listed below, or missing from the enum at run time, reads as 0 and has no case.
     */
    public static final int[] $SwitchMap$com$velronor$camera$fragment$guides$V3BeginnerGuideStep;

    static {
        // The length follows values().length, so a step added without an entry still has a valid
        // index, holding 0.
        int[] mapping = new int[V3BeginnerGuideStep.values().length];
        // Each entry is guarded separately, so one missing constant does not stop the remaining
        // entries from being filled.
        try {
            mapping[V3BeginnerGuideStep.STEP0_WELCOME.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP1_FEEL_SHAKE.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // The success state takes the next number after its step, a pattern every pair below
            // follows.
            mapping[V3BeginnerGuideStep.STEP1_FEEL_SHAKE_SUCCESS.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP2_ADJUST_ANGLE.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP2_ADJUST_ANGLE_SUCCESS.ordinal()] = 5;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN.ordinal()] = 6;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN_SUCCESS.ordinal()] = 7;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2.ordinal()] = 8;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP3_ROTATE_SCREEN2_SUCCESS.ordinal()] = 9;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP4_TAKE_PHOTO.ordinal()] = 10;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP4_TAKE_PHOTO_SUCCESS.ordinal()] = 11;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP5_SWITCH_VIDEO.ordinal()] = 12;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP5_SWITCH_VIDEO_SUCCESS.ordinal()] = 13;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP6_RECORD_VIDEO.ordinal()] = 14;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // STEP6 has three states: record at 14, stop at 15 and success at 16.
            mapping[V3BeginnerGuideStep.STEP6_RECORD_VIDEO_STOP.ordinal()] = 15;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP6_RECORD_VIDEO_SUCCESS.ordinal()] = 16;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP7_RETURN_CENTER.ordinal()] = 17;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP7_RETURN_CENTER_SUCCESS.ordinal()] = 18;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP8_INCEPTION.ordinal()] = 19;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            // STEP8 has four states, numbered 19 to 22 in the order inception, start, running,
            // success.
            mapping[V3BeginnerGuideStep.STEP8_INCEPTION_START.ordinal()] = 20;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP8_INCEPTION_RUNNING.ordinal()] = 21;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[V3BeginnerGuideStep.STEP8_INCEPTION_SUCCESS.ordinal()] = 22;
        } catch (NoSuchFieldError ignored) {
        }
        // Published only after all 22 entries are set.
        $SwitchMap$com$velronor$camera$fragment$guides$V3BeginnerGuideStep = mapping;
    }
}
