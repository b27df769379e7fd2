package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvetec.hohempro.baselib.utils.MultiPurposeHelper;
import com.calvetec.hohempro.baselib.utils.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.util.ArrayList;
import java.util.List;

import app.effect.ClipEffect;
import model.TemplateConfig;

/** The editor's length: neighbouring clips overlap by half of each transition, and the intro template plays its first
 * transition once more before the clips. Export hides the clip list and shows its progress over the plain cover. */
@RunWith(RobolectricTestRunner.class)
public class EditVideoRulesTest {

    /** The editor as the template chooser hands it on: clips of 3, 4 and 5 s with transitions of 1, 2 and 1 s. */
    private static ActivityEditVideo open(String templateId) {
        TemplateConfig template = new TemplateConfig();
        template.storyId = templateId;
        template.videoOrientation = "";
        template.width = -1;
        template.height = -1;
        template.durations = new ArrayList<>(List.of(3.0f, 4.0f, 5.0f));
        template.clips = new ArrayList<>(List.of(new ClipEffect(3.0f, 1.0f, 0, 0), new ClipEffect(4.0f, 2.0f, 0, 0),
                new ClipEffect(5.0f, 1.0f, 0, 0)));
        ArrayList<String> clips = new ArrayList<>();
        for (String name : new String[] {"a", "b", "c"}) {
            clips.add(video("/sdcard/DCIM/Sample_Cam/" + name + ".mp4"));
        }
        ObjectCache.put(clips, "KEY1");
        ObjectCache.put(template.durations, "KEY9");
        ObjectCache.put(template, "KEY10");
        ObjectCache.put("/cache/music.mp3", "KEY5");
        ObjectCache.put(video("/cache/tpl.mp4"), "KEY6");
        ObjectCache.put("/cache/low.mp4", "KEY6_1");
        ActivityEditVideo editor = Robolectric.buildActivity(ActivityEditVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditVideo.class)).setup().get();
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static String video(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        return path;
    }

    @Test
    public void clipsOverlapByHalfOfEachTransition() {
        ActivityEditVideo editor = open("t1");
        // 3000 - 500, + 4000 - (1000 + 500), + 5000 - 500
        assertEquals(9500, editor.getSeekBar().getMax());
        assertEquals("00:09", editor.getTotalTimeText().getText().toString());
    }

    @Test
    public void theIntroTemplateAddsItsFirstTransition() {
        assertEquals(10500, open("8e956589a6f243398ce138f2904f443b").getSeekBar().getMax());
    }

    @Test
    public void exportShowsItsProgressOverTheCover() {
        ActivityEditVideo editor = open("t1");
        editor.exportButton.performClick();
        assertEquals(View.VISIBLE, editor.exportProgressPanel.getVisibility());
        assertEquals(View.GONE, editor.exportButton.getVisibility());
        assertEquals(View.VISIBLE, editor.coverImage.getVisibility());
        int inset = Math.round(16 * editor.getResources().getDisplayMetrics().density);
        assertEquals(inset, ((RelativeLayout.LayoutParams) editor.coverImage.getLayoutParams()).leftMargin);
    }

    /** FFmpeg's progress while it adds the sound (the export's last step, 98 to 100) moves the export bar. */
    @Test
    public void ffmpegProgressMovesTheExportBar() {
        ActivityEditVideo editor = open("t1");
        editor.exportButton.performClick();
        new MultiPurposeHelper(editor, "/cache/out.mp4", false).onProgress(50);
        assertEquals(99, editor.composeProgress.getProgress());
    }
}
