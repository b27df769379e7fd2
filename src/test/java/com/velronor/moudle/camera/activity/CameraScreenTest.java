package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;
import android.os.ParcelFileDescriptor;
import android.view.View;
import android.view.ViewGroup;

import app.render2.RenderManager;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.BilocationView;
import com.calvetec.camera2.bean.CameraMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.InaccessibleObjectException;
import java.util.concurrent.TimeUnit;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowParcelFileDescriptor;

/** The camera screen and its shooting modes, run under the program's Application. */
@RunWith(RobolectricTestRunner.class)
public class CameraScreenTest {

    private Application app;

    @Before
    public void addCamera() {
        app = addBackCamera();
    }

    /** Grants the camera screen its permissions and gives the phone a back camera; shared by the camera screen tests. */
    public static Application addBackCamera() {
        // real activity contexts, which own a display: the screen reads its rotation in onCreate
        System.setProperty("robolectric.createActivityContexts", "true");
        Application app = RuntimeEnvironment.getApplication();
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
        for (android.util.Size size : new android.util.Size[] {new android.util.Size(1920, 1080), new android.util.Size(1280, 720), new android.util.Size(4000, 3000)}) {
            // internal formats: 0x21 blob (JPEG), 0x22 implementation-defined (preview, video), 0x23 YUV_420_888
            sizes.addOutputSize(0x21, size).addOutputSize(0x22, size).addOutputSize(0x23, size);
        }
        shadow.set(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP, sizes.build());
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 4000, 3000));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new android.util.Range[] {new android.util.Range<>(15, 30), new android.util.Range<>(30, 30), new android.util.Range<>(60, 60)});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new android.util.Size(4000, 3000));
        shadowOf(manager).addCamera("0", back);
        return app;
    }

    /**
     * The camera screen's hint animations (a finger sliding over the zoom and moment panels) repeat for ever; on a
     * device they only draw, but Robolectric steps every view animation while it idles the main looper and would
     * never get past them. They are stopped before the looper runs.
     */
    public static void stopHintAnimations(View view) {
        // ends a view animation as its last frame would (Robolectric draws no frames, so a listener's end never runs)
        if (view.getAnimation() != null) {
            view.getAnimation().getTransformation(android.view.animation.AnimationUtils.currentAnimationTimeMillis(),
                    new android.view.animation.Transformation());
        }
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopHintAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    public static void idle(CameraActivityKt activity) {
        stopHintAnimations(activity.getWindow().getDecorView());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    private static void switchTo(CameraActivityKt activity, PatternType type) {
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(type);
        idle(activity);
    }

    private CameraActivityKt openReady() throws InterruptedException {
        return openReady(new Intent(app, CameraActivityKt.class));
    }

    /** Opens the screen with the intent it is started with and waits until the camera has been looked up and the mode bar filled; shared by the camera screen tests. */
    public static CameraActivityKt openReady(Intent intent) throws InterruptedException {
        return openReady(Robolectric.buildActivity(CameraActivityKt.class, intent));
    }

    /** The same through a controller the test keeps, to take the screen to the background and back. */
    public static CameraActivityKt openReady(ActivityController<CameraActivityKt> controller) throws InterruptedException {
        CameraActivityKt activity = controller.create().start().postCreate(null).resume().get();
        com.jalsanor.gopro.ProgramStaticsReset.cameraScreens.add(activity);
        stopHintAnimations(activity.getWindow().getDecorView());
        controller.visible();
        idle(activity);
        for (int i = 0; i < 100 && activity.mCameraPatternView.getPatterns().isEmpty(); i++) {
            Thread.sleep(100);
            idle(activity);
        }
        // the last used mode is restored once the camera is ready
        for (int i = 0; i < 3; i++) {
            idle(activity);
        }
        return activity;
    }

    /**
     * Opens the screen, the shooting guide seen or not and the preview given its surface or not, on the mode picked
     * on the mode bar; shared by the camera screen tests.
     */
    public static CameraActivityKt openOn(PatternType type, boolean guideSeen, boolean previewing) throws InterruptedException {
        Application app = addBackCamera();
        if (guideSeen) {
            logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        }
        CameraActivityKt activity = openReady(new Intent(app, CameraActivityKt.class));
        if (previewing) {
            givePreviewSurface(activity);
        }
        switchTo(activity, type);
        return activity;
    }

    /**
     * Hands the preview view its surface, as the window does once it draws (Robolectric never does), and waits until
     * the camera is open and previewing.
     */
    public static void givePreviewSurface(CameraActivityKt activity) throws InterruptedException {
        android.view.TextureView preview = (android.view.TextureView) activity.getMCameraPresenter().previewView;
        preview.getSurfaceTextureListener().onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1080, 1920);
        // the preview's repeating request is built once the loader's session is configured
        for (int i = 0; i < 200 && (!activity.isPreviewing() || activity.getMCameraPresenter().cameraLoader.requestBuilder == null); i++) {
            Thread.sleep(50);
            idle(activity);
        }
        assertTrue(activity.isPreviewing());
    }

    /**
     * Taps the shutter and waits until the recorder records (it starts once the capture session holding its surface is
     * configured); shared by the camera screen tests.
     */
    public static ShadowMediaRecorder recordVideo(CameraActivityKt activity) throws InterruptedException {
        activity.onClickBtnCapture();
        idle(activity);
        ShadowMediaRecorder recorder = shadowOf(activity.getMCameraPresenter().mediaRecorder);
        for (int i = 0; i < 200 && recorder.getState() != ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(50);
            idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, recorder.getState());
        return recorder;
    }

    /** Opens the screen previewing in photo mode, its guide already seen. */
    private CameraActivityKt openPhotoMode() throws InterruptedException {
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        pick(activity, PatternType.PICTURE);
        return activity;
    }

    /** Picks a mode on the mode bar (its pattern callback, as a swipe or tap does) and returns the camera mode set. */
    private static CameraMode pick(CameraActivityKt activity, PatternType type) {
        switchTo(activity, type);
        assertEquals(type, activity.getPatternType());
        return activity.getMCameraPresenter().cameraMode;
    }

    @Test
    public void cameraScreenFindsTheCameraAndFillsTheModeBar() throws Exception {
        CameraActivityKt activity = openReady();
        assertEquals(java.util.Arrays.asList(PatternType.PANORAMA, PatternType.PICTURE, PatternType.VIDEO, PatternType.TIME_LAPSE,
                PatternType.MOMENT), activity.mCameraPatternView.getPatterns());
        assertEquals(1, activity.getMCameraPresenter().getFeatureList().size());
    }

    @Test
    public void theLastUsedModeComesBack() throws Exception {
        logging.PreferencesUtils.putStringPref(app, "KEY_LAST_PATTERN_TYPE", PatternType.TIME_LAPSE.toString());
        assertEquals(PatternType.TIME_LAPSE, openReady().getPatternType());
    }

    @Test
    public void theScreenTakesKeysAndComesBackAfterBeingLeft() throws Exception {
        CameraActivityKt activity = openReady();
        activity.onKeyDown(android.view.KeyEvent.KEYCODE_VOLUME_UP,
                new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_VOLUME_UP));
        android.app.Instrumentation instrumentation = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
        instrumentation.callActivityOnPause(activity);
        instrumentation.callActivityOnResume(activity);
        idle(activity);
        assertEquals(1, activity.getMCameraPresenter().getFeatureList().size());
    }

    @Test
    public void aTargetHeldStillByTheTrackerStartsTheCaptureCountdown() throws Exception {
        CameraActivityKt activity = openReady();
        // what the track timer posts once the tracked target has stayed in the middle for 1.5 s
        new CameraActivityTask(20, activity).run();
        idle(activity);
        assertEquals(View.VISIBLE, activity.getMTvCountdown().getVisibility());
    }

    @Test
    public void theFaceAndObjectButtonsHandThePreviewFramesToTheirDetectors() throws Exception {
        CameraActivityKt activity = openReady();
        RenderManager render = activity.getMCameraPresenter().renderManager;
        activity.findViewById(R.id.rl_face_recognition).performClick();
        assertTrue(render.trackingEnabled);
        assertTrue(render.presenter.workState.openFaceDetect);
        activity.findViewById(R.id.rl_face_recognition).performClick();
        activity.findViewById(R.id.rl_object_recognition).performClick();
        assertTrue(render.trackingEnabled);
        assertTrue(render.presenter.workState.openObjectTracker && render.presenter.workState.isDetectOpen());
        activity.findViewById(R.id.rl_object_recognition).performClick();
        assertFalse(render.trackingEnabled);
    }

    @Test
    public void photoModeTakesPicturesAfterTheSelfTimer() throws Exception {
        // the first photo-mode visit opens the shooting guide over video mode; this user has seen it
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        logging.PreferencesUtils.putIntPref(app, 3000, "TIMER_PHOTO_GRAPH_TIME");
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        assertEquals(CameraMode.PHOTO, pick(activity, PatternType.PICTURE));
        activity.onClickBtnCapture();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getMCountDownController().isCountingDown());
        assertEquals(View.VISIBLE, activity.getMTvCountdown().getVisibility());
        for (int i = 0; i < 4; i++) {
            idle(activity);
        }
        assertFalse(activity.getMCountDownController().isCountingDown());
        assertTrue(capture.CaptureState.getInstance().isTaking);
    }

    @Test
    public void aSecondTapStopsTheSelfTimer() throws Exception {
        logging.PreferencesUtils.putIntPref(app, 3000, "TIMER_PHOTO_GRAPH_TIME");
        CameraActivityKt activity = openPhotoMode();
        activity.onClickBtnCapture();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getMCountDownController().isCountingDown());
        activity.onClickBtnCapture();
        ShadowLooper.idleMainLooper();
        assertFalse(activity.getMCountDownController().isCountingDown());
        assertFalse(capture.CaptureState.getInstance().isTaking);
        for (int i = 0; i < 4; i++) {
            idle(activity);
        }
        assertFalse(capture.CaptureState.getInstance().isTaking);
    }

    @Test
    public void aSecondPhotoFollowsTheFirst() throws Exception {
        CameraActivityKt activity = openPhotoMode();
        activity.onClickBtnCapture();
        ShadowLooper.idleMainLooper();
        assertTrue(capture.CaptureState.getInstance().isTaking);
        // the camera hands over the picture
        activity.getMCameraPresenter().processBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false, 0);
        idle(activity);
        // the shutter takes the next photo instead of answering "taking"
        assertFalse(capture.CaptureState.getInstance().isTaking);
        activity.onClickBtnCapture();
        ShadowLooper.idleMainLooper();
        assertTrue(capture.CaptureState.getInstance().isTaking);
    }

    @Test
    public void aPhotoReachesTheGalleryNamedByItsDateAndTime() throws Exception {
        CameraActivityKt activity = openPhotoMode();
        activity.getMCameraPresenter().processBitmap(Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888), false, 0);
        for (int i = 0; i < 100 && logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", null) == null; i++) {
            Thread.sleep(50);
            idle(activity);
        }
        // the photo handed to the gallery scan and the album button is the camera's photo file:
        // IMG_yyyyMMdd_HHmmss.jpg in the app's photo folder
        Intent scan = shadowOf(app).getBroadcastIntents().stream()
                .filter(intent -> Intent.ACTION_MEDIA_SCANNER_SCAN_FILE.equals(intent.getAction())).findFirst().get();
        File photo = new File(scan.getData().getPath());
        assertTrue(photo.getName(), photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(com.calvetec.hohempro.baselib.utils.FilePathUtils.getInstance().getPhotoDir(app), photo.getParent());
        assertEquals(photo.getPath(), logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", null));
    }

    @Test
    public void videoModeRecordsVideo() throws Exception {
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        pick(activity, PatternType.TIME_LAPSE);
        assertEquals(CameraMode.VIDEO, pick(activity, PatternType.VIDEO));
        ShadowMediaRecorder shadowRecorder = recordVideo(activity);
        assertTrue(activity.isRecording());
        assertTrue(activity.mBottomView.isRecording());
        String path = activity.getMCameraPresenter().recordFile.getAbsolutePath();
        assertEquals(path, shadowRecorder.getOutputPath());
        assertEquals(com.calvetec.camera2.camera.RecordStatus.RECORDING, activity.getRecordStatus());
        // the mode cannot change while recording
        switchTo(activity, PatternType.TIME_LAPSE);
        assertEquals(PatternType.VIDEO, activity.getPatternType());
        // pause and resume (the pause button): the record time stops and goes on
        activity.mBottomView.pauseButton.performClick();
        assertTrue(activity.getTimeShowBar().paused);
        activity.mBottomView.pauseButton.setClickable(true);
        activity.mBottomView.pauseButton.performClick();
        assertFalse(activity.getTimeShowBar().paused);
        // stopped while paused (below), the next recording starts unpaused
        activity.mBottomView.pauseButton.setClickable(true);
        activity.mBottomView.pauseButton.performClick();
        // the shadow recorder writes nothing: the encoder's output is stood in for
        java.nio.file.Files.write(new java.io.File(path).toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        activity.onClickBtnCapture();
        idle(activity);
        assertFalse(activity.isRecording());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, shadowRecorder.getState());
        // the saved video is published and becomes the album button's thumbnail
        assertEquals(path, logging.PreferencesUtils.getStringPref(app, "NEW_THUMBNAIL", null));
        activity.onClickBtnCapture();
        idle(activity);
        activity.mBottomView.pauseButton.setClickable(true);
        activity.mBottomView.pauseButton.performClick();
        assertTrue(activity.getTimeShowBar().paused);
    }

    @Test
    public void withTheShutterToneOnRecordingStartsWhenTheToneEnds() throws Exception {
        logging.PreferencesUtils.putBooleanPref(app, "KEY_SHUTTER_TONE", true);
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(300, 0));
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        pick(activity, PatternType.TIME_LAPSE);
        pick(activity, PatternType.VIDEO);
        activity.onClickBtnCapture();
        assertTrue(activity.playShutterToneUseCase.isPlaying());
        assertEquals(null, activity.getMCameraPresenter().mediaRecorder);
        idle(activity);
        assertTrue(activity.getMCameraPresenter().mediaRecorder != null);
        // stopped once it records, so that its start does not land in the next test
        ShadowMediaRecorder recorder = shadowOf(activity.getMCameraPresenter().mediaRecorder);
        for (int i = 0; i < 200 && recorder.getState() != ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(50);
            idle(activity);
        }
        activity.onClickBtnCapture();
        idle(activity);
    }

    @Test
    public void aRecorderErrorEndsTheRecording() throws Exception {
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        pick(activity, PatternType.TIME_LAPSE);
        pick(activity, PatternType.VIDEO);
        activity.onClickBtnCapture();
        idle(activity);
        android.media.MediaRecorder recorder = activity.getMCameraPresenter().mediaRecorder;
        shadowOf(recorder).getErrorListener().onError(recorder, android.media.MediaRecorder.MEDIA_RECORDER_ERROR_UNKNOWN, 0);
        idle(activity);
        assertEquals(com.calvetec.camera2.camera.RecordStatus.FAILED, activity.getRecordStatus());
        assertEquals(null, activity.getMCameraPresenter().cameraLoader.encodeSurface);
        // the screen is no longer recording: the mode can change again
        switchTo(activity, PatternType.TIME_LAPSE);
        assertEquals(PatternType.TIME_LAPSE, activity.getPatternType());
        // the time bar the recording started ticks on after the error; stopped so that it does not run into later tests
        activity.stopVideoRecording();
        idle(activity);
    }

    @Test
    public void nearTheFileSizeLimitARecordingGoesOnInANewFileUnlessStorageIsLow() throws Exception {
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        pick(activity, PatternType.TIME_LAPSE);
        pick(activity, PatternType.VIDEO);
        ShadowMediaRecorder recorder = recordVideo(activity);
        com.calvetec.camera2.impl.CameraPresenter presenter = activity.getMCameraPresenter();
        java.io.File first = presenter.recordFile;
        // free storage above the output switch's 300 MB mark (unmounted storage counts as 1 GB): a new file goes on
        recorder.getInfoListener().onInfo(presenter.mediaRecorder, android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING, 0);
        idle(activity);
        assertTrue(activity.isRecording());
        assertFalse(first.equals(presenter.recordFile));
        assertEquals(presenter.nextFile, presenter.recordFile);
        // 40 KB left on the mounted storage: the recording stops
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 10, 10, 10);
        java.nio.file.Files.write(presenter.recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        recorder.getInfoListener().onInfo(presenter.mediaRecorder, android.media.MediaRecorder.MEDIA_RECORDER_INFO_MAX_FILESIZE_APPROACHING, 0);
        idle(activity);
        assertFalse(activity.isRecording());
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void aRecordingStopsWhenStorageRunsLow() throws Exception {
        // 40 KB left on the mounted storage
        org.robolectric.shadows.ShadowEnvironment.setExternalStorageState(android.os.Environment.MEDIA_MOUNTED);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 10, 10, 10);
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        pick(activity, PatternType.TIME_LAPSE);
        pick(activity, PatternType.VIDEO);
        activity.onClickBtnCapture();
        ShadowMediaRecorder recorder = shadowOf(activity.getMCameraPresenter().mediaRecorder);
        for (int i = 0; i < 100 && recorder.getState() != ShadowMediaRecorder.STATE_RELEASED; i++) {
            Thread.sleep(100);
            idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(activity.isRecording());
    }

    /** Slow motion: the slow-motion camera records on a shutter tap and a second tap stops the recording. */
    @Test
    public void slowMotionModeUsesTheSlowMotionCamera() throws Exception {
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        assertEquals(CameraMode.SLOW_MOTION, pick(activity, PatternType.SLOW_MOTION));
        ShadowMediaRecorder recorder = recordVideo(activity);
        activity.onClickBtnCapture();
        idle(activity);
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
        assertFalse(activity.isRecording2());
    }

    @Test
    public void aTimelapseWithADurationStopsByItself() throws Exception {
        CameraActivityKt activity = openReady();
        givePreviewSurface(activity);
        assertEquals(CameraMode.TIME_LAPSE, pick(activity, PatternType.TIME_LAPSE));
        // the duration picked in the time-lapse panel: 1 s
        activity.timelapseController().updateTimelapseParams(new com.calvetec.camera2.bean.TimelapseParams(
                com.calvetec.camera2.bean.TimelapseTrackMode.FIXED, 100, 1000, null));
        ShadowMediaRecorder recorder = recordVideo(activity);
        // a tap on the shutter during a timed time-lapse asks before stopping it
        activity.onClickBtnCapture();
        idle(activity);
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.camera.ui.CancelDialogFragment));
        java.nio.file.Files.write(activity.getMCameraPresenter().recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        for (int i = 0; i < 100 && recorder.getState() == ShadowMediaRecorder.STATE_RECORDING; i++) {
            Thread.sleep(100);
            idle(activity);
        }
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recorder.getState());
    }

    @Test
    public void movingTimeDelayIsATimelapseMoment() throws Exception {
        assertEquals(CameraMode.MOMENT_TIME_LAPSE, pick(openReady(), PatternType.MOBILE_DELAY));
    }

    /**
     * Robolectric's ParcelFileDescriptor.close closes its file, then moves the private fields of java.io.FileDescriptor,
     * which JDK 17 refuses unless java.base/java.io is opened (a flag that breaks PdfRenderer's shadows). The refusal
     * after the file is closed is ignored here, so the moment modules' asset descriptors close as on a device.
     */
    @Implements(ParcelFileDescriptor.class)
    public static class ShadowClosingParcelFileDescriptor extends ShadowParcelFileDescriptor {
        @Implementation
        @Override
        protected void close() throws IOException {
            try {
                super.close();
            } catch (InaccessibleObjectException refused) {
                // the file is already closed
            }
        }
    }

    /** The moment mode opens the moment carousel on its first module (CameraMomentView.initData builds it). */
    @Test
    @Config(shadows = ShadowClosingParcelFileDescriptor.class)
    public void theMomentModeShowsTheMomentModules() throws Exception {
        CameraActivityKt activity = openReady();
        switchTo(activity, PatternType.MOMENT);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, activity.mCameraMomentView.getVisibility());
        assertEquals(4, activity.mCameraMomentView.momentAdapter.getItemCount());
        assertEquals(app.getResources().getStringArray(R.array.moment_titles)[4], activity.mCameraMomentView.titleView.getText().toString());
    }

    @Test
    public void panoramaTakesMomentPhotos() throws Exception {
        assertEquals(CameraMode.MOMENT_PHOTO, pick(openReady(), PatternType.PANORAMA));
    }

    @Test
    public void dollyZoomIsAVideoMoment() throws Exception {
        assertEquals(CameraMode.MOMENT_VIDEO, pick(openReady(), PatternType.MOMENT_HITCHCOCK));
    }

    @Test
    public void leavingSmartDollyZoomHidesItsViewAndStopsTheZoomRamp() throws Exception {
        CameraActivityKt activity = openReady();
        assertEquals(CameraMode.MOMENT_VIDEO, pick(activity, PatternType.MOMENT_SMART_HITCHCOCK));
        assertEquals(View.VISIBLE, activity.getIntelligenceZoomView().getVisibility());
        com.calvetec.camera2.camera.CameraConstants.timeLapseMode = com.calvetec.camera2.camera.TimeLapse.MOVING;
        // the zoom view is hidden and its listener released; the switch then goes on (time-lapse restores NORMAL)
        assertEquals(CameraMode.TIME_LAPSE, pick(activity, PatternType.TIME_LAPSE));
        assertEquals(View.GONE, activity.getIntelligenceZoomView().getVisibility());
        assertFalse(activity.getDeviceInfoHolder().getEnabled());
        assertEquals(com.calvetec.camera2.camera.TimeLapse.NORMAL, com.calvetec.camera2.camera.CameraConstants.timeLapseMode);
    }

    @Test
    public void rotationShotIsAVideoMoment() throws Exception {
        assertEquals(CameraMode.MOMENT_VIDEO, pick(openReady(), PatternType.MOMENT_INCEPTION));
    }

    @Test
    public void aCloneShotTakesPhotosAndShowsTheirStitchedPicture() throws Exception {
        CameraActivityKt activity = openReady();
        // Not idled while the clone view shows its count picker: that endless list is never measured to an end under Robolectric.
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.BILOCATION);
        assertEquals(PatternType.BILOCATION, activity.getPatternType());
        assertEquals(CameraMode.PHOTO, activity.getMCameraPresenter().cameraMode);
        BilocationView view = activity.getBilocationView();
        view.findViewById(R.id.iv_bilocation_operation).performClick();
        for (int i = 0; i < view.getTotalCount(); i++) {
            // the photo the camera saved at each turn of the gimbal
            File photo = new File(app.getCacheDir(), "clone" + i + ".jpg");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            view.onImageCaptured(photo.getPath());
        }
        // the photos are stitched on the camera's worker thread, which hands the picture back to the clone view
        for (int i = 0; i < 200 && !view.getMDispatchHandler().hasMessages(view.getOVER_ACTION()); i++) {
            Thread.sleep(50);
        }
        view.getDiscreteScrollView().setVisibility(View.GONE);
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, view.getRlPreImage().getVisibility());
        assertEquals(View.GONE, view.getRlMainOperation().getVisibility());
        // the stitched picture opens in the preview and the turns' photos are deleted
        File firstPhoto = new File(app.getCacheDir(), "clone0.jpg");
        for (int i = 0; i < 200 && firstPhoto.exists(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertFalse(firstPhoto.exists());
        assertTrue(activity.getFocusController() instanceof app.camera.ui.PreviewImageDialog);
    }
}
