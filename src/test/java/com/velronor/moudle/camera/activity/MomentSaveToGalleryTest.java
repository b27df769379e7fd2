package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.provider.MediaStore;

import com.calvetec.camera2.camera.CameraState;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import java.io.File;
import java.time.Duration;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaRecorder;
import protocol.Packet;
import com.velronor.moudle.camera.activity.CaptureToGalleryJourneyTest.PhoneMediaStore;

/**
 * A rotation shot (a moment) ends, its result dialog opens and the user taps Save: the clip, recorded into the
 * app's own folder (Android/data/<pkg>/files/DCIM/...), must reach the shared media store the album lists.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class MomentSaveToGalleryTest {
    private CameraActivityKt activity;

    @After
    public void reset() {
        CameraState.isPatternRecording = false;
        gimbal.GimbalHolder.gimbal.device.setName("");
        if (activity != null) activity.releaseServices();
    }

    private void settle(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            CameraScreenTest.idle(activity);
            Thread.sleep(50);
        }
    }

    @Test
    public void savedMomentClipIsInTheGallery() throws Exception {
        PhoneMediaStore.images.clear();
        PhoneMediaStore.videos.clear();
        org.robolectric.Robolectric.buildContentProvider(PhoneMediaStore.class).create("media");
        activity = CameraScreenTest.openOn(PatternType.MOMENT_INCEPTION, false, true);
        gimbal.GimbalHolder.gimbal.device.setName("Gimbal Pro");
        activity.onClickBtnCapture();
        settle(5);
        // the gimbal is ready (C1 01): the countdown runs and the recorder starts
        activity.onReceiveBleData(Packet.build((byte) 0x04, (byte) 0xC1, new byte[] {0x01, 0, 0, 0}));
        settle(5);
        ShadowMediaRecorder rec = null;
        for (int i = 0; i < 100 && (rec == null || rec.getState() != ShadowMediaRecorder.STATE_RECORDING); i++) {
            if (activity.getMCameraPresenter().mediaRecorder != null) rec = shadowOf(activity.getMCameraPresenter().mediaRecorder);
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        assertTrue("recording", rec != null && rec.getState() == ShadowMediaRecorder.STATE_RECORDING);
        String clip = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        byte[] bytes = {0, 0, 0, 24, 'f', 't', 'y', 'p'};
        java.nio.file.Files.write(new File(clip).toPath(), bytes);
        // the gimbal ends the shot (C1 02): the result dialog opens
        activity.onReceiveBleData(Packet.build((byte) 0x04, (byte) 0xC1, new byte[] {0x02, 0, 0, 0}));
        settle(5);
        app.camera.state.MomentPlayDialog result = activity.mMomentPlayView.momentPlayDialog;
        assertTrue("result dialog", result != null && result.isShowing());
        assertEquals("nothing in the gallery before Save", 0, PhoneMediaStore.videos.size());

        result.findViewById(com.jalsanor.gopro.R.id.tv_landscape_save_video).performClick();
        for (int i = 0; i < 100 && PhoneMediaStore.videos.isEmpty(); i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        settle(2);

        assertEquals("clips in the media store after Save (recorded at " + clip + ")", 1, PhoneMediaStore.videos.size());
        String stored = (String) PhoneMediaStore.videos.get(0).get(MediaStore.MediaColumns.DATA);
        assertEquals(com.calvetec.hohempro.baselib.utils.FilePathUtils.getDcimSubPath() + "/",
                PhoneMediaStore.videos.get(0).get(MediaStore.MediaColumns.RELATIVE_PATH));
        assertTrue("stored clip " + stored, java.util.Arrays.equals(bytes, java.nio.file.Files.readAllBytes(new File(stored).toPath())));
        assertEquals(stored, logging.PreferencesUtils.getStringPref(activity, "NEW_THUMBNAIL", null));
    }
}
