package com.jalsanor.gopro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;

/** The home settings button opens the device info, which shows the connected gimbal's firmware and Bluetooth version. */
@RunWith(RobolectricTestRunner.class)
public class DeviceInfoGoproActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void settingsButtonShowsTheGimbalsFirmware() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:11:66", "GoPro Fluid Pro AI");
        gimbal.firmwareVersion = "07.08.09";
        // version reply: Bluetooth (1), then 1.9.8 at frame[8..10] (first-commit DeviceHelper reads it there)
        gimbal.answer(StandInGimbal.CMD_VERSION, data -> new byte[]{1, 0, 1, 9, 8, 0, 0});
        gimbal.linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.home_gopro_setting).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        assertEquals(DeviceInfoGoproActivity.class.getName(), next.getComponent().getClassName());

        DeviceInfoGoproActivity info = Robolectric.buildActivity(DeviceInfoGoproActivity.class, next).setup().get();
        RecyclerView list = info.findViewById(R.id.item_info_recyclerview);
        RecyclerView.ViewHolder gimbalSection = bind(list, 1);
        RecyclerView rows = gimbalSection.itemView.findViewById(R.id.item_info_kv_recyclerview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.append(texts(bind(rows, i).itemView));
        }

        assertTrue("firmware shown: " + shown, shown.toString().contains("07.08.09"));
        assertTrue("Bluetooth version shown: " + shown, shown.toString().contains("1.9.8"));
    }

    @Test
    public void phoneModelRowShowsTheModelNotTheDeviceCodename() {
        ShadowBuild.setManufacturer("Google");
        ShadowBuild.setModel("Pixel 7");
        ShadowBuild.setDevice("panther");
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.home_gopro_setting).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();

        DeviceInfoGoproActivity info = Robolectric.buildActivity(DeviceInfoGoproActivity.class, next).setup().get();
        RecyclerView list = info.findViewById(R.id.item_info_recyclerview);
        RecyclerView rows = bind(list, 0).itemView.findViewById(R.id.item_info_kv_recyclerview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.append(texts(bind(rows, i).itemView));
        }

        // The same row as DeviceInfoActivity's: maker, market model, then the build model.
        assertTrue("phone rows: " + shown, shown.toString().contains("Google Pixel 7(Pixel 7)"));
    }

    private static RecyclerView.ViewHolder bind(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    private static String texts(View v) {
        StringBuilder b = new StringBuilder();
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('\n');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }
}
