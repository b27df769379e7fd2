package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.choose.ChooseViewHolder;
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideoTest;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import video.editor.support.EditVideoTask;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

/**
 * The template video editor: the marks the code only shows or hides must show an image -- the play mark
 * over the template video, the editor's back button, its "clip will be cut" mark and the exported video's play mark, the trim screen's play mark.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorArtTest {

    private static boolean shown(View v) {
        for (View p = v; p != null; p = p.getParent() instanceof View ? (View) p.getParent() : null) {
            if (p.getVisibility() != View.VISIBLE) return false;
        }
        return true;
    }

    private static void assertArt(String what, ImageView v) {
        assertTrue(what + " shown", shown(v));
        assertTrue(what + " has no image", v.getDrawable() != null);
    }

    @After
    public void clear() {
        ObjectCache.init();
        ObjectCache.cache.clear();
    }

    /** Registers a video file's length (ms), 1920x1080 size and rotation 0 with the media reader. */
    public static String video(String path, int ms) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "0");
        return path;
    }

    /** The editor as the template chooser hands it on (ActivityCutVideoTest.openEditor), its clip list laid out. */
    private static ActivityEditVideo openEditor() throws InterruptedException {
        ActivityEditVideo editor = ActivityCutVideoTest.openEditor();
        RecyclerView clips = editor.mediaRecycler;
        clips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        clips.layout(0, 0, 1080, 300);
        return editor;
    }

    @Test
    public void theTemplateVideoShowsAPlayMark() {
        ActivityChooseTemplate chooser = Robolectric.buildActivity(ActivityChooseTemplate.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChooseTemplate.class)).setup().get();
        ShadowLooper.idleMainLooper();
        // no template video is playing yet: the play mark over the player is shown
        assertArt("play mark", chooser.playIcon);
    }

    @Test
    public void theEditorShowsItsBackButtonAndTheCutMark() throws Exception {
        ActivityEditVideo editor = openEditor();
        assertArt("back button", editor.findViewById(com.jalsanor.gopro.R.id.custom_bar_left_btn));
        // both 6 s clips are longer than their slots: each shows the cut mark
        ImageView cut = ((ChooseViewHolder) editor.mediaRecycler.findViewHolderForAdapterPosition(0)).cutView;
        assertArt("cut mark", cut);
    }

    @Test
    public void thePausedExportedVideoShowsAPlayMark() throws Exception {
        ActivityEditVideo editor = openEditor();
        // the export's end step (EditVideoTask's last branch) shows the exported video and starts it
        editor.setTempPath("/sdcard/DCIM/Sample_Cam/out.mp4");
        new EditVideoTask(editor, 10).run();
        ShadowLooper.idleMainLooper();
        // a tap on the playing video pauses it: the play mark shows
        editor.successPanel.performClick();
        assertArt("play mark", editor.successPlayButton);
    }

    @Test
    public void theTrimScreenShowsAPlayMark() throws Exception {
        ActivityEditVideo editor = openEditor();
        ActivityCutVideo cut = ActivityCutVideoTest.openCut(editor);
        // the clip opens paused: the play mark over it is shown
        assertArt("play mark", cut.playButton);
    }
}
