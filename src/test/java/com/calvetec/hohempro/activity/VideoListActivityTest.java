package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import api.StandInApiServer;
import app.ui.HomeUtils;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Job: a product's help videos are asked of the server, of the file type the caller chose, then its manuals. */
@RunWith(RobolectricTestRunner.class)
public class VideoListActivityTest {

    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void asksForTheProductsFilesOfTheChosenTypeThenItsManuals() throws Exception {
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        server.route("/video/api/video/list", (query, body) -> {
            asked.add(body);
            return new Pair<>(200, "{\"code\":200,\"data\":[]}");
        }).start();
        // The Pro home's FAQ row opens the list for file type "4".
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeUtils.openVideoList(home, "4", SupportActivity2022Test.product("p5", "Gimbal 5"));
        Intent intent = shadowOf(home).getNextStartedActivity();

        VideoListActivity activity = Robolectric.buildActivity(VideoListActivity.class, intent).setup().get();

        String body = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(body, body.contains("productId=p5") && body.contains("fileType=4"));
        assertEquals("Gimbal 5", activity.produceNameText.getText().toString());

        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String manuals = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(manuals, manuals.contains("productId=p5") && manuals.contains("fileType=2"));
    }
}
