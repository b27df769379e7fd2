package com.velronor.ble.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import api.StandInApiServer;
import app.dialog.UpdateDialog;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import config.ProtocolConfig;
import kotlin.Pair;

/**
 * Job 49: a paired gimbal without firmware makes the home screen offer new firmware; confirming asks the server for
 * it, offers the newer gimbal firmware found, and confirming that fetches it and starts the gimbal's upgrade.
 */
@RunWith(RobolectricTestRunner.class)
public class FirmwareUpgradeTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** A firmware file as the gimbal's upgrade reads it: header offset, size (one 512-byte block), type at byte 48. */
    private static String firmwareImage() {
        char[] image = new char[576];
        image[3] = 64;
        image[6] = 2;
        image[51] = 1;
        return new String(image);
    }

    @Test
    public void homeAsksTheServerForTheGimbalsFirmware() throws Exception {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        Shadows.shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        Shadows.shadowOf(network).setNetworkCapabilities(network.getActiveNetwork(), online);
        CountDownLatch asked = new CountDownLatch(1);
        CountDownLatch fetched = new CountDownLatch(1);
        String firmwareUrl = System.getProperty("velronor.api.baseUrl") + "/files/gimbal.fw";
        StandInApiServer server = new StandInApiServer().route("/video/api/firmware/update/v2", (query, body) -> {
            asked.countDown();
            return new Pair<>(200, "{\"code\":200,\"data\":{\"gimbal\":{\"number\":\"09.00.00\",\"checkFullVersion\":1,"
                    + "\"code\":\"gimbal\",\"address\":\"" + firmwareUrl + "\"}}}");
        }).route("/files/gimbal.fw", (query, body) -> {
            fetched.countDown();
            return new Pair<>(200, firmwareImage());
        }).start();
        try {
            StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:CC", "GoPro Fluid Pro AI");
            // A gimbal that lost its firmware does not answer the firmware-version read.
            gimbal.answer(StandInGimbal.CMD_FIRMWARE, data -> null);
            ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
            GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
            gimbal.linkApp();
            StandInGimbal.runApp(3000);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue("new firmware offered", offer instanceof UpdateDialog && offer.isShowing());
            offer.findViewById(R.id.tv_update).performClick();
            for (int i = 0; i < 20 && asked.getCount() > 0; i++) {
                StandInGimbal.runApp(500);
            }
            assertTrue("firmware list requested", asked.await(1, TimeUnit.SECONDS));

            // the list holds newer gimbal firmware: it is offered; confirming fetches it and puts the gimbal in upgrade mode
            for (int i = 0; i < 20 && ShadowDialog.getLatestDialog() == offer; i++) {
                StandInGimbal.runApp(500);
            }
            Dialog upgrade = ShadowDialog.getLatestDialog();
            assertTrue("upgrade offered", upgrade != offer && upgrade instanceof UpdateDialog && upgrade.isShowing());
            upgrade.findViewById(R.id.tv_update).performClick();
            for (int i = 0; i < 20 && gimbal.receivedWith(ProtocolConfig.CMD_UPGRADE_MODE).isEmpty(); i++) {
                StandInGimbal.runApp(500);
            }
            assertTrue("firmware fetched", fetched.await(1, TimeUnit.SECONDS));
            assertEquals(1, gimbal.receivedWith(ProtocolConfig.CMD_UPGRADE_MODE).get(0)[6]);
        } finally {
            server.stop();
        }
    }
}
