/*
 * Captures stereo 16-bit PCM from the microphone with AudioRecord and feeds it into the codec of
 * an AacAudioEncoder, on a dedicated HandlerThread driven by MicRecordHandler. start() must run on
 * a Looper thread; it opens the recorder, binds callbackHandler to that looper and blocks until
 * the mic thread has prepared the codec. The handler then calls fillInputBuffer for each free
 * input buffer, which reads mic data, may replace or mix it with PCM from pcmQueue, and stamps it
 * with a smoothed presentation time. stop() sets stopped and waits for the mic thread to stop the
 * recorder and codec.
 */
package app.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaRecorder;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseLongArray;

import com.google.android.gms.internal.measurement.a4_2;

import app.callback.MultiCallback;
import app.callbacks.DispatchHandler;
import app.camera.Logger2;
import app.core.MicManager;

import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MicAudioEncoder implements AudioSource {
    public final int sampleRate;
    public final int channelConfig;
    public final int bytesPerSecond;
    /**
     * Caches chunk durations in µs under the key read >> 4, and keeps the next expected start time
     * under key -1.
     */
    public final SparseLongArray timestamps = new SparseLongArray(2);
    /**
     * Set by stop(), and checked by fillInputBuffer and the mic handler so that no more buffers
     * are fed or drained once stopping begins.
     */
    public final AtomicBoolean stopped = new AtomicBoolean(false);
    public final HandlerThread thread;
    public final MicRecordHandler micHandler;
    /**
     * Bound to the looper of the thread that called start(), so codec results and errors reach the
     * listener on that thread.
     */
    public DispatchHandler callbackHandler;
    public MultiCallback listener;
    /**
     * PCM chunks from an outside producer, used only in audioMode 1 (replace the mic data) or 2
     * (average with the mic data); null disables both.
     */
    public ConcurrentLinkedQueue pcmQueue;
    public byte[] mixBuffer;
    public final AacAudioEncoder codec;
    public final int audioMode;
    public AudioRecord recorder;
    public boolean started;

    public MicAudioEncoder(final EncodeConfig config) {
        started = false;
        codec = new AacAudioEncoder(config);
        audioMode = config.audioMode;
        sampleRate = config.sampleBitrate;
        // At 44100 Hz this is 176400.
        bytesPerSecond = sampleRate * 4;
        channelConfig = AudioFormat.CHANNEL_IN_STEREO;
        thread = new HandlerThread("MicAudioEncoder");
        // The thread must be started before getLooper(), otherwise there is no looper for the
        // handler to bind to.
        thread.start();
        micHandler = new MicRecordHandler(this, thread.getLooper());
    }

    /**
     * Fills codec input buffer index and queues it. A negative index or a stopped encoder does
     * nothing, and a null recorder throws.
     */
    public static void fillInputBuffer(final MicAudioEncoder encoder, final int index) {
        if (index >= 0) {
            if (!encoder.stopped.get()) {
                final AudioRecord record = encoder.recorder;
                if (record == null) {
                    throw new NullPointerException("null mic audio recorder");
                }
                // Once the recorder is stopped, nothing is read and the buffer is queued empty
                // with the end-of-stream flag.
                boolean recordStopped = record.getRecordingState() == AudioRecord.RECORDSTATE_STOPPED;
                final ByteBuffer buffer = encoder.codec.codec.getInputBuffer(index);
                // record pcm data
                int read = 0;
                final int position = buffer.position();
                if (encoder.audioMode == 2 || encoder.audioMode == 1) {
                    buffer.limit(2048);
                }
                final int limit = buffer.limit();
                final SparseLongArray array = encoder.timestamps;
                if (!recordStopped) {
                    System.currentTimeMillis();
                    read = record.read(buffer, limit);
                    System.currentTimeMillis();
                    if ((encoder.audioMode == 2 || encoder.audioMode == 1) && encoder.pcmQueue != null) {
                        long ts = array.get(read >> 4, -1);
                        // With more than two chunks queued and no cached duration yet for this
                        // read size, the backlog is trimmed to two.
                        if (encoder.pcmQueue.size() > 2 && ts == -1) {
                            while (encoder.pcmQueue.size() > 2) {
                                encoder.pcmQueue.poll();
                            }
                        }
                        byte[] pcm = (byte[]) encoder.pcmQueue.poll();
                        if (pcm != null) {
                            // mix the queued pcm data with the mic data
                            if (encoder.audioMode == 2) {
                                if (encoder.mixBuffer == null) {
                                    encoder.mixBuffer = new byte[2048];
                                }
                                // back up audio data received from mic
                                buffer.position(position);
                                buffer.get(encoder.mixBuffer, position, encoder.mixBuffer.length);

                                final byte[] mix = encoder.mixBuffer;
                                // mix audio(pcm data format is: s16le)
                                for (int j = 0; j < pcm.length / 2; j++) {
                                    final short micAudio = (short) ((pcm[j * 2] & 0xFF) | (pcm[j * 2 + 1] & 0xFF) << 8);
                                    final short mAudio = (short) ((mix[j * 2] & 0xFF) | (mix[j * 2 + 1] & 0xFF) << 8);
                                    // Averaging in an int keeps two 16-bit samples from wrapping:
                                    // 30000 and 30000 give 30000.
                                    final int mixed = (int) (micAudio + mAudio) / 2;
                                    // mix result saved in pcm
                                    pcm[j * 2] = (byte) (mixed & 0x00FF);
                                    pcm[j * 2 + 1] = (byte) ((mixed & 0xFF00) >> 8);
                                }
                            }
                            // The buffer is refilled from pcm, so in both modes the codec receives
                            // pcm (the mixed result in mode 2) instead of the raw mic read.
                            buffer.clear();
                            // replace the buffer content with the queued pcm data
                            buffer.position(position);
                            buffer.put(pcm, position, limit);
                            buffer.position(position);
                            buffer.limit(limit);
                        }
                    }
                    if (read < 0) {
                        read = 0;
                    }
                }
                // Equal-sized reads share one cached duration; for example, 2048 bytes map to key
                // 128.
                int index2 = read >> 4;
                // calculate timestamp of this frame byte offset
                long ts = array.get(index2, -1L);
                if (ts == -1L) {
                    // At 176400 bytes per second: 2048 * 1000000 / 176400 = 11609 µs.
                    ts = (long) (read) * 1000000L / encoder.bytesPerSecond;
                    array.put(index2, ts);
                }
                // The chunk's start time in µs, which is now minus its duration, because the
                // samples were captured before read returned.
                long timestamp = SystemClock.elapsedRealtimeNanos() / 1000 - ts;
                final long lastRef = array.get(-1, -1);
                if (lastRef == -1) {
                    array.put(-1, timestamp + ts);
                } else if (timestamp - lastRef >= ts << 1) {
                    array.put(-1, timestamp + ts);
                } else {
                    timestamp = lastRef;
                    array.put(-1, ts + timestamp);
                }
                // 1 is MediaCodec's key-frame flag and 4 is its end-of-stream flag.
                int flags = 1;
                if (recordStopped) {
                    flags = 4;
                }
                encoder.codec.codec.queueInputBuffer(index, position, read, timestamp, flags);
            }
        }
    }

    /**
     * Throws IllegalStateException if the calling thread has no looper or no AudioRecord can be
     * opened.
     */
    public final void start() {
        Looper looper = Looper.myLooper();
        if(looper == null) {
            throw new IllegalStateException("should prepare in looper");
        }
        AudioRecord recorder = null;

        // Encoding 2 is 16-bit PCM. A non-positive size means the parameters are unsupported,
        // which leaves recorder null.
        final int size = AudioRecord.getMinBufferSize(sampleRate, channelConfig, 2);
        if (size > 0) {
            try {
                recorder = new AudioRecord(MediaRecorder.AudioSource.DEFAULT, sampleRate, channelConfig, 2, size * 2);
                // State 0 is STATE_UNINITIALIZED, so that recorder is released and counted as a
                // failure.
                if (recorder.getState() == 0) {
                    recorder.release();
                    recorder = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AudioRecord.getMinBufferSize(sampleRate, channelConfig, 2);
        if (recorder == null) {
            Logger2.log("handleMessage: could not create audio recorder");
            throw new IllegalStateException("could not create audio recorder");
        }
        recorder.startRecording();
        this.recorder = recorder;

        if (audioMode == 1 || audioMode == 2) {
            MicManager.instance.getClass();
        }

        callbackHandler = new DispatchHandler(Looper.myLooper(), listener);
        // The SYNC_LOCK tag makes the mic thread release syncSemaphore after preparing, even when
        // preparing fails, so start returns only after that point; an interrupt ends the wait
        // early.
        micHandler.obtainMessage(0, "SYNC_LOCK").sendToTarget();
        try {
            micHandler.syncSemaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    public final void stop() {
        a4_2.n("MicAudioEncoder", "stop: E isStarted = " + started + ", micRecordHandler = " + micHandler + ",");
        started = false;
        if (callbackHandler != null) {
            callbackHandler.removeCallbacksAndMessages(null);
        }
        // This is set before message 4 is queued, so the read and drain loops stop feeding or
        // pulling buffers while the codec stops.
        stopped.set(true);
        if (micHandler != null) {
            micHandler.obtainMessage(4, "SYNC_LOCK").sendToTarget();
            try {
                micHandler.syncSemaphore.acquire();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        a4_2.n("MicAudioEncoder", "stop: X");
    }

}
