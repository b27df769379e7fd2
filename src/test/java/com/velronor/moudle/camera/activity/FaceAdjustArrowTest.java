package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.AiFaceAdjustmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera's face-position adjustment: an arrow whose offset is at its limit shows it cannot go further. */
@RunWith(RobolectricTestRunner.class)
public class FaceAdjustArrowTest {

    /** The colour the button's background shows now: a shape's fill, or an image file's middle pixel as stored. */
    private static int look(View button) throws java.io.IOException {
        Drawable d = button.getBackground().getCurrent();
        if (d instanceof GradientDrawable) {
            return ((GradientDrawable) d).getColor().getDefaultColor() & 0xFFFFFF;
        }
        int resId = org.robolectric.Shadows.shadowOf(button.getBackground()).getCreatedFromResId();
        try (java.io.InputStream in = button.getResources().openRawResource(resId)) {
            java.awt.image.Raster raster = javax.imageio.ImageIO.read(in).getRaster();
            int x = raster.getWidth() / 2, y = raster.getHeight() / 2;
            if (raster.getNumBands() < 3) {
                int g = raster.getSample(x, y, 0);
                return (g << 16) | (g << 8) | g;
            }
            return (raster.getSample(x, y, 0) << 16) | (raster.getSample(x, y, 1) << 8) | raster.getSample(x, y, 2);
        }
    }

    @Test
    public void anArrowAtItsLimitLooksDifferentFromOneThatCanStillMove() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // the gimbal settings' face-position item, once confirmed (CalibrationCallback.onResult), opens the panel
        activity.switchToFaceAdjustment();
        CameraScreenTest.idle(activity);
        AiFaceAdjustmentView panel = activity.findViewById(R.id.aiFaceAdjustmentView);
        assertEquals(View.VISIBLE, panel.getVisibility());

        // five steps of 20 take the face to the top limit (100)
        for (int i = 0; i < 5; i++) {
            panel.faceUpButton.performClick();
            CameraScreenTest.idle(activity);
        }
        assertFalse("the up arrow is still usable at the limit", panel.faceUpButton.isEnabled());
        assertNotEquals("the up arrow at its limit looks like the usable down arrow", look(panel.faceDownButton), look(panel.faceUpButton));
        activity.releaseServices();
    }
}
