package s12;

import static org.junit.Assert.assertFalse;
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

/** Error paths the jobs rest on: the screens recover from a lost link. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPathTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    /** Job 49: the home's firmware upgrade offer closes when the gimbal's link drops, as HomeActivity closes it. */
    @Test
    public void firmwareOfferClosesWhenTheLinkDrops() throws Exception {
        StandInGimbal.goOnline();
        String firmwareUrl = System.getProperty("velronor.api.baseUrl") + "/files/gimbal.fw";
        StandInApiServer server = new StandInApiServer().route("/video/api/firmware/update/v2", (query, body) ->
                new Pair<>(200, "{\"code\":200,\"data\":{\"gimbal\":{\"number\":\"09.00.00\",\"checkFullVersion\":1,"
                        + "\"code\":\"gimbal\",\"address\":\"" + firmwareUrl + "\"}}}")).start();
        try {
            StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:13:03", "GoPro Fluid Pro AI");
            ((ShadowBluetoothDevice) Shadow.extract(gimbal.device)).setBondState(BluetoothDevice.BOND_BONDED);
            Robolectric.buildActivity(GoproHomeActivity.class).setup();
            gimbal.linkApp();
            for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof UpdateDialog); i++) {
                StandInGimbal.runApp(500);
            }
            Dialog offer = ShadowDialog.getLatestDialog();
            assertTrue("upgrade offered", offer instanceof UpdateDialog && offer.isShowing());

            gimbal.disconnect();
            StandInGimbal.runApp(1000);

            assertFalse("offer closed with the gimbal gone", offer.isShowing());
        } finally {
            server.stop();
        }
    }
}
