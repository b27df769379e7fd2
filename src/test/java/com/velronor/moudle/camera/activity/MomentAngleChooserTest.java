package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The camera's moment mode: the 180/270 angle chooser (rl_degree with tv_180, tv_270) belongs to the
 * Inception card only (CameraMomentView.applyPatternVisibility). On the first card, the moving time-lapse, it must
 * not show.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentAngleChooserTest {

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    @Test
    @Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
    public void theAngleChooserIsHiddenOnTheTimeLapseCard() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT, false, false);

        assertTrue("moment card title shown", shown(activity.mCameraMomentView.titleView));
        assertNotEquals(PatternType.MOMENT_INCEPTION, activity.mCameraMomentView.patternType);
        assertFalse("180 angle button shown", shown(activity.mCameraMomentView.degree180View));
        assertFalse("270 angle button shown", shown(activity.mCameraMomentView.degree270View));
    }
}
