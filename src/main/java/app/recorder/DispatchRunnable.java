package app.recorder;

import java.util.Objects;

import android.content.Context;
import android.media.MediaCodec;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.media3.exoplayer.t_2;

import app.callback.MultiCallback;

import app.dispatch3.TaskDispatcher;

import app.callbacks.DispatchHandler;


import store.EventStore;
import store.SqliteEventStore;

import sync.SyncException;
import sync.SyncGuard;

import transport.UploadTarget;

import upload.UploadRunner;

/**
 * Mode 0 passes an AacAudioEncoder output buffer to the handler's MultiCallback. Any other mode
 * runs one upload attempt.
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
                // The target may have been cleared after posting. The event is then dropped.
                if (callback == null) {
                    return;
                }
                AacAudioEncoder encoder = (AacAudioEncoder) request;
                int id = requestId;
                callback.onOutputBufferAvailable(encoder, id, (MediaCodec.BufferInfo) this.callback);
                break;
            default:
                UploadTarget typedRequest = (UploadTarget) request;
                int id2 = requestId;
                Runnable mCb = (Runnable) this.callback;
                UploadRunner owner = (UploadRunner) host;
                SyncGuard dispatcher = owner.guard;
                try {
                    EventStore eventStore = owner.store;
                    Objects.requireNonNull(eventStore);
                    TaskDispatcher upgrader = new TaskDispatcher(eventStore, 21);
                    ((SqliteEventStore) dispatcher).runCritical(upgrader);
                    ConnectivityManager connectivityManager = (ConnectivityManager) owner.context.getSystemService(Context.CONNECTIVITY_SERVICE);
                    NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                    // Uploads right away only over a connected active network. Otherwise the
                    // request is handed to a critical section on the store.
                    if (info != null && info.isConnected()) {
                        owner.upload(typedRequest, id2);
                    } else {
                        t_2 t = new t_2(owner, typedRequest, id2);
                        ((SqliteEventStore) dispatcher).runCritical(t);
                    }
                } catch (SyncException e) {
                    // On SyncException the request is rescheduled with requestId + 1, for example
                    // 2 becomes 3.
                    owner.scheduler.schedule(typedRequest, id2 + 1, false);
                } finally {
                    // The completion runs on every path, including rescheduling. Other exceptions
                    // reach it before they propagate.
                    mCb.run();
                }
                break;
        }
    }
}
