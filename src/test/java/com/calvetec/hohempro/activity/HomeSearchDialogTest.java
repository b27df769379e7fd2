package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.widget.ImageView;
import app.ble.search.BleSearchDialog;
import app.bluetooth2.BleScannerHolder;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.HomeActivity;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * With no gimbal linked, the home's camera button opens the search dialog; its close and help buttons show
 * their icons, and connecting the found gimbal shows the success panel and closes the dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeSearchDialogTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static BleSearchDialog openFromHome(StandInGimbal gimbal) {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        gimbal.advertise(-50);
        BleScannerHolder.getInstance().notifyBluetoothOn();
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        StandInGimbal.runApp(1000);

        home.findViewById(R.id.ah_iv_camera_and_bt_state).performClick();
        StandInGimbal.runApp(3000);
        BleSearchDialog dialog = home.getConnectionListener();
        assertNotNull("search dialog opened", dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void searchDialogShowsItsCloseAndHelpIcons() {
        BleSearchDialog dialog = openFromHome(new StandInGimbal("AA:BB:CC:00:16:51", "GoPro Fluid Pro AI"));
        ImageView close = dialog.findViewById(R.id.pdsb_close_iv);
        assertTrue("close shown", close.isShown());
        assertNotNull("close has an image", close.getDrawable());
        assertNotNull("help has an image", ((ImageView) dialog.findViewById(R.id.pdsb_help_iv)).getDrawable());
    }

    /** setSearching(true) shows the success panel (its texts cast to TextView) and then closes the dialog (137). */
    @Test
    public void searchDialogClosesOnceTheGimbalIsConnected() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:16:52", "GoPro Fluid Pro AI");
        BleSearchDialog dialog = openFromHome(gimbal);
        dialog.findViewById(R.id.pdsb_p1_connection).performClick();
        StandInGimbal.runApp(3000);
        assertTrue("gimbal connected", gimbal.isConnected());
        assertFalse("search dialog still open after connecting", dialog.isShowing());
    }
}
