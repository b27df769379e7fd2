package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import adapter.PtzSettingViewHolder;
import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.view.PtzSettingView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera's gimbal panel with a gimbal connected: a row that opens a choice shows its arrow
 * (PtzSettingsAdapter greys it while no gimbal is connected), and the choice list
 * marks the gimbal's current work mode with a tick (PtzSettingsAdapter2 only shows/hides iv_item_checked).
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalPanelArtTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    @Test
    public void theWorkModeRowShowsItsArrowAndTheCurrentModeATick() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:12", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtzSettingView panel = new PtzSettingView(activity);
        activity.setContentView(panel);
        byte[] settings = new byte[16];
        settings[14] = 2; // frame[20]: work mode lock
        panel.handleStatusPacket(StandInGimbal.frame(0, 0x57, settings));
        ShadowLooper.idleMainLooper();
        layOut(panel.settingsList);
        PtzSettingViewHolder row = (PtzSettingViewHolder) panel.settingsList.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertEquals(View.VISIBLE, row.arrowView.getVisibility());
        assertNotNull("the work-mode row's arrow shows an image", row.arrowView.getDrawable());

        row.mainLayout.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, panel.itemView.getVisibility());
        int checked = -1;
        for (int i = 0; i < panel.itemView.itemList.size(); i++) {
            if (panel.itemView.itemList.get(i).isChecked()) {
                checked = i;
            }
        }
        assertEquals("Lock is the current mode", 2, checked);
        panel.itemView.typeRecycler.scrollToPosition(checked);
        layOut(panel.itemView.typeRecycler);
        RecyclerView.ViewHolder option = panel.itemView.typeRecycler.findViewHolderForAdapterPosition(checked);
        assertNotNull(option);
        ImageView tick = option.itemView.findViewById(R.id.iv_item_checked);
        assertEquals(View.VISIBLE, tick.getVisibility());
        assertNotNull("the current mode's tick shows an image", tick.getDrawable());
    }

    @Test
    public void rowsGreyedWhileNoGimbalWasLinkedLoseTheGreyWhenItLinks() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtzSettingView panel = new PtzSettingView(activity);
        activity.setContentView(panel);
        layOut(panel.settingsList);
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:13", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        panel.adapter.notifyDataSetChanged();
        layOut(panel.settingsList);
        PtzSettingViewHolder row = (PtzSettingViewHolder) panel.settingsList.findViewHolderForAdapterPosition(0);
        assertNotNull(row);
        assertNotEquals(activity.getColor(R.color.color_666666), row.nameView.getCurrentTextColor());
        assertNotEquals(R.mipmap.icon_back_right_gray, Shadows.shadowOf(row.arrowView.getDrawable()).getCreatedFromResId());
    }
}
