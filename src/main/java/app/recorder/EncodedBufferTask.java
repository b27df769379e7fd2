package app.recorder;

import android.media.MediaCodec;

import app.callback.MultiCallback;
import app.callbacks.DispatchHandler;

/** Runs on the recorder's callback looper and hands an encoded output buffer to the listener. */
public final class EncodedBufferTask implements Runnable {

    public final DispatchHandler handler;
    public final BaseEncoder encoder;
    public final int index;
    public final MediaCodec.BufferInfo info;
    public final int kind;

    public EncodedBufferTask(DispatchHandler handler, BaseEncoder encoder, int index, MediaCodec.BufferInfo info, int kind) {
        this.handler = handler;
        this.encoder = encoder;
        this.index = index;
        this.info = info;
        this.kind = kind;
    }

    @Override
    public void run() {
        ((MultiCallback) handler.target).onOutputBufferAvailable(encoder, index, info);
    }
}
