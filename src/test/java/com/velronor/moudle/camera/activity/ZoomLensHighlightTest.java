package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.ZoomTextView;
import com.velronor.moudle.camera.view.ZoomValueView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** On a phone with a wide and a main lens, the camera's zoom bar marks the lens button in use (updateZoomHighlight). */
@RunWith(RobolectricTestRunner.class)
public class ZoomLensHighlightTest {

    /** A second back camera, as the first but with a 9.4 mm lens: the first then is the wide (0.5x) lens. */
    private static void addMainCamera(Application app) {
        CameraCharacteristics main = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(main);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {0});
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {9.4f});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new android.util.SizeF(6.4f, 4.8f));
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new android.util.Range<>(-12, 12));
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new android.util.Rational(1, 6));
        shadow.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        org.robolectric.shadows.StreamConfigurationMapBuilder sizes = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder();
        for (android.util.Size size : new android.util.Size[] {new android.util.Size(1920, 1080), new android.util.Size(1280, 720), new android.util.Size(4000, 3000)}) {
            sizes.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new android.util.Range[] {new android.util.Range<>(15, 30), new android.util.Range<>(30, 30), new android.util.Range<>(60, 60)});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new android.util.Size(4000, 3000));
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("1", main);
    }

    /** The colour of the button's background as it is drawn now. */
    private static int look(View button) {
        return ((GradientDrawable) button.getBackground().getCurrent()).getColor().getDefaultColor();
    }

    @Test
    public void tappingALensButtonMarksIt() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        addMainCamera(app);
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);

        ZoomValueView zoom = activity.zoomValueView;
        ZoomTextView wide = zoom.findViewById(R.id.zoom_lower);
        ZoomTextView main = zoom.findViewById(R.id.zoom_center);
        assertEquals("no wide-lens button", View.VISIBLE, wide.getVisibility());
        assertEquals("no main-lens button", View.VISIBLE, main.getVisibility());

        // a tap on the preview over the wide-lens button: the screen's tap handler (CameraGestureListener.onSingleTapUp)
        // hands it to the zoom bar this way
        zoom.onClick(wide);
        CameraScreenTest.idle(activity);
        assertTrue("the zoom went not below 1x: " + zoom.getCurrentZoomRatio(), zoom.getCurrentZoomRatio() < 1f);
        assertNotEquals("the wide-lens button in use looks like the main-lens one", look(main), look(wide));
        int inUse = look(wide);

        zoom.onClick(main);
        CameraScreenTest.idle(activity);
        assertEquals("the main-lens button is not marked once tapped", inUse, look(main));
        assertNotEquals("the wide-lens button stays marked", inUse, look(wide));
        activity.releaseServices();
    }
}
