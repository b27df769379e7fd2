package app.ui;

import com.calvetec.hohempro.baselib.utils.MediaFileUtils;

/** Formats play positions and durations given in milliseconds. */
public final class DateConfig {

    private DateConfig() {
    }

    /** As MediaFileUtils.formatDuration: "mm:ss", or "HH:mm:ss" from one hour on. */
    public static String formatTime(int ms) {
        return MediaFileUtils.formatDuration(ms);
    }

    public static String formatDuration(int ms) {
        return formatTime(ms);
    }
}
