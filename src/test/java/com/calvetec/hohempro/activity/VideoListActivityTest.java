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

    static final String ROWS = "{\"code\":200,\"data\":[{\"title\":\"%s 1\",\"address\":\"http://h/%s1\"},"
            + "{\"title\":\"%s 2\",\"address\":\"http://h/%s2\"}]}";

    public static String rows(String name) {
        return String.format(ROWS, name, name, name, name);
    }

    /** Runs the main looper until test holds or 10 s pass. */
    public static void await(java.util.function.BooleanSupplier test) throws InterruptedException {
        for (int i = 0; i < 500 && !test.getAsBoolean(); i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
    }

    static VideoListActivity open(String fileType) {
        // The Pro home's FAQ row opens the list for file type "4".
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        HomeUtils.openVideoList(home, fileType, SupportActivity2022Test.product("p5", "Gimbal 5"));
        return Robolectric.buildActivity(VideoListActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
    }

    @Test
    public void showsTheProductsFilesOfTheChosenTypeAndOpensThemAndItsManuals() throws Exception {
        BlockingQueue<String> asked = new LinkedBlockingQueue<>();
        server.route("/video/api/video/list", (query, body) -> {
            asked.add(body);
            return new Pair<>(200, rows(body.contains("fileType=2") ? "Manual" : "Video"));
        }).start();
        VideoListActivity activity = open("4");

        String body = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(body, body.contains("productId=p5") && body.contains("fileType=4"));
        assertEquals("Gimbal 5", activity.produceNameText.getText().toString());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        String manuals = asked.poll(10, TimeUnit.SECONDS);
        assertTrue(manuals, manuals.contains("productId=p5") && manuals.contains("fileType=2"));
        await(() -> activity.videoListView.getChildCount() == 2 && activity.pdfList.size() == 2);

        assertEquals(2, activity.videoListView.getChildCount());
        activity.videoListView.getChildAt(1).findViewById(com.jalsanor.gopro.R.id.rl_main).performClick();
        assertEquals("http://h/Video2", shadowOf(activity).getNextStartedActivity().getStringExtra("VideoUrl"));
        activity.rightLayout.performClick();
        Intent pdfs = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProductPDFListActivity.class.getName(), pdfs.getComponent().getClassName());
        ProductPDFListActivity list = Robolectric.buildActivity(ProductPDFListActivity.class, pdfs).setup().get();
        list.recyclerView.measure(0, 0);
        list.recyclerView.layout(0, 0, 1000, 2000);
        list.recyclerView.getChildAt(0).findViewById(com.jalsanor.gopro.R.id.rl_main).performClick();
        assertEquals("http://h/Manual1", ((com.calvetec.hohempro.entity.ProductInfoEntity)
                shadowOf(list).getNextStartedActivity().getParcelableExtra("productInfoEntityInfo")).getAddress());
    }

    @Test
    public void withTheServerDownTheListStaysEmptyAndTheManualButtonDoesNothing() throws Exception {
        server.start().stop();
        VideoListActivity activity = open("4");
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();

        assertEquals(0, activity.videoListView.getChildCount());
        activity.rightLayout.performClick();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());
    }
}
