package com.calvetec.hohempro.activity.videoeditor.cutvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;

import com.calvetec.hohempro.baselib.utils.ObjectCache;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

import app.choose.MediaItemEvent;

/** Job: trim a clip to the template slot's length; the chosen window goes back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCutVideoTest {
    public final List<MediaItemEvent> received = new ArrayList<>();

    @Subscribe
    public void onClip(MediaItemEvent event) {
        received.add(event);
    }

    @Test
    public void confirmingHandsTheClipWithItsWindowBackAndCloses() {
        String path = "/sdcard/DCIM/Sample_Cam/clip.mp4";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "20000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        MediaItemEvent clip = new MediaItemEvent(0);
        clip.path = path;
        // as the editor's slot hands it on: the clip and the slot's length in ms
        ObjectCache.put(clip, "KEY2");
        ObjectCache.put(5000, "KEY2_1");
        ActivityCutVideo activity = Robolectric.buildActivity(ActivityCutVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCutVideo.class)).setup().get();
        ShadowLooper.idleMainLooper();
        assertEquals(20000, activity.getSeekBar().getMax());

        EventBus.getDefault().register(this);
        try {
            activity.getConfirmButton().performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, received.size());
        assertSame(clip, received.get(0));
        assertEquals(0, received.get(0).startMs);
        assertTrue(activity.isFinishing());
    }
}
