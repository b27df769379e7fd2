package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.click;
import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.shownList;
import static com.velronor.moudle.camera.view.CameraSettingsPanelTest.tap;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import app.settings.ui.SettingBean;
import com.calvetec.camera2.camera.PreviewScale;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.settings.SettingsListView;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.type.CameraSettingType;
import logging.PreferencesUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Resource values read by the code that shows or applies them. */
@RunWith(RobolectricTestRunner.class)
public class ResourceUseTest {

    @After
    public void releaseShutter() {
        capture.CaptureState.getInstance().isTaking = false;
    }

    /** The photo scale picked in the camera's settings panel is the scale the preview takes. */
    @Test
    public void photoScalePickedInTheSettingsPanelIsTheScaleApplied() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);
        tap(activity, 2);
        VelronorSettingsView settings = activity.getSettingsView();
        SettingsListView list = shownList(settings);
        int row = 0;
        while (((SettingBean) list.items.get(row)).enumType != CameraSettingType.PHOTO_SIZE) row++;
        click(activity, list, row);
        SettingsListView scales = shownList(settings);
        int pick = 0;
        while (!"4:3".equals(((SettingBean) scales.items.get(pick)).getTitle(app))) pick++;
        click(activity, scales, pick);

        assertEquals(PreviewScale.SCALE_43, activity.getMCameraPresenter().previewScale);
        assertEquals(PreviewScale.SCALE_43.ordinal(), PreferencesUtils.getIntPref(app, 0, "PHOTO_SIZE_INDEX"));
    }

    /** A time-lapse with no end shows the infinity symbol for its length and for the video it makes. */
    @Test
    public void timelapseWithNoEndShowsTheInfinitySymbol() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.TIME_LAPSE);
        CameraScreenTest.idle(activity);
        com.velronor.camera.view.timelapse.TimelapseParamsView panel = activity.getTimelapseView().getParamsView();
        // the first duration of the panel runs until stopped
        panel.setDurationIndex(0);
        panel.updateSummary();

        assertEquals("\u221e", ((TextView) panel.findViewById(R.id.tv_timelapse_cur_position)).getText().toString());
        assertEquals("\u221e", ((TextView) panel.findViewById(R.id.tv_timelapse_target_duration)).getText().toString());
    }
}
