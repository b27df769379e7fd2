package com.velronor.moudle.camera.view;

import static testsupport.ScreenTaps.tap;
import static org.junit.Assert.assertEquals;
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
 * The camera's gimbal panel: a row's choice list (PtzSettingItemView) has a back arrow (rl_ptz_item_back, which
 * l_2 case 7 answers by showing the main list again), and its preview picture (iv_ptz_item_details) sits in the
 * preview area that PtzSettingViewHolder shows only for work mode, follow speed and motor response.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalPickerBackTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static void layOut(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
    }

    private static void openRow(PtzSettingView panel, PtzSettingType type) {
        layOut(panel.settingsList);
        StringBuilder types = new StringBuilder();
        for (int i = 0; i < panel.settingBeans.size(); i++) {
            PtzSettingType t = ((PtzSettingsBean) panel.settingBeans.get(i)).getType();
            types.append(t).append(' ');
            if (t == type) {
                panel.settingsList.scrollToPosition(i);
                layOut(panel.settingsList);
                PtzSettingViewHolder row = (PtzSettingViewHolder) panel.settingsList.findViewHolderForAdapterPosition(i);
                assertNotNull(row);
                row.mainLayout.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no " + type + " row in " + types);
    }

    @Test
    public void backLeavesTheChoiceAndAJoystickChoiceShowsNoModePicture() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:13", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtzSettingView panel = new PtzSettingView(activity);
        activity.setContentView(panel);
        byte[] settings = new byte[16];
        settings[14] = 2; // frame[20]: work mode lock
        panel.handleStatusPacket(StandInGimbal.frame(0, 0x57, settings));
        ShadowLooper.idleMainLooper();

        openRow(panel, PtzSettingType.WORKING_MODE);
        assertEquals(View.VISIBLE, panel.itemView.getVisibility());
        assertTrue("the work-mode picture shows", panel.itemView.detailIcon.isShown());
        tap(activity, panel.itemView.backLayout, "back arrow");
        assertEquals(View.GONE, panel.itemView.getVisibility());
        assertEquals(View.VISIBLE, panel.mainLayout.getVisibility());

        openRow(panel, PtzSettingType.LR_JOYSTICK_SPEED);
        assertEquals(View.VISIBLE, panel.itemView.getVisibility());
        assertFalse("the work-mode picture still shows on the joystick-speed choice", panel.itemView.detailIcon.isShown());
    }
}
