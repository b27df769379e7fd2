/*
 * A static table is filled once when the class loads: LEFT_TO_RIGHT maps to 1, RIGHT_TO_LEFT maps
 * to 2, and every other mode stays 0.
 */
package app.camera3;

import com.calvetec.camera2.bean.TimelapseTrackMode;

// Maps TimelapseTrackMode ordinals to switch case numbers.
public abstract class TrackModeSwitchMap {
    public static final int[] $SwitchMap$com$calvetec$camera2$bean$TimelapseTrackMode;

    static {
        int[] map = new int[TimelapseTrackMode.values().length];
        // Each NoSuchFieldError catch lets the table still build when the enum lacks that
        // constant; the slot simply stays 0.
        try {
            map[TimelapseTrackMode.LEFT_TO_RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            map[TimelapseTrackMode.RIGHT_TO_LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        $SwitchMap$com$calvetec$camera2$bean$TimelapseTrackMode = map;
    }
}
