/*
 * Handles the outcome of a device search dialog for the camera screen. Dismissing clears the
 * activity's menu controller, retrying posts a new StateEvent on the default EventBus, and
 * cancelling does nothing.
 */
package com.velronor.moudle.camera.activity;

import app.state.StateEvent;
import org.greenrobot.eventbus.EventBus;
import app.ble.search.SearchBleCallback;

public final class CameraActivityDialogListener implements SearchBleCallback {
    public final CameraActivityKt activity;

    public CameraActivityDialogListener(CameraActivityKt cameraActivityKt) {
        this.activity = cameraActivityKt;
    }

    @Override
    public void onDismiss() {
        this.activity.setMenuController(null);
    }

    @Override
    public void onRetry() {
        EventBus.getDefault().post(new StateEvent());
    }

    @Override
    public void onCancel() {
    }
}
