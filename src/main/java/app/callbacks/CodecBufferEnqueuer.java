package app.callbacks;

import android.media.MediaCodec;
import android.os.ConditionVariable;

import java.util.ArrayDeque;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Feeds a codec's input buffers from its own looper (DispatchHandler kind 0). The first error of a
 * codec call is kept in pendingError; blockSignal opens once the queued requests are done.
 */
public final class CodecBufferEnqueuer {
    /** Secure queueing goes through this lock. */
    public static final Object CODEC_LOCK = new Object();
    private static final int MAX_POOLED = 10;
    private static final ArrayDeque<QueueParams> PARAMS_POOL = new ArrayDeque<>();

    public final MediaCodec codec;
    public final AtomicReference<RuntimeException> pendingError = new AtomicReference<>();
    public final ConditionVariable blockSignal = new ConditionVariable();

    public CodecBufferEnqueuer(MediaCodec codec) {
        this.codec = codec;
    }

    /** Returns params to the (bounded) pool for reuse. */
    public static void recycleParams(QueueParams params) {
        synchronized (PARAMS_POOL) {
            if (PARAMS_POOL.size() < MAX_POOLED) {
                PARAMS_POOL.add(params);
            }
        }
    }
}
