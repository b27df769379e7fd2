package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The listeners the camera screen hands to its views are of the class each view casts them to. */
@RunWith(RobolectricTestRunner.class)
public class CameraViewJoinsTest {

    @Test
    public void aPhotoTakenWhileRecordingFlashesTheScreen() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        CameraScreenTest.recordVideo(activity);
        activity.mBottomView.findViewById(R.id.iv_recording_capture).performClick();
        assertEquals(View.VISIBLE, activity.getRecordLayout().getVisibility());
        assertNotNull("the flash fades", activity.getRecordLayout().getAnimation());
        assertTrue(activity.isRecording());
        // stopped, so that no recording of this test runs on into the next
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
    }

    /** The QR popup starts the local page server and the socket server whose messages the screen handles. */
    @Test
    public void sharingOnTheLanStartsTheViewersSocketServer() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> activity.startLocalHttpServer("127.0.0.1", continuation));
        for (int i = 0; i < 200 && !activity.getRemoteAccessActive(); i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        try {
            assertTrue(activity.getAssetHttpServer().isAlive());
            assertTrue(activity.getMAiControlsHelper() instanceof app.socket.WebSocketServerImpl);
            assertTrue(((app.socket.WebSocketServerImpl) activity.getMAiControlsHelper()).listener instanceof ServerRequestHandler);
        } finally {
            activity.getAssetHttpServer().stop();
            if (activity.getMAiControlsHelper() != null) {
                activity.getMAiControlsHelper().stop();
            }
        }
    }
}
