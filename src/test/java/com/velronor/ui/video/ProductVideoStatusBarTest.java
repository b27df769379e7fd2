package com.velronor.ui.video;

import static org.junit.Assert.assertEquals;

import android.graphics.Color;
import com.velronor.ui.video.VideoPlayerActivity;
import com.velronor.ui.video.VideoPlayerActivityTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Product video player: the screen is drawn edge to edge over a black picture, and its first-commit content
 * (VideoPlayerScreenInvoker: a_2 kind 7 -> ValueUtils.setSystemBarsColor(window, s_2.d = transparent, false)) makes
 * the status bar see-through, so no coloured strip sits over the top of the video.
 */
@RunWith(RobolectricTestRunner.class)
public class ProductVideoStatusBarTest {

    @Test
    public void theStatusBarOverTheVideoIsSeeThrough() {
        VideoPlayerActivity player = VideoPlayerActivityTest.openProductVideo();

        assertEquals("status bar colour over the video", Integer.toHexString(Color.TRANSPARENT),
                Integer.toHexString(player.getWindow().getStatusBarColor()));
    }
}
