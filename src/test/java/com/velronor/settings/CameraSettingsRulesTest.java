package com.velronor.settings;

import static org.junit.Assert.assertEquals;
import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.click;
import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.shownList;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;


import app.helpers.AppHelpers;
import app.settings.ui.SettingBean;
import com.calvetec.camera2.camera.features.AWBMode;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.settings.type.CameraSettingType;
import logging.PreferencesUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;

/** Rules of the camera screen's settings panel that rest on the stored setting values. */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsRulesTest {

    /**
     * A camera that lacks some white-balance modes (here OFF, as many phones) lists only the ones it has; the
     * mode picked there is the one stored, applied and named again, not the mode at that row's enum position; the
     * camera opened on the next visit shoots with it too.
     */
    @Test
    public void whiteBalancePickedInThePanelIsTheModeStoredAndShown() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        ShadowCameraCharacteristics chars = Shadow.extract(manager.getCameraCharacteristics("0"));
        chars.set(CameraCharacteristics.CONTROL_AWB_AVAILABLE_MODES, new int[] {
                CameraCharacteristics.CONTROL_AWB_MODE_AUTO, CameraCharacteristics.CONTROL_AWB_MODE_INCANDESCENT,
                CameraCharacteristics.CONTROL_AWB_MODE_FLUORESCENT, CameraCharacteristics.CONTROL_AWB_MODE_DAYLIGHT,
                CameraCharacteristics.CONTROL_AWB_MODE_CLOUDY_DAYLIGHT});
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        // the settings item of the left tool bar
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

        assertEquals(AWBMode.DAYLIGHT.ordinal(), PreferencesUtils.getIntPref(app, 0, "KEY_CAMERA_WHITE_BALANCE"));
        java.util.ArrayList<SettingBean> made = new java.util.ArrayList<>();
        AppHelpers.INSTANCE.generateCameraSettings(app, made);
        for (SettingBean bean : made) {
            if (bean.enumType == CameraSettingType.WHITE_BALANCE) assertEquals(daylight, bean.getValue());
        }
        activity.finish();
        CameraScreenTest.idle(activity);
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.VIDEO);
        CameraScreenTest.idle(activity);
        assertEquals("the camera of the next visit shoots with the saved white balance",
                Integer.valueOf(CaptureRequest.CONTROL_AWB_MODE_DAYLIGHT),
                activity.getMCameraPresenter().cameraLoader.requestBuilder.get(CaptureRequest.CONTROL_AWB_MODE));
    }
}
