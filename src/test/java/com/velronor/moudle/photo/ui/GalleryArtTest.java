package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.GalleryFragment;
import app.gallery.StandInMediaStore;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.calvetec.hohempro.view.PermissionManager;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.bean.GalleryVideoItem;
import com.velronor.moudle.photo.ui.GalleryActivity;
import com.velronor.moudle.photo.ui.GalleryPreviewActivity;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import photo.gallery.PhotoViewHolder;
import photo.gallery.VideoItemHolder;
import photo.gallery.VideoPreviewHolder;
import video.editor.support.ExportProgressDialog;

/**
 * The in-app gallery and its preview: the marks the code only shows or hides must show an image -- the
 * delete button of the selection bar, the ticks of picked photos and videos, the close X of the transcode prompt, the
 * play mark and full-screen button of a previewed video.
 */
@RunWith(RobolectricTestRunner.class)
public class GalleryArtTest {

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

    private static void grant() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
    }

    private static GalleryFragment waitRows(GalleryActivity gallery, int rows) throws Exception {
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        for (int i = 0; i < 500 && fragment.adapterItems.size() < rows; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        RecyclerView grid = fragment.mediaRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        return fragment;
    }

    private static void relayout(RecyclerView grid) {
        ShadowLooper.idleMainLooper();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
    }

    @Test
    public void pickedItemsShowTicksAndTheDeleteButton() throws Exception {
        grant();
        StandInMediaStore.install();
        StandInMediaStore.addJpeg("Sample_Cam", "p1.jpg");
        StandInMediaStore.addVideo("Sample_Cam", "v1.mp4", 3000);
        // as the camera screen's openGallery asks for it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("KEY_GALLERY_VIDEO_MODE", false)
                .putExtra("KeyRequestFullMedia", true)
                .putExtra("KeyResponseShutterReturn", false);
        GalleryFragment fragment = waitRows(Robolectric.buildActivity(GalleryActivity.class, intent).setup().get(), 3);
        RecyclerView grid = fragment.mediaRecycler;
        int photoRow = -1, videoRow = -1;
        for (int i = 0; i < fragment.adapterItems.size(); i++) {
            RecyclerView.ViewHolder h = grid.findViewHolderForAdapterPosition(i);
            if (h instanceof PhotoViewHolder) photoRow = i;
            if (h instanceof VideoItemHolder) videoRow = i;
        }
        // nothing picked yet: the selection bar with its delete button is hidden
        assertFalse("delete button shown before anything is picked",
                shown(fragment.getView().findViewById(com.jalsanor.gopro.R.id.fm_gallery_iv_garbage)));
        // a long press picks the photo; a tap picks the video too
        grid.findViewHolderForAdapterPosition(photoRow).itemView.performLongClick();
        relayout(grid);
        grid.findViewHolderForAdapterPosition(videoRow).itemView.performClick();
        relayout(grid);

        assertArt("delete button", fragment.getView().findViewById(com.jalsanor.gopro.R.id.fm_gallery_iv_garbage));
        assertArt("photo tick", ((PhotoViewHolder) grid.findViewHolderForAdapterPosition(photoRow)).checkBox);
        assertArt("video tick", ((VideoItemHolder) grid.findViewHolderForAdapterPosition(videoRow)).checkBox);
    }

    /** The gallery opened for a one-slot template, a 60 fps clip picked and OK tapped: the transcode prompt; shared by the gallery tests. */
    public static ExportProgressDialog openTranscodePrompt() throws Exception {
        grant();
        StandInMediaStore.install();
        File wide = StandInMediaStore.addVideo("Sample_Cam", "wide.mp4", 4000);
        // 1920x1080 at 60 fps: the template takes it only after transcoding
        ShadowMediaMetadataRetriever.addMetadata(wide.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT, "240");
        // as the template chooser opens the gallery for a one-slot template (as TemplateSlotRulesTest does)
        ArrayList<Float> slots = new ArrayList<>(List.of(3.0f));
        ObjectCache.put(true, "KEY3");
        ObjectCache.put(slots.size(), "KEY4");
        ObjectCache.put("/cache/tpl", "KEY7");
        ObjectCache.put(slots, "KEY8");
        GalleryFragment fragment = waitRows(Robolectric.buildActivity(GalleryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)).setup().get(), 2);
        fragment.mediaRecycler.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();
        fragment.okButton.performClick();
        return (ExportProgressDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void theTranscodePromptShowsItsCloseButton() throws Exception {
        assertArt("close button", openTranscodePrompt().closeButton);
    }

    @Test
    public void aPreviewedVideoShowsItsPlayMark() throws Exception {
        StandInMediaStore.install();
        File video = StandInMediaStore.addVideo("Sample_Cam", "VID_20261217_101010.mp4", 60000);
        GalleryVideoItem item = new GalleryVideoItem(GalleryItem.TYPE_VIDEO, 101, video.getName(), video.getAbsolutePath(),
                "DCIM/Sample_Cam/", System.currentTimeMillis());
        item.duration = 60000;
        item.width = 1920;
        item.height = 1080;
        ArrayList<GalleryItem> items = new ArrayList<>();
        items.add(item);
        app.media2.CollectionUtils.holder.items = items;
        GalleryPreviewActivity preview = Robolectric.buildActivity(GalleryPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), GalleryPreviewActivity.class).putExtra("current", 0)).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView pages = (RecyclerView) preview.viewPager.getChildAt(0);
        pages.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        pages.layout(0, 0, 1080, 1920);
        VideoPreviewHolder page = (VideoPreviewHolder) pages.findViewHolderForAdapterPosition(0);
        // not playing yet: the play mark is shown
        assertArt("play mark", page.playButton);
        assertArt("full-screen button", page.itemView.findViewById(com.jalsanor.gopro.R.id.item_gallery_video_preview_iv_full));
    }
}
