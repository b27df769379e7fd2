package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.activity.videoeditor.ActivityEditVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideo;
import com.calvetec.hohempro.activity.videoeditor.cutvideo.ActivityCutVideoTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/**
 * In the editor the user drags the first clip behind the second (long press, move), then taps the clip
 * now first and trims it. The chosen start goes to that clip only; the clip moved behind it keeps its whole start.
 */
@RunWith(RobolectricTestRunner.class)
public class TrimAfterReorderTest {

    /** Lays the editor's clip strip out as on a phone; shared by the drag tests. */
    public static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
    }

    /** One touch event on the strip, as part of the gesture that started at down. */
    public static void touch(RecyclerView list, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    @Test
    public void aClipTrimmedAfterADragGetsTheTrimAndTheOtherClipKeepsItsStart() throws Exception {
        ActivityEditVideo editor = ActivityCutVideoTest.openEditor();
        String first = editor.getClipItems().get(0).path;
        String second = editor.getClipItems().get(1).path;
        RecyclerView list = editor.mediaRecycler;
        layout(list);

        // long press on the first clip, then drag it past the second one
        View a = list.findViewHolderForAdapterPosition(0).itemView;
        View b = list.findViewHolderForAdapterPosition(1).itemView;
        float y = a.getTop() + a.getHeight() / 2f;
        float x = a.getLeft() + a.getWidth() / 2f;
        long down = SystemClock.uptimeMillis();
        touch(list, down, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // half a clip past the second clip's start: ItemTouchHelper swaps them
        float dx = b.getLeft() + b.getWidth() / 2f - a.getLeft();
        layout(list);
        touch(list, down, MotionEvent.ACTION_MOVE, x + dx / 2, y);
        layout(list);
        touch(list, down, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(list, down, MotionEvent.ACTION_UP, x + dx, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("the dragged clip is second now", first, editor.getClipItems().get(1).path);
        assertEquals(second, editor.getClipItems().get(0).path);

        // the user taps the clip now first, trims it to start at 1.5 s and confirms
        ActivityCutVideo cut = ActivityCutVideoTest.openCut(editor);
        assertEquals(second, cut.getVideoInfo().path);
        cut.setTrackWidth(1000);
        cut.seekTo(500, false);
        cut.getConfirmButton().performClick();
        ShadowLooper.idleMainLooper();

        assertEquals("trim of the tapped clip", 1500, editor.getClipItems().get(0).startMs);
        assertEquals("the other clip keeps its start", 0, editor.getClipItems().get(1).startMs);
    }
}
