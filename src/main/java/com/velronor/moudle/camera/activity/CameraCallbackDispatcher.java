package com.velronor.moudle.camera.activity;

import com.velronor.remote.remoteactivity.RemoteActivity;
import com.velronor.ui.binddevice.BindDeviceActivity;

/**
 * The camera screen's small callback: an index selection listener and the device connection
 * dialog's remote flags. The variant is fixed at construction. The library roles the shrinker merged
 * into this class are in CameraCallbackDispatcherLibraryKinds.
 */
public final class CameraCallbackDispatcher implements com.velronor.moudle.camera.view.IndexSelectListener, app.ble.Callback {
    public final int variant;

    public CameraCallbackDispatcher(int i) {
        this.variant = i;
    }

    @Override
    public void onIndexChanged(int i) {
        int i2 = CameraActivityKt.DEFAULT_MODE_FLAG;
    }

    @Override
    public void setRemoteFlags(boolean z, boolean z2) {
        int i = BindDeviceActivity.RESERVED_CODE;
        // These are static fields, so the values apply to every RemoteActivity in the process.
        RemoteActivity.staticFlagA = z;
        RemoteActivity.staticFlagB = z2;
    }
}
