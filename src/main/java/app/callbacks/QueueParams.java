package app.callbacks;

import android.media.MediaCodec;

/** One input-buffer queue request handed to a codec's feeding thread; kept in a pool after use. */
public final class QueueParams {
    public int index;
    public int size;
    public final MediaCodec.CryptoInfo cryptoInfo = new MediaCodec.CryptoInfo();
    public long presentationTimeUs;
    public int flags;
}
