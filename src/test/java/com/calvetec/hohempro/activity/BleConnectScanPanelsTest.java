package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Application;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;

/** While the connect screen lists the gimbals it found, it shows no connect-failed or connected texts and no connecting row. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectScanPanelsTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theFoundListShowsNoFailOrSuccessTexts() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        new StandInGimbal("AA:BB:CC:00:13:03", "GoPro Fluid Pro AI").advertise(-50);
        StandInGimbal.startAppBle(app);

        BleConnectActivity activity = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        // in real time too: the screen's list refresh runs on a java.util.Timer
        StandInGimbal.runApp(3000);

        assertEquals("found-gimbal list", View.VISIBLE, activity.devicesLayout.getVisibility());
        assertEquals(1, activity.devicesRecyclerView.getAdapter().getItemCount());
        assertFalse("connect-failed text shown", activity.findViewById(R.id.tv_ble_connect_fail).isShown());
        assertFalse("connected text shown", activity.findViewById(R.id.tv_ble_connect_success).isShown());
        assertFalse("connecting gimbal name shown", activity.bleNameText.isShown());
        assertFalse("Bluetooth-off text shown", activity.findViewById(R.id.tv_ble_not_enabled).isShown());
    }
}
