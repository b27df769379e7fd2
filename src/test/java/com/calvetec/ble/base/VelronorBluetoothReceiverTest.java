package com.calvetec.ble.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.Controller;
import app.bluetooth2.StandInGimbal;
import com.calvetec.bean.PhoneState;

/** The app-wide Bluetooth receiver drops the gimbal link when the phone's Bluetooth goes off, and notes it back on. */
@RunWith(RobolectricTestRunner.class)
public class VelronorBluetoothReceiverTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void bluetoothOffDropsTheLinkAndOnIsNoted() {
        new StandInGimbal("AA:BB:CC:00:11:DD", "GoPro Fluid Pro AI").linkApp();
        assertTrue(BleScannerHolder.instance.isConnected());

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_OFF));
        StandInGimbal.runApp(200);
        assertFalse(BleScannerHolder.instance.isConnected());
        assertEquals(PhoneState.OFF, Controller.getInstance().target);

        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        StandInGimbal.runApp(200);
        assertEquals(PhoneState.ON, Controller.getInstance().target);
    }
}
