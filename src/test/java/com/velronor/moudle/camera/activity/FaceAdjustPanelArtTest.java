package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.AiFaceAdjustmentView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * The camera's face-position panel (gimbal settings, face position): as it opens, before any tap, the four arrows
 * look as the code draws a usable arrow (AiFaceAdjustmentView.updateArrowButtons sets ic_face_*_selector), and the
 * camera picture, the face frame and the close X show an image.
 */
@RunWith(RobolectricTestRunner.class)
public class FaceAdjustPanelArtTest {

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static int look(View button) {
        return Shadows.shadowOf(button.getBackground()).getCreatedFromResId();
    }

    @Test
    public void theOpenedPanelShowsItsArrowsFrameAndCloseX() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.switchToFaceAdjustment();
        CameraScreenTest.idle(activity);
        AiFaceAdjustmentView panel = activity.findViewById(R.id.aiFaceAdjustmentView);
        assertEquals(View.VISIBLE, panel.getVisibility());

        View[] arrows = {panel.faceUpButton, panel.faceDownButton, panel.faceLeftButton, panel.faceRightButton};
        int[] opened = new int[4];
        for (int i = 0; i < 4; i++) {
            assertTrue(shown(arrows[i]));
            opened[i] = look(arrows[i]);
        }
        for (int id : new int[] {R.id.iv_face_camera_transform, R.id.iv_face_frame}) {
            ImageView v = panel.findViewById(id);
            assertTrue(shown(v));
            assertNotNull(v.getResources().getResourceEntryName(id) + " shows an image", v.getDrawable());
        }
        ImageView close = shown(panel.landscapeClosedImage) ? panel.landscapeClosedImage : panel.portraitClosedImage;
        assertTrue("a close X is shown", shown(close));
        assertNotNull("the close X shows an image", close.getDrawable());

        // "recover settings" centres the face (offsets 0) and redraws the arrows the code's way
        panel.findViewById(R.id.tv_recover_settings).performClick();
        CameraScreenTest.idle(activity);
        for (int i = 0; i < 4; i++) {
            assertEquals("arrow " + i + " looked different before the first redraw", look(arrows[i]), opened[i]);
        }
        activity.releaseServices();
    }
}
