package com.jalsanor.gopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.jalsanor.gopro.activity.GoproSplashActivity;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The launcher intent opens the splash under GoProApp, which opens the action-camera-gimbal home after 2 s: that home relinks the bonded gimbal. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void launcherOpensSplashThenHomeWithItsProductPage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof GoProApp);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(GoproSplashActivity.class.getName(), launch.getComponent().getClassName());
        launch.putExtra("from", "launcher");

        Activity splash = Robolectric.buildActivity(GoproSplashActivity.class, launch).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(null, Shadows.shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Intent next = Shadows.shadowOf(splash).getNextStartedActivity();
        assertEquals(GoproHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("launcher", next.getStringExtra("from"));
        assertTrue(splash.isFinishing());

        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(home.homeFragment.getView());
        TextView connect = home.findViewById(R.id.home_connect_or_remote_control);
        assertEquals(home.getString(R.string.Brica_Home_ConnectGimbal), connect.getText().toString());
        assertEquals(View.INVISIBLE, home.findViewById(R.id.home_open_camera).getVisibility());

        connect.performClick();
        assertEquals(com.calvetec.hohempro.activity.BleConnectActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.findViewById(R.id.home_gopro_setting).performClick();
        assertEquals(com.jalsanor.gopro.activity.DeviceInfoGoproActivity.class.getName(),
                Shadows.shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    /** The app started again after its bonded gimbal dropped relinks it, and the home offers the remote. */
    @Test
    public void homeStartedAgainRelinksTheBondedGimbal() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:54:11", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        Shadows.shadowOf(BluetoothAdapter.getDefaultAdapter()).setBondedDevices(Collections.singleton(gimbal.device));
        gimbal.disconnect();
        StandInGimbal.runApp(500);

        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        StandInGimbal.runApp(3000);
        assertTrue("bonded gimbal relinked", gimbal.isConnected());
        assertEquals(home.getString(R.string.HH_RemoteControl_RemoteControl),
                ((TextView) home.findViewById(R.id.home_connect_or_remote_control)).getText().toString());
    }
}
