package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import api.StandInApiServer;
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.jalsanor.gopro.R;
import kotlin.Pair;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Choosing a template (activity_choose_template): the template list, the template's video and the download
 * button lie inside the window with a size, and a finger tap on the video starts it (its play mark goes away).
 */
@RunWith(RobolectricTestRunner.class)
public class ChooseTemplateOnScreenTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void clear() {
        server.stop();
        ObjectCache.init();
        ObjectCache.cache.clear();
    }

    static void assertOnScreen(Activity activity, View v, String what) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        int bottom = activity.getWindow().getDecorView().getHeight();
        assertTrue(what + " shown", v.isShown());
        assertTrue(what + " has a size (" + v.getWidth() + "x" + v.getHeight() + ")", v.getWidth() > 0 && v.getHeight() > 0);
        assertTrue(what + " inside the window (top " + at[1] + ", bottom " + (at[1] + v.getHeight()) + " of " + bottom + ")",
                at[1] >= 0 && at[1] + v.getHeight() <= bottom);
    }

    private static String template(String id) {
        String files = api.ApiUrls.BASE_URL + "/cdn/" + id;
        return "{\"id\":\"" + id + "\",\"title\":\"t" + id + "\",\"describe\":\"d\",\"cover\":\"c\","
                + "\"musicAddress\":\"" + files + "/music.mp3\",\"templateVideoAddress\":\"" + files + "/tpl.mp4\","
                + "\"templateVideoAddressLow\":\"" + files + "/low.mp4\",\"otherFileAddress\":\"" + files + "/tpl.json\","
                + "\"videoAddress\":\"https://cdn.example/" + id + ".mp4\"}";
    }

    @Test
    public void theTemplateListVideoAndDownloadAreOnScreenAndATapStartsTheVideo() throws Exception {
        server.route("/video/api/template/list", (query, body) -> new Pair<>(200,
                "{\"code\":200,\"data\":{\"list\":[" + template("1") + "," + template("2") + "]}}")).start();
        ActivityChooseTemplate chooser = Robolectric.buildActivity(ActivityChooseTemplate.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChooseTemplate.class)).setup().get();
        for (int i = 0; i < 500 && chooser.templateAdapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, chooser.templateAdapter.getItemCount());
        ShadowLooper.idleMainLooper();

        assertOnScreen(chooser, chooser.findViewById(R.id.activity_template_list), "template list");
        assertOnScreen(chooser, chooser.templateList.getChildAt(0), "first template");
        assertOnScreen(chooser, chooser.findViewById(R.id.activity_template_download), "download button");
        assertTrue("the play mark shows before the video plays", chooser.playIcon.isShown());
        testsupport.ScreenTaps.tap(chooser, chooser.findViewById(R.id.activity_template_video), "template video");
        assertEquals("a tap on the template video starts it", View.GONE, chooser.playIcon.getVisibility());
    }
}
