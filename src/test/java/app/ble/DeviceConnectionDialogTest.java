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

/** On a connected mode 82-84 gimbal the home button posts ConnectRequestEvent and the connection dialog opens the remote. */
@RunWith(RobolectricTestRunner.class)
public class DeviceConnectionDialogTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void homeButtonOnAMode82GimbalShowsTheDialogThatOpensTheRemote() {
        linkMode82Gimbal("AA:BB:CC:00:11:44");
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        tapConnect(home).gotoRemoteButton.performClick();

        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(RemoteActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void bricaHomeButtonOnAMode82GimbalShowsTheRemoteDialog() {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_REQUEST_HOME_PERMISSION", false);
        logging.PreferencesUtils.putBooleanPref(app, "IS_BOOT_VIDEO", true);
        linkMode82Gimbal("AA:BB:CC:00:11:45");
        HomeBricaActivity home = Robolectric.buildActivity(HomeBricaActivity.class).setup().get();
        assertEquals(5, tapConnect(home).connectionStatus);
    }

    @Test
    public void connectionDialogShowsTheGimbalsIcon() {
        linkMode82Gimbal("AA:BB:CC:00:11:46");
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        android.graphics.drawable.Drawable icon = tapConnect(home).productImage.getDrawable();

        assertNotNull("device icon shown", icon);
        assertEquals(app.bluetooth2.GimbalState.findProfileByName("GoPro Fluid Pro AI").getIconRes("GoPro Fluid Pro AI"),
                Shadows.shadowOf(icon).getCreatedFromResId());
    }

    private static void linkMode82Gimbal(String address) {
        StandInGimbal gimbal = new StandInGimbal(address, "GoPro Fluid Pro AI");
        gimbal.deviceType = 82;
        gimbal.linkApp();
    }

    /** Taps the home's connect button once the home has settled; the connection dialog it shows. */
    private static DeviceConnectionDialog tapConnect(androidx.fragment.app.FragmentActivity home) {
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        home.findViewById(R.id.home_connect_or_remote_control).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        DeviceConnectionDialog dialog = (DeviceConnectionDialog) home.getSupportFragmentManager().findFragmentByTag("dialog");
        assertNotNull("connection dialog shown", dialog);
        return dialog;
    }
}
