package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapter.DurationTimeAdapter2;
import adapter.DurationTimeViewHolder;
import com.velronor.moudle.camera.bean.DurationTime;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The wrapper puts a spacer in front of an AutoLocateHost adapter's rows: wrapped row 2 is the
 * adapter's second duration, bound as a row that is not the selected one (half opacity).
 */
@RunWith(RobolectricTestRunner.class)
public class AutoLocateAdapterWrapperTest {

    @Test
    public void aWrappedDurationRowIsBoundAndStyledAsNotSelected() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocateCenterHorizontalView list = new LocateCenterHorizontalView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        DurationTimeAdapter2 durations = new DurationTimeAdapter2();
        durations.durations = new ArrayList<>();
        durations.durations.add(new DurationTime("5s", 5));
        durations.durations.add(new DurationTime("10s", 10));

        AutoLocateAdapterWrapper wrapper = new AutoLocateAdapterWrapper(list, durations, activity, 3);
        RecyclerView.ViewHolder holder = wrapper.onCreateViewHolder(list, wrapper.getItemViewType(2));
        wrapper.onBindViewHolder(holder, 2);

        DurationTimeViewHolder row = (DurationTimeViewHolder) holder;
        assertEquals("10s", row.timeView.getText().toString());
        assertEquals(0.5f, row.timeView.getAlpha(), 0f);
    }
}
