package com.velronor.ui.binddevice;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.View;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import app.ble.search.BleSearchDialog;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.StandInGimbal;
import com.calvetec.bean.BleBaseDevice;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;
import com.velronor.ui.binddevice.vm.BindDeviceViewModel;
import androidx.lifecycle.ViewModelProvider;

/** BLE side: the bind screen's connect action opens the search dialog, which finds and connects the gimbal. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceBleTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void connectActionFindsAndConnectsTheGimbal() {
        grantBlePermissions();
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:EE", "GoPro Fluid Pro AI");
        gimbal.advertise(-50);

        BleSearchDialog dialog = openSearchDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.pdsb_p1_connection).performClick();
        StandInGimbal.runApp(3000);

        assertTrue(gimbal.isConnected());
    }

    @Test
    public void aScanListArrivingWhileConnectingKeepsTheConnectingPanel() {
        grantBlePermissions();
        new StandInGimbal("AA:BB:CC:00:11:EE", "GoPro Fluid Pro AI").advertise(-50);
        BleSearchDialog dialog = openSearchDialog();
        dialog.findViewById(R.id.pdsb_p1_connection).performClick();

        // The scan reports a second gimbal before the connection is through.
        ArrayList<BleBaseDevice> devices = new ArrayList<>(dialog.mDevices);
        BleBaseDevice other = new BleBaseDevice();
        other.setProductName("Other gimbal");
        devices.add(other);
        dialog.addDeviceList(devices);

        assertEquals(View.VISIBLE, dialog.findViewById(R.id.pdsb_p1_connecting).getVisibility());
    }

    @Test
    public void scanWithNoGimbalLinkedOpensTheSearchDialog() {
        // no gimbal linked, as in a new process: an earlier test's link state is not carried over
        BleScannerHolder.manager.connectStatus = com.calvetec.bean.BleConnectStatus.BLE_DISCONNECT;
        grantBlePermissions();
        BleScannerHolder.getInstance().notifyBluetoothOn();
        // the screen's event collector runs on Compose's UI dispatcher, which an earlier test may have left stalled
        com.velronor.ui.ComposeProbeKt.releaseComposeDispatcher();
        BindDeviceActivity activity = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        StandInGimbal.runApp(1000);
        BindDeviceViewModel model = new ViewModelProvider(activity).get(BindDeviceViewModel.class);

        // The screen's scan row, with no gimbal linked: the view model asks the screen to start a scan. The row is
        // tapped again each 2 s while no dialog shows, with the link state set again (an earlier test's reconnect may
        // still be running on the shared manager).
        for (int i = 0; i < 20 && activity.getBleScanner() == null; i++) {
            if (i % 4 == 0) {
                BleScannerHolder.manager.connectStatus = com.calvetec.bean.BleConnectStatus.BLE_DISCONNECT;
                new VmActionRunner(model, 0).invoke();
            }
            StandInGimbal.runApp(500);
        }

        BleSearchDialog dialog = activity.getBleScanner();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
    }

    private static void grantBlePermissions() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
    }

    /** The bind screen opens over the home screen, which has seen Bluetooth on and whose scan has listed the gimbal; its connect action opens the search dialog. */
    private static BleSearchDialog openSearchDialog() {
        BleScannerHolder.getInstance().notifyBluetoothOn();
        BleScannerHolder.getInstance().startScanning();
        StandInGimbal.runApp(1000);
        BindDeviceActivity activity = Robolectric.buildActivity(BindDeviceActivity.class).setup().get();
        new BindDeviceActivityAction(activity, 1).invoke();
        StandInGimbal.runApp(3000);
        return activity.getBleScanner();
    }
}
