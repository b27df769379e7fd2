package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.camera2.CaptureRequest;

import com.calvetec.camera2.camera.Camera2Loader;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.StringManualItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 35: the manual panel's ISO ruler, as the camera screen runs it. */
@RunWith(RobolectricTestRunner.class)
public class ManualParamsTest {

    /** Lets the ruler settle at item index, as the view does once a fling ends. */
    private static void settleAt(ManualScrollView ruler, int index) {
        ruler.layout(0, 0, 1080, 200);
        ruler.scrollTo(index * ruler.getSnapWidth(), 0);
        ruler.draw(new Canvas(Bitmap.createBitmap(1080, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void job35_pickingAnIsoOnTheRulerPutsItIntoTheCaptureRequest() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(
                new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        CameraManualView panel = activity.getManualView();
        panel.findViewById(R.id.cmv_ll_iso).performClick();
        // "AUTO" and then the camera's ISO values
        assertTrue(panel.getManualItems().size() > 2);
        assertEquals("AUTO", ((StringManualItem) panel.getManualItems().get(0)).getText());

        settleAt(panel.getScrollView(), 2);
        int iso = Integer.parseInt(((StringManualItem) panel.getManualItems().get(2)).getText());
        Camera2Loader loader = activity.getMCameraPresenter().cameraLoader;
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AE_MODE_OFF), loader.requestBuilder.get(CaptureRequest.CONTROL_AE_MODE));
        assertEquals(Integer.valueOf(iso), loader.requestBuilder.get(CaptureRequest.SENSOR_SENSITIVITY));

        // back to AUTO: auto exposure again
        settleAt(panel.getScrollView(), 0);
        assertTrue(loader.requestBuilder.get(CaptureRequest.CONTROL_AE_MODE) != CaptureRequest.CONTROL_AE_MODE_OFF);
    }
}
