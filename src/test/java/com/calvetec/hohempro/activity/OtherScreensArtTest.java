package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.gallery.StandInMediaStore;
import app.merger.MergerPlaybackFragment;
import app.ui.HomeUtils;
import com.calvetec.hohempro.activity.LookVideoActivity;
import com.calvetec.hohempro.activity.VideoListActivity;
import com.velronor.moudle.camera.activity.LandTestActivity;
import com.velronor.moudle.photo.ui.HomeReleaseActivity;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/**
 * The marks the code only shows, hides or wires on other screens must show an image: the community player's play/stop
 * button, the merged moment playback's back button, the ticks of picked photos and videos in the
 * album, the product chooser's arrow on a product's help-video list.
 */
@RunWith(RobolectricTestRunner.class)
public class OtherScreensArtTest {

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

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static void layout(RecyclerView grid) {
        ShadowLooper.idleMainLooper();
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
    }

    @Test
    public void thePlayerShowsItsPlayStopButtonWithTheControls() {
        // as the publish screen's cover opens it (ReleaseActivityTest)
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookVideoActivity.class)
                .putExtra("videoPath", "/sdcard/DCIM/clip.mp4");
        LookVideoActivity player = Robolectric.buildActivity(LookVideoActivity.class, intent).setup().get();
        // a tap on the playing video brings up the controls
        player.videoView.performClick();
        assertArt("play/stop button", player.playButton);
    }

    @Test
    public void theCloseBarClosesThePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LookVideoActivity.class)
                .putExtra("videoPath", "/sdcard/DCIM/clip.mp4");
        ActivityController<LookVideoActivity> controller = Robolectric.buildActivity(LookVideoActivity.class, intent).setup();
        controller.get().closeLayout.performClick();
        assertTrue(controller.get().isFinishing());
        controller.pause().stop().destroy();
    }

    @Test
    public void theMergedPlaybackShowsItsBackButton() {
        LandTestActivity activity = Robolectric.buildActivity(LandTestActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), LandTestActivity.class)).setup().get();
        activity.findViewById(com.velronor.moudle.camera.R.id.btn_test_dialog).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        MergerPlaybackFragment fragment = (MergerPlaybackFragment)
                activity.getSupportFragmentManager().findFragmentById(com.velronor.moudle.camera.R.id.test_fl_fragment_container);
        assertArt("back button", fragment.getView().findViewById(com.jalsanor.gopro.R.id.iv_fragment_merger_back));
    }

    /** The album reads only with both storage permissions (as HomeReleaseActivityTest grants them). */
    private static void grantStorage() {
        android.app.Application app = RuntimeEnvironment.getApplication();
        PackageInfo info = Shadows.shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        java.util.List<String> names = new java.util.ArrayList<>(java.util.Arrays.asList(info.requestedPermissions));
        names.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        names.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        info.requestedPermissions = names.toArray(new String[0]);
        info.requestedPermissionsFlags = new int[names.size()];
        java.util.Arrays.fill(info.requestedPermissionsFlags, PackageInfo.REQUESTED_PERMISSION_GRANTED);
    }

    @Test
    public void theAlbumShowsTicksOnPickedVideosAndPhotos() throws Exception {
        grantStorage();
        StandInMediaStore.install();
        StandInMediaStore.addJpeg("Sample_Cam", "p.jpg");
        StandInMediaStore.addVideo("Sample_Cam", "v.mp4", 3000);
        HomeReleaseActivity album = Robolectric.buildActivity(HomeReleaseActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeReleaseActivity.class)).setup().get();
        await(() -> album.albumFragment.videoList.size() > 0);
        RecyclerView videos = album.albumFragment.recyclerView;
        layout(videos);
        // a long press starts picking, a tap picks the video
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.rl_select_video_main).performLongClick();
        layout(videos);
        videos.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.rl_select_video_main).performClick();
        layout(videos);
        assertArt("video tick", videos.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.iv_select_video_check));

        album.viewPager.setCurrentItem(1);
        ShadowLooper.idleMainLooper();
        await(() -> album.otherFragment.photoItems.size() > 0);
        RecyclerView photos = album.otherFragment.recyclerView;
        layout(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.rl_select_image_main).performLongClick();
        layout(photos);
        photos.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.rl_select_image_main).performClick();
        layout(photos);
        assertArt("photo tick", photos.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jalsanor.gopro.R.id.iv_select_check));
    }

    @Test
    public void aProductsHelpVideosShowTheProductChoosersArrow() {
        Parcel parcel = Parcel.obtain();
        parcel.writeString("p5");
        parcel.writeString("Gimbal 5");
        parcel.writeString("SN1");
        parcel.setDataPosition(0);
        // the Pro home's FAQ row opens the list (as VideoListActivityTest)
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeUtils.openVideoList(home, "4", com.calvetec.hohempro.entity.ProductTypeEntity.CREATOR.createFromParcel(parcel));
        VideoListActivity list = Robolectric.buildActivity(VideoListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        assertArt("product chooser arrow", list.findViewById(com.jalsanor.gopro.R.id.iv_state));
    }
}
