package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.choose.ChooseViewHolder;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideoTest;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.jalsanor.gopro.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The template editor (activity_edit_video): the preview and the template's clip list lie on screen with a
 * size; a finger swipe brings a clip in and a tap on it opens the trim screen.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorClipsOnScreenTest {

    @After
    public void clear() {
        ObjectCache.init();
        ObjectCache.cache.clear();
    }

    private static boolean inWindow(View root, View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        return v.isShown() && v.getHeight() > 0 && at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight();
    }

    @Test
    public void thePreviewAndClipsAreOnScreenAndATappedClipOpensTheTrimScreen() throws Exception {
        // as the template chooser hands the editor on (as EditorArtTest opens it): two 6 s clips for 3 s and 2 s slots
        ActivityEditVideo editor = ActivityCutVideoTest.openEditor();
        View root = editor.getWindow().getDecorView();

        View clips = editor.mediaRecycler;
        assertTrue("clip list has a size (" + clips.getWidth() + "x" + clips.getHeight() + ")", clips.isShown() && clips.getHeight() > 0);
        View preview = editor.findViewById(R.id.layout_movie_surface);
        assertTrue("preview inside the window (" + preview.getWidth() + "x" + preview.getHeight() + ")", inWindow(root, preview));

        // a finger swipes up (from the preview) until the first clip lies inside the window
        for (int n = 0; n < 5; n++) {
            ChooseViewHolder row = (ChooseViewHolder) editor.mediaRecycler.findViewHolderForAdapterPosition(0);
            if (row != null && inWindow(root, row.mediaView)) break;
            long t = SystemClock.uptimeMillis();
            root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 160, 300, 0));
            for (int i = 1; i <= 10; i++) {
                root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 160, 300 - 20 * i, 0));
            }
            // the finger rests before it lifts, so the page stops where it is (no fling)
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 400, MotionEvent.ACTION_MOVE, 160, 100, 0));
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 450, MotionEvent.ACTION_UP, 160, 100, 0));
            ShadowLooper.idleMainLooper();
        }
        ChooseViewHolder row = (ChooseViewHolder) editor.mediaRecycler.findViewHolderForAdapterPosition(0);
        assertNotNull("no clip row is laid out", row);
        View media = row.mediaView;
        assertTrue("first clip inside the window", inWindow(root, media));
        testsupport.ScreenTaps.tap(editor, media, "first clip");
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        assertNotNull("the clip tap opens nothing", next);
        assertEquals(ActivityCutVideo.class.getName(), next.getComponent().getClassName());
    }
}
