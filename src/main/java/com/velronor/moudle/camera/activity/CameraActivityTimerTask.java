/*
 * Timer task whose work is chosen by kind. Kind 0 sends a joystick command only while the activity
 * is locked. Kind 1 stops the activity's timers once 300 ms pass with no action. Any other kind
 * clears the mode tip task, launches a camera refresh coroutine on the main dispatcher, then
 * cancels itself.
 */
package com.velronor.moudle.camera.activity;


import java.util.TimerTask;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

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
                if (cameraActivity.isLocked()) {
                    cameraActivity.sendJoystickCommand();
                }
                return;
            case 1:
                // For example, a last action at 1000 ms and a check at 1299 ms gives 299, below
                // 300, so the timers keep running; at 1300 ms they stop.
                if (System.currentTimeMillis() - cameraActivity.getLastActionTime() >= 300L) {
                    cameraActivity.stopTimers();
                }
                return;
            default:
                cameraActivity.setModeTipTask(null);
                CoroutineDispatcher coroutineDispatcherHolder = Dispatchers.getDefault();
                BuildersKt.launch(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, continuation) -> RefreshCameraLambdaKt.refreshCamera(cameraActivity, continuation));
                // Cancelling stops this task from being scheduled again on its Timer; the
                // coroutine already launched is not affected.
                cancel();
                return;
        }
    }
}
