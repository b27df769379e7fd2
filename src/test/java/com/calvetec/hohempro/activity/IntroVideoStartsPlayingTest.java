package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.graphics.SurfaceTexture;
import android.media.MediaMetadataRetriever;
import com.calvetec.hohempro.activity.BootVideoActivity;
import com.calvetec.hohempro.view.PubBootVideoRelayout;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/** Once the intro video is ready it plays, and its controls show its length (the screen stays up). */
@RunWith(RobolectricTestRunner.class)
// the video's asset descriptor closes as on a device (see the shadow's note)
@Config(shadows = CameraScreenTest.ShadowClosingParcelFileDescriptor.class)
public class IntroVideoStartsPlayingTest {
    private ActivityController<BootVideoActivity> screen;

    @After
    public void release() {
        if (screen != null) {
            screen.pause().stop().destroy(); // stops the skip countdown's timer
        }
        DataSource.reset();
    }

    @Test
    public void readyIntroVideoShowsItsLength() {
        // the bundled intro video, read through its asset file: 20 s of 1920x1080 video
        DataSource.setFileDescriptorTransform((fd, offset) -> "intro video");
        DataSource video = DataSource.toDataSource("intro video");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(video, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        ShadowMediaPlayer.addMediaInfo(video, new ShadowMediaPlayer.MediaInfo(20_000, 0));

        screen = Robolectric.buildActivity(BootVideoActivity.class).setup();
        BootVideoActivity boot = screen.get();
        PubBootVideoRelayout view = boot.bootVideoView;
        // the video's surface, as the window gives it once drawn (Robolectric never does)
        view.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 1080, 1920);
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);

        assertEquals("00:20", view.totalTimeText.getText().toString());
        assertEquals(20_000, view.seekBar.getMax());
        assertFalse(boot.isFinishing());
    }
}
