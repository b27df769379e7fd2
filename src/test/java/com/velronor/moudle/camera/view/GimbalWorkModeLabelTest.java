package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;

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
 * The camera's gimbal panel (PtzSettingView): its Work mode row names the mode the gimbal reports in its settings
 * frame 0x57 (frame[20]) from R.array.works_moudle by the mode number. First-commit code numbers the modes 0 pan
 * follow, 1 pan-tilt follow, 2 lock, 3 POV (VelronorSettingsView: "maps 1 to PTF, 2 to AllLock, 3 to POV"; the work-mode
 * icon sets [pf, ptf, lock, pov] of AppUtils.getGimbalModeIconRes and PtzSettingItemView.loadIcons). A gimbal in mode 2
 * shows Lock.
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalWorkModeLabelTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void aGimbalInLockModeShowsLock() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:11", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtzSettingView panel = new PtzSettingView(activity);
        activity.setContentView(panel);

        byte[] settings = new byte[16];
        settings[14] = 2; // frame[20]: work mode
        panel.handleStatusPacket(StandInGimbal.frame(0, 0x57, settings));
        ShadowLooper.idleMainLooper();
        panel.settingsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.settingsList.layout(0, 0, 1080, 1920);
        assertEquals(PtzSettingType.WORKING_MODE, ((PtzSettingsBean) panel.settingBeans.get(0)).getType());
        PtzSettingViewHolder row = (PtzSettingViewHolder) panel.settingsList.findViewHolderForAdapterPosition(0);
        assertNotNull(row);

        assertEquals(View.VISIBLE, row.mainLayout.getVisibility());
        assertEquals("Lock", row.titleView.getText().toString());
    }
}
