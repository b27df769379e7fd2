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
import com.elrolia.brica.HomeBricaActivity;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.velronor.remote.remoteactivity.RemoteActivity;

/** Job 13: on a connected mode 82-84 gimbal the home button posts ConnectRequestEvent and the connection dialog opens the remote. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionDialogTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void homeButtonOnAMode82GimbalShowsTheDialogThatOpensTheRemote() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:44", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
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

    @Test
    public void bricaHomeButtonOnAMode82GimbalShowsTheRemoteDialog() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_REQUEST_HOME_PERMISSION", false);
        logging.PreferencesUtils.putBooleanPref(app, "IS_BOOT_VIDEO", true);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:45", "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
        HomeBricaActivity home = Robolectric.buildActivity(HomeBricaActivity.class).setup().get();
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);

        home.findViewById(R.id.home_connect_or_remote_control).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceConnectionDialog dialog = (DeviceConnectionDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("connection dialog shown", dialog);
        assertEquals(5, dialog.connectionStatus);
    }
}
