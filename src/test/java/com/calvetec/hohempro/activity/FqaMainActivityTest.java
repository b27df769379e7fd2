package com.calvetec.hohempro.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import api.StandInApiServer;
import kotlin.Pair;
import logging.PreferencesUtils;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job: the FAQ and the product's files are asked of the server on this machine. */
@RunWith(RobolectricTestRunner.class)
public class FqaMainActivityTest {

    private final StandInApiServer server = new StandInApiServer();
    private final BlockingQueue<String> asked = new LinkedBlockingQueue<>();

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void theFaqListIsAskedForThisPhone() throws Exception {
        server.route("/video/api/faq/list", (query, body) -> {
            asked.add(body);
            return new Pair<>(200, "{\"code\":200,\"data\":[]}");
        }).start();
        PreferencesUtils.putStringPref(RuntimeEnvironment.getApplication(), "PHONE_DEVICES_ID", "phone-7");

        Robolectric.buildActivity(FqaMainActivity.class).setup();

        String body = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(body, body.contains("deviceNumber=phone-7"));
    }

    @Test
    public void theProductsVideosAndDocumentsAreBothAskedFor() throws Exception {
        server.route("/video/api/product/files", (query, body) -> {
            asked.add(body);
            return new Pair<>(200, "{\"code\":200,\"data\":[]}");
        }).start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FqaVideoListActivity.class)
                .putExtra("productId", "p3");

        Robolectric.buildActivity(FqaVideoListActivity.class, intent).setup();

        String all = asked.poll(10, TimeUnit.SECONDS) + "&" + asked.poll(10, TimeUnit.SECONDS);
        assertTrue(all, all.contains("fileType=4") && all.contains("fileType=2") && all.contains("productId=p3"));
    }

    @Test
    public void theProductsDocumentsGetTheToolbarButton() throws Exception {
        server.route("/video/api/product/files", (query, body) -> new Pair<>(200, body.contains("fileType=2")
                ? "{\"code\":200,\"data\":[{\"title\":\"Manual\",\"address\":\"https://cdn.example/manual.pdf\"}]}"
                : "{\"code\":200,\"data\":[]}")).start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FqaVideoListActivity.class)
                .putExtra("productId", "p3");

        FqaVideoListActivity activity = Robolectric.buildActivity(FqaVideoListActivity.class, intent).setup().get();
        VideoListActivityTest.await(() -> activity.fileItems.size() == 1);

        assertEquals(1, activity.fileItems.size());
        assertEquals("the documents button", View.VISIBLE, activity.toolbar.rightImage.getVisibility());
    }
}
