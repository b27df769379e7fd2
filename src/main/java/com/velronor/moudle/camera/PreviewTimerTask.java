/*
 * Timer task whose each run launches a CameraToggleLambda, bound to this task, as a coroutine in a
 * new scope on the main dispatcher, so the lambda runs on the main thread rather than the timer
 * thread. It also carries a running flag and a CameraActivityHolder reference as public fields.
 */
package com.velronor.moudle.camera;

import com.velronor.moudle.camera.activity.CameraActivityHolder;

import java.util.TimerTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class PreviewTimerTask extends TimerTask {

    public boolean running;

    public CameraActivityHolder activity;

    @Override
    public final void run() {
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new CameraToggleLambda(this, null));
    }

}
