package com.calvetec.camera2.impl;

import android.media.MediaRecorder;

import com.google.android.gms.internal.measurement.a4_2;

import app.camera.Logger2;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class RecorderErrorListener implements MediaRecorder.OnErrorListener {
    public final CameraPresenter presenter;

    public RecorderErrorListener(CameraPresenter cameraPresenter) {
        this.presenter = cameraPresenter;
    }

    /**
     * Every error is logged, and handleRecordFailure is always launched whatever
     * the codes are. what == 1 also resets Logger2 first.
     */
    @Override
    public final void onError(MediaRecorder mediaRecorder, int what, int extra) {
        // Held in a local variable so that the coroutine lambda below captures it.
        CameraPresenter cameraPresenter = this.presenter;
        a4_2.n("CameraPresenterImpl", "OnErrorListener#onError: what = " + what + ", extra = " + extra);
        // 1: MEDIA_RECORDER_ERROR_UNKNOWN, 100: MEDIA_ERROR_SERVER_DIED
        if (what != 1) {
            if (what == 100) {
                synchronized (Logger2.class) {
                }
            }
        } else {
            Logger2.reset();
        }
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // launch returns at once and handleRecordFailure runs later on the main thread, so onError
        // never blocks the recorder's callback thread.
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RecordFailureHandlerKt.handleRecordFailure(cameraPresenter, continuation));
    }
}
