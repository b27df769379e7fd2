/*
 * Builds int tables indexed by enum ordinal, so a switch over PreviewScale or CameraMode can map
 * each constant to a small case number. Listed constants get 1, 2 or 3; every other ordinal stays
 * 0, which a switch sends to its default branch.
 */
package com.calvetec.camera2.impl;

import com.calvetec.camera2.bean.CameraMode;
import com.calvetec.camera2.camera.PreviewScale;

// Ordinal lookup tables for switches over PreviewScale and CameraMode.
public abstract class ScaleModeMaps {

    public static final int[] $SwitchMap$com$calvetec$camera2$camera$PreviewScale;
    public static final int[] $SwitchMap$com$calvetec$camera2$bean$CameraMode;

    static {
        int[] scaleMap = new int[PreviewScale.values().length];
        // Each write is wrapped so that a constant missing from the enum at runtime raises
        // NoSuchFieldError only for that entry, leaving the rest of the table usable.
        try {
            scaleMap[PreviewScale.SCALE_169.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            scaleMap[PreviewScale.SCALE_32.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            scaleMap[PreviewScale.SCALE_11.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvetec$camera2$camera$PreviewScale = scaleMap;

        int[] modeMap = new int[CameraMode.values().length];
        try {
            modeMap[CameraMode.SLOW_MOTION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[CameraMode.SLOW_MOTION_NEW.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            modeMap[CameraMode.TIME_LAPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvetec$camera2$bean$CameraMode = modeMap;
    }
}
