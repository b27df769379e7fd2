package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothProfile;
import android.view.View;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth2.BleLinkRulesTest;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.view.PermissionManager;

/** The connect screen lists the advertising gimbal; a tap connects it and the screen closes. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void scanListsTheGimbalAndATapConnectsIt() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:22", "GoPro Fluid Pro AI");
        gimbal.advertise(-50);
        StandInGimbal.startAppBle(app);

        BleConnectActivity activity = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        // in real time too: the screen's list refresh runs on a java.util.Timer
        StandInGimbal.runApp(3000);

        assertEquals(View.VISIBLE, activity.devicesLayout.getVisibility());
        assertEquals(1, activity.devicesRecyclerView.getAdapter().getItemCount());

        activity.devicesRecyclerView.measure(0, 0);
        activity.devicesRecyclerView.layout(0, 0, 1080, 1920);
        activity.devicesRecyclerView.getChildAt(0).findViewById(com.jalsanor.gopro.R.id.rl_devices_item).performClick();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        assertTrue(gimbal.isConnected());
        assertTrue("connected: the screen closes", activity.isFinishing());
    }

    @Test
    public void aFailedConnectShowsTheRetryText() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:24", "GoPro Fluid Pro AI");
        gimbal.refuseConnections(133, BluetoothProfile.STATE_DISCONNECTED);
        BleConnectActivity activity = BleLinkRulesTest.tapOnConnectScreen(gimbal);
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);

        assertTrue("the connect-failed panel", activity.connectFailLayout.isShown());
        assertTrue("the retry text", activity.bluetoothStateText.isShown());
    }
}
