package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.ScrollView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import adapter.MomentHolder;
import app.dialog.LandscapeDialog;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraMomentView;
import testsupport.WindowChecks;

/**
 * Camera screen, moment mode: the moment carousel's exit and draft buttons, its cards and its start button
 * lie inside the carousel's own box, so a user who scrolls to it sees and taps them: a card picks its moment, start
 * starts it (here: asks for the gimbal the moving time-lapse needs), exit goes back to video.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentPanelOnScreenTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    @Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
    public void theMomentCarouselControlsLieInItsBoxAndStartTheChosenMoment() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.MOMENT, false, false);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        CameraMomentView moment = activity.mCameraMomentView;
        assertTrue("moment carousel shown", moment.isShown());
        // the user scrolls the camera column until the carousel's box is in the window
        ScrollView scroll = (ScrollView) activity.findViewById(R.id.layout_vg_top_primary).getParent();
        int[] at = new int[2];
        moment.getLocationInWindow(at);
        scroll.scrollBy(0, at[1] - 0);
        CameraScreenTest.idle(activity);

        WindowChecks.inPanel(moment, moment.exitButton, "exit button");
        WindowChecks.inPanel(moment, moment.draftButton, "draft button");
        WindowChecks.inPanel(moment, moment.startLayout, "start button");
        // the first card (the moving time-lapse) is picked; start asks for the gimbal, which that moment needs
        MomentHolder card = null;
        for (int i = 0; i < moment.discreteScrollView.getChildCount(); i++) {
            MomentHolder h = (MomentHolder) moment.discreteScrollView.getChildViewHolder(moment.discreteScrollView.getChildAt(i));
            if (moment.scrollLayoutManager.a(h.getAbsoluteAdapterPosition()) == 0) card = h;
        }
        assertNotNull("no first card", card);
        WindowChecks.tapInPanel(activity, moment, card.itemLayout, "first card");
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.MOBILE_DELAY, moment.patternType);
        WindowChecks.tapInPanel(activity, moment, moment.startLayout, "start button");
        CameraScreenTest.idle(activity);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue("no reminder after start", dialog instanceof LandscapeDialog && dialog.isShowing());
        dialog.dismiss();
        CameraScreenTest.idle(activity);
        // the exit button leaves the moments for plain video
        WindowChecks.tapInPanel(activity, moment, moment.exitButton, "exit button");
        CameraScreenTest.idle(activity);
        assertEquals(PatternType.VIDEO, activity.getPatternType());
    }
}
