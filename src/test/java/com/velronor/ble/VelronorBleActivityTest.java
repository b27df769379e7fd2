package com.velronor.ble;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.ListView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bluetooth.BleDevice;
import app.bluetooth.BleDeviceDialog;
import app.firebase.util.PermissionUtils;
import com.jalsanor.gopro.R;
import app.bluetooth2.StandInGimbal;

/** The BLE developer screen opens its device list. */
@RunWith(RobolectricTestRunner.class)
public class VelronorBleActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void showDeviceListOpensTheListDialog() {
        VelronorBleActivity activity = Robolectric.buildActivity(VelronorBleActivity.class).setup().get();
        activity.findViewById(R.id.ahb_btn_show_device_list).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof BleDeviceDialog);
        assertTrue(dialog.isShowing());
        assertTrue(dialog.findViewById(R.id.dhbl_lv_devices) != null);
    }

    @Test
    public void tappingAListedDeviceConnectsIt() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:21:01", "Gimbal Pro");
        VelronorBleActivity activity = Robolectric.buildActivity(VelronorBleActivity.class).setup().get();
        activity.findViewById(R.id.ahb_btn_show_device_list).performClick();
        BleDeviceDialog dialog = (BleDeviceDialog) ShadowDialog.getLatestDialog();
        BleDevice device = new BleDevice();
        device.setName(gimbal.name);
        device.setAddress("AA:BB:CC:00:21:01");
        device.setDevice(gimbal.device);
        dialog.getDevices().add(device);

        ListView list = dialog.findViewById(R.id.dhbl_lv_devices);
        list.getAdapter().getView(0, null, list).findViewById(android.R.id.text1).performClick();

        assertSame(device, PermissionUtils.getScanner().getConnectedDevice());
        assertTrue("a link is asked for", device.getGatt() != null);
        PermissionUtils.getScanner().setConnectedDevice(null);
    }
}
