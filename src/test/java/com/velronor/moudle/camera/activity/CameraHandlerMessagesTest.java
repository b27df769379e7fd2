package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.click.TimerActionTask;
import com.velronor.moudle.camera.CameraHandler;
import com.velronor.moudle.camera.HitchcockController;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.VideoController;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.bean.RecordItem;
import com.velronor.moudle.camera.view.HitchcockView;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaRecorder;

/** Messages that the camera screen's controllers post to its CameraHandler reach the screen's views. */
@RunWith(RobolectricTestRunner.class)
public class CameraHandlerMessagesTest {

    /** The hitchcock shot's timer reports its elapsed time (3025), and the hitchcock bar follows it to its end marker. */
    @Test
    public void theHitchcockBarFollowsTheShotsElapsedTime() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        // built as MomentPlayView builds it for the hitchcock pattern
        HitchcockController controller = new HitchcockController(activity, activity.getHandler(), activity.mMomentPlayView.cameraControl);
        controller.listener = new CameraCallbackHandler2(activity);
        controller.recordItem = new RecordItem("hitchcock", new byte[0], 10);
        // the bar as the timer's start sets it: its maximum is the shot's length in milliseconds
        HitchcockView bar = activity.getHitchcockView();
        bar.setMaxProgressBar(10000);
        bar.setZoomState(false);
        TimerActionTask tick = new TimerActionTask(controller, 1);
        for (int i = 0; i < 990; i++) {
            tick.run();
        }
        CameraScreenTest.idle(activity);
        // at 98% of the shot the bar is near its end and the upper marker lights
        assertTrue(bar.progressBar.getProgress() >= 9800);
        assertEquals(R.drawable.bg_yuan, shadowOf(bar.upImage.getDrawable()).getCreatedFromResId());
    }

    /** A hitchcock shot cancelled during its 3 s countdown (2800) takes the countdown's seconds off the screen. */
    @Test
    public void aCancelledCountdownLeavesTheScreen() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        HitchcockController controller = new HitchcockController(activity, activity.getHandler(), activity.mMomentPlayView.cameraControl);
        controller.listener = new CameraCallbackHandler2(activity);
        activity.mMomentPlayView.hitchcockController = controller;
        controller.stopTimer.start();
        CameraScreenTest.idle(activity);
        assertEquals(View.VISIBLE, activity.getMTvCountdown().getVisibility());
        activity.mMomentPlayView.cancelPattern(PatternType.MOMENT_HITCHCOCK);
        CameraScreenTest.idle(activity);
        assertEquals(View.GONE, activity.getMTvCountdown().getVisibility());
    }

    /** A fantasy-rotate shot: once its recording starts, the 14 s rotation timer sends the gimbal its first turn (2000) and the 3 s countdown does not show again. */
    @Test
    public void theFantasyRotateShotTurnsTheGimbalOnceItRecords() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(CameraScreenTest.addBackCamera(), CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        List<Integer> posted = new CopyOnWriteArrayList<>();
        CameraHandler handler = new CameraHandler(msg -> {
            posted.add(msg.what);
            return activity.handleMessage(msg);
        });
        // built and started as MomentPlayView does for the fantasy-rotate pattern
        VideoController controller = new VideoController(activity, handler, activity.mMomentPlayView.cameraControl);
        controller.handler.sendEmptyMessage(110002);
        CameraScreenTest.idle(activity);
        CameraScreenTest.idle(activity);
        CameraScreenTest.idle(activity);
        posted.clear();
        // the 3 s countdown ends and the recording starts
        CameraScreenTest.idle(activity);
        ShadowMediaRecorder recorder = shadowOf(activity.getMCameraPresenter().mediaRecorder);
        for (int i = 0; i < 200 && recorder.getState() != ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        CameraScreenTest.idle(activity);
        assertTrue(posted.contains(2000));
        assertFalse(posted.contains(200));
        controller.cancelRecording();
        activity.stopVideoRecording();
    }
}
