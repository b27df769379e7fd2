package com.calvetec.hohempro.activity.bind;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.calvetec.hohempro.activity.HomeActivity;
import com.calvetec.hohempro.activity.VideoListActivityTest;
import com.jalsanor.gopro.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.StandInApiServer;
import app.bluetooth2.BleSessionState;
import app.bluetooth2.StandInGimbal;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Job: binding the connected gimbal; once the server accepted the bind, the button leads home. */
@RunWith(RobolectricTestRunner.class)
public class BindNewDeviceActivityTest {

    private final StandInApiServer server = new StandInApiServer();
    private final List<String> binds = new CopyOnWriteArrayList<>();

    @After
    public void release() {
        server.stop();
        StandInGimbal.afterTest();
    }

    private BindNewDeviceActivity tapBind() {
        new StandInGimbal("AA:BB:CC:00:14:07", "GoPro Fluid Pro AI").linkApp();
        BleSessionState.getInstance().deviceInfo.setISXProductCode("HX7");
        BleSessionState.getInstance().deviceInfo.setISXMonthYearDay("240101");
        BindNewDeviceActivity activity = Robolectric.buildActivity(BindNewDeviceActivity.class).setup().get();
        activity.findViewById(R.id.tv_operation).performClick();
        return activity;
    }

    @Test
    public void aRefusedBindShowsTheServersMessageAndTheBoundDeviceLeadsHome() throws Exception {
        server.route("/auth/api/device/bind", (query, body) -> {
            binds.add(body);
            return new Pair<>(200, binds.size() == 1 ? "{\"code\":500,\"message\":\"Bound to another account\"}" : "{\"code\":200,\"message\":\"ok\"}");
        }).start();
        BindNewDeviceActivity activity = tapBind();
        VideoListActivityTest.await(() -> "Bound to another account".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Bound to another account", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.hasBound);

        activity.findViewById(R.id.tv_operation).performClick();
        VideoListActivityTest.await(() -> activity.hasBound);

        assertTrue(binds.get(0), binds.get(0).contains("deviceNumber=HX7240101"));
        activity.findViewById(R.id.tv_operation).performClick();
        assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void withTheServerDownTheButtonStaysOnTheBindForm() throws Exception {
        server.start().stop();
        BindNewDeviceActivity activity = tapBind();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.tv_operation).performClick();

        assertEquals(null, Shadows.shadowOf(activity).getNextStartedActivity());
    }
}
