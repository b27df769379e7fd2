/*
 * Listens for two events on behalf of the home screen. An orientation change is turned into
 * degrees, and the activity's dialogAllowed flag is left true only for 0 or 270. A data callback,
 * used after a permission request, restarts the shared Bluetooth scanner when Bluetooth and
 * location are granted and, if the controller's target state is ON, shows the searching panel
 * before starting a scan.
 */
package com.calvetec.hohempro.activity;

import com.calvetec.bean.PhoneState;
import com.calvetec.hohempro.base.BaseHomeActivity;
import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.calvetec.hohempro.baselib.utils.UiAudioHelper;
import com.calvetec.hohempro.view.PermissionManager;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.BleServerManager;
import app.bluetooth2.Controller;
import app.callback2.DataCallback;
import app.orientation.OrientationListener;
import app.ble.search.BleSearchDialog;

import java.util.ArrayList;

public final class HomeOrientationCallback implements DataCallback, OrientationListener {
    public final HomeActivity activity;

    public HomeOrientationCallback(final HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOrientationChanged(final OrientationType orientationType) {
        final int default_TAB_INDEX = HomeActivity.defaultTabIndex;
        final BaseHomeActivity activity = this.activity;
        activity.getClass();
        UiAudioHelper.getInstance().getClass();
        final int rotation = UiAudioHelper.orientationToDegrees(orientationType);
        boolean dialogAllowed = true;
        // For example 90 or 180 degrees clear the flag, while 0 and 270 keep it true.
        if (rotation != 0 && rotation != 270) {
            dialogAllowed = false;
        }
        activity.dialogAllowed = dialogAllowed;
    }

    @Override
    public void onDataLoaded(final ArrayList list, final boolean b) {
        final int default_TAB_INDEX = HomeActivity.defaultTabIndex;
        final HomeActivity activity = this.activity;
        activity.getClass();
        final PermissionManager instance = PermissionManager.getInstance();
        activity.getApplicationContext();
        instance.getClass();
        PermissionManager.getInstance().getClass();
        // Without both permissions nothing happens; the list and flag passed in are not read on
        // either path.
        if (PermissionManager.isBluetoothAndLocationGranted()) {
            final BleServerManager instance2 = BleScannerHolder.instance;
            // The scanner is told Bluetooth is on and started with the application context before
            // any scan is requested.
            instance2.notifyBluetoothOn();
            instance2.start(activity.getApplicationContext());
            if (Controller.getInstance().target == PhoneState.ON) {
                final BleSearchDialog connectionListener = activity.getConnectionListener();
                // The connection listener may be unset, since the home dismiss handler clears it,
                // so the panel is shown only when present while the scan still starts.
                if (connectionListener != null) {
                    connectionListener.showSearchingPanel();
                }
                instance2.startScanning();
            }
        }
    }
}
