package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import adapter.PtzSettingViewHolder;
import app.bluetooth2.StandInGimbal;
import com.velronor.moudle.camera.bean.PtzSettingsBean;
import com.velronor.moudle.camera.view.PtzSettingView;
import com.velronor.settings.type.PtzSettingType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/**
 * The camera's gimbal panel: the settings list shows alone at first; tapping a row with choices shows the choice
 * list (PtzSettingItemView) and hides the main part (rl_main), so the settings list must go with it.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalChoiceHidesListTest {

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
    public void openingAChoiceHidesTheSettingsList() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:14", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtzSettingView panel = new PtzSettingView(activity);
        activity.setContentView(panel);
        panel.handleStatusPacket(StandInGimbal.frame(0, 0x57, new byte[16]));
        ShadowLooper.idleMainLooper();

        assertTrue("settings list shown", panel.settingsList.isShown());
        assertFalse("choice list shown before any row is tapped", panel.itemView.isShown());

        layOut(panel.settingsList);
        for (int i = 0; i < panel.settingBeans.size(); i++) {
            if (((PtzSettingsBean) panel.settingBeans.get(i)).getType() == PtzSettingType.FOLLOW_SPEED) {
                panel.settingsList.scrollToPosition(i);
                layOut(panel.settingsList);
                PtzSettingViewHolder row = (PtzSettingViewHolder) panel.settingsList.findViewHolderForAdapterPosition(i);
                assertNotNull(row);
                row.mainLayout.performClick();
                ShadowLooper.idleMainLooper();
                break;
            }
        }
        assertTrue("choice list shown", panel.itemView.isShown());
        assertFalse("settings list still shown under the choice list", panel.settingsList.isShown());
        assertFalse("title still shown under the choice list", panel.bleConnectText.isShown());
    }
}
