package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.StandInGimbal;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The bottom connect popup links the strongest of the scanned units of its gimbal's product and closes. */
@RunWith(RobolectricTestRunner.class)
public class BoConPopActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void connectLinksTheStrongestUnitOfTheProductAndCloses() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        StandInGimbal far = new StandInGimbal("AA:BB:CC:00:54:01", "GoPro Fluid Pro AI");
        StandInGimbal near = new StandInGimbal("AA:BB:CC:00:54:02", "GoPro Fluid Pro AI");
        far.advertise(-70);
        near.advertise(-40);
        StandInGimbal.startAppBle(app);
        BleScannerHolder.manager.startScanning();
        StandInGimbal.runApp(500);
        BleBaseDevice listed = BleScannerHolder.manager.getDevices().stream()
                .filter(d -> d.getAddress().equals(far.device.getAddress())).findFirst().get();

        BoConPopActivity popup = Robolectric.buildActivity(BoConPopActivity.class,
                new Intent(app, BoConPopActivity.class).putExtra("deviceInfo", listed)).setup().get();
        popup.findViewById(R.id.btn_connect).performClick();
        StandInGimbal.runApp(3000);

        assertTrue("the -40 unit links", near.isConnected());
        assertFalse(far.isConnected());
        assertTrue("popup closed", popup.isFinishing());
    }
}
