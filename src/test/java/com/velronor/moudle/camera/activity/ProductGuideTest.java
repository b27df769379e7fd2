package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertTrue;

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
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;
import com.velronor.settings.SettingsListView;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.type.OthersSettingType;

/** Camera settings, "others" page, a type-22 gimbal linked: the product guide row opens the product guide. */
@RunWith(RobolectricTestRunner.class)
public class ProductGuideTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
        StandInGimbal.afterTest();
    }

    @Test
    public void theProductGuideRowOpensTheGuide() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:45:04", "Test Gimbal");
        gimbal.deviceType = 22;
        gimbal.linkApp();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraSettingsPanelTest.tap(activity, 2);
        VelronorSettingsView settings = activity.getSettingsView();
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
        int row = 0;
        while (((SettingBean) list.items.get(row)).enumType != OthersSettingType.PRODUCT_TUTORIAL) row++;
        CameraSettingsPanelTest.click(activity, list, row);
        for (int i = 0; i < 3; i++) {
            CameraScreenTest.idle(activity);
        }
        assertTrue("guide shown", activity.getGuideFragment() != null && activity.getGuideFragment().isAdded());
    }
}
