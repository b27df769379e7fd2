package app.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.hohempro.view.PermissionManager;
import com.velronor.moudle.photo.bean.GalleryItem;
import com.velronor.moudle.photo.ui.GalleryActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.bluetooth2.StandInGimbal;

/** The gallery's rules: newest first under one header per day, deleting through the system's confirmation, and the
 * gimbal's shutter key leaving the camera's gallery; the camera's gallery button shows what the camera saved last. */
@RunWith(RobolectricTestRunner.class)
public class GalleryRulesTest {

    private static final long MAY2_NOON = 1714651200L;
    private static final long MAY1_NOON = 1714564800L;

    private static GalleryFragment open(int rows) throws Exception {
        return open(rows, false);
    }

    private static GalleryFragment open(int rows, boolean shutterReturn) throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        PermissionManager.checkAllPermissions(RuntimeEnvironment.getApplication());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class)
                .putExtra("KEY_GALLERY_VIDEO_MODE", false)
                .putExtra("KeyRequestFullMedia", true)
                .putExtra("KeyResponseShutterReturn", shutterReturn);
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        GalleryFragment fragment = (GalleryFragment) gallery.getSupportFragmentManager()
                .findFragmentById(com.jalsanor.gopro.R.id.gallery_fragment_container);
        waitForRows(fragment, rows);
        return fragment;
    }

    private static void waitForRows(GalleryFragment fragment, int rows) throws Exception {
        for (int i = 0; i < 500 && fragment.adapterItems.size() != rows; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    private static List<String> rows(GalleryFragment fragment) {
        List<String> rows = new ArrayList<>();
        for (Object row : fragment.adapterItems) {
            rows.add(row instanceof GalleryItem ? new File(((GalleryItem) row).path).getName() : String.valueOf(row));
        }
        return rows;
    }

    @Test
    public void mergesPhotosAndVideosNewestFirstUnderDayHeaders() throws Exception {
        StandInMediaStore.install();
        // rows as the provider hands them: newest first
        File p1 = StandInMediaStore.addJpeg("Sample_Cam", "p1.jpg");
        File p2 = StandInMediaStore.addJpeg("Sample_Cam", "p2.jpg");
        File v1 = StandInMediaStore.addVideo("Sample_Cam", "v1.mp4", 3000);
        File v2 = StandInMediaStore.addVideo("Sample_Cam", "v2.mp4", 3000);
        StandInMediaStore.images.get(0).put(MediaStore.MediaColumns.DATE_ADDED, MAY2_NOON);
        StandInMediaStore.images.get(1).put(MediaStore.MediaColumns.DATE_ADDED, MAY1_NOON);
        StandInMediaStore.videos.get(0).put(MediaStore.MediaColumns.DATE_ADDED, MAY2_NOON - 3600);
        // the same second as p2: the photo goes first
        StandInMediaStore.videos.get(1).put(MediaStore.MediaColumns.DATE_ADDED, MAY1_NOON);

        GalleryFragment fragment = open(6);
        assertEquals(List.of("2024.05.02", p1.getName(), v1.getName(), "2024.05.01", p2.getName(), v2.getName()), rows(fragment));
        assertEquals(6, fragment.galleryAdapter.getItemCount());

        // the video tab: only the videos, each day headed again
        assertEquals("Videos", ((android.widget.TextView) fragment.albumSelector.itemViews.get(1)).getText().toString());
        fragment.albumSelector.itemViews.get(1).performClick();
        waitForRows(fragment, 4);
        assertEquals(List.of("2024.05.02", v1.getName(), "2024.05.01", v2.getName()), rows(fragment));
    }

    @Test
    public void aLongPressedItemIsDeletedOnceTheSystemConfirms() throws Exception {
        StandInMediaStore.install();
        File p1 = StandInMediaStore.addJpeg("Sample_Cam", "p1.jpg");
        File p2 = StandInMediaStore.addJpeg("Sample_Cam", "p2.jpg");
        GalleryFragment fragment = open(3);
        RecyclerView grid = fragment.mediaRecycler;
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(1).itemView.performLongClick();
        assertEquals(View.VISIBLE, fragment.garbageBar.getVisibility());
        assertEquals("1", fragment.garbageCountView.getText().toString());

        fragment.getView().findViewById(com.jalsanor.gopro.R.id.fm_gallery_iv_garbage).performClick();
        Activity gallery = fragment.requireActivity();
        assertEquals(558, Shadows.shadowOf(gallery).getLastIntentSenderRequest().requestCode);
        assertEquals(List.of(MediaStore.Images.Media.getContentUri("external", 1)), StandInMediaStore.deleteRequested);

        // the user confirms: the system deletes the item, and the gallery reloads
        StandInMediaStore.images.remove(0);
        p1.delete();
        ReflectionHelpers.callInstanceMethod(gallery, "onActivityResult", ClassParameter.from(int.class, 558),
                ClassParameter.from(int.class, Activity.RESULT_OK), ClassParameter.from(Intent.class, null));
        waitForRows(fragment, 2);
        assertEquals(p2.getName(), rows(fragment).get(1));
        assertEquals(2, rows(fragment).size());
    }

    /** A key event frame as the gimbal notifies it, handed on by the BLE stack. */
    private static void gimbalKey(int key) {
        EventBus.getDefault().post(StandInGimbal.frame(0, 0xA5, new byte[] {(byte) key}));
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void theGimbalShutterKeyLeavesTheCamerasGalleryOnly() throws Exception {
        StandInMediaStore.install();
        // as the camera's openGallery asks for it
        Activity fromCamera = open(0, true).requireActivity();
        gimbalKey(0x22);
        assertFalse("the back key is not the shutter", fromCamera.isFinishing());
        gimbalKey(0x21);
        assertTrue(fromCamera.isFinishing());

        Activity other = open(0, false).requireActivity();
        gimbalKey(0x21);
        assertFalse(other.isFinishing());
    }

    @Test
    public void theCamerasGalleryButtonShowsWhatTheCameraSavedLast() throws Exception {
        StandInMediaStore.install();
        StandInMediaStore.addJpeg("Screenshots", "other_app.jpg");
        File mine = StandInMediaStore.addJpeg("Sample_Cam", "mine.jpg");
        // as CameraBottomView.setAlbumImagePath stores a capture the camera saved
        logging.PreferencesUtils.putStringPref(RuntimeEnvironment.getApplication(), "NEW_THUMBNAIL", mine.getAbsolutePath());
        // what CameraBottomTask(kind 0) and MomentPlayTask(kind 0) do with the camera's gallery button
        android.widget.ImageView button = new android.widget.ImageView(RuntimeEnvironment.getApplication());
        app.media2.GalleryMediaLoader.loadThumbnail(button);
        Object request = button.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
        assertTrue(String.valueOf(request), String.valueOf(request).contains("[model=" + mine.getAbsolutePath() + ","));
    }
}
