package app.gallery;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.calvetec.hohempro.view.PermissionManager;
import com.velronor.moudle.photo.ui.GalleryActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.scroll.ItemPair;
import photo.gallery.VideoItemHolder;

/**
 * Template editor, picking the clips for a template's slots in the gallery: each pick fills the first empty slot, a clip
 * shorter than that slot is refused, and Next hands the clips on only once every slot is filled; each clip is marked
 * landscape or portrait as it shows upright.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateSlotRulesTest {
    public final List<ItemPair> handedOn = new ArrayList<>();

    @Subscribe
    public void onClips(ItemPair pair) {
        handedOn.add(pair);
    }

    @Test
    public void picksFillTheSlotsInOrderAndNextWaitsForAllOfThem() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        StandInMediaStore.install();
        File a = StandInMediaStore.addVideo("Sample_Cam", "a.mp4", 4000);
        StandInMediaStore.addVideo("Sample_Cam", "b.mp4", 1000);
        File c = StandInMediaStore.addVideo("Sample_Cam", "c.mp4", 6000);
        File d = StandInMediaStore.addVideo("Sample_Cam", "d.mp4", 2500);
        // as the template chooser hands a three-clip template on (slot lengths in s)
        ArrayList<Float> slots = new ArrayList<>(List.of(3.0f, 2.0f, 2.0f));
        ObjectCache.put(true, "KEY3");
        ObjectCache.put(3, "KEY4");
        ObjectCache.put("/cache/tpl", "KEY7");
        ObjectCache.put(slots, "KEY8");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        for (int i = 0; i < 100 && fragment.adapterItems.size() < 5; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView grid = fragment.mediaRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        EventBus.getDefault().register(this);
        try {
            tap(grid, 1);
            assertEquals("Next (1/3)", fragment.okButton.getText().toString());
            // b (1 s) is shorter than the second slot (2 s)
            tap(grid, 2);
            assertEquals("Next (1/3)", fragment.okButton.getText().toString());
            fragment.okButton.performClick();
            assertEquals(0, handedOn.size());

            tap(grid, 3);
            tap(grid, 4);
            assertEquals("Next (3/3)", fragment.okButton.getText().toString());
            fragment.okButton.performClick();
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(1, handedOn.size());
        assertEquals(List.of(a.getAbsolutePath(), c.getAbsolutePath(), d.getAbsolutePath()), handedOn.get(0).items);
        assertEquals(slots, handedOn.get(0).extras);
    }

    @Test
    public void aSidewaysRecordedClipIsMarkedPortrait() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        StandInMediaStore.install();
        File upright = StandInMediaStore.addVideo("Sample_Cam", "upright.mp4", 4000);
        ShadowMediaMetadataRetriever.addMetadata(upright.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        ObjectCache.put(true, "KEY3");
        ObjectCache.put(1, "KEY4");
        ObjectCache.put("/cache/tpl", "KEY7");
        ObjectCache.put(new ArrayList<>(List.of(3.0f)), "KEY8");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        for (int i = 0; i < 100 && fragment.adapterItems.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView grid = fragment.mediaRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        // stored 1920x1080 but turned 90 degrees: a portrait clip
        ImageView mark = ((VideoItemHolder) grid.findViewHolderForAdapterPosition(1)).rotationView;
        assertEquals(com.jalsanor.gopro.R.mipmap.ic_gallery_video_portrait,
                mark.getDrawable() == null ? 0 : Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    private static void tap(RecyclerView grid, int row) {
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
