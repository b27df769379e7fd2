/*
 * Builds, once when the class loads, one lookup table per enum type that turns a constant's
 * ordinal into a fixed case number starting at 1, so switch statements can branch on those
 * numbers. Each array is sized by values().length, so every ordinal is a valid index, and slots
 * for constants not listed keep the default 0. Each assignment sits in its own try that catches
 * NoSuchFieldError, so a constant missing from the enum at run time leaves only its own entry
 * unwritten while the rest of the table still fills.
 */
package app.settings.ui;

import com.velronor.settings.type.CameraSettingType;
import com.velronor.settings.type.GridType;
import com.velronor.settings.type.MicSettingType;
import com.velronor.settings.type.OthersSettingType;
import com.velronor.settings.type.PtzSettingType;
import com.calvetec.camera2.camera.features.AWBMode;

/**
 * 枚举 switch 所用的序号映射表
 */
public abstract class SettingsSwitchMaps {
    /**
     * Allocated in its declaration, unlike the other five, which the static block creates just
     * before filling them. Case numbers follow the order written here, not the enum's order: if
     * WARM_FLUORESCENT had ordinal 4, slot 4 would hold 1, and a switch reading this table would
     * take case 1.
     */
    public static final int[] $SwitchMap$com$calvetec$camera2$camera$features$AWBMode = new int[AWBMode.values().length];
    /**
     * These five are blank finals, so each is assigned exactly once below; final fixes only the
     * array reference, and a write into any slot changes what every switch reading that table
     * selects.
     */
    public static final int[] $SwitchMap$com$velronor$settings$type$GridType;
    public static final int[] $SwitchMap$com$velronor$settings$type$OthersSettingType;
    public static final int[] $SwitchMap$com$velronor$settings$type$MicSettingType;
    public static final int[] $SwitchMap$com$velronor$settings$type$PtzSettingType;
    public static final int[] $SwitchMap$com$velronor$settings$type$CameraSettingType;

    static {
        try {
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.WARM_FLUORESCENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.INCANDESCENT.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.FLUORESCENT.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.DAYLIGHT.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.CLOUDY_DAYLIGHT.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.TWILIGHT.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // If SHADE were absent at run time, this write would throw NoSuchFieldError and be
            // skipped, and the next try would still give OFF the number 9.
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.SHADE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // OFF is the last AWBMode entry, so case numbers here run from 1 to 9 with no gaps.
            $SwitchMap$com$calvetec$camera2$camera$features$AWBMode[AWBMode.OFF.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Sized from GridType itself, so a GridType with more constants than the four named here
        // still fits; the extra slots stay 0 and match no case from 1 to 4.
        $SwitchMap$com$velronor$settings$type$GridType = new int[GridType.values().length];
        try {
            // NONE maps to 1 rather than 0, which keeps it distinct from constants with no entry,
            // since those read 0.
            $SwitchMap$com$velronor$settings$type$GridType[GridType.NONE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$GridType[GridType.CROSSWIRE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$GridType[GridType.CROSS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$GridType[GridType.GRIDLINE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        // Nine entries, numbered 1 to 9 in the order written; the lookup goes through ordinal at
        // run time, so reordering the enum leaves these case numbers unchanged.
        $SwitchMap$com$velronor$settings$type$OthersSettingType = new int[OthersSettingType.values().length];
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.APP_VERSION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.DEVICE_NAME.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.SERIAL_NUMBER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.FIRMWARE_VERSION.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.BLUETOOTH_VERSION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.CONTROLLER_VERSION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.AIDETECTOR_VERSION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.PRODUCT_TUTORIAL.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$OthersSettingType[OthersSettingType.METHODS_TUTORIAL.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        // Seven entries, 1 to 7; a MicSettingType constant with no line here reads 0 and falls to
        // a switch's default branch.
        $SwitchMap$com$velronor$settings$type$MicSettingType = new int[MicSettingType.values().length];
        try {
            // USE_EXTERNAL and USE_LOCAL take 1 and 2; a switch reading this table compares these
            // numbers, so the two stay apart whatever order the enum lists them in.
            $SwitchMap$com$velronor$settings$type$MicSettingType[MicSettingType.USE_EXTERNAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$MicSettingType[MicSettingType.USE_LOCAL.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$MicSettingType[MicSettingType.EXTERNAL_GAIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$MicSettingType[MicSettingType.EXTERNAL_MONITOR.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$MicSettingType[MicSettingType.EXTERNAL_MIX_LOCAL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$MicSettingType[MicSettingType.NOISELESS_LEVEL.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$MicSettingType[MicSettingType.USE_MIX_BGM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        // The largest table: 21 entries numbered 1 to 21, with one try per constant, so a single
        // missing constant cannot stop the entries after it from being written.
        $SwitchMap$com$velronor$settings$type$PtzSettingType = new int[PtzSettingType.values().length];
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.WORKING_MODE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.FOLLOW_SPEED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.MOTOR_RESPONSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.PITCH_TRACKING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.ROLL_AUTO_ROTATION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.CTR_AB_DURATION.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.CTR_LCP_ROTATION_SPEED.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.LEFT_RIGHT_JOYSTICK.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            // The reverse and speed entries for the two joystick axes take the consecutive numbers
            // 9 to 12, in the order written.
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.LR_JOYSTICK_REVERSE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.LR_JOYSTICK_SPEED.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.UD_JOYSTICK_REVERSE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.UD_JOYSTICK_SPEED.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.TILT_SMALL_ADJUSTMENT.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.ROLL_SMALL_ADJUSTMENT.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.PAN_SMALL_ADJUSTMENT.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.GIMBAL_BEEP.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.AUTO_CALIBRATION.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.RESTORE_SETTINGS.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.AI_MINOR_ADJUSTMENTS.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.RESTORE_AI_SETTINGS.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            // BOOT_ORIENTATION closes the table at 21, so a switch over a PtzSettingType value can
            // see numbers from 0 to 21.
            $SwitchMap$com$velronor$settings$type$PtzSettingType[PtzSettingType.BOOT_ORIENTATION.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // Allocated after the PtzSettingType table is complete; CameraSettingType entries run from
        // 1 to 15.
        $SwitchMap$com$velronor$settings$type$CameraSettingType = new int[CameraSettingType.values().length];
        try {
            // VIDEO_RESOLUTION takes 1, so a CameraSettingType value whose slot is still 0 goes to
            // the default branch rather than into the video resolution case.
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.VIDEO_RESOLUTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.PHOTO_SIZE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.MIRROR_SELFIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.PHOTO_TIMER.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            // GRID_TYPE takes case 5 in this table and has no link to the GridType table above,
            // whose numbers 1 to 4 cover the grid variants themselves.
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.GRID_TYPE.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.GESTURE_TYPE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.SPEED_ZOOM.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.ZOOM_CURVE.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.SHUTTER_TONE.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.FAST_PLAYBACK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.PROFESS_MODE.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.CHOOSE_LENS.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.WHITE_BALANCE.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.RECORD_COMPATIBILITY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            // SAVE_ORIGIN_PANORAMA is the last write of the static block; once it runs, all six
            // tables are complete, and this class never reassigns their references.
            $SwitchMap$com$velronor$settings$type$CameraSettingType[CameraSettingType.SAVE_ORIGIN_PANORAMA.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
    }
}
