/*
 * Holds a track's format fields, plus a matching score helper: sumIfEqual leaves the score
 * unchanged when actual is empty or score is already -1.
 */
package app.media3;

import java.util.Set;

public final class TrackFormat {
    public int bitrate;
    public String codecs;
    public String label;
    public String language;
    public String mimeType;
    public int rotation;
    public boolean enabled;
    public boolean forced;
    public int width;
    public Set tags;
    public int selectionFlags;
    public float volume;
    public boolean autoplay;
    public int channelCount;
    public int height;
    public int sampleRate;
    public int priority;

    /**
     * A mismatch returns -1, which later calls pass through, e.g. (3, 2, "en", "en") gives 5,
     * while "fr" against "en" gives -1.
     */
    public static int sumIfEqual(int score, int inc, String actual, String expected) {
        return !actual.isEmpty() && score != -1 ? (actual.equals(expected) ? score + inc : -1) : score;
    }
}
