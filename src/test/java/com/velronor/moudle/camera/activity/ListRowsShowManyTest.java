package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import api.StandInApiServer;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.activity.BleConnectActivity;
import com.calvetec.hohempro.activity.videoeditor.ActivityChooseTemplate;
import com.calvetec.hohempro.view.PermissionManager;
import com.jalsanor.gopro.activity.DeviceInfoGoproActivity;
import com.jalsanor.gopro.activity.GoproHomeActivity;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;
import com.velronor.settings.SettingsListView;
import com.velronor.settings.VelronorSettingsView;

import java.util.concurrent.TimeUnit;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

/** List rows are one row high (or one item wide), so a list shows more than one of its rows at once. */
@RunWith(RobolectricTestRunner.class)
public class ListRowsShowManyTest {

    private CameraActivityKt camera;

    @After
    public void release() {
        StandInGimbal.afterTest();
        MicAccessory.setConnected(false);
        if (camera != null) {
            camera.releaseServices();
        }
    }

    /** The connect screen lists both gimbals it found, one under the other, on one screen. */
    @Test
    public void connectScreenShowsBothFoundGimbals() {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH_CONNECT);
        PermissionManager.checkAllPermissions(app);
        new StandInGimbal("AA:BB:CC:00:16:71", "GoPro Fluid Pro AI").advertise(-50);
        new StandInGimbal("AA:BB:CC:00:16:72", "GoPro Fluid Pro AI").advertise(-60);
        StandInGimbal.startAppBle(app);

        BleConnectActivity activity = Robolectric.buildActivity(BleConnectActivity.class).setup().get();
        StandInGimbal.runApp(3000);
        RecyclerView list = activity.devicesRecyclerView;
        assertEquals(2, list.getAdapter().getItemCount());
        assertSecondRowShown(list, false);
    }

    /** The camera's bottom mode bar shows several modes side by side, not one mode the bar's width. */
    @Test
    public void cameraModeBarShowsSeveralModes() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        logging.PreferencesUtils.putBooleanPref(app, "KEY_TIMELAPSE_GUIDE", true);
        camera = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        RecyclerView bar = camera.findViewById(com.velronor.moudle.camera.R.id.rv_ac_method_bar);
        assertTrue("mode bar has 2+ items", bar.getAdapter().getItemCount() >= 2);
        // laid out as on a 1080 px wide phone
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        bar.layout(0, 0, bar.getMeasuredWidth(), bar.getMeasuredHeight());
        assertSecondRowShown(bar, true);
    }

    /** The camera settings panel lists its rows one under another, five or more whole rows on screen. */
    @Test
    public void cameraSettingsPanelShowsSeveralRows() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        new StandInGimbal("AA:BB:CC:00:16:73", "GoPro Fluid Pro AI").linkApp();
        camera = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraSettingsPanelTest.tap(camera, 2);
        VelronorSettingsView settings = camera.getSettingsView();
        SettingsListView list = CameraSettingsPanelTest.shownList(settings);
        int count = list.getAdapter().getItemCount();
        assertTrue("settings rows: " + count, count >= 3);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        StringBuilder rows = new StringBuilder();
        int shown = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            rows.append(' ').append(list.getAdapter().getItemViewType(list.getChildAdapterPosition(row)))
                    .append(':').append(row.getTop()).append('+').append(row.getHeight());
            if (row.getBottom() <= list.getHeight()) {
                shown++;
            }
        }
        assertTrue("rows on screen (type:top+height):" + rows, shown >= 5);
    }

    /** Template video editor: the template strip shows the offered templates side by side. */
    @Test
    public void templateStripShowsBothTemplates() throws Exception {
        StandInApiServer server = new StandInApiServer().route("/video/api/template/list", (query, body) -> new Pair<>(200,
                "{\"code\":200,\"data\":{\"list\":[" + template("1") + "," + template("2") + "]}}")).start();
        try {
            ActivityChooseTemplate activity = Robolectric.buildActivity(ActivityChooseTemplate.class,
                    new Intent(RuntimeEnvironment.getApplication(), ActivityChooseTemplate.class)).setup().get();
            for (int i = 0; i < 500 && activity.templateAdapter.getItemCount() == 0; i++) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            assertEquals(2, activity.templateAdapter.getItemCount());
            ShadowLooper.idleMainLooper();
            assertSecondRowShown(activity.templateList, true);
        } finally {
            server.stop();
        }
    }

    private static String template(String id) {
        String files = api.ApiUrls.BASE_URL + "/cdn/" + id;
        return "{\"id\":\"" + id + "\",\"title\":\"t" + id + "\",\"describe\":\"d\",\"cover\":\"c\","
                + "\"musicAddress\":\"" + files + "/music.mp3\",\"templateVideoAddress\":\"" + files + "/tpl.mp4\","
                + "\"templateVideoAddressLow\":\"" + files + "/low.mp4\",\"otherFileAddress\":\"" + files + "/tpl.json\","
                + "\"videoAddress\":\"https://cdn.example/" + id + ".mp4\"}";
    }

    /** The device info lists its sections and their name/value rows one under another. */
    @Test
    public void deviceInfoShowsSeveralSections() {
        new StandInGimbal("AA:BB:CC:00:16:74", "GoPro Fluid Pro AI").linkApp();
        GoproHomeActivity home = Robolectric.buildActivity(GoproHomeActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        home.findViewById(com.jalsanor.gopro.R.id.home_gopro_setting).performClick();
        Intent next = Shadows.shadowOf(home).getNextStartedActivity();
        DeviceInfoGoproActivity info = Robolectric.buildActivity(DeviceInfoGoproActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        RecyclerView list = info.findViewById(com.jalsanor.gopro.R.id.item_info_recyclerview);
        assertTrue("sections: " + list.getAdapter().getItemCount(), list.getAdapter().getItemCount() >= 2);
        assertSecondRowShown(list, false);
        RecyclerView rows = list.getChildAt(0).findViewById(com.jalsanor.gopro.R.id.item_info_kv_recyclerview);
        assertTrue("first section's rows: " + rows.getAdapter().getItemCount(), rows.getAdapter().getItemCount() >= 2);
        assertSecondRowShown(rows, false);
    }

    private static void assertSecondRowShown(RecyclerView list, boolean horizontal) {
        if (list.getChildCount() < 2) {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            list.layout(0, 0, list.getMeasuredWidth(), list.getMeasuredHeight());
        }
        assertTrue("rows laid out: " + list.getChildCount() + " in " + list.getWidth() + "x" + list.getHeight(),
                list.getChildCount() >= 2);
        View second = list.getChildAt(1);
        int start = horizontal ? second.getLeft() : second.getTop();
        int size = horizontal ? list.getWidth() : list.getHeight();
        assertTrue("second row starts at " + start + " of " + size + " (first row "
                        + list.getChildAt(0).getWidth() + "x" + list.getChildAt(0).getHeight() + ")",
                start < size);
    }
}
