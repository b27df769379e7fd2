package com.calvetec.hohempro.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import api.StandInApiServer;
import app.bluetooth2.StandInGimbal;
import kotlin.Pair;

/** The bound-devices screen asks the server for the list and, with a gimbal connected, offers to bind it. */
@RunWith(RobolectricTestRunner.class)
public class BindDeviceListActivityTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    @Test
    public void listIsRequestedAndBindNewDeviceOpensTheBindScreen() throws Exception {
        CountDownLatch asked = new CountDownLatch(1);
        StandInApiServer server = new StandInApiServer().route("/auth/api/device/bind/list", (query, body) -> {
            asked.countDown();
            return new Pair<>(200, "{\"code\":200,\"data\":[]}");
        }).start();
        try {
            new StandInGimbal("AA:BB:CC:00:11:BB", "GoPro Fluid Pro AI").linkApp();
            BindDeviceListActivity activity = Robolectric.buildActivity(BindDeviceListActivity.class).setup().get();
            assertTrue("list requested", asked.await(10, TimeUnit.SECONDS));
            assertEquals(View.VISIBLE, activity.rlBindBluetooth.getVisibility());

            activity.tvBluetoothOperationState.performClick();

            Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
            assertEquals(BindNewDeviceActivity.class.getName(), next.getComponent().getClassName());
        } finally {
            server.stop();
        }
    }
}
