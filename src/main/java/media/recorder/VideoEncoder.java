/*
 * Video encoder variant: it adds source type, bitrate and frame rate, and ends input through the
 * codec's input surface when there is one, otherwise through an empty end-of-stream buffer.
 */
package media.recorder;

import android.os.Handler;
import android.view.Surface;

public final class VideoEncoder extends EncoderBase {
    public int sourceType;
    public int bitrate;
    public int frameRate;
    public Surface inputSurface;

    public VideoEncoder(Handler handler, String tag) {
        super(handler, tag);
    }

    @Override
    public final void requestEndOfStream() {
        if (inputSurface != null) {
            codec.signalEndOfInputStream();
        } else {
            super.requestEndOfStream();
        }
    }
}
