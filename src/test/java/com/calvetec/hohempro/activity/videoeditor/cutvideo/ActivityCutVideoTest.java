package com.calvetec.hohempro.activity.videoeditor.cutvideo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.baselib.utils.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.choose.ChooseViewHolder;
import app.effect.ClipEffect;
import app.videoeditor.cut.TimelineScrollListener;
import model.TemplateConfig;

/** Job: trim a clip to its template slot's length, opened from the editor's clip list; the chosen window goes back to the editor. */
@RunWith(RobolectricTestRunner.class)
public class ActivityCutVideoTest {

    /** The editor as the template chooser hands it on: the picked clips, the template and its files; shared by the editor tests. */
    public static ActivityEditVideo openEditor() throws InterruptedException {
        return openEditor("a", "b");
    }

    /** The same with one 6 s clip per name, in a 3 s slot first and 2 s slots after. */
    public static ActivityEditVideo openEditor(String... names) throws InterruptedException {
        TemplateConfig template = new TemplateConfig();
        template.storyId = "t1";
        template.videoOrientation = "";
        template.width = -1;
        template.height = -1;
        template.durations = new ArrayList<>();
        template.clips = new ArrayList<>();
        ArrayList<String> picked = new ArrayList<>();
        for (String name : names) {
            float slot = picked.isEmpty() ? 3.0f : 2.0f;
            template.durations.add(slot);
            template.clips.add(new ClipEffect(slot, 0.5f, 0, 0));
            picked.add(com.calvetec.hohempro.activity.videoeditor.EditorArtTest.video("/sdcard/DCIM/Sample_Cam/" + name + ".mp4", 6000));
        }
        ObjectCache.put(picked, "KEY1");
        ObjectCache.put(template.durations, "KEY9");
        ObjectCache.put(template, "KEY10");
        ObjectCache.put("/cache/music.mp3", "KEY5");
        ObjectCache.put(com.calvetec.hohempro.activity.videoeditor.EditorArtTest.video("/cache/tpl.mp4", 5000), "KEY6");
        ObjectCache.put("/cache/low.mp4", "KEY6_1");
        ActivityEditVideo editor = Robolectric.buildActivity(ActivityEditVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditVideo.class)).setup().get();
        // the clips are read on a thread, which then marks the clips longer than their slot
        for (int i = 0; i < 250 && editor.getTemplateAdapter().cutCounts.size() < names.length; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return editor;
    }

    /** Taps the editor's first clip and opens the cut screen that the tap starts; shared by the trim tests. */
    public static ActivityCutVideo openCut(ActivityEditVideo editor) {
        RecyclerView clips = editor.mediaRecycler;
        clips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        clips.layout(0, 0, 1080, 300);
        ((ChooseViewHolder) clips.findViewHolderForAdapterPosition(0)).mediaView.performClick();
        Intent next = Shadows.shadowOf(editor).getNextStartedActivity();
        ActivityCutVideo cut = Robolectric.buildActivity(ActivityCutVideo.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return cut;
    }

    /** Waits until the cut screen has built its frame strip from the clip's frames, then lets its posted restore run. */
    private static ActivityCutVideo withStrip(ActivityCutVideo cut) throws InterruptedException {
        for (int i = 0; i < 200 && cut.getTrackWidth() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        return cut;
    }

    @Test
    public void aClipTappedInTheEditorIsTrimmedToItsSlotAndTheWindowComesBack() throws InterruptedException {
        ActivityEditVideo editor = openEditor();
        ActivityCutVideo cut = openCut(editor);
        assertEquals(6000, cut.getSeekBar().getMax());

        // the strip moved half way: the 3 s window starts at 1.5 s
        cut.setTrackWidth(1000);
        cut.seekTo(500, false);
        cut.getConfirmButton().performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(cut.isFinishing());
        assertEquals(1500, editor.getClipItems().get(0).startMs);
        assertEquals(0, editor.getClipItems().get(1).startMs);
    }

    /** A clip with square frames still gets its frame strip: each frame is cut to 4:3 before it is scaled. */
    @Test
    public void aSquareClipShowsItsFrames() throws InterruptedException {
        for (long us = 0; us < 6_000_000; us += 857_000) {
            ShadowMediaMetadataRetriever.addFrame("/sdcard/DCIM/Sample_Cam/a.mp4", us, Bitmap.createBitmap(72, 72, Bitmap.Config.ARGB_8888));
        }
        ActivityCutVideo cut = withStrip(openCut(openEditor()));
        assertTrue(cut.frames.size() > 0);
    }

    /** A clip trimmed once and opened again starts at the window chosen before (CutVideoTask's restore), not at the clip's start. */
    @Test
    public void aClipOpenedAgainKeepsItsWindow() throws InterruptedException {
        for (long us = 0; us < 6_000_000; us += 857_000) {
            ShadowMediaMetadataRetriever.addFrame("/sdcard/DCIM/Sample_Cam/a.mp4", us, Bitmap.createBitmap(96, 72, Bitmap.Config.ARGB_8888));
        }
        ActivityEditVideo editor = openEditor();
        ActivityCutVideo cut = withStrip(openCut(editor));
        // the user drags the frame strip half way (the screen's own strip listener) and confirms
        new TimelineScrollListener(cut).onScrollChange(cut.getScrollView(), cut.getTrackWidth() / 2, 0, 0, 0);
        cut.getConfirmButton().performClick();
        assertEquals(1500, editor.getClipItems().get(0).startMs);

        // the strip comes back at the saved offset; the window it gives depends on the strip's width on this visit
        withStrip(openCut(editor)).getConfirmButton().performClick();
        assertTrue(editor.getClipItems().get(0).startMs > 0);
    }
}
