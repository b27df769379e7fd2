package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.ImageView;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** While the connect screen connects the tapped gimbal, its connecting row shows the signal icon. */
@RunWith(RobolectricTestRunner.class)
public class BleConnectScreenArtTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static void assertIcon(View root, int id, String name) {
        ImageView v = root.findViewById(id);
        assertTrue(name + " shown", v.isShown());
        assertNotNull(name + " has an image", v.getDrawable());
    }

    @Test
    public void theConnectingRowShowsItsSignalIcon() throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:16:12", "GoPro Fluid Pro AI");
        gimbal.advertise(-50);
        StandInGimbal.startAppBle(app);
        BleConnectActivity activity = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        StandInGimbal.runApp(3000);
        activity.devicesRecyclerView.measure(0, 0);
        activity.devicesRecyclerView.layout(0, 0, 1080, 1920);
        // the screen's list refresh (a real-time timer) puts the list back over the connecting row: stopped, as in
        // BleLinkRulesTest, so that no refresh lands between the tap and the check
        activity.timer.cancel();
        activity.devicesRecyclerView.getChildAt(0).findViewById(R.id.rl_devices_item).performClick();
        // the tap posts the connecting row
        ShadowLooper.idleMainLooper();
        assertIcon(activity.connectingLayout, R.id.iv_signal, "connecting signal");
    }
}
