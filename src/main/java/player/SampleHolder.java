package player;

import androidx.media3.common.I_2;

public final class SampleHolder
{

    public int index;
    public long startTimeUs;
    public long durationUs;
    public final I_2 format;

    public final int trackType;


    /**
     * index, startTimeUs and durationUs stay zero until assigned.
     */
    public SampleHolder(int trackType, I_2 format)
    {
        this.format = format;
        this.trackType = trackType;
    }

}
