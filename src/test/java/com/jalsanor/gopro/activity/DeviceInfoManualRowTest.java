package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.DeviceInfoGoproActivity;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.jalsanor.gopro.activity.GoproPdfActivity;
import java.util.concurrent.TimeUnit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** The home's settings page lists "Product manual" with an arrow, and a tap opens the manual. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoManualRowTest {

    @Test
    public void manualRowShowsAnArrowAndOpensTheManual() {
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.home_gopro_setting).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        DeviceInfoGoproActivity info = Robolectric.buildActivity(DeviceInfoGoproActivity.class, next).setup().get();

        RecyclerView list = info.findViewById(R.id.item_info_recyclerview);
        RecyclerView rows = bind(list, 1).itemView.findViewById(R.id.item_info_kv_recyclerview);
        String manual = info.getString(R.string.HH_Public_ProductManual);
        View manualRow = null;
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            View row = bind(rows, i).itemView;
            if (manual.equals(((TextView) row.findViewById(R.id.item_textKey)).getText().toString())) {
                manualRow = row;
            }
        }
        assertNotNull("manual row listed", manualRow);
        TextView value = manualRow.findViewById(R.id.item_textValue);
        assertEquals("manual row value", "", value.getText().toString());
        assertNotNull("manual row arrow", value.getCompoundDrawablesRelative()[2]);

        manualRow.performClick();
        Intent opened = Shadows.shadowOf(info).getNextStartedActivity();
        assertNotNull("a tap on the manual row opens a screen", opened);
        assertEquals(GoproPdfActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(manual, opened.getStringExtra("title"));
        assertTrue(opened.getBooleanExtra("loadPdfFromAssets", false));
    }

    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }
}
