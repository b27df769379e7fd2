package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** Job: the course list of one group is asked of the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class QuavaFenListActivityTest {

    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    static QuavaFenListActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuavaFenListActivity.class)
                .putExtra("COURSE_GROUP_NAME", "Basics").putExtra("COURSE_GROUP_ID", "g2")
                .putExtra("COURSE_PRODUCT_ID", "p1").putExtra("COURSE_START_INDEX", "0");
        return Robolectric.buildActivity(QuavaFenListActivity.class, intent).setup().get();
    }

    @Test
    public void showsTheGroupsCoursesAndARowPlaysItsVideo() throws Exception {
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        server.route("/video/api/course/list", (query, body) -> {
            asked.add(body);
            return new Pair<>(200, "{\"code\":200,\"data\":[{\"title\":\"Balance\",\"address\":\"http://h/c1.mp4\"},"
                    + "{\"title\":\"Pan\",\"address\":\"http://h/c2.mp4\"}]}");
        }).start();
        QuavaFenListActivity activity = open();

        String body = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(body, body.contains("groupId=g2") && body.contains("productId=p1"));
        VideoListActivityTest.await(() -> activity.recyclerView.getChildCount() == 2);
        assertEquals(2, activity.recyclerView.getChildCount());
        activity.recyclerView.getChildAt(1).findViewById(com.jalsanor.gopro.R.id.rl_play).performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        TearchVideoActivity player = Robolectric.buildActivity(TearchVideoActivity.class, next).setup().get();
        assertEquals("http://h/c2.mp4", player.videoPlayer.getCurrentUrl());
    }

    @Test
    public void withTheServerDownNoCourseIsShown() throws Exception {
        server.start().stop();
        QuavaFenListActivity activity = open();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(0, activity.recyclerView.getChildCount());
    }
}
