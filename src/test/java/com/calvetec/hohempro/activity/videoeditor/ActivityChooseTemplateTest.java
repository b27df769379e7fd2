package com.calvetec.hohempro.activity.videoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.content.Intent;

import com.calvetec.hohempro.baselib.utils.ObjectCache;
import com.velronor.moudle.photo.ui.PortraitGalleryActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import org.greenrobot.eventbus.EventBus;

import api.StandInApiServer;
import app.dialog2.PermissionDialog;
import app.scroll.ItemPair;
import kotlin.Pair;

/** Job: the template video editor: the templates the server offers are listed to choose from; the chosen one is
 * downloaded, applying it opens the album for its clips, and the picked clips open the editor. */
@RunWith(RobolectricTestRunner.class)
public class ActivityChooseTemplateTest {
    private final StandInApiServer server = new StandInApiServer();

    @After
    public void stop() {
        server.stop();
        // the hand-offs to the album and the editor this test does not open
        ObjectCache.init();
        ObjectCache.cache.clear();
    }

    private static String template(String id, String video) {
        String files = api.ApiUrls.BASE_URL + "/cdn/" + id;
        return "{\"id\":\"" + id + "\",\"title\":\"t" + id + "\",\"describe\":\"d\",\"cover\":\"c\","
                + "\"musicAddress\":\"" + files + "/music.mp3\",\"templateVideoAddress\":\"" + files + "/tpl.mp4\","
                + "\"templateVideoAddressLow\":\"" + files + "/low.mp4\",\"otherFileAddress\":\"" + files + "/tpl.json\","
                + "\"videoAddress\":\"" + video + "\"}";
    }

    @Test
    public void theChosenTemplateIsDownloadedAppliedAndItsPickedClipsOpenTheEditor() throws Exception {
        server.route("/video/api/template/list", (query, body) -> new Pair<>(200,
                "{\"code\":200,\"data\":{\"list\":[" + template("1", "https://cdn.example/1.mp4") + ","
                        + template("2", "https://cdn.example/2.mp4") + "]}}"))
                .route("/cdn/", (query, body) -> new Pair<>(200, "template file bytes"))
                .route("/cdn/1/tpl.json", (query, body) -> new Pair<>(200, "{\"storyId\":\"1\",\"amount\":\"2\",\"scripts\":["
                        + "{\"mediaType\":1,\"mediaDuration\":3.0,\"audioStartOffset\":0,\"startTime\":0,\"filterType\":0,\"transitionsType\":0,\"transitionsDuration\":0.5},"
                        + "{\"mediaType\":1,\"mediaDuration\":2.0,\"audioStartOffset\":3,\"startTime\":3,\"filterType\":0,\"transitionsType\":0,\"transitionsDuration\":0.5}]}"))
                .start();
        ActivityChooseTemplate activity = Robolectric.buildActivity(ActivityChooseTemplate.class,
                new Intent(RuntimeEnvironment.getApplication(), ActivityChooseTemplate.class)).setup().get();
        for (int i = 0; i < 500 && activity.templateAdapter.getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(2, activity.templateAdapter.getItemCount());

        activity.downloadButton.performClick();
        // the download counts as done once the screen has handled its end (the files land before that)
        for (int i = 0; i < 500 && !(activity.isTemplateDownloaded() && activity.getDownloadingIndex() == -1); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue("the music and template video of the chosen template are stored", activity.isTemplateDownloaded());

        // applying it reads the template's description and opens the album to pick its two clips
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        activity.downloadButton.performClick();
        for (int i = 0; i < 500 && !(ShadowDialog.getLatestDialog() instanceof PermissionDialog); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        ((PermissionDialog) ShadowDialog.getLatestDialog()).nextButton.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PortraitGalleryActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(2, ObjectCache.take("KEY4"));
        assertEquals(java.util.List.of(3.0f, 2.0f), ObjectCache.take("KEY8"));

        // the album hands the two picked clips back: the editor opens on them and the template's music
        java.util.ArrayList<String> clips = new java.util.ArrayList<>(java.util.List.of("/sdcard/a.mp4", "/sdcard/b.mp4"));
        EventBus.getDefault().post(new ItemPair(clips, java.util.List.of(3.0f, 2.0f)));
        ShadowLooper.idleMainLooper(1500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertEquals(ActivityEditVideo.class.getName(), Shadows.shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(clips, ObjectCache.take("KEY1"));
        assertTrue(((String) ObjectCache.take("KEY5")).endsWith("cache_music.mp3"));
    }
}
