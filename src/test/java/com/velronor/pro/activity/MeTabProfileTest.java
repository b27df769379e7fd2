package com.velronor.pro.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import api.StandInApiServer;
import com.calvetec.hohempro.fragment.MeFragment;
import com.jalsanor.gopro.R;
import com.velronor.pro.activity.HomeProActivity;
import com.velronor.sign.bean.UserProfileBean;
import java.time.Duration;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A signed-in user's Me tab shows the name and introduction the server has for the account. */
@RunWith(RobolectricTestRunner.class)
public class MeTabProfileTest {

    private final StandInApiServer server = new StandInApiServer().route("/auth/api/user/info", (query, body) ->
            new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":{\"name\":\"Ann\",\"introduction\":\"Films birds\"}}"))
            .route("/auth/api/device/bind/list", (query, body) -> new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":[]}"))
            .start();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theProfileReplacesThePlaceholders() throws Exception {
        ActivityController<HomeProActivity> controller = Robolectric.buildActivity(HomeProActivity.class).setup();
        MeFragment me = (MeFragment) controller.get().fragments.get(1);
        UserProfileBean profile = new UserProfileBean();
        profile.setToken("t-1");
        me.userSession.setUserProfile(profile);

        controller.pause().resume();
        TextView name = me.getView().findViewById(R.id.tv_nickname);
        for (int i = 0; i < 200 && !"Ann".contentEquals(name.getText()); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }

        assertEquals("Ann", name.getText().toString());
        assertEquals("Films birds", ((TextView) me.getView().findViewById(R.id.tv_details)).getText().toString());
    }
}
