/*
 * Mutable record of a sample's index, start time and duration, tied to a fixed track type and
 * format.
 */
package player;

import androidx.media3.common.Format;

public final class SampleHolder
{

    public int index;
    public long startTimeUs;
    public long durationUs;
    public final Format format;

    public final int trackType;


    public SampleHolder(int trackType, Format format)
    {
        this.format = format;
        this.trackType = trackType;
    }

}
