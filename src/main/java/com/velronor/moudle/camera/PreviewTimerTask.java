package com.velronor.moudle.camera;

import com.velronor.moudle.camera.activity.CameraActivityHolder;

import java.util.TimerTask;

import dispatch.CoroutineDispatcherHolder;
import kotlinx.coroutines.e0_2;
import kotlinx.coroutines.h0_2;
import kotlinx.coroutines.s0_2;
import kotlinx.coroutines.internal.p_2;

public final class PreviewTimerTask extends TimerTask {

    public boolean running;

    public CameraActivityHolder activity;

    @Override
    public final void run() {
        CoroutineDispatcherHolder defaultDispatcher = s0_2.l;
        // Each tick creates a new CameraToggleLambda for this task, so nothing is carried over
        // from one tick to the next.
        h0_2.g(e0_2.l(p_2.l), null, null, new CameraToggleLambda(this, null), 3);
    }

}
