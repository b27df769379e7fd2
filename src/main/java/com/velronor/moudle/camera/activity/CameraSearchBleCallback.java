package com.velronor.moudle.camera.activity;

import org.greenrobot.eventbus.EventBus;

import app.ble.search.SearchBleCallback;
import bleevents.OpenHelpEvent;
import logging.PreferencesUtils;

/**
 * The camera screen's hooks into its device search dialog: "open camera" keeps the camera without a
 * gimbal, closing the dialog clears the opened-from-camera flag, the help buttons open the connection help.
 */
public final class CameraSearchBleCallback implements SearchBleCallback {
    public final CameraActivityKt activity;

    public CameraSearchBleCallback(CameraActivityKt activity) {
        this.activity = activity;
    }

    @Override
    public void onCancel() {
        activity.setBleSearchingDialog(null);
    }

    @Override
    public void onDismiss() {
        PreferencesUtils.putBooleanPref(activity, "cameraActivityOpenDialog", false);
    }

    @Override
    public void onRetry() {
        EventBus.getDefault().post(new OpenHelpEvent());
    }
}
