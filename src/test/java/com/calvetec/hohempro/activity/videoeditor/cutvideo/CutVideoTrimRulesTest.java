package com.calvetec.hohempro.activity.videoeditor.cutvideo;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.media3.common.Player;

import com.calvetec.hohempro.baselib.utils.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import app.choose.MediaItemEvent;
import app.videoeditor.cut.TimelineScrollListener;
import app.videoeditor.cut.TimelineTouchListener;
import com.velronor.moment.solnenix.ActivityHelper;

/** The trim window rules of the cut screen: strip offset to window start, clamps, and seeks held back while one is pending. */
@RunWith(RobolectricTestRunner.class)
public class CutVideoTrimRulesTest {

    private ActivityCutVideo open(int totalMs, int windowMs) {
        String path = "/sdcard/DCIM/Sample_Cam/trim.mp4";
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(totalMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        MediaItemEvent clip = new MediaItemEvent(0);
        clip.path = path;
        ObjectCache.put(clip, "KEY2");
        ObjectCache.put(windowMs, "KEY2_1");
        ActivityCutVideo activity = Robolectric.buildActivity(ActivityCutVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityCutVideo.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // the strip's scrollable width, as the thumbnail row measures it
        activity.setTrackWidth(1000);
        return activity;
    }

    private static void lift(ActivityCutVideo activity) {
        long now = SystemClock.uptimeMillis();
        new TimelineTouchListener(activity).onTouch(activity.scrollView,
                MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    @Test
    public void stripOffsetPicksTheWindowAndLaterScrollsWaitForTheLift() {
        ActivityCutVideo activity = open(60000, 10000);
        TimelineScrollListener scroll = new TimelineScrollListener(activity);

        scroll.onScrollChange(activity.scrollView, 250, 0, 0, 0);
        assertEquals(12500, activity.getSelectionStartMs());
        assertEquals(22500, activity.getSelectionEndMs());
        assertEquals(12500, activity.getSeekBar().getProgress());
        assertEquals("00:12", activity.curTimeView.getText().toString());

        // a scroll while the first seek is pending is held back
        scroll.onScrollChange(activity.scrollView, 600, 0, 250, 0);
        assertEquals(12500, activity.getSelectionStartMs());
        // lifting the finger applies the last offset
        lift(activity);
        assertEquals(30000, activity.getSelectionStartMs());

        // once the player is ready again, scrolls get through
        new ActivityHelper(activity, 3).onPlaybackStateChanged(Player.STATE_READY);
        scroll.onScrollChange(activity.scrollView, 100, 0, 600, 0);
        assertEquals(5000, activity.getSelectionStartMs());
    }

    @Test
    public void offsetsOutsideTheStripClampToTheFirstAndLastFullWindow() {
        ActivityCutVideo activity = open(60000, 10000);
        activity.seekTo(1500, false);
        assertEquals(50000, activity.getSelectionStartMs());
        assertEquals(60000, activity.getSelectionEndMs());
        activity.seekTo(-40, false);
        assertEquals(0, activity.getSelectionStartMs());
        assertEquals(10000, activity.getSelectionEndMs());
    }
}
