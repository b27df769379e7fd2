package app.ble;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Intent;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.velronor.remote.remoteactivity.RemoteActivity;

/** Job 13: a busy gimbal waiting for its app makes the home button open the connection dialog, which opens the remote. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionDialogTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void homeButtonOnABusyGimbalShowsTheDialogThatOpensTheRemote() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:44", "GoPro Fluid Pro AI");
        gimbal.gimbalStatus = 0x12;
        gimbal.linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        home.findViewById(R.id.home_connect_or_remote_control).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceConnectionDialog dialog = (DeviceConnectionDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("connection dialog shown", dialog);
        dialog.gotoRemoteButton.performClick();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), next.getComponent().getClassName());
    }
}
