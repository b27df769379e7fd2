package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.velronor.camera.view.timelapse.TimelapseParamsView;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;

/**
 * Camera, time-lapse mode: a tap on a duration value of the parameters panel reaches the panel's binder, which scrolls
 * the tapped value into the current value's slot. (Robolectric measures a text one pixel a letter, so the values never
 * span the list's middle and the settled list reports no pick: the test sees the scroll start.)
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
    public void aTappedDurationScrollsToItsSlot() throws Exception {
        activity = CameraScreenTest.openOn(PatternType.TIME_LAPSE, true, false);
        TimelapseParamsView params = activity.findViewById(R.id.view_timelapse_params);
        RecyclerView durations = params.getDurationList();
        // "1 min", then "5 min"
        for (int position : new int[] {1, 2}) {
            durations.findViewHolderForAdapterPosition(position).itemView.performClick();
            assertEquals(RecyclerView.SCROLL_STATE_SETTLING, durations.getScrollState());
            CameraScreenTest.idle(activity);
            assertEquals(RecyclerView.SCROLL_STATE_IDLE, durations.getScrollState());
        }
    }
}
