package com.velronor.ble.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;

import api.StandInApiServer;
import app.dialog.UpdateDialog;
import app.ble.handshake.FirmwareUpgradeManager;
import app.ble.handshake.StartCommand;
import app.ble.handshake.UpgradeListener;
import app.bluetooth2.BleResponse;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import config.ProtocolConfig;
import kotlin.Pair;

/**
 * The home screen asks the server for a paired gimbal's firmware and, offered newer firmware, confirming fetches
 * it and starts the gimbal's upgrade; a gimbal that lost its firmware is offered new firmware from the app configuration;
 * the offer closes when the gimbal's link drops.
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


    /** Links the bonded gimbal while the home is open and waits for the firmware offer; returns the latest dialog. */
    private static Dialog linkAndAwaitOffer(StandInGimbal gimbal) {
        ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
        Robolectric.buildActivity(GoproHomeActivity.class).setup();
        gimbal.linkApp();
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof UpdateDialog); i++) {
            StandInGimbal.runApp(500);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void homeOffersTheServersNewerGimbalFirmwareAndUpgrades() throws Exception {
        StandInGimbal.goOnline();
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
            Dialog upgrade = linkAndAwaitOffer(gimbal);
            assertTrue("firmware list requested", asked.await(10, TimeUnit.SECONDS));
            // the list holds newer gimbal firmware: it is offered; confirming fetches it and puts the gimbal in upgrade mode
            assertTrue("upgrade offered", upgrade instanceof UpdateDialog && upgrade.isShowing());
            upgrade.findViewById(R.id.tv_update).performClick();
            for (int i = 0; i < 100 && gimbal.receivedWith(ProtocolConfig.CMD_UPGRADE_MODE).isEmpty(); i++) {
                StandInGimbal.runApp(500);
            }
            assertTrue("firmware fetched", fetched.await(10, TimeUnit.SECONDS));
            assertEquals(1, gimbal.receivedWith(ProtocolConfig.CMD_UPGRADE_MODE).get(0)[6]);
        } finally {
            server.stop();
        }
    }

    /**
     * A gimbal without boot loader that lost its firmware (an unlisted gimbal has no model name): the home offers new
     * firmware; confirming fetches the entry of the app configuration's firmware list made for this model and
     * branch ("master") and starts the gimbal's upgrade; confirming again meanwhile only tells that it is downloading.
     */
    @Test
    public void aGimbalThatLostItsFirmwareGetsTheListedFirmware() throws Exception {
        StandInGimbal.goOnline();
        CountDownLatch fetched = new CountDownLatch(1);
        String firmwareUrl = System.getProperty("velronor.api.baseUrl") + "/files/lost.fw";
        String other = "\"checkFullVersion\":1,\"number\":\"1\",\"content\":\"\",\"code\":\"";
        StandInApiServer server = new StandInApiServer().route("/auth/api/parameter/app", (query, body) ->
                new Pair<>(200, "{\"code\":200,\"data\":{\"popupAds\":[],\"firmwareList\":[{\"gimbal\":{" + other
                        + "gimbal-415\",\"productNumber\":\"\",\"seriesType\":\"-415\",\"address\":\"" + firmwareUrl + ".415\"}},"
                        + "{\"gimbal\":{" + other + "lost\",\"productNumber\":\"\",\"seriesType\":\"master\",\"address\":\""
                        + firmwareUrl + "\"}}]}}")
        ).route("/files/lost.fw", (query, body) -> {
            fetched.countDown();
            return new Pair<>(200, firmwareImage());
        }).start();
        try {
            StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:CD", "Stand-in Gimbal");
            gimbal.deviceType = 40;
            // A gimbal that lost its firmware does not answer the firmware-version read.
            gimbal.answer(StandInGimbal.CMD_FIRMWARE, data -> null);
            ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
            Robolectric.buildActivity(GoproHomeActivity.class).setup();
            gimbal.linkApp();
            StandInGimbal.runApp(3000);
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue("new firmware offered", offer instanceof UpdateDialog && offer.isShowing());
            offer.findViewById(R.id.tv_update).performClick();
            offer.findViewById(R.id.tv_update).performClick();
            for (int i = 0; i < 100 && gimbal.receivedWith(ProtocolConfig.CMD_UPGRADE_MODE).isEmpty(); i++) {
                StandInGimbal.runApp(500);
            }
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.HH_Ble_Update_DownloadingTips),
                    ShadowToast.getTextOfLatestToast());
            assertTrue("firmware fetched", fetched.await(10, TimeUnit.SECONDS));
            assertEquals(1, gimbal.receivedWith(ProtocolConfig.CMD_UPGRADE_MODE).get(0)[6]);
            assertFalse("offer closed", offer.isShowing());
        } finally {
            server.stop();
        }
    }

    /** Confirming an offer whose firmware cannot be fetched tells why and takes the waiting dialog away. */
    @Test
    public void aFirmwareThatCannotBeFetchedClosesTheWaitingDialog() throws Exception {
        StandInGimbal.goOnline();
        String firmwareUrl = System.getProperty("velronor.api.baseUrl") + "/files/missing.fw";
        StandInApiServer server = offering(firmwareUrl)
                .route("/files/missing.fw", (query, body) -> new Pair<>(404, "")).start();
        try {
            StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:13:04", "GoPro Fluid Pro AI");
            Dialog offer = linkAndAwaitOffer(gimbal);
            assertTrue("upgrade offered", offer instanceof UpdateDialog && offer.isShowing());
            offer.findViewById(R.id.tv_update).performClick();
            Dialog waiting = ShadowDialog.getLatestDialog();
            for (int i = 0; i < 20 && waiting.isShowing(); i++) {
                StandInGimbal.runApp(500);
            }
            assertFalse("waiting dialog closed", waiting.isShowing());
        } finally {
            server.stop();
        }
    }

    /** The home's firmware offer closes when the gimbal's link drops, as HomeActivity closes it. */
    @Test
    public void firmwareOfferClosesWhenTheLinkDrops() throws Exception {
        StandInGimbal.goOnline();
        String firmwareUrl = System.getProperty("velronor.api.baseUrl") + "/files/gimbal.fw";
        StandInApiServer server = offering(firmwareUrl).start();
        try {
            StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:13:03", "GoPro Fluid Pro AI");
            Dialog offer = linkAndAwaitOffer(gimbal);
            assertTrue("upgrade offered", offer instanceof UpdateDialog && offer.isShowing());

            gimbal.disconnect();
            StandInGimbal.runApp(1000);

            assertFalse("offer closed with the gimbal gone", offer.isShowing());
        } finally {
            server.stop();
        }
    }

    /** The remote control's upgrade step: the device's reply that the image failed its check (f555a340, result 0) ends the upgrade as failed. */
    @Test
    public void aRemoteControlImageThatFailsItsCheckFailsTheUpgrade() {
        FirmwareUpgradeManager manager = new FirmwareUpgradeManager();
        Boolean[] finished = {null};
        manager.listener = new UpgradeListener() {
            @Override
            public void onProgress(float progress) {
            }

            @Override
            public void onFinished(boolean success) {
                finished[0] = success;
            }
        };
        manager.addTask(new StartCommand(null, "RemoteUpgradeQueue", 0x30));
        manager.start();
        manager.handleBleResponse(new BleResponse(new byte[] {0x40, (byte) 0xA3, 0x55, (byte) 0xF5, 0, 0, 0, 0}, 0));
        StandInGimbal.runApp(1500);
        assertEquals(Boolean.FALSE, finished[0]);
    }

    /** A stand-in server that offers gimbal firmware 09.00.00 at firmwareUrl. */
    private static StandInApiServer offering(String firmwareUrl) {
        return new StandInApiServer().route("/video/api/firmware/update/v2", (query, body) ->
                new Pair<>(200, "{\"code\":200,\"data\":{\"gimbal\":{\"number\":\"09.00.00\",\"checkFullVersion\":1,"
                        + "\"code\":\"gimbal\",\"address\":\"" + firmwareUrl + "\"}}}"));
    }
}
