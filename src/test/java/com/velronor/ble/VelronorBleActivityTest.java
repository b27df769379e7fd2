package com.velronor.ble;

import static org.junit.Assert.assertTrue;

import android.app.Dialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.bluetooth.BleDeviceDialog;
import com.jalsanor.gopro.R;
import app.bluetooth2.StandInGimbal;

/** Job 21: the BLE developer screen opens its device list. */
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
}
