package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import api.StandInApiServer;
import kotlin.Pair;

/** Job: the template video editor: the templates the server offers are listed to choose from. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChooseTemplateTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
    }

    private static String template(String id, String video) {
        String files = api.ApiUrls.BASE_URL + "/cdn/" + id;
        return "{\"id\":\"" + id + "\",\"title\":\"t" + id + "\",\"describe\":\"d\",\"cover\":\"c\","
                + "\"musicAddress\":\"" + files + "/music.mp3\",\"templateVideoAddress\":\"" + files + "/tpl.mp4\","
                + "\"templateVideoAddressLow\":\"" + files + "/low.mp4\",\"otherFileAddress\":\"" + files + "/tpl.json\","
                + "\"videoAddress\":\"" + video + "\"}";
    }

    @Test
    public void listsTheTemplatesTheServerOffersAndDownloadsTheChosenOne() throws Exception {
        server.route("/video/api/template/list", (query, body) -> new Pair<>(200,
                "{\"code\":200,\"data\":{\"list\":[" + template("1", "https://cdn.example/1.mp4") + ","
                        + template("2", "https://cdn.example/2.mp4") + "]}}"))
                .route("/cdn/", (query, body) -> new Pair<>(200, "template file bytes")).start();
        ActivityChooseTemplate activity = Robolectric.buildActivity(ActivityChooseTemplate.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChooseTemplate.class)).setup().get();
        for (int i = 0; i < 100 && activity.templateAdapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, activity.templateAdapter.getItemCount());

        activity.downloadButton.performClick();
        for (int i = 0; i < 200 && !activity.isTemplateDownloaded(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the music and template video of the chosen template are stored", activity.isTemplateDownloaded());
    }
}
