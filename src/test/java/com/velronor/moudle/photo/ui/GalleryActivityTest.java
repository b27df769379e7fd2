package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.gallery.GalleryFragment;
import com.calvetec.hohempro.view.PermissionManager;
import app.gallery.StandInMediaStore;
import com.velronor.moudle.photo.bean.GalleryItem;

/** Jobs: the in-app gallery opened from the camera screen, and its preview pager. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    @Test
    public void galleryListsTheCameraFolderAndOpensThePreview() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // the home screen refreshes the permission state at start
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        StandInMediaStore.install();
        File photo = StandInMediaStore.addJpeg("Sample_Cam", "g.jpg");
        StandInMediaStore.addVideo("Sample_Cam", "v.mp4", 4000);
        // as the camera screen's openGallery asks for it
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("KEY_GALLERY_VIDEO_MODE", false)
                .putExtra("KeyResponseShutterReturn", true)
                .putExtra("KeyRequestFullMedia", true);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        java.util.List<Integer> rows = new java.util.ArrayList<>();
        for (int i = 0; i < 500 && rows.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
            rows.clear();
            for (int j = 0; j < fragment.adapterItems.size(); j++) {
                if (fragment.adapterItems.get(j) instanceof GalleryItem) rows.add(j);
            }
        }
        assertEquals("the photo and the video are listed", 2, rows.size());
        int row = rows.get(0);
        assertEquals(photo.getAbsolutePath(), ((GalleryItem) fragment.adapterItems.get(row)).path);

        RecyclerView grid = fragment.mediaRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        ShadowLooper.idleMainLooper();
        grid.findViewHolderForAdapterPosition(row).itemView.performClick();
        Intent next = Shadows.shadowOf(gallery).getNextStartedActivity();
        assertEquals(GalleryPreviewActivity.class.getName(), next.getComponent().getClassName());
        GalleryPreviewActivity preview = Robolectric.buildActivity(GalleryPreviewActivity.class, next).setup().get();
        assertEquals(2, preview.adapter.getItemCount());
        assertEquals(0, preview.viewPager.getCurrentItem());
        // the video page: its picture keeps the clip's aspect inside the page
        preview.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        assertEquals(1, preview.viewPager.getCurrentItem());
        assertEquals(String.valueOf(1920f / 1080f), ((androidx.constraintlayout.widget.ConstraintLayout.LayoutParams)
                preview.findViewById(com.jalsanor.gopro.R.id.item_gallery_video_preview_ttv).getLayoutParams()).dimensionRatio);
    }

    @Test
    public void rotatingThePhotoGalleryKeepsOneGalleryOnPhotos() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("KEY_GALLERY_VIDEO_MODE", false);
        ActivityController<GalleryActivity> controller = Robolectric.buildActivity(GalleryActivity.class, intent).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        java.util.List<GalleryFragment> galleries = new java.util.ArrayList<>();
        for (Object shown : controller.get().getSupportFragmentManager().getFragments()) {
            if (shown instanceof GalleryFragment) galleries.add((GalleryFragment) shown);
        }
        assertEquals(1, galleries.size());
        assertEquals(1, galleries.get(0).workMode);
    }
}
