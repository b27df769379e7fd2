/*
 * Carries one boolean to a target object and applies it when run, according to kind. Kind 0 sets a
 * StatusLayout's powerConnected flag and refreshes its gimbal battery display. Kinds 1 to 3 log
 * success or failure for an upgrade step and report the result to that step's callback when one is
 * set. Any other kind throws. The target's runtime type must match the kind, or the cast throws
 * ClassCastException.
 */
package com.velronor.moudle.camera.view;

import app.handler.DispatchAdapter;
import app.ble.handshake.ExtCamHandler;
import app.ble.handshake.GimbalHandler;
import app.ble.handshake.StartCommand;
import app.ble.handshake.UpgradeStep;
import androidx.media3.exoplayer.ExoPlayer;

public final class BooleanResultRunnable implements Runnable {

    /**
     * Selects the branch in run. Only 0 to 3 are handled.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public BooleanResultRunnable(Object target, int kind, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean result = this.flag;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                StatusLayout statusLayout = (StatusLayout) obj;
                // Assigned before updateGimbalBattery, so the refresh runs with the new value
                // already in place.
                statusLayout.powerConnected = result;
                statusLayout.updateGimbalBattery();
                return;
            case 1:
                UpgradeStep upgradeStep = (ExtCamHandler) obj;
                upgradeStep.log("ExtCam: " + (result ? "success" : "failure"));
                // When the callback is null, the result is only logged and nobody is notified.
                DispatchAdapter dispatchAdapter = upgradeStep.callback;
                if (dispatchAdapter != null) {
                    dispatchAdapter.onItemFinished(upgradeStep, result);
                }
                return;
            case 2:
                UpgradeStep upgradeStep2 = (GimbalHandler) obj;
                upgradeStep2.log("Gimbal: " + (result ? "success" : "failure"));
                DispatchAdapter dispatchAdapter2 = upgradeStep2.callback;
                if (dispatchAdapter2 != null) {
                    dispatchAdapter2.onItemFinished(upgradeStep2, result);
                }
                return;
            case 3:
                UpgradeStep upgradeStep3 = (StartCommand) obj;
                // Logs with the same Gimbal prefix as kind 2.
                upgradeStep3.log("Gimbal: " + (result ? "success" : "failure"));
                DispatchAdapter dispatchAdapter3 = upgradeStep3.callback;
                if (dispatchAdapter3 != null) {
                    dispatchAdapter3.onItemFinished(upgradeStep3, result);
                }
                return;
            default:
                // The other kind is media3's own player code (see BooleanResultRunnableLibraryKinds); the app builds none.
                throw new IllegalStateException("BooleanResultRunnable kind " + kind);
        }
    }
}
