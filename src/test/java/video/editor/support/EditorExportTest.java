package video.editor.support;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.RelativeLayout;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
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

/** Template editor: Export hides the clip list and shows the export progress over the plain cover, inset 16 dp. */
@RunWith(RobolectricTestRunner.class)
public class EditorExportTest {

    @Test
    public void exportShowsItsProgressOverTheCover() {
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

        editor.exportButton.performClick();
        assertEquals(View.VISIBLE, editor.exportProgressPanel.getVisibility());
        assertEquals(View.GONE, editor.exportButton.getVisibility());
        assertEquals(View.VISIBLE, editor.coverImage.getVisibility());
        int inset = Math.round(16 * editor.getResources().getDisplayMetrics().density);
        assertEquals(inset, ((RelativeLayout.LayoutParams) editor.coverImage.getLayoutParams()).leftMargin);
    }

    private static String video(String path) {
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, "6000");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        return path;
    }
}
