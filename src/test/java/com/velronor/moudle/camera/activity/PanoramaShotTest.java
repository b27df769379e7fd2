package com.velronor.moudle.camera.activity;

import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera, panorama mode with a gimbal linked: the shutter pans the gimbal once a picture, takes a picture at each
 * pan's reply, then ends the shot and saves the panorama joined from the pictures.
 */
@RunWith(RobolectricTestRunner.class)
public class PanoramaShotTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) activity.releaseServices();
        StandInGimbal.afterTest();
    }

    @Test
    public void a120ThenA360InOneVisitTakeThreeThenEightSteps() throws Exception {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:45:01", "Gimbal Pro");
        gimbal.linkApp();
        activity = CameraScreenTest.openOn(PatternType.PANORAMA, true, true);
        // the joined photos: three 40x30 pictures wide, then eight
        assertArrayEquals(new int[] {3 * 40, 30}, shoot(gimbal, true, 3, 40));
        assertArrayEquals(new int[] {8 * 40, 30}, shoot(gimbal, false, 8, 45));
    }

    /** The pans by one step's share of the sweep the gimbal got (other tests' pan timers may still send speeds). */
    private static int pans(StandInGimbal gimbal, int panPerStep) {
        int n = 0;
        for (byte[] f : gimbal.receivedWith(100)) {
            if (f[6] == 0 && f[7] == panPerStep && f[9] == 0) n++;
        }
        return n;
    }

    /** Shoots one panorama of the type; gives the joined photo's width and height. */
    private int[] shoot(StandInGimbal gimbal, boolean a120, int steps, int panPerStep) throws Exception {
        tap(activity, 4);
        ImageView type = a120 ? activity.getCameraStatusView().a120Button : activity.getCameraStatusView().a360Button;
        type.performClick();
        CameraScreenTest.idle(activity);

        android.app.Application app = activity.getApplication();
        logging.PreferencesUtils.putStringPref(app, "NEW_THUMBNAIL", "");
        activity.onClickBtnCapture();
        for (int i = 0; i < 300 && !logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", "").contains("PANORAMA_"); i++) {
            StandInGimbal.runApp(100);
            CameraScreenTest.idle(activity);
            app.moment.CaptureRequestData moment = (app.moment.CaptureRequestData) activity.getCameraController().getMoment();
            if (moment.getPathList().size() < pans(gimbal, panPerStep)) {
                // the gimbal stands at the step: the camera hands over its picture
                activity.getMCameraPresenter().processBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false, 0);
            }
        }
        assertEquals(steps, pans(gimbal, panPerStep));
        String photo = logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", "");
        assertTrue(photo, photo.contains("PANORAMA_"));
        android.graphics.BitmapFactory.Options size = new android.graphics.BitmapFactory.Options();
        size.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(photo, size);
        return new int[] {size.outWidth, size.outHeight};
    }
}
