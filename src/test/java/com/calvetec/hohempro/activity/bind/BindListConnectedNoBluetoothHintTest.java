package com.calvetec.hohempro.activity.bind;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.bind.BindDeviceListActivity;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * With a gimbal connected, the bound-devices screen shows the bind panel and hides the not-connected panel
 * (updateBleState: rlUncheckBluetooth GONE), so the "connect Bluetooth before binding" hint is not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class BindListConnectedNoBluetoothHintTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void aConnectedGimbalShowsNoConnectBluetoothHint() {
        new StandInGimbal("AA:BB:CC:00:14:02", "GoPro Fluid Pro AI").linkApp();
        BindDeviceListActivity activity = Robolectric.buildActivity(BindDeviceListActivity.class).setup().get();
        StandInGimbal.runApp(300);

        assertTrue("bind panel shown", activity.rlBindBluetooth.isShown());
        TextView hint = activity.findViewById(R.id.tv_bluetooth_before_binding);
        assertFalse("connect-Bluetooth-before-binding hint shown while connected", hint.isShown());
    }
}
