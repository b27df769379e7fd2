package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The camera screen's album button across a visit to the gallery. */
@RunWith(RobolectricTestRunner.class)
public class CameraAlbumTest {

    /** Camera screen: the album button's photo is deleted in the gallery; back on the camera the button shows the album icon, as setAlbumImagePath does for a missing file. */
    @Test
    public void cameraAlbumButtonDropsAPhotoDeletedMeanwhile() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        ActivityController<CameraActivityKt> controller = Robolectric.buildActivity(CameraActivityKt.class, new Intent(app, CameraActivityKt.class));
        CameraActivityKt activity = CameraScreenTest.openReady(controller);
        File photo = new File(app.getFilesDir(), "IMG_20260101_120000.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // the photo just taken is shown on the album button (and kept as the latest thumbnail)
        activity.mBottomView.setAlbumImagePath(photo.getPath());
        for (int i = 0; i < 100 && !(activity.mBottomView.albumButton.getDrawable() instanceof android.graphics.drawable.BitmapDrawable); i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        // the album button opens the gallery, where the photo is deleted; then back to the camera
        controller.pause().stop();
        assertEquals(true, photo.delete());
        controller.restart();
        CameraScreenTest.stopHintAnimations(activity.getWindow().getDecorView());
        controller.resume();
        CameraScreenTest.idle(activity);
        Drawable shown = activity.mBottomView.albumButton.getDrawable();
        assertEquals(String.valueOf(shown), com.velronor.moudle.camera.R.mipmap.ic_camera_album, shown == null ? 0 : shadowOf(shown).getCreatedFromResId());
    }
}
