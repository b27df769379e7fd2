package com.calvetec.hohempro.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import api.StandInApiServer;
import com.calvetec.hohempro.activity.bind.BindDeviceListActivity;
import com.jalsanor.gopro.R;
import java.time.Duration;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The bound-devices screen lists the devices the server has bound to the account. */
@RunWith(RobolectricTestRunner.class)
public class BoundDeviceListTest {

    private final StandInApiServer server = new StandInApiServer().route("/auth/api/device/bind/list", (query, body) ->
            new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":["
                    + "{\"bluetoothName\":\"Gimbal G1\",\"serialNumber\":\"SN-1\"}]}")).start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theBoundDevicesAreListed() throws Exception {
        BindDeviceListActivity screen = Robolectric.buildActivity(BindDeviceListActivity.class).setup().get();
        for (int i = 0; i < 200 && screen.rvBindDevices.getChildCount() < 1; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("rows shown", 1, screen.rvBindDevices.getChildCount());
        assertEquals("Gimbal G1",
                ((TextView) screen.rvBindDevices.getChildAt(0).findViewById(R.id.tv_produce_name)).getText().toString());
    }
}
