package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;

import app.effect.ClipEffect;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import java.util.ArrayList;
import java.util.List;
import model.TemplateConfig;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The template editor: the export progress bar and the exported-video player belong to panels that are only
 * shown by the export click (exportProgressPanel) and by its success (successPanel); an editor just opened shows
 * neither, and the export click shows the progress bar.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorExportPanelsTest {

    private static String video(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        return path;
    }

    @Test
    public void anOpenedEditorShowsNoExportProgressOrExportedVideo() {
        // the editor as the template chooser hands it on (as EditVideoRulesTest opens it)
        TemplateConfig template = new TemplateConfig();
        template.storyId = "t1";
        template.videoOrientation = "";
        template.width = -1;
        template.height = -1;
        template.durations = new ArrayList<>(List.of(3.0f, 4.0f));
        template.clips = new ArrayList<>(List.of(new ClipEffect(3.0f, 1.0f, 0, 0), new ClipEffect(4.0f, 1.0f, 0, 0)));
        ObjectCache.put(new ArrayList<>(List.of(video("/sdcard/DCIM/Sample_Cam/a.mp4"), video("/sdcard/DCIM/Sample_Cam/b.mp4"))), "KEY1");
        ObjectCache.put(template.durations, "KEY9");
        ObjectCache.put(template, "KEY10");
        ObjectCache.put("/cache/music.mp3", "KEY5");
        ObjectCache.put(video("/cache/tpl.mp4"), "KEY6");
        ObjectCache.put("/cache/low.mp4", "KEY6_1");
        ActivityEditVideo editor = Robolectric.buildActivity(ActivityEditVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditVideo.class)).setup().get();
        ShadowLooper.idleMainLooper();

        assertFalse("export progress bar shown", editor.composeProgress.isShown());
        assertFalse("exported-video player shown", editor.successVideoView.isShown());
        assertFalse(editor.successPlayButton.isShown());

        editor.exportButton.performClick();
        assertTrue(editor.composeProgress.isShown());
    }
}
