package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;
import static com.calvetec.hohempro.activity.videoeditor.TrimAfterReorderTest.layout;
import static com.calvetec.hohempro.activity.videoeditor.TrimAfterReorderTest.touch;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.choose.MediaItemEvent;

/**
 * In the template editor with three clips a, b, c the user drags a in one quick move past both others.
 * The strip then reads b, c, a; the clips the editor plays and exports (its input paths) follow the same order.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorLongDragOrderTest {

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
        ActivityEditVideo editor = ActivityCutVideoTest.openEditor("a", "b", "c");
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
