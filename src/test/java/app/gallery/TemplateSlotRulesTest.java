package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.dialog.CircleProgressDialog;
import app.scroll.ItemPair;
import com.quadanor.FFmpegV1;
import com.quadanor.StatusListener;
import video.editor.support.ExportProgressDialog;
import photo.gallery.VideoItemHolder;

/**
 * Template editor, picking the clips for a template's slots in the gallery: each pick fills the first empty slot, a clip
 * shorter than that slot is refused, and Next hands the clips on only once every slot is filled; each clip is marked
 * landscape or portrait as it shows upright; a clip above 1080p or 30 fps is transcoded into a frame of its own shape,
 * its progress shown in a dialog.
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
        StandInMediaStore.install();
        File a = StandInMediaStore.addVideo("Sample_Cam", "a.mp4", 4000);
        StandInMediaStore.addVideo("Sample_Cam", "b.mp4", 1000);
        File c = StandInMediaStore.addVideo("Sample_Cam", "c.mp4", 6000);
        File d = StandInMediaStore.addVideo("Sample_Cam", "d.mp4", 2500);
        // as the template chooser hands a three-clip template on (slot lengths in s)
        ArrayList<Float> slots = new ArrayList<>(List.of(3.0f, 2.0f, 2.0f));
        GalleryFragment fragment = openTemplateGallery(slots, 5);
        RecyclerView grid = fragment.mediaRecycler;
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
        StandInMediaStore.install();
        File upright = StandInMediaStore.addVideo("Sample_Cam", "upright.mp4", 4000);
        ShadowMediaMetadataRetriever.addMetadata(upright.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION, "90");
        RecyclerView grid = openTemplateGallery(new ArrayList<>(List.of(3.0f)), 2).mediaRecycler;
        grid.layout(0, 0, 1080, 1920);
        // stored 1920x1080 but turned 90 degrees: a portrait clip
        ImageView mark = ((VideoItemHolder) grid.findViewHolderForAdapterPosition(1)).rotationView;
        assertEquals(com.jalsanor.gopro.R.mipmap.ic_gallery_video_portrait,
                mark.getDrawable() == null ? 0 : Shadows.shadowOf(mark.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aFastWideClipIsTranscodedIntoAWideFrame() throws Exception {
        StandInMediaStore.install();
        File wide = StandInMediaStore.addVideo("Sample_Cam", "wide.mp4", 4000);
        // 1920x1080 at 60 fps: above the 30 fps the template takes as it is
        ShadowMediaMetadataRetriever.addMetadata(wide.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "240");
        GalleryFragment fragment = openTemplateGallery(new ArrayList<>(List.of(3.0f)), 2);
        List<String> commands = new ArrayList<>();
        fragment.ffmpeg = new FFmpegV1(fragment.getActivity()) {
            @Override
            public synchronized void execFFmpegCmd(String cmd, Type type, long duration, StatusListener listener) {
                commands.add(cmd);
            }
        };
        tap(fragment.mediaRecycler, 1);
        fragment.okButton.performClick();
        // the transcode prompt's OK starts the queue
        ((ExportProgressDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        assertEquals(1, commands.size());
        assertTrue(commands.get(0), commands.get(0).contains("scale=1920:1080:force_original_aspect_ratio=decrease,pad=1920:1080"));
    }

    @Test
    public void aTranscodeShowsItsProgressAndLeavesTheGridAsItIs() throws Exception {
        StandInMediaStore.install();
        File wide = StandInMediaStore.addVideo("Sample_Cam", "wide.mp4", 4000);
        ShadowMediaMetadataRetriever.addMetadata(wide.getAbsolutePath(),
                MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "240");
        GalleryFragment fragment = openTemplateGallery(new ArrayList<>(List.of(3.0f)), 2);
        List<StatusListener> runs = new ArrayList<>();
        fragment.ffmpeg = new FFmpegV1(fragment.getActivity()) {
            @Override
            public synchronized void execFFmpegCmd(String cmd, Type type, long duration, StatusListener listener) {
                runs.add(listener);
            }
        };
        tap(fragment.mediaRecycler, 1);
        fragment.okButton.performClick();
        ((ExportProgressDialog) ShadowDialog.getLatestDialog()).okButton.performClick();
        int mode = fragment.mediaLoader.workMode;
        // FFmpeg reports 40 % of the clip done
        runs.get(0).onProgress(40);
        ShadowLooper.idleMainLooper();
        assertEquals(40, ((CircleProgressDialog) ShadowDialog.getLatestDialog()).progressView.getProgress());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // the album tab the user picked stays as it is
        assertEquals(mode, fragment.mediaLoader.workMode);
    }

    /** Opens the gallery as the template chooser does for a template with these slot lengths (s) and waits for rows. */
    private static GalleryFragment openTemplateGallery(ArrayList<Float> slots, int rows) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        ObjectCache.put(true, "KEY3");
        ObjectCache.put(slots.size(), "KEY4");
        ObjectCache.put("/cache/tpl", "KEY7");
        ObjectCache.put(slots, "KEY8");
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        for (int i = 0; i < 500 && fragment.adapterItems.size() < rows; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        fragment.mediaRecycler.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        return fragment;
    }

    private static void tap(RecyclerView grid, int row) {
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        ShadowLooper.idleMainLooper();
    }
}
