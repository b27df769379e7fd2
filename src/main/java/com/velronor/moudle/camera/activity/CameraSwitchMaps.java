/*
 * Builds five independent lookup tables once, at class load, one each for PatternType,
 * PanoramaType, CountDownDuration, FlashMode and PreviewScale. Each table maps an enum constant's
 * ordinal to a case number starting at 1, so a switch can index the table with value.ordinal() and
 * branch on small fixed ints. Case numbers follow the order of the assignments below, not the
 * enum's declaration order. The tables share no state and are built one after another in the
 * static block.
 */
package com.velronor.moudle.camera.activity;

import com.velronor.moudle.camera.bean.PatternType;
import com.calvetec.camera2.bean.PanoramaType;
import com.calvetec.camera2.camera.CountDownDuration;
import com.calvetec.camera2.camera.FlashMode;
import com.calvetec.camera2.camera.PreviewScale;

public abstract class CameraSwitchMaps {
    public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType;
    public static final int[] $SwitchMap$com$calvetec$camera2$bean$PanoramaType;
    public static final int[] $SwitchMap$com$calvetec$camera2$camera$CountDownDuration;
    public static final int[] $SwitchMap$com$calvetec$camera2$camera$FlashMode;
    public static final int[] $SwitchMap$com$calvetec$camera2$camera$PreviewScale;

    static {
        // The array length is the enum's constant count at runtime. Slots not assigned stay 0, and
        // 0 matches no case, so a switch reaches its default for them. If a listed constant is
        // missing when this runs, the NoSuchFieldError is caught, that slot stays 0, and the
        // remaining assignments still run.
        int[] is = new int[PatternType.values().length];
        try {
            is[PatternType.BILOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.PICTURE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.TIME_LAPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.TIME_LAPSE_MOVING.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.TIME_WARP.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOBILE_DELAY.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.SLOW_MOTION.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            // For example, a switch reading this table with PatternType.PANORAMA gets 8, wherever
            // PANORAMA sits in the enum.
            is[PatternType.PANORAMA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.VIDEO.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_SMART_INCEPTION.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_SMART_HITCHCOCK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.FANTASY_ROTATE.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.PANORAMIC.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_HITCHCOCK.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_INCEPTION.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_CLASSIC_MOVIE.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_SEASIDE.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_CONTROL_RAIN.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_NIGHT_RAIN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_TRAVEL.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_MAGIC_CLONE_VIDEO.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        // The 21 pattern entries are published only after every assignment has been tried.
        $SwitchMap$com$velronor$moudle$camera$bean$PatternType = is;
        // A new array is used for each enum, because ordinals of different enums overlap and must
        // not share slots.
        int[] is1 = new int[PanoramaType.values().length];
        try {
            is1[PanoramaType.A120.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is1[PanoramaType.A180.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is1[PanoramaType.A240.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is1[PanoramaType.A360.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is1[PanoramaType.GRID_3X3.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is1[PanoramaType.MAGIC_CLONE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvetec$camera2$bean$PanoramaType = is1;
        // Three countdown lengths are mapped. Any other CountDownDuration constant reads 0.
        int[] is2 = new int[CountDownDuration.values().length];
        try {
            is2[CountDownDuration.SEC_3.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is2[CountDownDuration.SEC_5.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is2[CountDownDuration.SEC_10.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvetec$camera2$camera$CountDownDuration = is2;
        // For example, if FlashMode declares a constant besides LIGHT, AUTO and ON, its slot reads
        // 0, so a switch over flash mode takes its default branch for it.
        int[] is3 = new int[FlashMode.values().length];
        try {
            is3[FlashMode.LIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is3[FlashMode.AUTO.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is3[FlashMode.ON.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvetec$camera2$camera$FlashMode = is3;
        // Preview scales get cases 1 to 3 in the order 1:1, 4:3, 3:2 as listed.
        int[] is4 = new int[PreviewScale.values().length];
        try {
            is4[PreviewScale.SCALE_11.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is4[PreviewScale.SCALE_43.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is4[PreviewScale.SCALE_32.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$calvetec$camera2$camera$PreviewScale = is4;
    }
}
