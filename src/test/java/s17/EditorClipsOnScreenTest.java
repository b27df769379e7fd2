package s17;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.choose.ChooseViewHolder;
import app.effect.ClipEffect;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.jalsanor.gopro.R;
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

/**
 * Job 57/58, the template editor (activity_edit_video): the preview and the template's clip list lie on screen with a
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
        TemplateConfig template = new TemplateConfig();
        template.storyId = "t1";
        template.videoOrientation = "";
        template.width = -1;
        template.height = -1;
        template.durations = new ArrayList<>(List.of(3.0f, 2.0f));
        template.clips = new ArrayList<>(List.of(new ClipEffect(3.0f, 0.5f, 0, 0), new ClipEffect(2.0f, 0.5f, 0, 0)));
        ObjectCache.put(new ArrayList<>(List.of(s16.EditorArtTest.video("/sdcard/DCIM/Sample_Cam/a.mp4", 6000),
                s16.EditorArtTest.video("/sdcard/DCIM/Sample_Cam/b.mp4", 6000))), "KEY1");
        ObjectCache.put(template.durations, "KEY9");
        ObjectCache.put(template, "KEY10");
        ObjectCache.put("/cache/music.mp3", "KEY5");
        ObjectCache.put(s16.EditorArtTest.video("/cache/tpl.mp4", 5000), "KEY6");
        ObjectCache.put("/cache/low.mp4", "KEY6_1");
        ActivityEditVideo editor = Robolectric.buildActivity(ActivityEditVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditVideo.class)).setup().get();
        for (int i = 0; i < 250 && editor.getTemplateAdapter().cutCounts.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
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
        s16.ScreenTaps.tap(editor, media, "first clip");
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        assertNotNull("the clip tap opens nothing", next);
        assertEquals(ActivityCutVideo.class.getName(), next.getComponent().getClassName());
    }
}
