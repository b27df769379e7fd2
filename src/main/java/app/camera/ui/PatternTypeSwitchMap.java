/*
 * Lookup table from each PatternType ordinal to a case number from 1 to 6, used to switch over
 * that enum; ordinals not listed keep 0. Each write sits in its own try, so if a constant is
 * missing at run time, the NoSuchFieldError only leaves that slot at 0.
 */
package app.camera.ui;

import com.velronor.moudle.camera.bean.PatternType;

public abstract class PatternTypeSwitchMap {
    public static final int[] $SwitchMap$com$velronor$moudle$camera$bean$PatternType;

    static {
        // Sized from the enum's values at load time, so every ordinal has a slot.
        int[] is = new int[PatternType.values().length];
        try {
            is[PatternType.MOMENT_CLASSIC_MOVIE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_SEASIDE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_CONTROL_RAIN.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_NIGHT_RAIN.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_TRAVEL.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            is[PatternType.MOMENT_MAGIC_CLONE_VIDEO.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$velronor$moudle$camera$bean$PatternType = is;
    }
}
