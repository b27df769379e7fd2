/*
 * Holds the state for decoding one video file onto a Surface built from a SurfaceTexture. That
 * state is the codec, an optional MediaExtractor, a remaining-time budget in microseconds, and a
 * finished flag guarded by its own lock. computeDelta counts the budget down as frames arrive,
 * seek and setClip set the time values from seconds, and release frees the codec, surface and
 * extractor.
 */
package app.render;

import android.graphics.SurfaceTexture;
import android.media.MediaCodec;
import android.media.MediaExtractor;
import android.view.Surface;

import java.io.File;
import java.nio.ByteBuffer;

import app.effect.ClipEffect;

public final class VideoDecoder {

    public final File file;
    public Surface surface;
    public final int textureId;
    public ByteBuffer[] inputBuffers;
    public int frameIndex = 0;
    public long remainingUs;
    public boolean ready;
    public final Object lock;
    public boolean finished;
    public boolean paused;
    public final boolean useExtractor;
    public MediaCodec codec = null;
    public final MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();
    public ClipEffect clipEffect;
    public long lastTimeUs;
    public int transitionUs;
    public long presentationUs = 0;
    public MediaExtractor extractor;
    /** The template's background video, which loops behind the clips and is never seeked. */
    public boolean isBackground;
    /** Where decoding must reach before the clip counts as ready, 0 for none. */
    public long targetTimeUs;

    public VideoDecoder(final File file, SurfaceTexture texture, int stTextureId, boolean usePlayer) {
        this.finished = false;
        this.paused = false;
        this.lock = new Object();
        this.file = file;
        // The Surface wraps the given texture, so decoded frames go to it, and release must free
        // it later.
        this.surface = new Surface(texture);
        this.textureId = stTextureId;
        this.ready = true;
        this.finished = false;
        this.useExtractor = usePlayer;
        if (usePlayer) {
            this.extractor = new MediaExtractor();
        }
    }


    /**
     * The first call, while lastTimeUs is 0, returns 0. After that, with lastTimeUs 1,000,000 and
     * a new time of 1,033,333, delta is 33,333 and remainingUs drops by that much. With an
     * extractor the caller's time is used; otherwise the frame timestamp is used.
     */
    public final long computeDelta(long timeUs, long frameTimestamp) {
        long delta;
        if (this.useExtractor) {
            delta = this.lastTimeUs > 0L ? timeUs - this.lastTimeUs : 0L;
            this.remainingUs -= delta;
            this.lastTimeUs = timeUs;
        } else {
            delta = this.lastTimeUs > 0L ? frameTimestamp - this.lastTimeUs : 0L;
            this.remainingUs -= delta;
            this.lastTimeUs = frameTimestamp;
        }
        return delta;
    }

    public final void seek(float timeSec) {
        // Seconds become microseconds, so 2.5 becomes 2,500,000.
        this.remainingUs = (long) (timeSec * 1000000);
    }

    public final void setClip(ClipEffect clip) {
        this.clipEffect = clip;
        // The end time is stored as int microseconds, which holds clip ends up to about 2147
        // seconds before the value wraps.
        this.transitionUs = (int) (clip.endSec * 1000000);
    }

    public final void markFinished() {
        // Reads and writes of finished both go through lock, so a thread polling isFinished sees
        // the change.
        synchronized (this.lock) {
            this.finished = true;
        }
    }

    public final boolean isFinished() {
        synchronized (this.lock) {
            return this.finished;
        }
    }

    public final void release() {
        // Each resource is set to null after being freed, so calling release a second time does
        // nothing.
        if (this.codec != null) {
            this.codec.stop();
            this.codec.release();
            this.codec = null;
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (this.extractor != null) {
            this.extractor.release();
            this.extractor = null;
        }
    }
}
