package com.velronor.moudle.photo.ui;

import static testsupport.ScreenTaps.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.StandInMediaStore;
import com.jalsanor.gopro.R;
import com.velronor.moudle.photo.ui.HomeReleaseActivity;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The album: a long press on a shot opens the selection bar (rl_bottom, shown by PhotoViewHolder /
 * VideoViewHolder.onLongClick) with its count text, its close X (rl_close) and its delete button (rl_del). Close
 * and delete leave selection mode and hide the bar (PhotoPickerFragment / VideoListFragment.onClick). Before the
 * long press and after close, the bar and its count text are not shown.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumSelectionBarTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static HomeReleaseActivity open() {
        return Robolectric.buildActivity(HomeReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeReleaseActivity.class)).setup().get();
    }

    /** The album on its photo tab, once the one photo in the store is listed. */
    private static HomeReleaseActivity openOnAPhoto() throws Exception {
        grant();
        StandInMediaStore.install();
        StandInMediaStore.addJpeg("Sample_Cam", "p.jpg");
        HomeReleaseActivity album = open();
        album.viewPager.setCurrentItem(1, false);
        ShadowLooper.idleMainLooper();
        await(() -> album.otherFragment.photoItems.size() > 0);
        return album;
    }

    /** The album on its video tab, once the one video in the store is listed. */
    private static HomeReleaseActivity openOnAVideo() throws Exception {
        grant();
        StandInMediaStore.install();
        StandInMediaStore.addVideo("Sample_Cam", "v.mp4", 3000);
        HomeReleaseActivity album = open();
        await(() -> album.albumFragment.videoList.size() > 0);
        return album;
    }

    private static View cell(RecyclerView grid, int id) {
        ShadowLooper.idleMainLooper();
        return grid.findViewHolderForAdapterPosition(0).itemView.findViewById(id);
    }

    @Test
    public void photoTabCloseLeavesSelection() throws Exception {
        HomeReleaseActivity album = openOnAPhoto();
        ShadowLooper.idleMainLooper();
        View bar = album.otherFragment.bottomLayout;

        cell(album.otherFragment.recyclerView, R.id.rl_select_image_main).performLongClick();
        ShadowLooper.idleMainLooper();
        assertTrue(album.otherFragment.adapter.selectionMode);
        tap(album, album.otherFragment.closeLayout, "close X");
        assertFalse("still in selection mode", album.otherFragment.adapter.selectionMode);
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse("the selection count still shown", album.otherFragment.chooseNumberText.isShown());
    }

    @Test
    public void videoTabDeleteLeavesSelection() throws Exception {
        HomeReleaseActivity album = openOnAVideo();
        ShadowLooper.idleMainLooper();
        View bar = album.albumFragment.bottomLayout;

        cell(album.albumFragment.recyclerView, R.id.rl_select_video_main).performLongClick();
        ShadowLooper.idleMainLooper();
        cell(album.albumFragment.recyclerView, R.id.rl_select_video_main).performClick();
        ShadowLooper.idleMainLooper();
        tap(album, album.albumFragment.deleteLayout, "delete button");
        assertEquals(View.GONE, bar.getVisibility());
        assertFalse("still in selection mode", album.albumFragment.adapter.inDeleteMode);
    }

    @Test
    public void photoTabLongPressClearsTheChecks() throws Exception {
        HomeReleaseActivity album = openOnAPhoto();
        RecyclerView grid = album.otherFragment.recyclerView;

        cell(grid, R.id.rl_select_image_main).performLongClick();
        cell(grid, R.id.rl_select_image_main).performClick();
        cell(grid, R.id.rl_select_image_main).performLongClick();
        assertEquals("the shot still shows its check", View.GONE, cell(grid, R.id.iv_select_check).getVisibility());
    }

    @Test
    public void videoTabLongPressClearsTheChecks() throws Exception {
        HomeReleaseActivity album = openOnAVideo();
        RecyclerView grid = album.albumFragment.recyclerView;

        cell(grid, R.id.rl_select_video_main).performLongClick();
        cell(grid, R.id.rl_select_video_main).performClick();
        cell(grid, R.id.rl_select_video_main).performLongClick();
        assertEquals("the video still shows its check", View.GONE, cell(grid, R.id.iv_select_video_check).getVisibility());
    }

    private static void grant() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        android.content.pm.PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        java.util.List<String> names = new java.util.ArrayList<>(java.util.Arrays.asList(info.requestedPermissions));
        names.add(android.Manifest.permission.READ_EXTERNAL_STORAGE);
        names.add(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.requestedPermissions = names.toArray(new String[0]);
        info.requestedPermissionsFlags = new int[names.size()];
        java.util.Arrays.fill(info.requestedPermissionsFlags, android.content.pm.PackageInfo.REQUESTED_PERMISSION_GRANTED);
    }
}
