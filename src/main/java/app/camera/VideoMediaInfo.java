/*
 * Holds the capability limits that one video encoder reports for a MIME type: its name, its size,
 * frame rate and bitrate ranges, and the bitrate modes it supports. MediaCodecHelper builds it
 * from the codec's video capabilities, fills bitrateModes afterwards, and compares the upper
 * bounds of widthRange and heightRange as Integer.
 */
package app.camera;

import android.util.Range;

import java.util.TreeSet;

@SuppressWarnings("ALL")
public final class VideoMediaInfo {
    public final String name;
    public final String mimeType;
    public final Range widthRange;
    public final Range heightRange;
    public final Range fpsRange;
    public final Range bitrateRange;
    /**
     * Starts empty; the TreeSet keeps the modes sorted and free of duplicates, so its elements
     * must be comparable.
     */
    public final TreeSet bitrateModes;

    public VideoMediaInfo(String name, String mimeType, Range widthRange, Range heightRange, Range fpsRange, Range bitrateRange) {

        this.bitrateModes = new TreeSet();

        this.name = name;
        this.mimeType = mimeType;
        this.widthRange = widthRange;
        this.heightRange = heightRange;
        this.fpsRange = fpsRange;
        this.bitrateRange = bitrateRange;
    }

    @Override
    public final String toString() {
        return "VideoMediaInfo{name='" + this.name + "', mimeType='" + this.mimeType + "', widthRange=" + this.widthRange + ", heightRange=" + this.heightRange + ", fpsRange=" + this.fpsRange + ", bitrateRange=" + this.bitrateRange + ", bitrateModes=" + this.bitrateModes + '}';
    }
}
