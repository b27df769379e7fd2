package com.calvetec.hohempro.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import api.StandInApiServer;
import com.calvetec.hohempro.activity.bind.BindDeviceListActivity;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.sign.bean.UserProfileBean;
import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The native Me tab of the Pro home, for a signed-in user, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MeFragmentJobTest {

    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void aSignedInUsersMeTabLoadsTheProfileAndOpensTheBoundDevices() throws Exception {
        List<String> asked = new CopyOnWriteArrayList<>();
        server.route("/auth/api/user/info", (query, body) -> {
            asked.add("info");
            return new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"Ann\"}}");
        }).route("/auth/api/device/bind/list", (query, body) -> {
            asked.add("devices");
            return new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":[]}");
        }).start();
        ActivityController<HomeProActivity> controller = Robolectric.buildActivity(HomeProActivity.class).setup();
        MeFragment me = (MeFragment) controller.get().fragments.get(1);
        UserProfileBean profile = new UserProfileBean();
        profile.setToken("t-1");
        me.userSession.setUserProfile(profile);

        controller.pause().resume();
        for (int i = 0; i < 200 && asked.size() < 2; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        me.getView().findViewById(R.id.rl_bind_device).performClick();

        assertTrue(asked.toString(), asked.contains("info") && asked.contains("devices"));
        assertEquals(BindDeviceListActivity.class.getName(),
                shadowOf(controller.get()).getNextStartedActivity().getComponent().getClassName());
    }
}
