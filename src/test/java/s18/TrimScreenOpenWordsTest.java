package s18;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.baselib.utils.ObjectCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import app.choose.ChooseViewHolder;
import app.effect.ClipEffect;
import model.TemplateConfig;

/** Job 58: the trim screen, opened from the editor's clip list, shows the window's start time (00:00) and no id words
 * under the frame strip before the user drags it (nothing sets those two texts until the first drag). */
@RunWith(RobolectricTestRunner.class)
public class TrimScreenOpenWordsTest {

    static ActivityCutVideo openTrimScreen() {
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
        ShadowLooper.idleMainLooper();
        RecyclerView clips = editor.mediaRecycler;
        clips.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        clips.layout(0, 0, 1080, 300);
        ((ChooseViewHolder) clips.findViewHolderForAdapterPosition(0)).mediaView.performClick();
        ActivityCutVideo cut = Robolectric.buildActivity(ActivityCutVideo.class,
                Shadows.shadowOf(editor).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        return cut;
    }

    @Test
    public void theOpenedTrimScreenShowsTheStartTimeAndNoIdWords() {
        ActivityCutVideo cut = openTrimScreen();
        assertEquals("00:00", cut.getCurTimeView().getText().toString());
        assertEquals("", cut.getTotalTimeView().getText().toString());
    }
}
