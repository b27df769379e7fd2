package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.calvetec.camera2.bean.FilterType;
import com.velronor.moudle.camera.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The beauty panel's picker names its entries after the filters they carry: the beauty entry holds
 * the beauty filter and the sepia entry the sepia filter.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautifulFaceFiltersTest {

    @Test
    public void theBeautyAndSepiaEntriesCarryTheirOwnFilters() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        BeautifulFaceView panel = new BeautifulFaceView(activity);

        assertEquals(activity.getString(R.string.HH_Camera_Filter_MeiYan), panel.filterList.get(1).getName());
        assertEquals(FilterType.BEAUTY, panel.filterList.get(1).getFilterType());
        assertEquals(activity.getString(R.string.HH_Camera_Filter_Sepia), panel.filterList.get(2).getName());
        assertEquals(FilterType.SEPIA, panel.filterList.get(2).getFilterType());
    }
}
