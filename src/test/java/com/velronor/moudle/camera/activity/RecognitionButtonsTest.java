package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera screen's recognition buttons (RecognitionLayout): the face button shows its icon
 * (ic_face_recognition_normal until face recognition is on) and a tap on it turns face recognition on
 * (RecognitionLayout.onClick on rl_face_recognition -> openFaceRecognition).
 */
@RunWith(RobolectricTestRunner.class)
public class RecognitionButtonsTest {

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    /** A finger on the view: the touch goes to it or to the nearest clickable view holding it (within the panel). */
    private static void tap(View v, View panel) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.isClickable()) {
                p.performClick();
                return;
            }
            if (p == panel) return;
        }
    }

    @Test
    public void theFaceButtonShowsItsIconAndATapTurnsFaceRecognitionOn() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        View panel = activity.findViewById(R.id.ac_recognition_layout);
        ImageView face = panel.findViewById(R.id.iv_face_recognition);
        ImageView object = panel.findViewById(R.id.iv_object_recognition);
        assertTrue("face button shown", shown(face));
        assertNotNull("face button shows an icon", face.getDrawable());
        assertTrue("object button shown", shown(object));
        assertNotNull("object button shows an icon", object.getDrawable());

        tap(face, panel);
        CameraScreenTest.idle(activity);
        assertTrue("face recognition is on after a tap on its button", activity.getCameraConfig().getRecording());
        activity.releaseServices();
    }
}
