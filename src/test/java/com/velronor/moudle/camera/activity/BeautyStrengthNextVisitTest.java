package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.SeekBar;

import java.util.HashMap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.jalsanor.gopro.R;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.camera.view.BeautyFaceView;
import com.velronor.camera.view.beauty.repository.BeautyFilterRepository;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.CameraSettingsPanelTest;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Beauty face: the slim strength a user sets is saved (SaveSlimFaceProgressJob, key BEAUTY_FACE_SLIM_FACE)
 * and is the one the slim slider shows and the renderer uses when the camera screen is opened again
 * (first-commit BeautyProgressApplier.applyProgress reads the saved strengths back).
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyStrengthNextVisitTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            activity.releaseServices();
        }
    }

    private CameraActivityKt openInPhotoMode(Application app) throws Exception {
        CameraActivityKt screen = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        screen.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(screen);
        return screen;
    }

    /** Taps the beauty item (20) of the bottom method bar, then the face panel's slim tab. */
    private BeautyFaceView openSlimSlider(CameraActivityKt screen) {
        CameraSettingsPanelTest.tapMethodBarItem(screen, 20);
        BeautyFaceView face = screen.getSwitchView().getBeautyFaceView();
        assertEquals(View.VISIBLE, face.getVisibility());
        face.findViewById(R.id.fl_bfv_slim).performClick();
        CameraScreenTest.idle(screen);
        return face;
    }

    private static HashMap<String, Integer> saved(BeautyFilterRepository repository) throws Exception {
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> repository.getAllStrengths(continuation));
    }

    @Test
    public void theSlimStrengthSetOnOneVisitIsShownAndUsedOnTheNext() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);

        // first visit: slim set to 80 on its slider
        activity = openInPhotoMode(app);
        BeautyFaceView face = openSlimSlider(activity);
        SeekBar slim = face.findViewById(R.id.sb_bfv_slim_threshold);
        assertTrue(slim.isShown());
        slim.setProgress(80);
        CameraScreenTest.idle(activity);
        BeautyFilterRepository repository = activity.getSwitchView().getBeautyRepository();
        for (int i = 0; i < 50 && !Integer.valueOf(80).equals(saved(repository).get("BEAUTY_FACE_SLIM_FACE")); i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        assertEquals("the slim strength is saved", Integer.valueOf(80), saved(repository).get("BEAUTY_FACE_SLIM_FACE"));
        activity.finish();
        activity.releaseServices();
        CameraScreenTest.idle(activity);

        // next visit
        activity = openInPhotoMode(app);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        face = openSlimSlider(activity);
        slim = face.findViewById(R.id.sb_bfv_slim_threshold);
        assertTrue(slim.isShown());
        assertEquals("the slim slider shows the saved strength", 80, slim.getProgress());
        assertEquals("the renderer gets the saved slim strength", 0.8f,
                activity.getSwitchView().getFilterRenderModule().getBufferPool().faceSlim, 0.001f);
    }
}
