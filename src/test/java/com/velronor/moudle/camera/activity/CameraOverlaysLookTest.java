package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera screen's overlays: their buttons show an image, and the segmented moment's playback video
 * is hidden until a recorded clip is played (SegmentedMomentFragment.hideViews/showPreview toggle
 * fragment_seg_moment_fl_playback, the frame sized to the 16:9 clip).
 */
@RunWith(RobolectricTestRunner.class)
public class CameraOverlaysLookTest {

    private Application app;
    private CameraActivityKt activity;

    @Before
    public void addCamera() {
        app = CameraScreenTest.addBackCamera();
    }

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    /** Whether v is VISIBLE up to (and including) root, the view the fragment shows. */
    private static boolean shownIn(View v, View root) {
        for (View p = v; p != null; p = p == root ? null : (View) p.getParent()) {
            if (p.getVisibility() != View.VISIBLE) {
                return false;
            }
        }
        return true;
    }

    private static void assertShownWithImage(String name, ImageView v) {
        assertTrue(name + " shown", shown(v));
        assertNotNull(name + " has an image", v.getDrawable());
    }

    private void open() throws InterruptedException {
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        logging.PreferencesUtils.putBooleanPref(app, "KEY_TIMELAPSE_GUIDE", true);
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
    }

    private void pick(PatternType type) {
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(type);
        CameraScreenTest.idle(activity);
    }

    /** A travel moment before any clip is recorded shows no playback; its back button has an image. */
    @Test
    public void segmentedMomentShowsNoPlaybackBeforeAClipAndItsBackHasAnImage() throws Exception {
        open();
        pick(PatternType.MOMENT_TRAVEL);
        app.camera.ui.SegmentedMomentFragment moment = activity.getCameraHelper();
        assertNotNull(moment);
        assertTrue("moment fragment added", moment.isAdded());
        View root = moment.requireView();
        assertTrue("segment progress bar shown in the moment view", shownIn(moment.getProgressView(), root));
        assertFalse("playback shown in the moment view before a clip is played", shownIn(moment.getPlaybackView(), root));
        assertNotNull("back button has an image", moment.getBackView().getDrawable());
    }

    /** The taken photo's review has a close button with an image. */
    @Test
    public void photoReviewCloseButtonHasAnImage() throws Exception {
        open();
        File photo = new File(app.getFilesDir(), "last.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraActivityKt.showImagePreview(activity, photo.getPath());
        CameraScreenTest.idle(activity);
        assertShownWithImage("review close", activity.getFocusController().requireView().findViewById(R.id.fragment_pid_iv_closed));
    }

    /** The filter panel's "no filter" button has an image. */
    @Test
    public void filterPanelNoFilterButtonHasAnImage() throws Exception {
        open();
        pick(PatternType.PICTURE);
        CameraSettingsPanelTest.tapMethodBarItem(activity, 19);
        com.velronor.camera.view.BeautyFilterView filters = activity.getSwitchView().getBeautyFilterView();
        assertTrue("filter panel shown", shown(filters));
        assertShownWithImage("no-filter button", filters.findViewById(R.id.iv_bftv_disable));
    }
}
