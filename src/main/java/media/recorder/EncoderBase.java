/*
 * Holds the shared state and input path of an encoder that wraps a MediaCodec in callback mode.
 * Input buffer indices are polled from queues.inputIndices while holding queues.inputLock, then
 * filled and queued to codec. Once an end-of-stream request sets ended, further input is refused.
 * startThread runs a BackgroundTask for this encoder on its own thread, and VideoRecorder.stop
 * joins that thread after requesting end of stream.
 */
package media.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Handler;
import android.util.Log;

import java.nio.ByteBuffer;

import app.recorder.EncoderCallback;
import app.media5.BackgroundTask;
import w2.BilocationViewListener;

public abstract class EncoderBase {
    public final String TAG;
    public final String tag;

    public MediaFormat format;
    public MediaCodec codec;
    public final Handler handler;
    public final BufferQueues queues;
    public final EncoderCallback callback;
    public Thread thread;
    public final String name;
    public SampleWriter writer;
    public int bufferIndex = -1;
    public long baseTime = 0;
    /**
     * Set only after an end-of-stream buffer is queued; queueInputBuffer reads it under
     * queues.inputLock.
     */
    public boolean ended = false;
    public BilocationViewListener listener;

    public EncoderBase(Handler handler, String tag) {
        this.queues = new BufferQueues();
        this.callback = new EncoderCallback(this, 1);
        // TAG, tag and name all hold the same string; name also prefixes the worker thread's name.
        this.TAG = this.tag = this.name = tag;
        this.handler = handler;
    }

    /**
     * 结束当前编码任务
     */
    public void requestEndOfStream() {
        if (ended) {
            Log.w(TAG, "requestEndOfStream: ended");
            return;
        }
        // Wait for Buffer available with timeout.
        for (int i = 3; i > 0; i --) {
            // Three tries, each waiting up to 10 ms when no index is free, so the call gives up
            // after about 30 ms and leaves ended false if no input buffer appeared.
            synchronized (queues.inputLock) {
                Integer index = queues.inputIndices.poll();
                if (index == null) {
                    try {
                        queues.inputLock.wait(10);
                    } catch (InterruptedException ignore) {
                    }
                } else {
                    // The end-of-stream buffer carries no data: size 0 at time 0.
                    codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                    ended = true;
                    break;
                }
            }
        }
    }

    /**
     * 启动编码线程
     */
    public final void startThread() {
        // VideoRecorder.stop joins this thread, so stop cannot proceed until the task returns.
        this.thread = new Thread(new BackgroundTask(this, 3), name + "-" + this.hashCode());
        this.thread.start();
    }

    /**
     * 写入输入数据到编码器
     */
    public final void queueInputBuffer(long time, byte[] bytes, int offset, int size) {
        // Loops until an index is polled from queues.inputIndices or ended is seen. ended is checked
        // under queues.inputLock on every pass.
        for (;;) {
            synchronized (queues.inputLock) {
                if (ended) {
                    Log.w(this.TAG, "queueInputBuffer: EOF后，不允许再写入数据");
                    break;
                }
                Integer index = queues.inputIndices.poll();
                if (index != null) {
                    // have a index.
                    ByteBuffer buffer = codec.getInputBuffer(index);
                    // clear resets position and limit, so the copy lands at the buffer's start,
                    // which matches the offset 0 passed to the codec.
                    buffer.clear();
                    if (bytes != null) {
                        buffer.put(bytes, offset, size);
                    }
                    codec.queueInputBuffer(index, 0, size, time, MediaCodec.BUFFER_FLAG_KEY_FRAME);
                    break;
                } else {
                    // wait for an input buffer index.
                    Log.w(this.TAG, "queueInputBuffer: index is null, wait index available");
                    try {
                        // wait releases inputLock while sleeping; an interrupt is swallowed and
                        // the loop retries.
                        queues.inputLock.wait(10);
                    } catch (InterruptedException ignore) {
                    }
                }
            }
        }
    }
}
