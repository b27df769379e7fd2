package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.bluetooth2.StandInGimbal;
import app.settings.ui.IconViewHolder;
import app.settings.ui.SettingBean;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;
import com.velronor.settings.SettingsListView;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.type.OthersSettingType;

/** Camera settings panel, "others" page: the device-name row names the linked gimbal. */
@RunWith(RobolectricTestRunner.class)
public class GimbalNameRowTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void theOthersPageNamesTheLinkedGimbal() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:15:41", "GoPro Fluid Pro AI");
        gimbal.linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraSettingsPanelTest.tap(activity, 2);
        VelronorSettingsView settings = activity.getSettingsView();

        // the panel's category strip: tap the "others" icon
        RecyclerView icons = settings.menuRecycler;
        icons.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        icons.layout(0, 0, 1080, 400);
        for (int i = 0; i < icons.getChildCount(); i++) {
            IconViewHolder holder = (IconViewHolder) icons.getChildViewHolder(icons.getChildAt(i));
            if (holder.type == 3) {
                holder.itemView.performClick();
            }
        }
        CameraScreenTest.idle(activity);

        SettingsListView list = CameraSettingsPanelTest.shownList(settings);
        String name = null;
        for (Object item : list.items) {
            if (((SettingBean) item).enumType == OthersSettingType.DEVICE_NAME) {
                name = ((SettingBean) item).valueString;
            }
        }
        assertEquals("GoPro Fluid Pro AI", name);
    }
}
