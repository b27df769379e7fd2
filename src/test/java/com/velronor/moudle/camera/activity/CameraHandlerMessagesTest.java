package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import app.click.TimerActionTask;
import com.velronor.moudle.camera.HitchcockController;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.bean.RecordItem;
import com.velronor.moudle.camera.view.HitchcockView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
}
