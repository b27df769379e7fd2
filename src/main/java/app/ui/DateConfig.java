package app.ui;

import java.util.Locale;

/** Formats play positions and durations given in milliseconds. */
public final class DateConfig {

    private DateConfig() {
    }

    /** "mm:ss", or "H:mm:ss" from one hour on; negative values count as 0. */
    public static String formatTime(int ms) {
        long totalSeconds = Math.max(0, ms) / 1000L;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds / 60) % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.US, "%02d:%02d", minutes, seconds);
    }

    public static String formatDuration(int ms) {
        return formatTime(ms);
    }
}
