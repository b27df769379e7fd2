package androidx.room;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.velronor.camera.bean.RemoteFilterCategory;
import com.velronor.camera.view.BeautyPanelController;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The filter categories the server lists reach the camera's filter panel (z_2 kind 5, the panel's observer). */
@RunWith(RobolectricTestRunner.class)
public class FilterCategoryRulesTest {

    private static final String FREE = "64ad7a88139448aba30c597ae0dbde6d";

    private api.StandInApiServer server;

    @After
    public void stop() {
        if (server != null) {
            server.stop();
        }
    }

    private static String category(String id, String title) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"materials\":["
                + "{\"cover\":\"c\",\"describe\":\"d\",\"fileAddress\":\"f.cube\",\"id\":\"9" + id + "\",\"title\":\"Warm\"}]}";
    }

    @Test
    public void theFreeCategoryListedSecondGetsTheBundledFiltersInItsOwnPlace() throws Exception {
        server = new api.StandInApiServer().route("/video/api/filter/list", (query, body) -> new kotlin.Pair<>(200,
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"list\":[" + category("1", "Film") + "," + category(FREE, "Free") + "]}}")).start();
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        BeautyPanelController panel = activity.getSwitchView();
        for (int i = 0; i < 100 && panel.getBeautyFilterViewState().getRemoteFilterCategoryList().isEmpty(); i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        List<String> ids = new ArrayList<>();
        for (RemoteFilterCategory shown : panel.getBeautyFilterViewState().getRemoteFilterCategoryList()) {
            ids.add(shown.getId());
        }
        // the server's first category stays; the free one keeps its place, its filter plus the four bundled ones
        assertEquals(List.of("1", FREE), ids);
        assertEquals(5, panel.getBeautyFilterViewState().getRemoteFilterCategoryList().get(1).getMaterials().size());
    }
}
