package com.jalsanor.gopro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.jalsanor.gopro.activity.GoproSplashActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job 1/6: the launcher intent opens the splash under GoProApp, which opens the action-camera-gimbal home after 2 s. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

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
}
