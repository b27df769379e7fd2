package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.bluetooth2.StandInGimbal;
import com.velronor.VelronorNative;
import com.velronor.visionsdk.VisionHelper;
import com.velronor.visionsdk.core.GestureResult;
import com.velronor.visionsdk.core.TrackerInfo;
import com.velronor.visionsdk.core.VisionConfig;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowLooper;

/**
 * AI tracking: a box drawn on the preview opens the object tracker, and the target the tracker then reports
 * turns the gimbal toward it (pan commands at the stand-in gimbal). The vision library is native and absent here: its
 * result is handed to the tracker's listener as VisionHelper hands it on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.velronor.visionsdk", shadows = {BoxTrackingTest.VisionLibrary.class, BoxTrackingTest.GestureLibrary.class})
public class BoxTrackingTest {

    /** The native vision library is absent: its tracker takes the box and the stop without a word. */
    @Implements(value = VisionHelper.class, isInAndroidSdk = false)
    public static class VisionLibrary {
        @Implementation
        protected void nativeCallTrack(int trackMode, VisionConfig visionConfig, TrackerInfo info) {
        }
    }

    /** The native vision library is absent: its gesture detector reports the hand sign [shown]. */
    @Implements(value = VelronorNative.class, isInAndroidSdk = false)
    public static class GestureLibrary {
        static int shown;

        @Implementation
        protected static int callDetectGestures(VisionHelper handler, VisionConfig config, ArrayList<GestureResult> resList) {
            GestureResult result = new GestureResult();
            result.id = shown;
            resList.add(result);
            return 1;
        }
    }

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The speeds (d0..d1, d2..d3) of the last track frame (command 100) the gimbal got once the target was at [x1, x2]. */
    private static int[] speedsToward(CameraActivityKt activity, StandInGimbal gimbal, float x1, float x2) throws Exception {
        TrackerInfo target = new TrackerInfo();
        target.x1 = x1;
        target.y1 = 0.4f;
        target.x2 = x2;
        target.y2 = 0.6f;
        target.status = 1;
        VisionHelper.dispatchTrackerInfo(activity.getMCameraPresenter().visionHelper, target);
        gimbal.received.clear();
        Thread.sleep(200);
        CameraScreenTest.idle(activity);
        byte[] last = null;
        synchronized (gimbal.received) {
            for (byte[] frame : gimbal.received) {
                if ((frame[5] & 0xFF) == 100) last = frame;
            }
        }
        assertTrue("a track frame reached the gimbal", last != null);
        return new int[] {(short) (((last[6] & 0xFF) << 8) | (last[7] & 0xFF)), (short) (((last[8] & 0xFF) << 8) | (last[9] & 0xFF))};
    }

    @Test
    public void aBoxDrawnOnThePreviewTurnsTheGimbalTowardTheTarget() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        // a user past the first-use guide
        logging.PreferencesUtils.putBooleanPref(app, "KEY_IS_V3_TUTORIAL_FIRST_RUN", true);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:45:33", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);

        // a box dragged over the preview
        View preview = activity.mPreviewTouchArea;
        touch(preview, MotionEvent.ACTION_DOWN, 200, 300);
        touch(preview, MotionEvent.ACTION_MOVE, 300, 400);
        touch(preview, MotionEvent.ACTION_MOVE, 500, 700);
        touch(preview, MotionEvent.ACTION_UP, 500, 700);
        CameraScreenTest.idle(activity);
        assertTrue("the tracker holds the box", activity.getMCameraPresenter().trackInit);

        // a target right of the middle, then one as far left of it: the gimbal is turned one way, then the other
        int[] right = speedsToward(activity, gimbal, 0.7f, 0.9f);
        int[] left = speedsToward(activity, gimbal, 0.1f, 0.3f);
        assertTrue("turned", right[0] != 0 || right[1] != 0);
        assertArrayEquals(new int[] {-right[0], -right[1]}, left);
        activity.stopTimerTask();
    }

    /**
     * Gesture control: a hand sign the vision library reports makes the camera screen do its action,
     * only while the gesture switch is on; off, the OK sign no longer opens face recognition. A frame that waits while
     * the switch goes off does not keep later ones out once it is on again.
     */
    @Test
    public void aHandSignSeenByTheVisionLibraryMakesTheScreenAct() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_IS_V3_TUTORIAL_FIRST_RUN", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        com.velronor.moudle.camera.view.CameraSettingsPanelTest.tapMethodBarItem(activity, 21);
        View gestureSwitch = activity.getGestureSelectionPopup().findViewById(com.velronor.moudle.camera.R.id.v_popup_gesture_sel_switcher);
        gestureSwitch.performClick(); // on
        VisionHelper vision = activity.getMCameraPresenter().visionHelper;

        // the OK sign opens face recognition, then the V starts the capture countdown
        GestureLibrary.shown = 3;
        vision.notifyGestureDetect(new VisionConfig());
        Thread.sleep(200);
        CameraScreenTest.idle(activity);
        assertTrue("face recognition on", vision.isOpenFace());
        // a frame still waits on the gesture thread when the switch goes off: it is dropped, and later frames still run
        Looper gestureThread = null;
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            if (looper.getThread().getName().equals("GestureDetectThread") && looper.getThread().isAlive()
                    && (gestureThread == null || looper.getThread().getId() > gestureThread.getThread().getId())) {
                gestureThread = looper;
            }
        }
        ShadowLooper.pauseLooper(gestureThread);
        vision.notifyGestureDetect(new VisionConfig());
        gestureSwitch.performClick(); // off: the OK sign does nothing
        ShadowLooper.unPauseLooper(gestureThread);
        vision.notifyGestureDetect(new VisionConfig());
        Thread.sleep(200);
        CameraScreenTest.idle(activity);
        assertTrue("face recognition stays off", !vision.isOpenFace());
        gestureSwitch.performClick(); // on again
        assertTrue("no countdown yet", !activity.getCaptureCounter().started);
        GestureLibrary.shown = 2;
        vision.notifyGestureDetect(new VisionConfig());
        Thread.sleep(200);
        CameraScreenTest.idle(activity);
        assertTrue("the countdown runs", activity.getCaptureCounter().started);
        activity.stopTimerTask();
    }
}
