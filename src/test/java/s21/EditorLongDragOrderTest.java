package s21;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.choose.MediaItemEvent;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import app.effect.ClipEffect;
import model.TemplateConfig;

/**
 * Jobs 57-58: in the template editor with three clips a, b, c the user drags a in one quick move past both others.
 * The strip then reads b, c, a; the clips the editor plays and exports (its input paths) follow the same order.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorLongDragOrderTest {

    private static ActivityEditVideo openEditor() throws InterruptedException {
        TemplateConfig template = new TemplateConfig();
        template.storyId = "t1";
        template.videoOrientation = "";
        template.width = -1;
        template.height = -1;
        template.durations = new ArrayList<>(List.of(3.0f, 2.0f, 2.0f));
        template.clips = new ArrayList<>(List.of(new ClipEffect(3.0f, 0.5f, 0, 0), new ClipEffect(2.0f, 0.5f, 0, 0),
                new ClipEffect(2.0f, 0.5f, 0, 0)));
        ObjectCache.put(new ArrayList<>(List.of(s16.EditorArtTest.video("/sdcard/DCIM/Sample_Cam/a.mp4", 6000),
                s16.EditorArtTest.video("/sdcard/DCIM/Sample_Cam/b.mp4", 6000),
                s16.EditorArtTest.video("/sdcard/DCIM/Sample_Cam/c.mp4", 6000))), "KEY1");
        ObjectCache.put(template.durations, "KEY9");
        ObjectCache.put(template, "KEY10");
        ObjectCache.put("/cache/music.mp3", "KEY5");
        ObjectCache.put(s16.EditorArtTest.video("/cache/tpl.mp4", 5000), "KEY6");
        ObjectCache.put("/cache/low.mp4", "KEY6_1");
        ActivityEditVideo editor = Robolectric.buildActivity(ActivityEditVideo.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityEditVideo.class)).setup().get();
        for (int i = 0; i < 250 && editor.getTemplateAdapter().cutCounts.size() < 3; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ShadowLooper.idleMainLooper();
        return editor;
    }

    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }

    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String names(List<?> paths) {
        StringBuilder sb = new StringBuilder();
        for (Object p : paths) {
            String s = p instanceof MediaItemEvent ? ((MediaItemEvent) p).path : (String) p;
            sb.append(sb.length() == 0 ? "" : " ").append(s.substring(s.lastIndexOf('/') + 1));
        }
        return sb.toString();
    }

    @Test
    public void aClipDraggedPastTwoOthersIsPlayedWhereTheStripShowsIt() throws Exception {
        ActivityEditVideo editor = openEditor();
        assertEquals("a.mp4 b.mp4 c.mp4", names(editor.getInputPaths()));
        RecyclerView list = editor.mediaRecycler;
        layout(list);

        // long press on a, then one quick move that carries it past b and c
        View a = list.findViewHolderForAdapterPosition(0).itemView;
        View c = list.findViewHolderForAdapterPosition(2).itemView;
        float y = a.getTop() + a.getHeight() / 2f;
        float x = a.getLeft() + a.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        float dx = c.getRight() - a.getRight() + a.getWidth() / 4f;
        // the first move hands the touch to the list's drag helper; the next one jumps past b and c
        touch(list, down, MotionEvent.ACTION_MOVE, x + 2, y);
        layout(list);
        touch(list, down, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(list, down, MotionEvent.ACTION_UP, x + dx, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        assertEquals("the strip", "b.mp4 c.mp4 a.mp4", names(editor.getClipItems()));
        assertEquals("the clips played and exported", "b.mp4 c.mp4 a.mp4", names(editor.getInputPaths()));
    }
}
