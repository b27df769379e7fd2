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

/**
 * The gimbal's Bluetooth firmware version, read at connect (DeviceHelper.parseBluetoothVersion), is what the
 * first-commit firmware gates compare dot-less against 1008001, 1009001 and 1009008 (BleSessionState
 * .isCompatibleFirmware, StatusLayout, the camera's battery poll). A gimbal on Bluetooth firmware 1.9.8 counts as
 * current, so the camera's gimbal panel leaves out its Work mode row (PtzSettingsAdapter, under o_2.z()).
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalBleVersionTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void aGimbalOnCurrentBluetoothFirmwareGetsThePanelWithoutTheWorkModeRow() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:44:05", "GoPro Fluid Pro AI");
        // version reply: Bluetooth (1), then firmware 1.9.8 at frame[8..10]
        gimbal.answer(StandInGimbal.CMD_VERSION, data -> new byte[]{1, 0, 1, 9, 8, 0, 0});
        gimbal.linkApp();

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        PtzSettingView panel = new PtzSettingView(activity);
        activity.setContentView(panel);
        panel.settingsList.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        panel.settingsList.layout(0, 0, 1080, 1920);
        assertEquals(PtzSettingType.WORKING_MODE, ((PtzSettingsBean) panel.settingBeans.get(0)).getType());
        PtzSettingViewHolder holder = (PtzSettingViewHolder) panel.settingsList.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);

        assertEquals(View.GONE, holder.mainLayout.getVisibility());
    }
}
