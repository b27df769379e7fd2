package s20;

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
import org.robolectric.shadows.ShadowLooper;

import app.bluetooth2.StandInGimbal;
import com.jalsanor.gopro.R;
import com.jalsanor.gopro.activity.DeviceInfoGoproActivity;
import com.jalsanor.gopro.activity.GoproHomeActivity;

/**
 * Job 48: the device info opened from the home shows the Bluetooth firmware version the gimbal reported, read from
 * the same bytes of its version reply as the camera's info and the firmware gates (frame[8..10], s15
 * GimbalBleVersionTest).
 */
@RunWith(RobolectricTestRunner.class)
public class GimbalBleVersionShownTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void theDeviceInfoShowsTheReportedBluetoothVersion() {
        StandInGimbal gimbal = new StandInGimbal("AA:BB:CC:00:20:41",
                app.bluetooth2.GimbalState.findProfileByModel("imt202").namePrefix + " Stand-in");
        // version reply: Bluetooth (1), then firmware 1.9.8 at frame[8..10]
        gimbal.answer(StandInGimbal.CMD_VERSION, data -> new byte[]{1, 0, 1, 9, 8, 0, 0});
        gimbal.linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(R.id.home_gopro_setting).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();

        DeviceInfoGoproActivity info = Robolectric.buildActivity(DeviceInfoGoproActivity.class, next).setup().get();
        RecyclerView list = info.findViewById(R.id.item_info_recyclerview);
        RecyclerView rows = bind(list, 1).itemView.findViewById(R.id.item_info_kv_recyclerview);
        StringBuilder shown = new StringBuilder();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) {
            shown.append(texts(bind(rows, i).itemView));
        }

        assertTrue("gimbal rows: " + shown, shown.toString().contains("1.9.8"));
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
