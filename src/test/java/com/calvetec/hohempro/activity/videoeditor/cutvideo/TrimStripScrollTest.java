package com.calvetec.hohempro.activity.videoeditor.cutvideo;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.choose.ChooseViewHolder;
import app.effect.ClipEffect;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import java.util.ArrayList;
import java.util.List;
import model.TemplateConfig;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * Trimming a clip (activity_cut_video): the clip's video and its frame strip lie on screen with a size, and a
 * finger drag along the strip scrolls it and moves the part of the clip that is kept.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimStripScrollTest {

    @After
    public void clear() {
        ObjectCache.init();
        ObjectCache.cache.clear();
    }

    private static void assertOnScreen(View root, View v, String what) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(what + " shown", v.isShown());
        assertTrue(what + " has a size (" + v.getWidth() + "x" + v.getHeight() + ")", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(what + " inside the window (top " + at[1] + ", bottom " + (at[1] + v.getHeight()) + " of " + root.getHeight() + ")",
                at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
    }

    @Test
    public void aDragAlongTheFrameStripMovesTheKeptPart() throws Exception {
        // the editor as the template chooser hands it on (as EditorArtTest opens it): a 60 s clip for a 3 s slot
        TemplateConfig template = new TemplateConfig();
        template.storyId = "t1";
        template.videoOrientation = "";
        template.width = -1;
        template.height = -1;
        template.durations = new ArrayList<>(List.of(3.0f));
        template.clips = new ArrayList<>(List.of(new ClipEffect(3.0f, 0.5f, 0, 0)));
        ObjectCache.put(new ArrayList<>(List.of(com.calvetec.hohempro.activity.videoeditor.EditorArtTest.video("/sdcard/DCIM/Sample_Cam/a.mp4", 60000))), "KEY1");
        // the seven frames the strip takes from it (every 60000 / 7 ms)
        for (int i = 0; i < 7; i++) {
            ShadowMediaMetadataRetriever.addFrame("/sdcard/DCIM/Sample_Cam/a.mp4", i * 8571000L,
                    Bitmap.createBitmap(192, 108, Bitmap.Config.ARGB_8888));
        }
        ObjectCache.put(template.durations, "KEY9");
        ObjectCache.put(template, "KEY10");
        ObjectCache.put("/cache/music.mp3", "KEY5");
        ObjectCache.put(com.calvetec.hohempro.activity.videoeditor.EditorArtTest.video("/cache/tpl.mp4", 5000), "KEY6");
        ObjectCache.put("/cache/low.mp4", "KEY6_1");
        ActivityEditVideo editor = Robolectric.buildActivity(ActivityEditVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditVideo.class)).setup().get();
        for (int i = 0; i < 250 && editor.getTemplateAdapter().cutCounts.size() < 1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        RecyclerView clips = editor.mediaRecycler;
        clips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        clips.layout(0, 0, 1080, 300);
        ((ChooseViewHolder) clips.findViewHolderForAdapterPosition(0)).mediaView.performClick();
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        ActivityCutVideo cut = Robolectric.buildActivity(ActivityCutVideo.class, next).setup().get();
        // the frames are taken on a thread and added to the strip
        for (int i = 0; i < 250 && cut.thumbsLayout.getChildCount() < 9; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        View root = cut.getWindow().getDecorView();
        assertOnScreen(root, cut.playerView, "clip video");
        View strip = cut.scrollView;
        assertOnScreen(root, strip, "frame strip");
        assertTrue("the strip holds its frames", cut.thumbsLayout.getParent() == strip);

        // a finger drags the strip to the left and rests before it lifts
        int[] at = new int[2];
        strip.getLocationInWindow(at);
        float y = at[1] + strip.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 300 - 20 * i, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 100, y, 0));
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 100, y, 0));
        ShadowLooper.idleMainLooper();
        assertTrue("the strip scrolled (" + strip.getScrollX() + ")", strip.getScrollX() > 0);
        assertTrue("the kept part starts later (" + cut.getSelectionStartMs() + " ms)", cut.getSelectionStartMs() > 0);
    }
}
