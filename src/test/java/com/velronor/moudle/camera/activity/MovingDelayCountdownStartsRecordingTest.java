package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import app.camera.state.MobileTimeDelayDialog;
import com.calvetec.camera2.camera.CameraState;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaRecorder;
import protocol.Packet;

/**
 * Moving time-lapse: after "Start record" the gimbal answers the duration query (0x91, 0x65); the 3 s
 * countdown then plays the music and calls startFocus() (MomentCountdownTimer mode 7), which must start the video
 * (the run's 120006 timeout later stops it through stopRecording()).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class MovingDelayCountdownStartsRecordingTest {

    private CameraActivityKt activity;

    @After
    public void reset() {
        CameraState.isPatternRecording = false;
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void theCountdownAfterTheGimbalsAnswerStartsTheVideo() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.MOBILE_DELAY, false, true);
        MobileTimeDelayDialog dialog = activity.mMomentPlayView.mobileDelayDialog;
        assertTrue("moving time-lapse dialog not shown", dialog != null && dialog.isShowing());
        dialog.findViewById(R.id.tv_start_record).performClick();
        CameraScreenTest.idle(activity);
        assertTrue("the moving time-lapse run did not start", CameraState.isPatternRecording);

        // the gimbal answers the duration query: command 0x91, first data byte 0x65 (MomentPlayView.getBleMessage)
        activity.onReceiveBleData(Packet.build((byte) 0x04, (byte) 0x91, new byte[]{0x65, 0, 0, 0}));
        // the 3 s countdown
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            CameraScreenTest.idle(activity);
        }
        ShadowMediaRecorder recorder = null;
        for (int i = 0; i < 100; i++) {
            if (activity.getMCameraPresenter().mediaRecorder != null) {
                recorder = shadowOf(activity.getMCameraPresenter().mediaRecorder);
                if (recorder.getState() == ShadowMediaRecorder.STATE_RECORDING) {
                    break;
                }
            }
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        assertTrue("no recorder after the countdown", recorder != null);
        assertEquals("the video does not record after the countdown",
                ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        assertTrue("the screen does not show a recording", activity.isRecording2());
    }

    @Test
    public void theMovingTimeLapseTakesAPacketWhoseFirstDataByteIs0x66() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.VIDEO, true, false);
        activity.setPatternType(PatternType.TIME_LAPSE_MOVING);
        activity.mMomentPlayView.setPatternType(PatternType.TIME_LAPSE_MOVING);
        // MomentPlayView.getBleMessage threw a NullPointerException on this packet
        activity.onReceiveBleData(Packet.build((byte) 0x04, (byte) 0x91, new byte[]{0x66, 0, 0, 0}));
        assertEquals(PatternType.TIME_LAPSE_MOVING, activity.mMomentPlayView.patternType);
    }
}
