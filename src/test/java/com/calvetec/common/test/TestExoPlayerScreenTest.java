package com.calvetec.common.test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Environment;
import androidx.media3.ui.PlayerView;
import com.jalsanor.gopro.R;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The player test screen queues the first .mp4 of DCIM/ClipVideos on its player view. */
@RunWith(RobolectricTestRunner.class)
public class TestExoPlayerScreenTest {

    @Test
    public void theFirstClipOfTheFolderIsQueued() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), "DCIM/ClipVideos");
        folder.mkdirs();
        File clip = new File(folder, "clip.mp4");
        new FileOutputStream(clip).close();
        new FileOutputStream(new File(folder, "notes.txt")).close();

        TestExoPlayerActivity screen = Robolectric.buildActivity(TestExoPlayerActivity.class).setup().get();
        assertEquals(1, screen.videoFiles.size());
        assertSame(screen.player, ((PlayerView) screen.findViewById(R.id.activity_tep_player_view)).getPlayer());
        assertEquals(clip.getAbsolutePath(), screen.player.getCurrentMediaItem().localConfiguration.uri.toString());
    }
}
