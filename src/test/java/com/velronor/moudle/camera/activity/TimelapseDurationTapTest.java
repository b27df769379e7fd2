package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velronor.camera.view.timelapse.TimelapseParamsView;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera, time-lapse mode: a duration value tapped on the parameters panel scrolls into the list's middle, the settled
 * list picks it and the panel's summary shows its length ("1 min" 00:01:00, then "5 min" 00:05:00).
 */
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
    public void aTappedDurationIsShownInTheSummary() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, false);
        TimelapseParamsView params = activity.findViewById(R.id.view_timelapse_params);
        RecyclerView durations = params.getDurationList();
        TextView length = params.findViewById(R.id.tv_timelapse_cur_position);
        String[] shown = {"\u221e", "00:01:00", "00:05:00"};
        for (int position : new int[] {1, 2, 0}) {
            durations.findViewHolderForAdapterPosition(position).itemView.performClick();
            CameraScreenTest.idle(activity);
            assertEquals(shown[position], length.getText().toString());
        }
    }
}
