package app.handler;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.dialog2.PermissionDialog;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.GoproHomeActivity;

/** The home's open-camera button with the camera permission refused shows the "permission refused" dialog naming it. */
@RunWith(RobolectricTestRunner.class)
public class CameraPermissionRefusedTest {

    @Test
    public void refusedCameraPermissionShowsTheRefusedDialogWithItsName() {
        Application app = RuntimeEnvironment.getApplication();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_REQUEST_HOME_PERMISSION", false);
        shadowOf(app).denyPermissions(Manifest.permission.CAMERA);
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper();

        home.findViewById(R.id.home_open_camera).performClick();
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PermissionDialog && dialog.isShowing());
        assertTrue(((PermissionDialog) dialog).tips.getText().toString().contains("· CAMERA"));
    }
}
