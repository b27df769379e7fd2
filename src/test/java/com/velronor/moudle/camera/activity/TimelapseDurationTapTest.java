package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.velronor.camera.view.timelapse.TimelapseParamsView;
import com.velronor.moudle.camera.bean.PatternType;

/** Camera, time-lapse mode: a tap on a duration value of the parameters panel brings it to the middle and picks it. */
@RunWith(RobolectricTestRunner.class)
public class TimelapseDurationTapTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
    }

    @Test
    public void aTappedDurationIsPicked() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, false);
        TimelapseParamsView params = activity.findViewById(R.id.view_timelapse_params);
        RecyclerView durations = params.findViewById(R.id.rv_capture_duration_list);
        // "1 min", then "inf"
        for (int position : new int[] {1, 0}) {
            durations.findViewHolderForAdapterPosition(position).itemView.performClick();
            for (int i = 0; i < 5; i++) {
                CameraScreenTest.idle(activity);
            }
            assertEquals(position, params.getDurationIndex());
        }
    }
}
