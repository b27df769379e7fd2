package app.bluetooth2;

import static org.junit.Assert.assertEquals;

import android.bluetooth.BluetoothDevice;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import api.StandInApiServer;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.StandInGimbal;
import com.calvetec.bean.BleConnectStatus;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.velronor.settings.SettingsActivity;
import com.velronor.settings.VelronorSettingsView;

/** Gimbal frames as the first-commit builders and readers lay them out. */
@RunWith(RobolectricTestRunner.class)
public class GimbalFrameTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /**
     * The gimbal's settings frame 0x57, laid out as the first-commit PtzSettingView.handleStatusPacket reads it
     * (work mode at frame index 20, follow mode at 21): the open work-mode page moves to the mode the gimbal reports.
     */
    @Test
    public void theSettingsFrameMovesTheWorkModePage() throws Exception {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:12:41", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        SettingsActivity activity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        VelronorSettingsView view = activity.settingsView;
        view.onSettingItemClick(0);
        StandInGimbal.runApp(500);

        byte[] settings = new byte[16];
        settings[14] = 2; // frame[20]: work mode (lock)
        settings[15] = 1; // frame[21]: follow mode
        // the gimbal reports its settings unasked (its mode button); the stand-in's notifyApp sends a frame so. Its
        // status replies to the app's polls report the same modes from then on.
        gimbal.workMode = 2;
        gimbal.followMode = 1;
        Method notifyApp = StandInGimbal.class.getDeclaredMethod("notifyApp", byte[].class);
        notifyApp.setAccessible(true);
        notifyApp.invoke(gimbal, (Object) StandInGimbal.frame(0, 0x57, settings));
        StandInGimbal.runApp(500);

        assertEquals(2, BleScannerHolder.manager.protocolState.workMode);
        assertEquals(1, BleScannerHolder.manager.protocolState.followMode);
        assertEquals(2, view.subFragment.selectedPosition);
    }

    /**
     * The gimbal's Bluetooth version, read from its version reply, has the three parts the first-commit
     * FirmwareUpgradeViewModel.checkVersion compares: with a Bluetooth firmware on the server, the firmware check
     * after connecting runs to its end instead of failing (the failure dialog drops the link).
     */
    @Test
    public void theFirmwareCheckComparesTheBluetoothVersion() throws Exception {
        StandInGimbal.goOnline();
        AtomicInteger asked = new AtomicInteger();
        StandInApiServer server = new StandInApiServer().route("/video/api/firmware/update/v2", (query, body) -> {
            asked.incrementAndGet();
            return new kotlin.Pair<>(200, "{\"code\":200,\"data\":{\"bluetooth\":{\"number\":\"0.12.0\","
                    + "\"address\":\"http://127.0.0.1:8089/ble.bin\",\"checkFullVersion\":1},"
                    + "\"remoteControl\":{},\"camera\":{},\"gimbal\":{}}}");
        }).start();
        try {
            StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:12:43", "GoPro Fluid Pro AI");
            ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
            Robolectric.buildActivity(GoproHomeActivity.class).setup();
            gimbal.linkApp();
            for (int i = 0; i < 10 && asked.get() == 0; i++) {
                StandInGimbal.runApp(500);
            }
            StandInGimbal.runApp(2000);

            assertEquals(1, asked.get());
            assertEquals(BleConnectStatus.BLE_CONNECTED, BleScannerHolder.manager.connectStatus);
        } finally {
            server.stop();
        }
    }
}
