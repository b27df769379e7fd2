package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import android.view.View;

import app.camera.state.MomentPlayDialog;
import com.calvetec.camera2.camera.CaptureFile;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.activity.MomentPlayRunnable;
import com.velronor.moudle.camera.bean.PatternType;
import java.io.File;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import testsupport.WindowChecks;

/**
 * A finished moment opens its result (MomentPlayDialog, layout_dialog_moment_play) over the camera. The shown
 * (landscape) controls -- shoot again, save, close -- sit in rl_main_landscape, which showPortraitLayout shows and hides,
 * inside the dialog's window; saving by touch closes the result and hands the video to the album button.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentResultSaveTapTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        if (activity != null) {
            activity.releaseServices();
        }
    }

    /** The moment camera, and the path of the finished moment's video, as the capture hands it on. */
    private String openOnAMomentVideo() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.MOMENT, true, false);
        File video = new File(activity.getCacheDir(), "moment.mp4");
        java.nio.file.Files.write(video.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String path = video.getAbsolutePath();
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaMetadataRetriever.addFrame(path, 1L, Bitmap.createBitmap(96, 54, Bitmap.Config.ARGB_8888));
        return path;
    }

    @Test
    public void theMomentResultShowsItsControlsAndSavingByTouchKeepsTheVideo() throws Exception {
        String path = openOnAMomentVideo();
        activity.getHandler().post(new MomentPlayRunnable(activity, new CaptureFile(1920, 1080, "video", path), 1));
        CameraScreenTest.idle(activity);

        MomentPlayDialog result = (MomentPlayDialog) ShadowDialog.getLatestDialog();
        assertTrue("no moment result", result != null && result.isShowing());
        View root = result.getWindow().getDecorView();
        for (int id : new int[] {R.id.tv_landscape_rephotograph, R.id.tv_landscape_save_video, R.id.rl_lan_close}) {
            WindowChecks.onScreen(root, result.findViewById(id), "result's " + activity.getResources().getResourceEntryName(id), true);
        }

        WindowChecks.tapAt(root, result.findViewById(R.id.tv_landscape_save_video));
        CameraScreenTest.idle(activity);
        assertFalse("result still open after saving", result.isShowing());
        assertEquals(path, logging.PreferencesUtils.getStringPref(activity, "NEW_THUMBNAIL", null));
    }

    @Test
    public void theMomentResultPlaysItsVideo() throws Exception {
        String path = openOnAMomentVideo();
        // a 3 s clip that takes half a second to prepare
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(3000, 500));
        activity.getHandler().post(new MomentPlayRunnable(activity, new CaptureFile(1920, 1080, "video", path), 1));
        ShadowLooper.idleMainLooper();

        MomentPlayDialog result = (MomentPlayDialog) ShadowDialog.getLatestDialog();
        assertTrue("no moment result", result != null && result.isShowing());
        // the video's surface, as the window gives it once drawn (Robolectric never does)
        result.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 608);
        CameraScreenTest.idle(activity);
        assertTrue("the result does not play its video", result.player != null && result.player.isPlaying());
    }
}
