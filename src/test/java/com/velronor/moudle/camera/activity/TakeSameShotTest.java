package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.view.View;
import android.view.ViewGroup;

import com.velronor.camera.bean.SolneNixStyleShot;
import com.velronor.camera.bean.SolneNixStyleShotGroup;
import com.velronor.camera.bean.SolneNixStyleTemplate;
import com.velronor.moment.solnenix.PlaybackFragment;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;

/** Job 40: a shot recorded in the same-style (take-same) camera lands on its storyboard and the playback opens. */
@RunWith(RobolectricTestRunner.class)
public class TakeSameShotTest {

    private Application app;

    @Before
    public void addCamera() {
        System.setProperty("robolectric.createActivityContexts", "true");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        CameraManager manager = (CameraManager) app.getSystemService(Context.CAMERA_SERVICE);
        CameraCharacteristics back = ShadowCameraCharacteristics.newCameraCharacteristics();
        ShadowCameraCharacteristics shadow = Shadow.extract(back);
        shadow.set(CameraCharacteristics.LENS_FACING, CameraCharacteristics.LENS_FACING_BACK);
        shadow.set(CameraCharacteristics.SENSOR_ORIENTATION, 90);
        shadow.set(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL, CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_FULL);
        shadow.set(CameraCharacteristics.REQUEST_AVAILABLE_CAPABILITIES, new int[] {0});
        shadow.set(CameraCharacteristics.LENS_INFO_AVAILABLE_FOCAL_LENGTHS, new float[] {4.7f});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PHYSICAL_SIZE, new android.util.SizeF(6.4f, 4.8f));
        shadow.set(CameraCharacteristics.FLASH_INFO_AVAILABLE, true);
        shadow.set(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM, 8f);
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_RANGE, new android.util.Range<>(-12, 12));
        shadow.set(CameraCharacteristics.CONTROL_AE_COMPENSATION_STEP, new android.util.Rational(1, 6));
        shadow.set(CameraCharacteristics.LENS_INFO_MINIMUM_FOCUS_DISTANCE, 10f);
        org.robolectric.shadows.StreamConfigurationMapBuilder sizes = org.robolectric.shadows.StreamConfigurationMapBuilder.newBuilder();
        for (android.util.Size size : new android.util.Size[] {new android.util.Size(1920, 1080), new android.util.Size(1280, 720)}) {
            sizes.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new android.util.Range[] {new android.util.Range<>(15, 30), new android.util.Range<>(30, 30)});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new android.util.Size(4000, 3000));
        shadowOf(manager).addCamera("0", back);
    }

    @After
    public void releaseApp() {
        capture.CaptureState.getInstance().isTaking = false;
        record.RecordState.getInstance().isRecording = false;
    }

    private static void stopHintAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopHintAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static void idle(CameraActivityKt activity) {
        stopHintAnimations(activity.getWindow().getDecorView());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private CameraActivityKt openReady(Intent intent) throws InterruptedException {
        ActivityController<CameraActivityKt> controller =
                Robolectric.buildActivity(CameraActivityKt.class, intent);
        CameraActivityKt activity = controller.create().start().postCreate(null).resume().get();
        stopHintAnimations(activity.getWindow().getDecorView());
        controller.visible();
        idle(activity);
        for (int i = 0; i < 20 && activity.mCameraPatternView.getPatterns().isEmpty(); i++) {
            Thread.sleep(100);
            idle(activity);
        }
        for (int i = 0; i < 3; i++) {
            idle(activity);
        }
        android.view.TextureView preview = (android.view.TextureView) activity.getMCameraPresenter().previewView;
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1080, 1920);
        for (int i = 0; i < 20 && !activity.isPreviewing(); i++) {
            Thread.sleep(50);
            idle(activity);
        }
        assertTrue(activity.isPreviewing());
        return activity;
    }

    @Test
    public void job40_aRecordedShotFillsTheStoryboardAndShowsThePlayback() throws Exception {
        java.io.File dir = app.getFilesDir();
        SolneNixStyleTemplate template = new SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null,
                "video.mp4", "story.json", "thumb.jpg", "music.mp3");
        SolneNixStyleShotGroup group = new SolneNixStyleShotGroup(java.util.Arrays.asList(
                new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null),
                new SolneNixStyleShot("Close", 2f, 4f, 2f, "16:9", "close", "fixed", "steady", null)),
                new java.io.File(dir, "group.json").getAbsolutePath());
        // as the same-style selection (beauty ClickDispatcher) starts the camera
        Intent intent = new Intent(app, CameraActivityKt.class)
                .putExtra("TSS.TEMPLATE", template)
                .putExtra("TSS.SHOT_GROUP", group)
                .putExtra("TSS.SHOT_GROUP_POSITION", 0);
        CameraActivityKt activity = openReady(intent);
        assertEquals(0, activity.getMCurrentIndex());
        activity.onClickBtnCapture();
        idle(activity);
        ShadowMediaRecorder recorder = shadowOf(activity.getMCameraPresenter().mediaRecorder);
        for (int i = 0; i < 20 && recorder.getState() != ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(50);
            idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        activity.stopVideoRecording();
        assertEquals(path, activity.getSolneNixShotGroup().getStoryboards().get(0).getVideoPath());
        idle(activity);
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG));
    }
}
