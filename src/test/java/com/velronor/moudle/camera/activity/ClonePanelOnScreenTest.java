package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.BilocationView;
import testsupport.WindowChecks;

/**
 * Camera screen, clone shot (BilocationView): its close buttons, its shot-count row and its shutter lie inside
 * the clone panel's own box and the window, so a user who scrolls to the panel can reach them and the shutter starts
 * the shots; the same panel opens for the panorama's magic clone (no gimbal connected). The count row's tap itself is
 * CloneShotPanelsTest's (the count picker's endless list is not idled under Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public class ClonePanelOnScreenTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theClonePanelControlsLieInItsBoxAndTakeTaps() throws Exception {
        check(PatternType.BILOCATION);
    }

    @Test
    public void thePanoramaClonePanelControlsLieInItsBoxAndTakeTaps() throws Exception {
        check(PatternType.PANORAMA);
    }

    private void check(PatternType mode) throws Exception {
        activity = CameraScreenTest.openOn(mode, false, false);
        BilocationView view = activity.getBilocationView();
        assertTrue("clone panel shown", view.isShown());
        // the user scrolls the camera column until the panel's box is in the window
        ScrollView scroll = (ScrollView) activity.findViewById(R.id.layout_vg_top_primary).getParent();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        scroll.scrollBy(0, at[1]);
        CameraScreenTest.idle(activity);

        WindowChecks.inPanel(view, view.findViewById(R.id.iv_lan_closed), "landscape close button");
        WindowChecks.inPanel(view, view.findViewById(R.id.iv_pro_closed), "portrait close button");
        // the count row opens the count picker and closes it again
        WindowChecks.inPanel(view, view.findViewById(R.id.rl_item_bilocation_count), "shot-count row");
        // the shutter starts the shots: it greys out and takes no second press until they are done
        WindowChecks.tapInPanel(activity, view, view.findViewById(R.id.iv_bilocation_operation), "clone shutter");
        assertFalse("the shutter did not start the shots", view.findViewById(R.id.iv_bilocation_operation).isClickable());
        assertNotNull(view.getBilocationController());
    }
}
