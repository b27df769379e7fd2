package callbacks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Message;

import app.media4.FrameBuilder;
import com.velronor.moudle.camera.CameraController;
import com.velronor.moudle.camera.CameraHandler;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Clone shots: each step of the gimbal's turn ends in a stop frame and the countdown to the next photo. */
@RunWith(RobolectricTestRunner.class)
public class CloneShotStepRulesTest {

    @Test
    public void aTurnStepEndsWithTheStopFrameAndTheCountdown() throws InterruptedException {
        List<Message> screen = new ArrayList<>();
        // the camera screen's handler: 2000 hands a frame to the gimbal, 200 shows a countdown second
        CameraController controller = new CameraController(new CameraHandler(msg -> screen.add(Message.obtain(msg))));
        try {
            // the first step of a three-photo clone shot, as BilocationView's start posts it (TaskRunnable kind 0)
            controller.sendZoomStep(3, 0, true);
            // the step runs on the controller's own Timer thread (real time): wait for the countdown, then for a tick after it
            for (int i = 0; i < 200 && screen.stream().noneMatch(m -> m.what == 200); i++) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            }
            Thread.sleep(300);
            ShadowLooper.idleMainLooper();

            byte[] stop = null;
            boolean countdown = false;
            for (Message msg : screen) {
                if (msg.what == 2000) {
                    stop = (byte[]) msg.obj;
                } else if (msg.what == 200) {
                    countdown = true;
                }
            }
            assertArrayEquals(FrameBuilder.buildFrameCode103(0, 0), stop);
            assertArrayEquals(FrameBuilder.buildFrameCode103(0, 0), controller.pendingBytes);
            assertTrue(countdown);
            assertFalse(controller.stopped);
        } finally {
            controller.stop();
        }
    }
}
