/*
 * Builds, once at class initialization, a table from each PatternType ordinal to a fixed number
 * from 1 to 25. Code holding a PatternType can read the table at its ordinal and branch on that
 * number. The number stays tied to the constant rather than to its position in the enum, so
 * reordering PatternType moves entries between slots without changing what each constant maps to.
 */
package app.db;

import com.velronor.moudle.camera.bean.PatternType;

public abstract class PatternSwitchMap {

    /**
     * Indexed by ordinal: BILOCATION gives 1, TIME_LAPSE_MOVING 2, and so on up to PLAYBACK at 25.
     * Any constant not listed below reads as 0, which no case number uses.
     */
    public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType;

    // Maps each PatternType ordinal to its switch case index; constants missing at runtime are skipped.
    static {
        // Sized from values() at run time, so every ordinal of the loaded enum is a valid index
        // even if the enum has gained constants; Java zero-fills the new array.
        int[] map = new int[PatternType.values().length];
        try {
            // For example, if BILOCATION had ordinal 4, map[4] would become 1.
            map[PatternType.BILOCATION.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.TIME_LAPSE_MOVING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.TIME_LAPSE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.TIME_WARP.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.SLOW_MOTION.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.PICTURE.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.VIDEO.ordinal()] = 7;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.PANORAMA.ordinal()] = 8;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT.ordinal()] = 9;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_HITCHCOCK.ordinal()] = 10;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_SMART_HITCHCOCK.ordinal()] = 11;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_SMART_INCEPTION.ordinal()] = 12;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_INCEPTION.ordinal()] = 13;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_LUCKY.ordinal()] = 14;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.FANTASY_ROTATE.ordinal()] = 15;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOBILE_DELAY.ordinal()] = 16;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.PANORAMIC.ordinal()] = 17;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.SEGMENTED.ordinal()] = 18;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_CONTROL_RAIN.ordinal()] = 19;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_NIGHT_RAIN.ordinal()] = 20;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_TRAVEL.ordinal()] = 21;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_SEASIDE.ordinal()] = 22;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_CLASSIC_MOVIE.ordinal()] = 23;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.MOMENT_MAGIC_CLONE_VIDEO.ordinal()] = 24;
        } catch (NoSuchFieldError e) {}
        try {
            map[PatternType.PLAYBACK.ordinal()] = 25;
        } catch (NoSuchFieldError e) {}
        // Assigned only after every slot is filled, so no reader sees a half-built table.
        $SwitchMap$com$velronor$moudle$camera$bean$PatternType = map;
    }
}
