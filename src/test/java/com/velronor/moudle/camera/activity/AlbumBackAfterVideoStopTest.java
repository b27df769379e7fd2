package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A video stopped with the shutter brings back the album and switch-camera buttons its start hid
 * (first-commit pairs: resetCameraControls when the guide starts a recording, restoreRecordUi when it ends).
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumBackAfterVideoStopTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    @Test
    public void theAlbumAndSwitchCameraButtonsComeBackAfterAVideo() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.VIDEO, true, true);
        assertTrue(activity.mBottomView.albumButton.isShown());
        CameraScreenTest.recordVideo(activity);
        assertFalse(activity.mBottomView.albumButton.isShown());
        String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        // the shadow recorder writes nothing: the encoder's output is stood in for
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});

        activity.mBottomView.shutterButton.performClick();
        CameraScreenTest.idle(activity);
        CameraScreenTest.idle(activity);

        assertFalse(activity.isRecording());
        assertEquals(path, logging.PreferencesUtils.getStringPref(activity, "NEW_THUMBNAIL", null));
        assertTrue("the album button is back after the video", activity.mBottomView.albumButton.isShown());
        assertTrue("the switch-camera button is back after the video", activity.mBottomView.switchCameraButton.isShown());
    }
}
