package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.bluetooth.BluetoothDevice;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowDialog;

import api.StandInApiServer;
import app.bluetooth2.StandInGimbal;
import app.dialog.UpdateDialog;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import kotlin.Pair;

/**
 * Firmware upgrade across two gimbals: the home's firmware offer for a gimbal closes when its link drops; the next gimbal linked
 * that has older firmware than the server's is offered the upgrade in its turn.
 */
@RunWith(RobolectricTestRunner.class)
public class NextGimbalFirmwareOfferTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static Dialog linkAndAwaitOffer(StandInGimbal gimbal, Dialog earlier) {
        ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
        gimbal.linkApp();
        for (int i = 0; i < 60 && (ShadowDialog.getLatestDialog() == earlier || !ShadowDialog.getLatestDialog().isShowing()); i++) {
            StandInGimbal.runApp(500);
        }
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void aGimbalLinkedAfterAnOfferClosedWithItsLinkIsOfferedTheUpgradeToo() throws Exception {
        StandInGimbal.goOnline();
        String firmwareUrl = System.getProperty("velronor.api.baseUrl") + "/files/gimbal.fw";
        StandInApiServer server = new StandInApiServer().route("/video/api/firmware/update/v2", (query, body) ->
                new Pair<>(200, "{\"code\":200,\"data\":{\"gimbal\":{\"number\":\"09.00.00\",\"checkFullVersion\":1,"
                        + "\"code\":\"gimbal\",\"address\":\"" + firmwareUrl + "\"}}}")).start();
        try {
            Robolectric.buildActivity(GoproHomeActivity.class).setup();
            StandInGimbal first = new StandInGimbal("AA:BB:CC:00:15:01", "GoPro Fluid Pro AI");
            Dialog firstOffer = linkAndAwaitOffer(first, null);
            assertTrue("first gimbal offered the upgrade", firstOffer instanceof UpdateDialog && firstOffer.isShowing());
            first.disconnect();
            StandInGimbal.runApp(1000);
            assertFalse("offer closed with the first gimbal gone", firstOffer.isShowing());

            StandInGimbal second = new StandInGimbal("AA:BB:CC:00:15:02", "GoPro Fluid Pro AI");
            Dialog secondOffer = linkAndAwaitOffer(second, firstOffer);

            assertNotSame("a new offer for the second gimbal", firstOffer, secondOffer);
            assertTrue("second gimbal offered the upgrade", secondOffer instanceof UpdateDialog && secondOffer.isShowing());
        } finally {
            server.stop();
        }
    }
}
