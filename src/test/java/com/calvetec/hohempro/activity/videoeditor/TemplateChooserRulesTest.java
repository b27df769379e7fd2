package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.view.View;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import api.StandInApiServer;
import kotlin.Pair;

/** The template chooser's rules: the last list the server sent is shown again offline, and a failed download offers the
 * download again without counting the template as stored. */
@RunWith(RobolectricTestRunner.class)
public class TemplateChooserRulesTest {
    private StandInApiServer server;

    @After
    public void stop() {
        if (server != null) server.stop();
    }

    private static String list() {
        String files = api.ApiUrls.BASE_URL + "/cdn/";
        StringBuilder list = new StringBuilder();
        for (String id : new String[] {"1", "2"}) {
            list.append(list.length() == 0 ? "" : ",").append("{\"id\":\"").append(id).append("\",\"title\":\"t\",\"describe\":\"d\",")
                    .append("\"cover\":\"c\",\"musicAddress\":\"").append(files).append(id).append("/music.mp3\",")
                    .append("\"templateVideoAddress\":\"").append(files).append(id).append("/tpl.mp4\",")
                    .append("\"templateVideoAddressLow\":\"").append(files).append(id).append("/low.mp4\",")
                    .append("\"otherFileAddress\":\"").append(files).append(id).append("/tpl.json\",")
                    .append("\"videoAddress\":\"https://cdn.example/").append(id).append(".mp4\"}");
        }
        return "{\"code\":200,\"data\":{\"list\":[" + list + "]}}";
    }

    private static ActivityChooseTemplate open() throws InterruptedException {
        ActivityChooseTemplate activity = Robolectric.buildActivity(ActivityChooseTemplate.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChooseTemplate.class)).setup().get();
        for (int i = 0; i < 500 && activity.templateAdapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        return activity;
    }

    @Test
    public void theLastListIsShownAgainWhenTheServerIsUnreachable() throws Exception {
        server = new StandInApiServer().route("/video/api/template/list", (query, body) -> new Pair<>(200, list())).start();
        assertEquals(2, open().templateAdapter.getItemCount());
        server.stop();
        server = null;

        ActivityChooseTemplate offline = open();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(2, offline.templateAdapter.getItemCount());
        assertEquals("https://cdn.example/1.mp4", offline.getVideoInfos().get(0).getVideoAddress());
    }

    @Test
    public void aFailedDownloadOffersTheDownloadAgain() throws Exception {
        server = new StandInApiServer().route("/video/api/template/list", (query, body) -> new Pair<>(200, list()))
                .route("/cdn/", (query, body) -> new Pair<>(200, "music bytes"))
                .route("/cdn/1/tpl.mp4", (query, body) -> new Pair<>(404, "")).start();
        ActivityChooseTemplate activity = open();
        activity.downloadButton.performClick();
        for (int i = 0; i < 500 && activity.getDownloadingIndex() != -1; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(-1, activity.getDownloadingIndex());
        assertFalse(activity.isTemplateDownloaded());
        assertEquals(View.VISIBLE, activity.downloadButton.getVisibility());
        assertEquals(activity.getString(com.jalsanor.gopro.R.string.HH_VideoTemplate_Download), activity.downloadButton.getText().toString());
    }
}
