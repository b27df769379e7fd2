package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ImageView;

import com.calvetec.hohempro.baselib.Imp.OrientationType;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraActivityTask;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Smart dolly zoom (MOMENT_SMART_HITCHCOCK): the top hint can be closed with its X, which hides the whole
 * hint area (SmartHitchcockParentProView: rl__closed_top_hint -> ClickDispatcher 3 hides hintLayout;
 * SmartHitchcockParentLandView.onClick hides hintLayout), and the mode's shutter, tracking frame and zoom hint
 * icon show an image.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class SmartHitchcockScreenArtTest {

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static void assertShowsImage(String what, View v) {
        assertTrue(what + " is shown", shown(v));
        assertNotNull(what + " shows an image", ((ImageView) v).getDrawable());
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
    public void portrait_theHintClosesWithItsXAndTheControlsShowImages() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT_SMART_HITCHCOCK, false, false);
        View zoom = activity.getMIntelligenceZoomView();
        View pro = zoom.findViewById(R.id.smartHitchcockParentProView);
        assertTrue("portrait shows the pro view", shown(pro));
        assertShowsImage("shutter", zoom.findViewById(R.id.iv_moment_operation));
        assertShowsImage("tracking frame", pro.findViewById(R.id.iv_tracking_frame_white));

        View hint = pro.findViewById(R.id.tv_ver_top_hint);
        View close = pro.findViewById(R.id.iv_closed_top_hint);
        assertTrue("hint shown", shown(hint));
        assertShowsImage("hint close X", close);
        tap(close, pro);
        CameraScreenTest.idle(activity);
        assertFalse("hint still shown after its X was tapped", shown(hint));
        assertFalse("X still shown after it was tapped", shown(close));

        // an object is picked (ObjectSelectionListener posts task 27): the zoom hint icon pulses
        activity.runOnUiThread(new CameraActivityTask(27, activity));
        CameraScreenTest.idle(activity);
        assertShowsImage("zoom hint icon", zoom.findViewById(R.id.ic_scale));
        activity.releaseServices();
    }

    @Test
    public void theTopBarsVideoItemShowsAndHidesTheExampleVideo() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT_SMART_HITCHCOCK, false, false);
        View zoom = activity.getMIntelligenceZoomView();
        View example = zoom.findViewById(R.id.exampleVideoProLayoutZoom);
        androidx.recyclerview.widget.RecyclerView bar = zoom.findViewById(R.id.rv_home_top);
        assertFalse("example video shown before its item was tapped", example.getVisibility() == View.VISIBLE);
        bar.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_item_home_top).performClick();
        CameraScreenTest.idle(activity);
        assertTrue("example video not shown after its item was tapped", example.getVisibility() == View.VISIBLE);
        bar.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.rl_item_home_top).performClick();
        CameraScreenTest.idle(activity);
        assertFalse("example video still shown after its item was tapped again", example.getVisibility() == View.VISIBLE);
        activity.releaseServices();
    }

    @Test
    public void landscape_theHintClosesWithItsX() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.MOMENT_SMART_HITCHCOCK, false, false);
        // the phone is turned (CameraOrientationListener hands the orientation to the zoom view)
        activity.getMIntelligenceZoomView().updateOrientation(OrientationType.LANDSCAPE);
        CameraScreenTest.idle(activity);
        View land = activity.getMIntelligenceZoomView().findViewById(R.id.smartHitchcockParentLandView);
        assertTrue("landscape shows the land view", shown(land));
        View hint = land.findViewById(R.id.tv_top_hint);
        View close = land.findViewById(R.id.iv_closed_top_hint);
        assertTrue("hint shown", shown(hint));
        assertShowsImage("hint close X", close);
        tap(close, land);
        CameraScreenTest.idle(activity);
        assertFalse("hint still shown after its X was tapped", shown(hint));
        assertFalse("X still shown after it was tapped", shown(close));
        activity.releaseServices();
    }
}
