package app.camera.controller;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.quadanor.Config;
import com.quadanor.FFmpegExecTask;
import com.quadanor.FFmpegV1;
import com.quadanor.StatusListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The end of an FFmpeg run (template-picker transcoding, editor export) tells the run's listener whether it
 * succeeded: the listeners go on to the next clip / finish the export only on true.
 */
@RunWith(RobolectricTestRunner.class)
public class FFmpegRunEndRulesTest {

    @Test
    public void aRunTellsItsListenerWhetherFFmpegSucceeded() throws Exception {
        List<Boolean> ends = new CopyOnWriteArrayList<>();
        FFmpegV1 ffmpeg = new FFmpegV1(RuntimeEnvironment.getApplication());
        ffmpeg.execFFmpegCmd("-i in.mp4 out.mp4", FFmpegV1.Type.CUT_VIDEO, 10, new StatusListener() {
            @Override
            public void onProgress(int progress) {
            }

            @Override
            public void onRunStateChanged(boolean runningState) {
                ends.add(runningState);
            }
        });
        for (int i = 0; i < 100 && ends.isEmpty(); i++) {
            Thread.sleep(100);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // no native FFmpeg here: the run ends unavailable, which is no success
        assertEquals(List.of(false), ends);
        new MagicStickReadyCallback(new FFmpegExecTask(ffmpeg, "-i in.mp4 out.mp4"), 7).apply(2, Config.RETURN_CODE_SUCCESS);
        assertEquals(List.of(false, true), ends);
    }
}
