package app.bluetooth2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothProfile;
import android.view.View;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import com.calvetec.bean.BleBaseDevice;
import com.calvetec.bean.BleConnectStatus;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.view.PermissionManager;

/** Rules of the gimbal link that connecting rests on: failed connects, the connect time-out, a lost link, the reconnect, switching gimbals, replies split over notifications. */
@RunWith(RobolectricTestRunner.class)
public class BleLinkRulesTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** Opens the connect screen, which lists the advertising gimbal, and taps it. */
    public static BleConnectActivity tapOnConnectScreen(StandInGimbal gimbal) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        gimbal.advertise(-50);
        StandInGimbal.startAppBle(app);
        BleConnectActivity activity = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        // in real time too: the screen's list refresh runs on a java.util.Timer
        StandInGimbal.runApp(3000);
        activity.devicesRecyclerView.measure(0, 0);
        activity.devicesRecyclerView.layout(0, 0, 1080, 1920);
        activity.devicesRecyclerView.getChildAt(0).findViewById(com.jalsanor.gopro.R.id.rl_devices_item).performClick();
        return activity;
    }

    @Test
    public void aLinkThatFailsToSetUpIsDroppedAndShowsTheFailPanel() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:22:01", "GoPro Fluid Pro AI");
        gimbal.refuseConnections(133, BluetoothProfile.STATE_CONNECTED);
        BleConnectActivity activity = tapOnConnectScreen(gimbal);
        // the screen's list refresh (a real-time timer) puts the list back over the fail panel once the gimbal shows
        // again: stopped, so that the wait for the stand-in's answer (on a Bluetooth thread) can be in real time
        activity.timer.cancel();
        StandInGimbal.runApp(1000);

        assertEquals(BleConnectStatus.CONNECT_FAIL, BleScannerHolder.manager.connectStatus);
        assertNull(BleScannerHolder.manager.connectingDevice);
        assertEquals(View.VISIBLE, activity.connectFailLayout.getVisibility());
    }

    @Test
    public void aGimbalOutOfReachEndsInTheFailPanelAfter15Seconds() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:22:02", "GoPro Fluid Pro AI");
        gimbal.refuseConnections(133, BluetoothProfile.STATE_DISCONNECTED);
        BleConnectActivity activity = tapOnConnectScreen(gimbal);
        // the screen's real-time list refresh would put the list back over the fail panel on a slow machine
        activity.timer.cancel();
        ShadowLooper.idleMainLooper(14, TimeUnit.SECONDS);
        assertEquals(View.GONE, activity.connectFailLayout.getVisibility());

        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertFalse(gimbal.isConnected());
        assertEquals(View.VISIBLE, activity.connectFailLayout.getVisibility());
    }

    @Test
    public void aLostLinkIsDroppedAndOnlyTheBondedGimbalIsReconnected() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:22:03", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        gimbal.disconnect();
        StandInGimbal.runApp(500);
        assertFalse(BleScannerHolder.manager.isConnected());
        assertEquals(BleConnectStatus.BLE_DISCONNECT, BleScannerHolder.manager.connectStatus);

        // the home screen's auto reconnect: the last gimbal, not bonded, stays away
        BleScannerHolder.manager.startAutoReconnect();
        StandInGimbal.runApp(1000);
        assertFalse(gimbal.isConnected());

        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(gimbal.device));
        BleScannerHolder.manager.startAutoReconnect();
        StandInGimbal.runApp(3000);
        assertTrue(gimbal.isConnected());
        assertTrue(BleScannerHolder.manager.isConnected());
    }

    /** A lost link and the reconnect of the same listed gimbal: the model its name gave stays (the firmware is picked by it). */
    @Test
    public void theReconnectedGimbalKeepsItsModel() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:22:07", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        assertEquals("imt202", GimbalState.getInstance().productModel);
        gimbal.disconnect();
        StandInGimbal.runApp(500);
        // no gimbal: the remote screens take an empty name for that
        assertEquals("", GimbalState.getInstance().bluetoothName);
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(gimbal.device));
        BleScannerHolder.manager.startAutoReconnect();
        StandInGimbal.runApp(3000);
        assertTrue(BleScannerHolder.manager.isConnected());
        assertEquals("imt202", GimbalState.getInstance().productModel);
    }

    /** Setting up the link writes the gimbal's notification switch (its configuration descriptor), without which it sends nothing. */
    @Test
    public void theLinkTurnsOnTheGimbalsNotifications() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:22:08", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        BluetoothGattDescriptor config = BleScannerHolder.manager.connectingDevice.getGatt().getService(StandInGimbal.SERVICE_UUID)
                .getCharacteristic(StandInGimbal.GIMBAL_NOTIFY_UUID).getDescriptor(StandInGimbal.CCCD_UUID);
        assertArrayEquals(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE, config.getValue());
    }

    /** The gimbal's replies come in 20-byte notifications: a reply 1 or 2 bytes longer than one is joined whole. */
    @Test
    public void aReplyTwoBytesLongerThanANotificationIsReadWhole() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:22:04", "GoPro Fluid Pro AI");
        // the product reply with a 3-letter suffix: 14 data bytes, a 22-byte frame whose checksum and tail come alone
        gimbal.answer(StandInGimbal.CMD_PRODUCT, data -> "\0\0HM0102\0\0\0A1B".getBytes(StandardCharsets.US_ASCII));
        gimbal.linkApp();
        assertEquals("HM0102A1B", BleSessionState.getInstance().deviceInfo.getProductNumber());
    }

    /** Connecting another gimbal (a tap on the connect screen) closes the link of the one connected before. */
    @Test
    public void connectingAnotherGimbalClosesTheFirstLink() {
        StandInGimbal first = new StandInGimbal("AA:BB:CC:00:22:05", "GoPro Fluid Pro AI");
        first.linkApp();
        BluetoothGatt firstLink = BleScannerHolder.manager.connectingDevice.getGatt();
        StandInGimbal second = new StandInGimbal("AA:BB:CC:00:22:06", "Stand-in Gimbal");
        BleScannerHolder.manager.connect(BleBaseDevice.fromBluetoothDevice(second.device));
        StandInGimbal.runApp(3000);

        assertTrue(((ShadowBluetoothGatt) Shadow.extract(firstLink)).isClosed());
        assertTrue(BleScannerHolder.manager.isConnected());
        assertEquals(second.device.getAddress(), BleScannerHolder.manager.connectingDevice.getAddress());
        // the second gimbal has no known profile: the first one's model does not stay (the firmware is picked by it)
        assertEquals("", GimbalState.getInstance().productModel);
    }
}
