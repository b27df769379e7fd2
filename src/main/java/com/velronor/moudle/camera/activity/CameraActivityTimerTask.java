package com.velronor.moudle.camera.activity;

import dispatch.CoroutineDispatcherHolder;

import java.util.TimerTask;

/**
 * Three jobs share this task, selected by kind, which is fixed at construction. Kind 0 and kind 1
 * run on every tick. Any other kind runs once.
 */
public final class CameraActivityTimerTask extends TimerTask {
    public final int kind;
    public final CameraActivityKt activity;

    public CameraActivityTimerTask(int kind, CameraActivityKt activity) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void run() {
        int i = this.kind;
        CameraActivityKt cameraActivity = this.activity;
        switch (i) {
            case 0:
                if (cameraActivity.isLocked) {
                    cameraActivity.sendJoystickCommand();
                }
                return;
            case 1:
                // Timers stop only once 300 ms have passed since lastActionTime. For example, with
                // the last action at 1000 ms, a tick at 1299 does nothing and a tick at 1300 stops
                // them.
                if (System.currentTimeMillis() - cameraActivity.lastActionTime >= 300L) {
                    cameraActivity.stopTimers();
                }
                return;
            default:
                cameraActivity.modeTipTask = null;
                CoroutineDispatcherHolder coroutineDispatcherHolder = kotlinx.coroutines.s0_2.l;
                kotlinx.coroutines.h0_2.g(kotlinx.coroutines.e0_2.l(kotlinx.coroutines.internal.p_2.l), null, null,
                        new RefreshCameraLambda(cameraActivity, null), 3);
                // Cancelling after clearing modeTipTask and posting the refresh makes this tick
                // the only one.
                cancel();
                return;
        }
    }
}
