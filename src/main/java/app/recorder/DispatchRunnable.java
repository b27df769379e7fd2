/*
 * Carries one MediaCodec output event into run for mode 0. host is read as a DispatchHandler,
 * request as the AacAudioEncoder, requestId as the buffer index, and callback as the
 * MediaCodec.BufferInfo. Any other mode makes run do nothing.
 */
package app.recorder;

import android.media.MediaCodec;

import app.callback.MultiCallback;

import app.callbacks.DispatchHandler;

/**
 * Mode 0 passes an AacAudioEncoder output buffer to the handler's MultiCallback. The upload attempt
 * of the other modes is library code, kept in DispatchRunnableLibraryKinds.
 */
public final class DispatchRunnable implements Runnable {
    public final Object host;
    public final Object request;
    public final int requestId;
    public final Object callback;
    public final int mode;

    public DispatchRunnable(Object host, Object request, int requestId, Object callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.request = request;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                DispatchHandler handler = (DispatchHandler) host;
                MultiCallback callback = (MultiCallback) handler.target;
                // When the handler has no target, the buffer event is dropped without any error.
                if (callback == null) {
                    return;
                }
                AacAudioEncoder encoder = (AacAudioEncoder) request;
                int id = requestId;
                // The encoder, index and info are passed on as received, so the receiver gets the
                // same arguments a direct codec callback would give.
                callback.onOutputBufferAvailable(encoder, id, (MediaCodec.BufferInfo) this.callback);
                break;
        }
    }
}
