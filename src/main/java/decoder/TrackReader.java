package decoder;

import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.media.MediaFormat;

import java.io.IOException;

/**
 * The selected video track of one clip: its extractor, its format, its length and a decoder made
 * for its MIME type (configured only when the clip is played onto a surface).
 */
public final class TrackReader {
    public final MediaExtractor extractor;
    public final MediaFormat format;
    public final String mime;
    /** Length of the track in milliseconds, 0 when the format does not say. */
    public final long durationMs;
    /** Index of the track in the extractor; the caller selects it before building the reader. */
    public final int trackIndex;
    public MediaCodec decoder;

    public TrackReader(MediaExtractor extractor, MediaFormat format) throws IOException {
        this.extractor = extractor;
        this.format = format;
        this.mime = format.getString(MediaFormat.KEY_MIME);
        this.durationMs = format.containsKey(MediaFormat.KEY_DURATION) ? format.getLong(MediaFormat.KEY_DURATION) / 1000L : 0L;
        this.trackIndex = extractor.getSampleTrackIndex();
        this.decoder = MediaCodec.createDecoderByType(mime);
    }

    /** Releases the extractor; the decoder is released by its owner. */
    public void close() {
        extractor.release();
    }
}
