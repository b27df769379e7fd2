package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import app.camera.ui.CameraMethodGuideFragment;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera's method guide: its object-tracking step plays a box growing under a hand
 * (ObjectSelectAnimationView only scales and moves view_osta_iv_box and view_osta_iv_hand), so both show an image
 * and have a size.
 */
@RunWith(RobolectricTestRunner.class)
public class ObjectSelectGuideArtTest {

    @Test
    public void theObjectTrackingStepShowsTheBoxAndTheHand() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        // the first photo-mode visit opens the method guide
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", false);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);
        CameraMethodGuideFragment guide = activity.getAudioConfig();
        assertNotNull(guide);
        assertEquals("ID_CAMERA_PATTERN_SWITCHER", guide.getCurrentId());

        // a tap on the guide goes on to the next step, object tracking
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10f, 10f, 0);
        guide.requireView().dispatchTouchEvent(down);
        CameraScreenTest.idle(activity);
        assertEquals("ID_CAMERA_OBJECT_SELECTOR", guide.getCurrentId());
        assertEquals(View.VISIBLE, guide.getObjectSelectView().getVisibility());

        View root = guide.requireView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        for (int id : new int[] {R.id.view_osta_iv_box, R.id.view_osta_iv_hand}) {
            ImageView v = guide.getObjectSelectView().findViewById(id);
            String name = v.getResources().getResourceEntryName(id);
            assertNotNull(name + " shows an image", v.getDrawable());
            assertTrue(name + " has room to show it", v.getHeight() > 2 * v.getResources().getDisplayMetrics().density);
        }
        activity.releaseServices();
    }
}
