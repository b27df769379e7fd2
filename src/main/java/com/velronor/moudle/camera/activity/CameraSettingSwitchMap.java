/*
 * Builds a lookup table once, at class load, from each CameraSettingType ordinal to a fixed case
 * number from 1 to 7. A switch over the setting type can then branch on these dense constants.
 */
package com.velronor.moudle.camera.activity;

import com.velronor.settings.type.CameraSettingType;

public abstract class CameraSettingSwitchMap {
    public static final int[] $SwitchMap$com$velronor$settings$type$CameraSettingType;

    static {
        // The array is sized to the enum's constant count at runtime, so any constant not listed
        // keeps 0. If a listed constant is absent, its NoSuchFieldError is swallowed, only that
        // slot stays 0, and the rest still fill.
        int[] is = new int[CameraSettingType.values().length];
        try {
            is[CameraSettingType.PHOTO_SIZE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraSettingType.GRID_TYPE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraSettingType.PHOTO_TIMER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraSettingType.GESTURE_TYPE.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraSettingType.CHOOSE_LENS.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraSettingType.PROFESS_MODE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[CameraSettingType.WHITE_BALANCE.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$velronor$settings$type$CameraSettingType = is;
    }
}
