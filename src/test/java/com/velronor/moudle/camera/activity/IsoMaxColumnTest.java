package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.CameraManualView2;

/**
 * The camera's second manual panel: "The ISO max column stays hidden until setSupportSensitivityMax(true)",
 * and nothing calls it with true, so the ISO-max wheel is not part of what the panel shows.
 */
@RunWith(RobolectricTestRunner.class)
public class IsoMaxColumnTest {

    /** True when view and every parent below root are VISIBLE: the view shows whenever root does. */
    private static boolean showsWithin(View view, View root) {
        for (View v = view; v != null; v = (View) v.getParent()) {
            if (v == root) {
                return true;
            }
            if (v.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return false;
    }

    @Test
    public void theIsoMaxWheelIsNotShownInTheManualPanel() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(
                new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.idle(activity);
        CameraManualView2 panel = activity.cameraManualView2;
        assertEquals(View.GONE, panel.isoMaxParent.getVisibility());
        assertFalse("ISO max wheel shown in the panel", showsWithin(panel.isoMaxRecycler, panel));
        // the ISO wheel itself is part of the panel
        assertEquals(true, showsWithin(panel.isoRecycler, panel));
    }
}
