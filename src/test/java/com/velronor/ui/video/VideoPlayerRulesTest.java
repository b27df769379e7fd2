package com.velronor.ui.video;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.lifecycle.ViewModelProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** The product video player's seek bar: a percentage of the clip's length. */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerRulesTest {

    /** A silent 8 kHz mono 16-bit WAV of the given seconds. */
    private static File wav(int seconds) throws Exception {
        int data = 8000 * 2 * seconds;
        ByteBuffer b = ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN);
        b.put("RIFF".getBytes()).putInt(36 + data).put("WAVEfmt ".getBytes()).putInt(16).putShort((short) 1)
                .putShort((short) 1).putInt(8000).putInt(16000).putShort((short) 2).putShort((short) 16)
                .put("data".getBytes()).putInt(data);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.wav");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    @Test
    public void draggingTheBarHalfWaySeeksToTheMiddleOfTheClip() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayerActivity.class)
                .putExtra("VideoUrl", android.net.Uri.fromFile(wav(4)).toString())
                .putExtra("VideoTitle", "demo");
        VideoPlayerActivity activity = Robolectric.buildActivity(VideoPlayerActivity.class, intent).setup().get();
        VideoPlayerViewModel model = new ViewModelProvider(activity).get(VideoPlayerViewModel.class);
        for (int i = 0; i < 500 && model.getPlayer().getDuration() <= 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        model.handleEvent(new SeekProgressAction(50f));
        ShadowLooper.idleMainLooper();
        assertEquals(2000, model.getPlayer().getCurrentPosition(), 100);
    }
}
