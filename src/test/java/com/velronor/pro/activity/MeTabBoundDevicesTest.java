package com.velronor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import api.StandInApiServer;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.bind.BindDeviceListActivity;
import com.calvetec.hohempro.fragment.MeFragment;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.sign.bean.UserProfileBean;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicBoolean;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** With a gimbal connected and devices bound to the account, the Me tab's bound-devices row opens their list. */
@RunWith(RobolectricTestRunner.class)
public class MeTabBoundDevicesTest {

    private final AtomicBoolean listed = new AtomicBoolean();
    private final StandInApiServer server = new StandInApiServer()
            .route("/auth/api/user/info", (query, body) -> new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"Ann\"}}"))
            .route("/auth/api/device/bind/list", (query, body) -> {
                listed.set(true);
                return new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":[{\"bluetoothName\":\"Gimbal G1\",\"serialNumber\":\"SN-1\"}]}");
            })
            .start();

    @After
    public void stop() {
        server.stop();
        StandInGimbal.afterTest();
    }

    @Test
    public void theBoundDevicesRowOpensTheListOfBoundDevices() throws Exception {
        new StandInGimbal("AA:BB:CC:00:11:BB", "GoPro Fluid Pro AI").linkApp();
        ActivityController<HomeProActivity> controller = Robolectric.buildActivity(HomeProActivity.class).setup();
        MeFragment me = (MeFragment) controller.get().fragments.get(1);
        UserProfileBean profile = new UserProfileBean();
        profile.setToken("t-1");
        me.userSession.setUserProfile(profile);

        controller.pause().resume();
        for (int i = 0; i < 200 && !listed.get(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        me.getView().findViewById(R.id.rl_bind_device).performClick();

        Intent next = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(BindDeviceListActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getParcelableArrayListExtra("bindDeviceDataList").size());
    }
}
