package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowView;

import app.bluetooth2.StandInGimbal;
import com.velronor.camera.view.timelapse.TimelapseParamsView;
import com.velronor.camera.view.timelapse.TimelapseTrackView;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Motion time-lapse with path points: once the gimbal confirms a point the user added, the point's slot shows
 * the preview picture taken there (ThumbnailLoader.loadThumbnail), not an empty frame.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = TrackPointThumbnailTest.ShadowPreviewPicture.class)
public class TrackPointThumbnailTest {

    /** The camera preview's picture: Robolectric's TextureView gets no surface, so it has no frame to copy. */
    @Implements(TextureView.class)
    public static class ShadowPreviewPicture extends ShadowView {
        @Implementation
        protected Bitmap getBitmap() {
            return Bitmap.createBitmap(16, 9, Bitmap.Config.ARGB_8888);
        }
    }

    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
        StandInGimbal.afterTest();
    }

    /** The linked gimbal's time-lapse screen, with the custom track picked in the parameters' mode list
     * (fixed, custom, left to right, right to left), which shows the points. */
    private TimelapseTrackView openCustomTrack(StandInGimbal gimbal) throws Exception {
        gimbal.linkApp();
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, true);
        TimelapseParamsView params = activity.findViewById(R.id.view_timelapse_params);
        params.getModeList().findViewHolderForAdapterPosition(1).itemView.performClick();
        CameraScreenTest.idle(activity);
        return activity.getTimelapseView().getTrackView();
    }

    @Test
    public void aConfirmedPathPointShowsItsPicture() throws Exception {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:18:14", "Gimbal Pro");
        TimelapseTrackView track = openCustomTrack(gimbal);
        assertEquals(View.VISIBLE, track.getVisibility());

        // the first slot is tapped: the gimbal is asked to keep its position as point 1
        int asked = gimbal.receivedWith(1).size();
        track.getPointList().findViewHolderForAdapterPosition(0).itemView.performClick();
        CameraScreenTest.idle(activity);
        StandInGimbal.runApp(500);
        assertEquals(asked + 1, gimbal.receivedWith(1).size());
        // the gimbal confirms point 1 (0x91, result 1, point 1); the preview is snapped for it
        activity.onReceiveBleData(StandInGimbal.frame(4, 0x91, new byte[] {1, 1, 0, 0}));
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        RecyclerView.ViewHolder slot = track.getPointList().findViewHolderForAdapterPosition(0);
        assertNotNull("point 1 shows its picture",
                ((ImageView) slot.itemView.findViewById(R.id.iv_ittp_background)).getDrawable());
    }

    @Test
    public void aTapOnAnotherPointsCornerKeepsTheEndPoint() throws Exception {
        TimelapseTrackView track = openCustomTrack(new StandInGimbal("AA:BB:CC:00:18:15", "Gimbal Pro"));
        // points 1 and 2 are added and confirmed
        for (int point = 1; point <= 2; point++) {
            track.getPointList().findViewHolderForAdapterPosition(point - 1).itemView.performClick();
            CameraScreenTest.idle(activity);
            StandInGimbal.runApp(500);
            activity.onReceiveBleData(StandInGimbal.frame(4, 0x91, new byte[] {1, (byte) point, 0, 0}));
            for (int i = 0; i < 5; i++) {
                Thread.sleep(100);
                CameraScreenTest.idle(activity);
            }
        }
        // editing is on (as after a preview), and point 2 is chosen: the end point, the one with the close icon
        activity.getTimelapseView().setTrackEnabled(true);
        track.getPointList().findViewHolderForAdapterPosition(1).itemView.performClick();
        CameraScreenTest.idle(activity);

        // a tap on point 1's top-right corner, where no close icon is drawn
        View first = track.getPointList().findViewHolderForAdapterPosition(0).itemView;
        track.getPointList().dispatchTouchEvent(
                MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, first.getRight(), first.getTop(), 0));
        CameraScreenTest.idle(activity);
        assertTrue("point 2 kept", track.getTimelapseTrackPointList().get(1).getAvailable());
    }
}
