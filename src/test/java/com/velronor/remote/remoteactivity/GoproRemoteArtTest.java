package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import androidx.fragment.app.Fragment;
import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.velronor.remote.remoteactivity.GoproRemoteActivity;
import com.velronor.remote.remoteactivity.GoproSpeedFragment;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The action-camera remote's buttons, its speed steps and the device panel's connect button show their icons. */
@RunWith(RobolectricTestRunner.class)
public class GoproRemoteArtTest {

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
    public void joystickControlShowsItsButtonsAndSpeedSteps() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:16:71", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.home_connect_or_remote_control).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View root = remote.getWindow().getDecorView();
        assertIcon(root, R.id.ar_tv_actionbar_iv_back, "back");

        remote.findViewById(R.id.remote_joystick_control).performClick();
        StandInGimbal.runApp(500);
        assertIcon(root, R.id.ar_iv_goto_center, "go to centre");
        assertIcon(root, R.id.ar_iv_switch_lens, "switch lens");
        assertIcon(root, R.id.ar_iv_setting, "settings");

        View speedPage = null;
        for (Fragment f : remote.getSupportFragmentManager().getFragments()) {
            if (f instanceof GoproSpeedFragment) {
                speedPage = f.getView();
            }
        }
        assertNotNull("speed page", speedPage);
        assertIcon(speedPage, R.id.ar_increase_direction, "speed +");
        assertIcon(speedPage, R.id.ar_decrease_direction, "speed -");
    }

    @Test
    public void unlinkedRemoteShowsTheConnectButton() {
        GoproRemoteActivity remote = Robolectric.buildActivity(GoproRemoteActivity.class).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertIcon(remote.getWindow().getDecorView(), R.id.iv_ble_connection, "connect");
    }
}
