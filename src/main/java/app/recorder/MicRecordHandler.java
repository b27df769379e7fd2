/*
 * Runs on the mic encoder's HandlerThread and serializes all codec and AudioRecord work for one
 * MicAudioEncoder by message code: 0 prepares, 1 feeds one input buffer, 2 drains output, 3
 * returns an output buffer, 4 stops and 5 releases. Messages 1 and 2 form a loop: a filled input
 * triggers a drain, and each drain or returned buffer schedules the next read through
 * scheduleRead. Output goes to callbackHandler as EncodedBufferTask messages, and each index is
 * tracked in outputIndices until message 3 returns it.
 */
package app.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.gms.internal.measurement.a4_2;

import app.callbacks.DispatchHandler;
import app.core.MicManager;

import java.nio.ByteBuffer;
import java.util.LinkedList;
import java.util.concurrent.Semaphore;

public final class MicRecordHandler extends Handler {
    public final MicAudioEncoder encoder;
    public ByteBuffer audioBuffer;
    public final int retryDelayMs;
    /**
     * Output indices handed to the consumer and not yet returned; reading pauses while more than
     * one is outstanding.
     */
    public final LinkedList<Integer> outputIndices;
    /**
     * Only BufferInfo objects from dequeues that returned no buffer are recycled here, because the
     * others travel with their buffer to the consumer.
     */
    public final LinkedList<MediaCodec.BufferInfo> infoPool;
    public final Semaphore syncSemaphore;

    public MicRecordHandler(final MicAudioEncoder encoder, final Looper looper) {
        super(looper);
        outputIndices = new LinkedList<Integer>();
        infoPool = new LinkedList<MediaCodec.BufferInfo>();
        this.encoder = encoder;
        // Delay before retrying when no input buffer is free: at 44100 Hz, 2048000 / 44100 = 46
        // ms. A sample rate of 0 throws ArithmeticException.
        retryDelayMs = 2048000 / encoder.sampleRate;
        syncSemaphore = new Semaphore(0);
    }

    @Override
    public final void handleMessage(final Message msg) {
        switch (msg.what) {
            case 0:
                try {
                    encoder.codec.prepare();
                } catch (Exception e) {
                    e.printStackTrace();
                    MicAudioEncoder encoder1 = encoder;
                    DispatchHandler errorHandler = encoder1.callbackHandler;
                    // Prepare failures are not thrown; they reach callbackHandler as a
                    // CallbackTask tagged 0 that carries the exception.
                    Message.obtain(errorHandler, new CallbackTask(errorHandler, encoder1, e, 0)).sendToTarget();
                }
                break;

            case 1:
                if (encoder.stopped.get()) {
                    break;
                }
                synchronized (encoder) {
                    // receive mic pcm data
                    if (!encoder.started && encoder.recorder != null) {
                        if (encoder.pcmQueue != null) {
                            encoder.pcmQueue.poll();
                        }
                        int readLen = 4096;
                        if (encoder.audioMode == 2 || encoder.audioMode == 1) {
                            readLen = 2048;
                        }
                        if (audioBuffer == null) {
                            audioBuffer = ByteBuffer.allocateDirect(readLen);
                        }
                        audioBuffer.position(0);
                        audioBuffer.limit(readLen);
                        encoder.recorder.read(audioBuffer, readLen);
                        removeMessages(1);
                        sendEmptyMessageDelayed(1, 10);
                    } else {
                        // A timeout of 0 never blocks; when no buffer is free, the read retries
                        // after retryDelayMs.
                        final int index = encoder.codec.codec.dequeueInputBuffer(0);
                        if (index >= 0) {
                            MicAudioEncoder.fillInputBuffer(encoder, index);
                            if (!encoder.stopped.get()) {
                                sendEmptyMessage(2);
                            }
                        } else {
                            sendEmptyMessageDelayed(1, retryDelayMs);
                        }
                    }
                }
                break;

            case 2:
                while (!encoder.stopped.get()) {
                    MediaCodec.BufferInfo info = infoPool.poll();
                    if (info == null) {
                        info = new MediaCodec.BufferInfo();
                    }
                    // Waits at most 1 µs, so draining never stalls the mic thread.
                    final int index = encoder.codec.codec.dequeueOutputBuffer(info, 1);
                    // A format change is reported, and because its code is negative it then also
                    // ends this drain pass.
                    if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                        DispatchHandler formatHandler = encoder.callbackHandler;
                        MediaFormat outputFormat = encoder.codec.codec.getOutputFormat();
                        Message.obtain(formatHandler, new CallbackTask(formatHandler, encoder.codec, outputFormat, 1)).sendToTarget();
                    }
                    if (index < 0) {
                        info.set(0, 0, 0, 0);
                        infoPool.offer(info);
                        break;
                    }
                    // The index is recorded before posting, so scheduleRead counts it as
                    // outstanding until message 3 arrives.
                    outputIndices.offer(index);
                    DispatchHandler outputHandler = encoder.callbackHandler;
                    Message.obtain(outputHandler, new EncodedBufferTask(outputHandler, encoder.codec, index, info, 0)).sendToTarget();
                }
                scheduleRead();
                break;

            case 3:
                // arg1 carries the returned index, and polling removes the oldest tracked entry.
                encoder.codec.codec.releaseOutputBuffer(msg.arg1, false);
                outputIndices.poll();
                scheduleRead();
                break;

            case 4:
                // stop the recorder and the audio codec
                if (encoder.audioMode == 1 || encoder.audioMode == 2) {
                    MicManager.instance.getClass();
                }
                if (encoder.recorder != null) {
                    encoder.recorder.stop();
                }
                try {
                    MediaCodec codec = encoder.codec.codec;
                    if (codec != null) {
                        codec.stop();
                    }
                } catch (Exception e) {
                    a4_2.p("BaseEncoder", "stop: video codec stop failure!");
                    e.printStackTrace();
                }
                break;
            case 5:
                // Each resource is nulled after release, so later messages find nothing to use.
                if (encoder.recorder != null) {
                    encoder.recorder.release();
                    encoder.recorder = null;
                }
                if (encoder.pcmQueue != null) {
                    encoder.pcmQueue.clear();
                    encoder.pcmQueue = null;
                }
                try {
                    MediaCodec codec = encoder.codec.codec;
                    if (codec != null) {
                        codec.release();
                        encoder.codec.codec = null;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }

        Object o = msg.obj;
        // This is a reference comparison, so only messages built with the interned literal
        // "SYNC_LOCK" release a waiting start() or stop(), and only after the case above has run.
        if (o == "SYNC_LOCK") {
            syncSemaphore.release();
        }
    }

    /**
     * Queues a read only while at most one output buffer is with the consumer. Time 0 counts as
     * already due and replaces any delayed read.
     */
    public final void scheduleRead() {
        if (outputIndices.size() <= 1 && !encoder.stopped.get()) {
            removeMessages(1);
            sendEmptyMessageAtTime(1, 0);
        }
    }
}
