package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.camera.bean.SolneNixStyleShot;
import com.velronor.camera.bean.SolneNixStyleShotGroup;
import com.velronor.camera.bean.SolneNixStyleTemplate;
import com.velronor.moment.solnenix.SolneNixStyleTutorialView;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Shoot the same style: the user swipes the shot guide left from shot 1 to shot 2, records, and the clip is
 * that shot's (first-commit GestureDispatcher mode 0, "0 is SolneNixStyleTutorialView": a fling moves the guide's
 * index and "keeps the host's tutorialIndex equal to the view's"; the camera stores the recorded clip in
 * storyboards[mCurrentIndex], CaptureResultHandler).
 */
@RunWith(RobolectricTestRunner.class)
public class SameStyleSwipedShotRecordsThereTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void aClipRecordedAfterSwipingToTheNextShotGoesToThatShot() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        SolneNixStyleTemplate template = new SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null,
                "video.mp4", "story.json", "thumb.jpg", "music.mp3");
        SolneNixStyleShotGroup group = new SolneNixStyleShotGroup(Arrays.asList(
                new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null),
                new SolneNixStyleShot("Close", 2f, 6f, 4f, "16:9", "close", "fixed", "steady", null),
                new SolneNixStyleShot("End", 6f, 7f, 1f, "16:9", "end", "pan", "quick", null)),
                new File(app.getFilesDir(), "group.json").getAbsolutePath());
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class)
                .putExtra("TSS.TEMPLATE", template).putExtra("TSS.SHOT_GROUP", group).putExtra("TSS.SHOT_GROUP_POSITION", 0));
        CameraScreenTest.givePreviewSurface(activity);
        SolneNixStyleTutorialView guide = activity.getSolneNixTutorialView();
        assertEquals("Wide", guide.getViewBinding().tvTsstTitle.getText().toString());

        swipeLeft(guide.getViewBinding().vTsstGesture);
        assertEquals("the guide after a swipe to the left", "Close", guide.getViewBinding().tvTsstTitle.getText().toString());

        CameraScreenTest.recordVideo(activity);
        Files.write(activity.getMCameraPresenter().recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        String clip = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);

        SolneNixStyleShotGroup shots = activity.getSolneNixShotGroup();
        assertNull("the first shot keeps no clip", shots.getStoryboards().get(0).getVideoPath());
        assertEquals("the clip of the shot the guide showed", clip, shots.getStoryboards().get(1).getVideoPath());
    }

    /** A finger's quick swipe from right to left along the view, through the window. */
    private void swipeLeft(View v) {
        assertTrue("the guide's swipe area is shown", v.isShown() && v.getWidth() > 0 && v.getHeight() > 0);
        int[] at = new int[2];
        v.getLocationInWindow(at);
        float y = at[1] + v.getHeight() / 2f;
        float from = at[0] + v.getWidth() * 0.9f, to = at[0] + v.getWidth() * 0.1f;
        View root = activity.getWindow().getDecorView();
        long t = SystemClock.uptimeMillis();
        root.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from, y, 0));
        for (int i = 1; i <= 5; i++) {
            root.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, from + (to - from) * i / 5f, y, 0));
        }
        root.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, to, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }
}
