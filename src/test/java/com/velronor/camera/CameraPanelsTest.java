package com.velronor.camera;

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

import app.camera.methodbar.MethodBarItem;
import app.core.MicManager;
import app.socket.AssetHttpServer;
import com.solvifen.swiss.provide.enums.RecordMode;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.bean.PatternType;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.TimeUnit;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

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

/** Jobs 33, 35, 36, 37, 38, 39: the panels and pages the camera screen opens, run under the program's Application. */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelsTest {

    private Application app;
    private CameraActivityKt activity;

    @Before
    public void addCamera() {
        System.setProperty("robolectric.createActivityContexts", "true");
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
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
        shadow.set(CameraCharacteristics.SENSOR_INFO_ACTIVE_ARRAY_SIZE, new android.graphics.Rect(0, 0, 1920, 1080));
        shadow.set(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES,
                new android.util.Range[] {new android.util.Range<>(30, 30), new android.util.Range<>(60, 60)});
        shadow.set(CameraCharacteristics.SENSOR_INFO_PIXEL_ARRAY_SIZE, new android.util.Size(1920, 1080));
        shadowOf((CameraManager) app.getSystemService(Context.CAMERA_SERVICE)).addCamera("0", back);
    }

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (activity != null) {
            // the page server of job 36 holds its port until stopped
            activity.releaseServices();
        }
    }

    /** Stops the screen's endless hint animations, which Robolectric would step for ever while idling. */
    private static void stopHintAnimations(View view) {
        view.clearAnimation();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                stopHintAnimations(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private void idle() {
        stopHintAnimations(activity.getWindow().getDecorView());
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    /** Opens the camera screen as the program does and waits until the mode bar is filled. */
    private CameraActivityKt open() throws InterruptedException {
        // the first photo-mode visit opens the shooting guide; only job 38 wants it
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        ActivityController<CameraActivityKt> controller =
                Robolectric.buildActivity(CameraActivityKt.class, new Intent(app, CameraActivityKt.class));
        activity = controller.create().start().postCreate(null).resume().get();
        stopHintAnimations(activity.getWindow().getDecorView());
        controller.visible();
        idle();
        for (int i = 0; i < 20 && activity.mCameraPatternView.getPatterns().isEmpty(); i++) {
            Thread.sleep(100);
            idle();
        }
        idle();
        return activity;
    }

    /** Picks a mode on the mode bar (its pattern callback, as a swipe or tap does). */
    private void pick(PatternType type) {
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(type);
        idle();
    }

    /** The screen in video mode, its bars filled for that mode. */
    private void openInVideoMode() throws InterruptedException {
        open();
        pick(PatternType.TIME_LAPSE);
        pick(PatternType.VIDEO);
    }

    /** Taps the shown item of the given type in one of the screen's icon bars (the bottom method bar, the left column). */
    private void tap(androidx.recyclerview.widget.RecyclerView bar, java.util.List<MethodBarItem> items, int type) {
        int position = 0;
        while (position < items.size() && items.get(position).getItemType() != type) {
            position++;
        }
        assertTrue("no item " + type + " in " + items, position < items.size());
        bar.scrollToPosition(position);
        idle();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // the stand-in screen layout stacks every view in one column, so a bar low in it gets no height of its own
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1080, 1920);
            holder = bar.findViewHolderForAdapterPosition(position);
        }
        assertNotNull("item " + type + " is not laid out (" + bar.getChildCount() + " of " + items.size() + " shown)", holder);
        holder.itemView.performClick();
        idle();
    }

    private void tapMethodBarItem(int type) {
        androidx.recyclerview.widget.RecyclerView bar = activity.findViewById(com.velronor.moudle.camera.R.id.rv_ac_method_bar);
        tap(bar, ((app.camera.methodbar.MethodBarAdapter) bar.getAdapter()).getItems(), type);
    }

    private void tapLeftColumnItem(int type) {
        androidx.recyclerview.widget.RecyclerView bar = activity.mCameraLeftView.recyclerView;
        tap(bar, ((app.camera.methodbar.CenteredMethodBarAdapter) bar.getAdapter()).getItems(), type);
    }

    @Test
    public void job33_trackButtonShowsTheGestureSelection() throws Exception {
        openInVideoMode();
        tapMethodBarItem(21);
        assertNotNull(activity.getGestureSelectionPopup());
        assertEquals(View.VISIBLE, activity.getGestureSelectionContainer().getVisibility());
    }

    @Test
    public void job35_resolutionButtonShowsTheResolutionAndFpsPanel() throws Exception {
        openInVideoMode();
        tapLeftColumnItem(7);
        assertTrue(activity.isResolutionFpsVisible());
    }

    @Test
    public void job36_sharingServesThePageAndShowsItsQrCode() throws Exception {
        open();
        BuildersKt.runBlocking(Dispatchers.getUnconfined(),
                (scope, continuation) -> activity.startLocalHttpServer("127.0.0.1", continuation));
        idle();
        HttpURLConnection page = (HttpURLConnection) new URL("http://127.0.0.1:" + AssetHttpServer.PORT + "/signal/").openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(activity.getRemoteAccessActive());
        assertEquals(View.VISIBLE, activity.getQrcodePopupView().getVisibility());
    }

    @Test
    public void job37_aConnectedMicShowsItsIconAndGivesTheVideoItsSound() throws Exception {
        MicManager.controller.connectMic(app); // as HomeActivity.onCreate does
        open();
        ((android.view.TextureView) activity.getMCameraPresenter().previewView).getSurfaceTextureListener()
                .onSurfaceTextureAvailable(new android.graphics.SurfaceTexture(0), 1080, 1920);
        for (int i = 0; i < 20 && !activity.isPreviewing(); i++) {
            Thread.sleep(50);
            idle();
        }
        pick(PatternType.TIME_LAPSE);
        pick(PatternType.VIDEO);
        MicAccessory.setConnected(true);
        idle();
        assertEquals(View.VISIBLE, activity.mStatusLayout.proMicrophone.getVisibility());
        activity.onClickBtnCapture();
        idle();
        assertTrue(activity.getRecordWithExternalMic());
        assertEquals(RecordMode.NORMAL_OPEN, im.MicRouting.recordMode);
        activity.onClickBtnCapture();
        idle();
    }

    @Test
    public void job38_firstPhotoVisitOpensTheMethodGuide() throws Exception {
        open();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", false);
        pick(PatternType.PICTURE);
        assertTrue(activity.getAudioConfig().isAdded());
        assertEquals(View.VISIBLE, activity.getAudioConfig().requireView().getVisibility());
    }

    @Test
    public void job39_aTakenPhotoIsShownForReview() throws Exception {
        open();
        File photo = new File(app.getFilesDir(), "last.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        CameraActivityKt.showImagePreview(activity, photo.getPath());
        idle();
        assertNotNull("the review dialog is shown over the preview", activity.getFocusController());
        assertTrue(activity.getFocusController().isAdded());
    }
}
