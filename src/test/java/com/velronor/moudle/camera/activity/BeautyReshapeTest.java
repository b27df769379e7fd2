package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.SeekBar;

import app.render2.RenderManager;
import com.jalsanor.gopro.R;
import com.velronor.camera.view.BeautyFaceView;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Beauty face: the slim and eye sliders reach the face reshape filter of the preview. */
@RunWith(RobolectricTestRunner.class)
public class BeautyReshapeTest {

    @Test
    public void theSlimAndEyeSlidersReachTheFaceFilter() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);
        CameraSettingsPanelTest.tapMethodBarItem(activity, 20);
        BeautyFaceView face = activity.getSwitchView().getBeautyFaceView();
        RenderManager renderer = activity.getSwitchView().getFilterRenderModule().getRenderManager();
        // the face filter the render thread makes once the preview's GL display is up (no GL under Robolectric)
        renderer.transformFilter = new camera.filter.FaceReshapeFilter(activity);

        face.findViewById(R.id.fl_bfv_slim).performClick();
        ((SeekBar) face.findViewById(R.id.sb_bfv_slim_threshold)).setProgress(80);
        face.findViewById(R.id.fl_bfv_resize_eyes).performClick();
        ((SeekBar) face.findViewById(R.id.sb_bfv_re_eye_threshold)).setProgress(40);
        CameraScreenTest.idle(activity);
        assertEquals("slim", 0.8f, renderer.transformFilter.reshapeLevels[0], 0.001f);
        assertEquals("eyes", 0.4f * 0.55f, renderer.transformFilter.reshapeLevels[1], 0.001f);
    }
}
