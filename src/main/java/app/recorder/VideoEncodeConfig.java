/*
 * Holds video encoder settings and precomputes the frame interval from frameRate; specialMode
 * starts at 128 and is the only field that can change. toString adds fixed text such as
 * iFrameRate=1 and the video/avc MIME type.
 */
package app.recorder;

import androidx.privacysandbox.ads.adservices.java.internal.l_2;

public final class VideoEncodeConfig {
    public final int bitrate;
    public final int frameRate;
    public final long frameIntervalNanos;
    public final int height;
    public final double srcFrameRate;
    public final int width;
    public int specialMode;

    public VideoEncodeConfig(int width, int height, int bitrate, int frameRate, double srcFrameRate) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.frameRate = frameRate;
        this.srcFrameRate = srcFrameRate;
        // Integer division: 30 fps gives 33333333 ns, and a frameRate of 0 throws
        // ArithmeticException.
        this.frameIntervalNanos = 1000000000 / frameRate;
        this.specialMode = 128;
    }

    @Override
    public final String toString() {
        return l_2.v(new StringBuilder("VideoEncodeConfig{width=").append(this.width).append(", height=").append(this.height)
                .append(", bitrate=").append(this.bitrate).append(", frameRate=").append(this.frameRate)
                .append(", iFrameRate=1, srcFrameRate=").append(this.srcFrameRate)
                .append(", codecName='null', mimeType='video/avc', codecProfileLevel=null, specialMode="), this.specialMode, '}');
    }

}
