/*
 * Holds tracking state that TrackTimerTask reads on each timer tick: the Timer, the task, and
 * pendingTrack, the frame the task sends. stopTracking sets pendingTrack to initialTrack, a frame
 * built from code 103 with (0, 0). If a timer exists, stopTracking also cancels and drops it. It
 * then focuses the camera, calls releaseMediaPlayer, sends message 2100 to the camera handler and
 * posts a DispatchRunnable 200 ms later.
 */
package com.velronor.moudle.camera;

import android.os.Looper;
import android.os.Message;

import app.callbacks.DispatchHandler;
import app.callbacks.TaskRunnable;
import app.camera.control.CameraControl;
import app.media4.FrameBuilder;
import com.velronor.moudle.camera.bean.RecordItem;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;

import java.util.Timer;
import androidx.activity.DispatchRunnable;

public final class TrackController {

    public static final int NONE = 0;

    public Timer trackTimer;
    /**
     * Read by TrackTimerTask on every run; while it is null the task sends nothing.
     */
    public byte[] pendingTrack = null;

    public boolean running = false;
    public RecordItem recordItem;

    /**
     * Built once per controller; stopTracking points pendingTrack at this same array.
     */
    public final byte[] initialTrack = FrameBuilder.buildFrameCode103(0, 0);
    public TrackTimerTask trackTask;

    public final TaskRunnable stopTask = new TaskRunnable(this, 22);

    public boolean paused = false;

    public final CameraHandler handler;
    public final CameraControl controller;
    public final TaskCountdownTimer resetRunnable = new TaskCountdownTimer(this, 3);
    public final DispatchHandler mainHandler =
            new DispatchHandler(this, Looper.getMainLooper(), 12);

    public TrackController(CameraHandler cameraHandler, CameraControl cameraControl) {
        handler = cameraHandler;
        controller = cameraControl;
    }

    public final void stopTracking() {

        // the timer task sends this frame from now on
        pendingTrack = initialTrack;

        // Runs only when a timer exists, and it needs trackTask to be set too. A cancelled
        // java.util.Timer cannot take new tasks, so the field is nulled after cancel and purge
        // drop the queued ticks.
        if (trackTimer != null) {
            running = false;
            trackTask.cancel();
            trackTimer.cancel();
            trackTimer.purge();
            trackTimer = null;
        }

        UiAudioHelper.getInstance().releaseMediaPlayer();
        controller.focus();

        Message m = handler.obtainMessage();
        m.what = 2100;
        handler.sendMessage(m);

        handler.postDelayed(new DispatchRunnable(this, 13), 200);
    }

}
