package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import api.StandInApiServer;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the course list of one group is asked of the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class QuavaFenListActivityTest {

    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void asksForTheGroupsCourses() throws Exception {
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        server.route("/video/api/course/list", (query, body) -> {
            asked.add(body);
            return new Pair<>(200, "{\"code\":200,\"data\":[]}");
        }).start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuavaFenListActivity.class)
                .putExtra("COURSE_GROUP_NAME", "Basics").putExtra("COURSE_GROUP_ID", "g2")
                .putExtra("COURSE_PRODUCT_ID", "p1").putExtra("COURSE_START_INDEX", "0");

        Robolectric.buildActivity(QuavaFenListActivity.class, intent).setup();

        String body = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(body, body.contains("groupId=g2") && body.contains("productId=p1"));
    }
}
