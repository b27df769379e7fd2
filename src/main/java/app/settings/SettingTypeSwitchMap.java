/*
 * Builds two ordinal-to-case tables, one for the 15 listed PtzSettingType constants and one for
 * the 12 listed CameraSettingType constants, so switches over either enum can look up a small case
 * number. Case numbers follow the order listed here, not the ordinals, and every constant not
 * listed keeps 0.
 */
package app.settings;

import com.velronor.settings.type.CameraSettingType;
import com.velronor.settings.type.PtzSettingType;

// Ordinal lookup tables for switches over the gimbal and camera setting enums.
public abstract class SettingTypeSwitchMap {
    /**
     * Sized by values() during class initialisation, so a constant added to the enum later without
     * an entry here falls to the switch's default case.
     */
    public static final int[] $SwitchMap$com$velronor$settings$type$PtzSettingType = new int[PtzSettingType.values().length];
    /**
     * Final, and assigned exactly once: in the static block below, after the PtzSettingType table
     * is filled.
     */
    public static final int[] $SwitchMap$com$velronor$settings$type$CameraSettingType;

    static {
        // Each entry has its own try, so a missing constant skips only its own slot, and every
        // later entry is still written.
        try {
            // For example, if WORKING_MODE has ordinal 4, slot 4 holds 1, and a switch on it takes
            // case 1 whatever the ordinal.
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.WORKING_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.FOLLOW_SPEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.MOTOR_RESPONSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.LR_JOYSTICK_SPEED.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.UD_JOYSTICK_SPEED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.CTR_AB_DURATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        // These numbers must agree with the case numbers used by the switches that read this
        // table, so entries cannot be renumbered on their own.
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.PITCH_TRACKING.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.ROLL_AUTO_ROTATION.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.LR_JOYSTICK_REVERSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.UD_JOYSTICK_REVERSE.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.AI_MINOR_ADJUSTMENTS.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.LEFT_RIGHT_JOYSTICK.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.AUTO_CALIBRATION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.RESTORE_SETTINGS.ordinal()] = 14;
        } catch (NoSuchFieldError e) {
        }

        // 15 is the highest PtzSettingType case; a slot still holding 0 after this block means its
        // constant had no entry.
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.RESTORE_AI_SETTINGS.ordinal()] = 15;
        } catch (NoSuchFieldError e) {
        }

        // The camera table is created only now, so its length reflects CameraSettingType as loaded
        // at run time.
        $SwitchMap$com$velronor$settings$type$CameraSettingType = new int[CameraSettingType.values().length];
        try {
            // Camera cases restart at 1, and the two tables are independent: case 1 means
            // VIDEO_RESOLUTION here and WORKING_MODE in the other table.
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.VIDEO_RESOLUTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.PHOTO_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.MIRROR_SELFIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.SW_COMPATIBILITY.ordinal()] = 4;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.RECORD_COMPATIBILITY.ordinal()] = 5;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.USE_LEGACY_GESTURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.PHOTO_TIMER.ordinal()] = 7;
        } catch (NoSuchFieldError e) {
        }

        // As above, a NoSuchFieldError here leaves GRID_TYPE at 0, and the following entries still
        // run.
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.GRID_TYPE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.GESTURE_TYPE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.SPEED_ZOOM.ordinal()] = 10;
        } catch (NoSuchFieldError e) {
        }

        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.PROFESS_MODE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {
        }

        // CHOOSE_LENS takes 12, the highest camera case; any camera constant without an entry here
        // keeps 0.
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.CHOOSE_LENS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {
        }

    }
}
