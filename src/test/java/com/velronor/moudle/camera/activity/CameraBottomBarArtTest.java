package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera screen bottom bar (layout_parent_bottom): the album, switch-camera and gesture buttons, and the
 * photo-while-recording button, get no image from CameraBottomView (it only shows/hides, rotates and clicks them), so
 * the layout must draw them.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraBottomBarArtTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    static void assertDrawn(View root, int id, String what) {
        ImageView view = root.findViewById(id);
        assertTrue(what + " not shown", view.isShown());
        assertNotNull(what + " shows no image", view.getDrawable());
    }

    @Test
    public void theBottomBarButtonsAreDrawnAlsoWhileRecording() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        View bottom = activity.mBottomView;
        assertDrawn(bottom, R.id.iv_camera_album, "album button (no photo taken yet)");
        assertDrawn(bottom, R.id.iv_lpb_switch_camera, "switch-camera button");
        assertDrawn(bottom, R.id.iv_gesture_recognition, "gesture button");
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        CameraScreenTest.recordVideo(activity);
        assertDrawn(bottom, R.id.iv_recording_capture, "photo-while-recording button");
        String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
    }
}
