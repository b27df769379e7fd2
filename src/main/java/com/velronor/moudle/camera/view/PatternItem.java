/*
 * Wraps a PatternType as a CenteredEntity so that each pattern carries its display label.
 * forPattern maps seven known types to string resources. Both constructors pass 0 as the parent's
 * first argument, together with either a resource id or a literal label.
 */
package com.velronor.moudle.camera.view;

import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.remote.widget.timelapse.bean.CenteredEntity;

public final class PatternItem extends CenteredEntity {
    public final PatternType pattern;

    public static PatternItem forPattern(PatternType type) {
        switch (type) {
            case VIDEO:
                return new PatternItem(type, com.velronor.moudle.camera.R.string.HH_Camera_WorkMode_NormalVideo);
            case TIME_LAPSE:
                return new PatternItem(type, com.velronor.moudle.camera.R.string.HH_Camera_WorkMode_TimeLapse);
            case TIME_WARP:
                return new PatternItem(type, com.velronor.moudle.camera.R.string.HH_Camera_WorkMode_TimeWarp);
            case SLOW_MOTION:
                return new PatternItem(type, com.velronor.moudle.camera.R.string.HH_Camera_WorkMode_SlowMotion);
            case PICTURE:
                return new PatternItem(type, com.velronor.moudle.camera.R.string.HH_Camera_WorkMode_NormalPhoto);
            case PANORAMA:
                return new PatternItem(type, com.velronor.moudle.camera.R.string.HH_Camera_WorkMode_Pano);
            case MOMENT:
                return new PatternItem(type, com.velronor.moudle.camera.R.string.HH_Camera_WorkMode_Moment);
            // Any other type uses its enum toString as a literal label, so a new PatternType still
            // gets an item without a string resource.
            default:
                return new PatternItem(type, type.toString());
        }
    }

    public PatternItem(PatternType pattern, int labelRes) {
        super(0, labelRes);
        this.pattern = pattern;
    }

    /**
     * Used when no string resource exists, as in the default case of forPattern.
     */
    public PatternItem(PatternType pattern, String label) {
        super(0, label);
        this.pattern = pattern;
    }
}
