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
 * Library code that the shrinker merged into DispatchRunnable: one upload attempt of the Firebase
 * data-transport runtime (event store, sync guard, uploader). It reads private members of that
 * library under shrunk names, so this file stays out of the build; the library does this work itself.
 */
public final class DispatchRunnableLibraryKinds implements Runnable {
    public final Object host;
    public final Object request;
    public final int requestId;
    public final Object callback;
    public final int mode;

    public DispatchRunnableLibraryKinds(Object host, Object request, int requestId, Object callback, int mode) {
        this.mode = mode;
        this.host = host;
        this.request = request;
        this.requestId = requestId;
        this.callback = callback;
    }

    @Override
    public void run() {
        switch (mode) {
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
