package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import api.StandInApiServer;
import kotlin.Pair;

/** Job: publish a video to the community: the screen asks the server for its topics, the cover opens the player. */
@RunWith(RobolectricTestRunner.class)
public class ReleaseActivityTest {
    private final StandInApiServer server = new StandInApiServer();
    private final List<String> asked = new CopyOnWriteArrayList<>();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void showsTheTopicsTheServerSendsAndOpensThePlayerFromTheCover() throws Exception {
        for (String path : new String[]{"/video/api/video/release", "/video/api/topic/list"}) {
            server.route(path, (query, body) -> {
                asked.add(path);
                return new Pair<>(200, "{\"code\":200,\"message\":\"ok\",\"data\":[{\"id\":1,\"name\":\"Travel\"},{\"id\":2,\"name\":\"Food\"}]}");
            });
        }
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReleaseActivity.class)
                .putExtra("videoPath", "/sdcard/DCIM/clip.mp4");
        ReleaseActivity activity = Robolectric.buildActivity(ReleaseActivity.class, intent).setup().get();
        for (int i = 0; i < 500 && asked.size() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(asked.toString(), asked.contains("/video/api/topic/list"));
        assertTrue(asked.toString(), asked.contains("/video/api/video/release"));
        VideoListActivityTest.await(() -> activity.labelLayout.getChildCount() == 2);
        assertEquals("Food", ((android.widget.TextView) activity.labelLayout.getChildAt(1).findViewById(com.jalsanor.gopro.R.id.tv_label)).getText().toString());

        activity.coverView.performClick();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LookVideoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("/sdcard/DCIM/clip.mp4", next.getStringExtra("videoPath"));
        LookVideoActivity player = Robolectric.buildActivity(LookVideoActivity.class, next).setup().get();
        assertEquals(player.videoPath, Shadows.shadowOf(player.videoView).getVideoURIString());
        assertTrue(player.videoView.isPlaying());
    }
}
