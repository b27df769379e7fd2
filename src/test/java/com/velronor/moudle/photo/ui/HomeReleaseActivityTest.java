package com.velronor.moudle.photo.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.content.pm.PackageInfo;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.util.function.BooleanSupplier;

import app.gallery.StandInMediaStore;

/**
 * Jobs: the album with video and photo tabs; from its photo tab the full-screen photo viewer, from its video tab the
 * local video pager.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeReleaseActivityTest {
    private File photo;
    private File video;
    private HomeReleaseActivity album;

    @Before
    public void openTheAlbum() throws Exception {
        grantStorage();
        StandInMediaStore.install();
        photo = StandInMediaStore.addJpeg("Sample_Cam", "p.jpg");
        video = StandInMediaStore.addVideo("Sample_Cam", "v.mp4", 3000);
        album = Robolectric.buildActivity(HomeReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeReleaseActivity.class)).setup().get();
    }

    /** The album reads only with both storage permissions, which the manifest asks for on older systems alone. */
    static void grantStorage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        java.util.List<String> names = new java.util.ArrayList<>(java.util.Arrays.asList(info.requestedPermissions));
        names.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        names.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.requestedPermissions = names.toArray(new String[0]);
        info.requestedPermissionsFlags = new int[names.size()];
        java.util.Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private <T extends Activity> T follow(Class<T> type) {
        Intent next = Shadows.shadowOf(album).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    @Test
    public void videoTabListsTheVideosAndOpensThePager() throws Exception {
        await(() -> album.albumFragment.videoList.size() > 0);
        assertEquals(2, album.tabLayout.getTabCount());
        RecyclerView grid = album.albumFragment.recyclerView;
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.rl_select_video_main).performClick();

        VideoListActivity pager = follow(VideoListActivity.class);
        assertFalse(pager.isFinishing());
        assertEquals(video.getAbsolutePath(), pager.videoPaths.get(0));
        assertEquals("its page's player is set up on the video", video.getAbsolutePath(), pager.adapter.videoPlayer.getCurrentUrl());
    }

    /** A tap on a video that is not the first opens the pager at that video (it threw before the pager's first layout). */
    @Test
    public void aLaterVideoOpensThePagerAtIt() throws Exception {
        StandInMediaStore.addVideo("Sample_Cam", "w.mp4", 3000);
        album = Robolectric.buildActivity(HomeReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeReleaseActivity.class)).setup().get();
        await(() -> album.albumFragment.videoList.size() > 1);
        RecyclerView grid = album.albumFragment.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(com.jalsanor.gopro.R.id.rl_select_video_main).performClick();

        VideoListActivity pager = follow(VideoListActivity.class);
        assertFalse(pager.isFinishing());
        assertEquals(1, pager.binding.viewPager.getCurrentItem());
    }

    @Test
    public void photoTabOpensTheFullScreenViewer() throws Exception {
        album.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        await(() -> album.otherFragment.photoItems.size() > 0);
        RecyclerView grid = album.otherFragment.recyclerView;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.rl_select_image_main).performClick();

        LookImageActivity viewer = follow(LookImageActivity.class);
        assertFalse(viewer.isFinishing());
        assertEquals(1, viewer.viewPager.getAdapter().getCount());
        assertEquals(photo.getAbsolutePath(), ((com.velronor.moudle.photo.bean.PhotoItem) viewer.items.get(0)).path);
    }
}
