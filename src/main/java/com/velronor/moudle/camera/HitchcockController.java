/*
 * Holds the state of a hitchcock zoom recording and stops it. stop does nothing while listener is
 * null. Otherwise it cancels the running timer and its hitchTask, clears paused and elapsed, and
 * resets the camera through recordCallback. It then tells the listener to finish the pattern and
 * posts a DispatchRunnable on uiHandler after 100 ms. The camera reset and the listener call
 * happen even when no timer is running.
 */
package com.velronor.moudle.camera;

import android.content.Context;
import android.os.Looper;

import app.callbacks.DispatchHandler;
import app.camera.control.CameraControl;
import app.click.TimerActionTask;

import com.google.android.gms.internal.measurement.a4_2;
import com.velronor.moudle.camera.activity.CameraCallbackHandler2;
import com.velronor.moudle.camera.bean.RecordItem;

import java.util.Timer;
import androidx.activity.DispatchRunnable;

public final class HitchcockController {

    public final Context context;
    public final CameraHandler uiHandler;
    public final MomentCountdownTimer stopTimer;
    public final DispatchHandler handler;
    public final CameraControl recordCallback;
    /**
     * Must be a CameraCallbackHandler2, because stop casts it.
     */
    public CameraListener listener;
    public Timer timer;
    public RecordItem recordItem;
    public TimerActionTask hitchTask;
    public boolean running = false;
    public int elapsed = 0;
    public boolean paused = false;
    public float progress = 0.0F;
    /** Zoom step per 10 ms tick of the hitchcock timer; set when recording starts. */
    public float speedZoom = 0.0F;

    public HitchcockController(Context context, CameraHandler handler, CameraControl recordCallback) {
        this.handler = new DispatchHandler(this, Looper.getMainLooper(), 6);
        this.context = context;
        this.uiHandler = handler;
        this.recordCallback = recordCallback;
        this.stopTimer = new MomentCountdownTimer(this, handler, 2);
    }

    public final void stop() {
        if (this.listener != null) {
            a4_2.L("HitchcockTimer", "stopHitchcockTimerTask: ");

            Timer timer = this.timer;
            if (timer != null) {
                paused = false;
                // hitchTask must be non-null whenever timer is, or this call throws.
                hitchTask.cancel();
                timer.cancel();
                timer.purge();

                this.timer = null;
                this.elapsed = 0;
            }

            this.recordCallback.resetCamera();
            ((CameraCallbackHandler2) this.listener).finishHitchcockPattern();

            DispatchRunnable task = new DispatchRunnable(this, 10);
            this.uiHandler.postDelayed(task, 100L);
        }

    }
}
