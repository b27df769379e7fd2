package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.hardware.camera2.CaptureRequest;

import app.helpers.AppHelpers;
import app.settings.ui.SettingBean;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.settings.type.CameraSettingType;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Orders that first-commit code relies on: enum positions read from stored indexes. */
@RunWith(RobolectricTestRunner.class)
public class OrderTest {

    /**
     * With no white balance picked yet (KEY_CAMERA_WHITE_BALANCE unset, read as 0), the camera screen runs and the
     * settings panel names auto white balance, the camera's default (CameraController.defaultAwbMode), not the custom
     * colour temperature.
     */
    @Test
    public void whiteBalanceNeverPickedIsAuto() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        assertEquals(Integer.valueOf(CaptureRequest.CONTROL_AWB_MODE_AUTO),
                activity.getMCameraPresenter().cameraLoader.requestBuilder.get(CaptureRequest.CONTROL_AWB_MODE));

        ArrayList<SettingBean> made = new ArrayList<>();
        AppHelpers.INSTANCE.generateCameraSettings(app, made);
        String shown = null;
        for (SettingBean bean : made) {
            if (bean.enumType == CameraSettingType.WHITE_BALANCE) shown = bean.getValue();
        }
        assertEquals(app.getString(R.string.HH_Camera_Setting_Camera_Auto), shown);
    }
}
