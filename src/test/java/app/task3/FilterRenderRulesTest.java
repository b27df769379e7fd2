package app.task3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.render2.RenderManager;
import app.render2.ResourceRequest;
import com.velronor.camera.view.BeautyPanelController;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A filter picked on the camera screen's filter panel reaches the preview renderer (DispatchRunnable kind 2). */
@RunWith(RobolectricTestRunner.class)
public class FilterRenderRulesTest {

    private api.StandInApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Lays out a list (the stand-in layouts give it no layout manager and no height), so its first row gets a view. */
    private static View firstRow(RecyclerView list, CameraActivityKt activity) {
        if (list.getLayoutManager() == null) {
            list.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        }
        if (list.findViewHolderForAdapterPosition(0) == null) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            CameraScreenTest.idle(activity);
        }
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(0);
        assertNotNull(holder);
        return holder.itemView;
    }

    @Test
    public void aDownloadedFilterTappedInThePanelIsHandedToTheRenderer() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        // filter 9 is already in the material cache, so a tap applies it without a download
        File lut = new materials.MaterialCache(app).fileFor("9");
        lut.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(lut)) {
            out.write(new byte[]{1});
        }
        server = new api.StandInApiServer().route("/video/api/filter/list", (query, body) -> new kotlin.Pair<>(200,
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"Film\",\"materials\":["
                        + "{\"cover\":\"c\",\"describe\":\"d\",\"fileAddress\":\"f.cube\",\"id\":\"9\",\"title\":\"Warm\"}]}]}}")).start();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        BeautyPanelController panel = activity.getSwitchView();
        for (int i = 0; i < 100 && panel.getBeautyFilterView().getFilterGroupList().getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        View group = firstRow(panel.getBeautyFilterView().getFilterGroupList(), activity);
        firstRow(group.findViewById(com.velronor.moudle.camera.R.id.rv_item_filter_list), activity).performClick();
        CameraScreenTest.idle(activity);

        // the request is handed over on the renderer's GL thread; wait until that thread has run it
        RenderManager renderer = panel.getFilterRenderModule().getRenderManager();
        CountDownLatch handedOver = new CountDownLatch(1);
        renderer.glHandler.post(handedOver::countDown);
        assertTrue(handedOver.await(5, TimeUnit.SECONDS));
        assertTrue(renderer.pendingRequest instanceof ResourceRequest);
        assertEquals("9", ((ResourceRequest) renderer.pendingRequest).key);
        assertEquals(panel.getDefaultSmoothLevel(), ((ResourceRequest) renderer.pendingRequest).state);
    }
}
