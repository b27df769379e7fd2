package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.calvetec.hohempro.view.PermissionManager;
import com.velronor.moudle.photo.ui.GalleryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.choose.MediaItemEvent;
import app.gallery.GalleryFragment;
import app.gallery.StandInMediaStore;

/**
 * Picking clips for a template in the gallery: the user fills the three slots with a, b, c, drags a behind b
 * in the slot strip: each place still shows its own slot length (2 s, 3 s, 2 s). The user then taps a (now second)
 * to take it out: that slot empties and b stays in the first one.
 */
@RunWith(RobolectricTestRunner.class)
public class PickerSlotTapAfterDragTest {

    private static void layout(RecyclerView list, int height) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    private static void touch(RecyclerView list, long down, int action, float x, float y) {
        MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, y, 0);
        list.dispatchTouchEvent(e);
        e.recycle();
    }

    private static String slots(GalleryFragment f) {
        StringBuilder sb = new StringBuilder();
        for (Object o : f.templateAdapter.items) {
            MediaItemEvent e = (MediaItemEvent) o;
            sb.append(e.empty ? "-" : new File(e.path).getName()).append(' ');
        }
        return sb.toString().trim();
    }

    private static String labels(RecyclerView strip) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < strip.getAdapter().getItemCount(); i++) {
            sb.append(((TextView) strip.findViewHolderForAdapterPosition(i).itemView
                    .findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_duration)).getText()).append(' ');
        }
        return sb.toString().trim();
    }

    @Test
    public void tappingAClipDraggedInTheSlotStripEmptiesItsOwnSlot() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        StandInMediaStore.install();
        for (String n : new String[]{"a.mp4", "b.mp4", "c.mp4"}) StandInMediaStore.addVideo("Sample_Cam", n, 4000);
        // as the template chooser hands a three-clip template on (slot lengths in s)
        ObjectCache.put(true, "KEY3");
        ObjectCache.put(3, "KEY4");
        ObjectCache.put("/cache/tpl", "KEY7");
        ObjectCache.put(new ArrayList<>(List.of(2.0f, 3.0f, 2.0f)), "KEY8");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        GalleryFragment f = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        for (int i = 0; i < 500 && f.adapterItems.size() < 4; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView grid = f.mediaRecycler;
        for (int row = 1; row <= 3; row++) {
            layout(grid, 1920);
            grid.findViewHolderForAdapterPosition(row).itemView.performClick();
            ShadowLooper.idleMainLooper();
        }
        assertEquals("a.mp4 b.mp4 c.mp4", slots(f));

        // long press on a in the strip, then drag it past b
        RecyclerView strip = f.templateRecycler;
        layout(strip, 300);
        View a = strip.findViewHolderForAdapterPosition(0).itemView;
        View b = strip.findViewHolderForAdapterPosition(1).itemView;
        float x = a.getLeft() + a.getWidth() / 2f, y = a.getTop() + a.getHeight() / 2f;
        float dx = b.getLeft() + b.getWidth() / 2f - a.getLeft();
        long down = SystemClock.uptimeMillis();
        touch(strip, down, MotionEvent.ACTION_DOWN, x, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        layout(strip, 300);
        touch(strip, down, MotionEvent.ACTION_MOVE, x + dx / 2, y);
        layout(strip, 300);
        touch(strip, down, MotionEvent.ACTION_MOVE, x + dx, y);
        touch(strip, down, MotionEvent.ACTION_UP, x + dx, y);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals("b.mp4 a.mp4 c.mp4", slots(f));
        // each place keeps its slot length
        layout(strip, 300);
        assertEquals("2.0S 3.0S 2.0S", labels(strip));

        // the user taps a, now in the second slot
        layout(strip, 300);
        strip.findViewHolderForAdapterPosition(1).itemView
                .findViewById(com.calvetec.hohempro.baselib.R.id.item_choose_media).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("b.mp4 - c.mp4", slots(f));
        assertEquals("Next (2/3)", f.okButton.getText().toString());
    }
}
