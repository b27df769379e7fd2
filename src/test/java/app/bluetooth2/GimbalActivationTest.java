package app.bluetooth2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.bluetooth.BluetoothDevice;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import api.StandInApiServer;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import kotlin.Pair;

/** The firmware upgrade rests on the activation state of the 'W' reply: only an activated gimbal gets the automatic firmware check. */
@RunWith(RobolectricTestRunner.class)
public class GimbalActivationTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** Connects a bonded gimbal whose 'W' reply carries the given code to the home screen; returns the firmware requests. */
    private static int firmwareRequestsFor(byte[] code) throws Exception {
        StandInGimbal.goOnline();
        AtomicInteger asked = new AtomicInteger();
        StandInApiServer server = new StandInApiServer().route("/video/api/firmware/update/v2", (query, body) -> {
            asked.incrementAndGet();
            return new Pair<>(200, "{\"code\":200,\"data\":{}}");
        }).start();
        try {
            StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:33:01", "GoPro Fluid Pro AI");
            gimbal.answer(StandInGimbal.CMD_WHO, data -> {
                byte[] r = new byte[16];
                System.arraycopy(code, 0, r, 8, 4);
                return r;
            });
            ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
            Robolectric.buildActivity(GoproHomeActivity.class).setup();
            gimbal.linkApp();
            for (int i = 0; i < 10 && asked.get() == 0; i++) {
                StandInGimbal.runApp(500);
            }
            return asked.get();
        } finally {
            server.stop();
        }
    }

    @Test
    public void anActivatedGimbalIsCheckedForFirmware() throws Exception {
        assertTrue(firmwareRequestsFor(new byte[]{1, 2, 3, 4}) > 0);
        assertTrue(BleSessionState.getInstance().deviceInfo.isActivated());
    }

    @Test
    public void aGimbalNotActivatedIsNotCheckedForFirmware() throws Exception {
        assertEquals(0, firmwareRequestsFor(new byte[]{9, 9, 9, 9}));
        assertFalse(BleSessionState.getInstance().deviceInfo.isActivated());
    }
}
