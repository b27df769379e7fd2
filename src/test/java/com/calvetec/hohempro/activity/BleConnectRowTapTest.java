package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertNotNull;

import android.Manifest;
import android.app.Application;
import android.view.View;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteControlsOnScreenTest;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * Connect the gimbal: a found gimbal's row (item_connect_ble) is tapped to connect. BleDeviceViewHolder
 * sets its click listener on rl_devices_item (the row's RelativeLayout, which BleDeviceAdapter shows or hides as
 * the row), so the name and signal icon the user taps must lie inside it.
 */
@RunWith(RobolectricTestRunner.class)
public class BleConnectRowTapTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void tappingAFoundGimbalsNameConnectsToIt() throws Throwable {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:17:04", "GoPro Fluid Pro AI");
        gimbal.advertise(-50);
        StandInGimbal.startAppBle(app);
        BleConnectActivity activity = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        StandInGimbal.runApp(3000);

        View name = activity.devicesRecyclerView.getChildAt(0).findViewById(R.id.tv_ble_name);
        RemoteControlsOnScreenTest.assertInWindow(activity, name, "found gimbal's name");
        testsupport.ScreenTaps.tap(activity, name, "found gimbal's name");
        assertNotNull("tapping the found gimbal did not start connecting to it", BleScannerHolder.manager.connectingDevice);
    }
}
