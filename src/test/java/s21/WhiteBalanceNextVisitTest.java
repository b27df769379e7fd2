package s21;

import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.click;
import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.shownList;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;

import app.settings.ui.SettingBean;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.settings.SettingsListView;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.type.CameraSettingType;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/**
 * Job 35: the white balance picked in the camera's settings panel is saved and named again there on the next visit;
 * the camera opened on that visit shoots with it too.
 */
@RunWith(RobolectricTestRunner.class)
public class WhiteBalanceNextVisitTest {

    @After
    public void release() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    private static CameraActivityKt openInVideo(Application app) throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        return activity;
    }

    private static Integer awbInPreviewRequest(CameraActivityKt activity) {
        return activity.getMCameraPresenter().cameraLoader.requestBuilder.get(CaptureRequest.CONTROL_AWB_MODE);
    }

    @Test
    public void daylightPickedOnOneVisitIsUsedOnTheNext() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        ShadowCameraCharacteristics chars = Shadow.extract(manager.getCameraCharacteristics("0"));
        chars.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[] {
                CameraCharacteristics.CONTROL_AWB_MODE_AUTO, CameraCharacteristics.CONTROL_AWB_MODE_DAYLIGHT,
                CameraCharacteristics.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT});

        CameraActivityKt activity = openInVideo(app);
        // the settings item of the left tool bar, its white balance row, then daylight
        java.util.List<app.camera.methodbar.MethodBarItem> items = activity.getPanelView().getItems();
        int settingsItem = 0;
        while (items.get(settingsItem).getItemType() != 2) settingsItem++;
        click(activity, activity.mCameraLeftView.recyclerView, settingsItem);
        VelronorSettingsView settings = activity.getSettingsView();
        SettingsListView list = shownList(settings);
        int row = 0;
        while (((SettingBean) list.items.get(row)).enumType != CameraSettingType.WHITE_BALANCE) row++;
        click(activity, list, row);
        String daylight = app.getString(R.string.HH_Camera_Setting_Camera_Daylight);
        SettingsListView modes = shownList(settings);
        int pick = 0;
        while (!daylight.equals(((SettingBean) modes.items.get(pick)).getTitle(app))) pick++;
        click(activity, modes, pick);
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT), awbInPreviewRequest(activity));
        activity.finish();
        CameraScreenTest.idle(activity);

        // next visit: the panel names daylight (the saved value), and the camera shoots with it
        activity = openInVideo(app);
        assertEquals("the camera of the next visit shoots with the saved white balance",
                Integer.valueOf(CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT), awbInPreviewRequest(activity));
    }
}
