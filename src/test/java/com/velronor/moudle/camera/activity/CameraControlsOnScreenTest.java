package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.photo.ui.GalleryActivity;

/**
 * Camera screen (activity_xiaoq_camera): the preview and the album button lie inside the window with a size, a finger
 * tap on the album opens the gallery, and a swipe up brings the shutter into the window.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraControlsOnScreenTest {

    private static void assertOnScreen(CameraActivityKt activity, View v, String what) {
        View root = activity.getWindow().getDecorView();
        int[] at = new int[2];
        v.getLocationInWindow(at);
        assertTrue(what + " shown", v.isShown());
        assertTrue(what + " has a size (" + v.getWidth() + "x" + v.getHeight() + ")", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(what + " inside the window (top " + at[1] + " of " + root.getHeight() + ")",
                at[1] >= 0 && at[1] + v.getHeight() <= root.getHeight());
    }

    private static void touch(View root, int action, float x, float y, long down, long at) {
        root.dispatchTouchEvent(MotionEvent.obtain(down, at, action, x, y, 0));
    }

    @Test
    public void previewAndAlbumAreOnScreenTheAlbumTapOpensTheGalleryAndASwipeBringsTheShutter() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        View root = activity.getWindow().getDecorView();
        assertOnScreen(activity, activity.findViewById(R.id.surface_container), "preview");
        View album = activity.findViewById(R.id.iv_camera_album);
        assertOnScreen(activity, album, "album button");
        int[] at = new int[2];
        album.getLocationInWindow(at);
        float x = at[0] + album.getWidth() / 2f, y = at[1] + album.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, x, y, t, t);
        touch(root, MotionEvent.ACTION_UP, x, y, t, t + 50);
        CameraScreenTest.idle(activity);
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertNotNull("the album tap opens nothing", next);
        assertEquals(GalleryActivity.class.getName(), next.getComponent().getClassName());
        // a finger swipe up brings the shutter (below the album) into the window
        t = SystemClock.uptimeMillis();
        touch(root, MotionEvent.ACTION_DOWN, 160, 400, t, t);
        for (int i = 1; i <= 10; i++) touch(root, MotionEvent.ACTION_MOVE, 160, 400 - 30 * i, t, t + 10 * i);
        touch(root, MotionEvent.ACTION_UP, 160, 100, t, t + 120);
        CameraScreenTest.idle(activity);
        assertOnScreen(activity, activity.findViewById(R.id.iv_camera_operation), "shutter");
    }
}
