package app.recorder;

import android.media.MediaFormat;

import app.callback.MultiCallback;
import app.callbacks.DispatchHandler;

/**
 * Runs on the recorder's callback looper and reports to the handler's listener: kind 0 an error of
 * a record source, kind 1 a new output format of an encoder.
 */
public final class CallbackTask implements Runnable {

    public final DispatchHandler handler;
    public final Object source;
    public final Object payload;
    public final int kind;

    public CallbackTask(DispatchHandler handler, Object source, Object payload, int kind) {
        this.handler = handler;
        this.source = source;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void run() {
        MultiCallback listener = (MultiCallback) handler.target;
        if (kind == 0) {
            listener.onRecordError((AudioSource) source, (Exception) payload);
        } else {
            listener.onOutputFormatChanged((BaseEncoder) source, (MediaFormat) payload);
        }
    }
}
