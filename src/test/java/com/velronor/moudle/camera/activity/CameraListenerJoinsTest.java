package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.content.Intent;
import android.graphics.Point;
import android.view.MotionEvent;
import android.view.View;

import app.render2.RenderManager;
import app.socket.SocketClient;

import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.bean.PatternType;

import java.net.Socket;

import logging.PreferencesUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The camera screen hands its views and timers the first-commit listeners that their code expects. */
@RunWith(RobolectricTestRunner.class)
public class CameraListenerJoinsTest {

    private Application app;

    @Before
    public void addCamera() {
        app = CameraScreenTest.addBackCamera();
    }

    /** A tap on the gimbal's BLE icon while it is disconnected opens the BLE search dialog (StatusLayout reads the guide listener). */
    @Test
    public void theBleIconOfADisconnectedGimbalOpensTheSearchDialog() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        PreferencesUtils.putIntPref(activity, 2, "BLUE_TOOTH_STATUS");
        activity.mStatusLayout.proBleStatus.performClick();
        CameraScreenTest.idle(activity);
        assertTrue(activity.getBleSearchingDialog() != null && activity.getBleSearchingDialog().isShowing());
    }

    /** "close" on the remote-control prompt ends remote access: the hint says so and the viewers' socket server stops. */
    @Test
    public void closingRemoteAccessOnThePromptStopsTheViewersServer() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        kotlinx.coroutines.BuildersKt.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(activity),
                kotlinx.coroutines.Dispatchers.getIO(), kotlinx.coroutines.CoroutineStart.DEFAULT,
                (scope, continuation) -> activity.startLocalHttpServer("127.0.0.1", continuation));
        try {
            for (int i = 0; i < 200 && !activity.getRemoteAccessActive(); i++) {
                Thread.sleep(50);
                CameraScreenTest.idle(activity);
            }
            new Socket("127.0.0.1", 8082).close();
            activity.shareControllingView.setVisibility(View.VISIBLE);
            activity.findViewById(R.id.tv_qrcode_control_confirm).performClick();
            CameraScreenTest.idle(activity);
            assertEquals(View.GONE, activity.shareControllingView.getVisibility());
            assertEquals(activity.getString(R.string.HH_Camera_RemoteAccess_Closed), activity.getShareControlText().getText().toString());
            for (int i = 0; i < 100; i++) {
                try (Socket socket = new Socket("127.0.0.1", 8082)) {
                    Thread.sleep(50);
                } catch (java.net.ConnectException stopped) {
                    return;
                }
            }
            fail("the viewers' socket server still accepts connections");
        } finally {
            activity.getAssetHttpServer().stop();
            if (activity.getMAiControlsHelper() != null) {
                activity.getMAiControlsHelper().stop();
            }
        }
    }

    /** The album buttons (the bottom bar's, and the smart dolly zoom's) open the in-app gallery (CameraActivityKt.onGalleryClick). */
    @Test
    public void theAlbumButtonsOpenTheGallery() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mBottomView.albumButton.performClick();
        Intent gallery = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.velronor.moudle.photo.ui.GalleryActivity.class.getName(), gallery == null ? null : gallery.getComponent().getClassName());
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOMENT_SMART_HITCHCOCK);
        CameraScreenTest.idle(activity);
        activity.getIntelligenceZoomView().findViewById(R.id.iv_intelligence_camera_album).performClick();
        gallery = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(com.velronor.moudle.photo.ui.GalleryActivity.class.getName(), gallery == null ? null : gallery.getComponent().getClassName());
    }

    /** A photo taken while a remote viewer watches is published and also sent to the viewer over the data channel. */
    @Test
    public void aPhotoTakenDuringRemoteAccessGoesToTheViewer() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);
        java.util.List<org.webrtc.DataChannel.Buffer> sent = new java.util.concurrent.CopyOnWriteArrayList<>();
        app.webrtc.WebRtcManager viewer = new app.webrtc.WebRtcManager(activity);
        viewer.setDataChannel(new org.webrtc.DataChannel(0) {
            @Override
            public boolean send(org.webrtc.DataChannel.Buffer buffer) {
                return sent.add(buffer);
            }
        });
        activity.setWebRtcManager(viewer);
        // the viewer's "ready" operation (code 1)
        activity.setCameraReady(true);
        // the camera hands over the captured frame
        activity.getMCameraPresenter().processBitmap(android.graphics.Bitmap.createBitmap(400, 300, android.graphics.Bitmap.Config.ARGB_8888), false, 0);
        for (int i = 0; i < 100 && sent.isEmpty(); i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        assertEquals(1, sent.size());
        assertTrue(sent.get(0).binary);
    }

    /** On the method guide's object-tracking step, a finished selection on the preview moves the guide on to its next step. */
    @Test
    public void aSelectionFinishedOnTheGuidesTrackingStepMovesTheGuideOn() throws Exception {
        PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", false);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PICTURE);
        CameraScreenTest.idle(activity);
        app.camera.ui.CameraMethodGuideFragment guide = activity.getAudioConfig();
        guide.requireView().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10f, 10f, 0));
        assertEquals("ID_CAMERA_OBJECT_SELECTOR", guide.getCurrentId());
        // a box under 40 px starts no tracker (the vision library is native, absent on the host)
        activity.onGestureSelectRect(new Point(100, 100), new Point(120, 120), true);
        CameraScreenTest.idle(activity);
        CameraScreenTest.idle(activity);
        assertEquals("ID_BEAUTY_FACE_AND_FILTER", guide.getCurrentId());
    }

    /** While a travel moment's segment records, the time bar's ticks fill that segment's progress. */
    @Test
    public void theTimeBarFillsTheRecordingSegment() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOMENT_TRAVEL);
        CameraScreenTest.idle(activity);
        app.camera.ui.SegmentedMomentFragment moment = activity.getCameraHelper();
        moment.hideViews();
        CameraScreenTest.recordVideo(activity);
        for (int i = 0; i < 40 && moment.getItemList().get(0).progress < 1f; i++) {
            Thread.sleep(50);
            CameraScreenTest.idle(activity);
        }
        float progress = moment.getItemList().get(0).progress;
        activity.onClickBtnCapture();
        CameraScreenTest.idle(activity);
        assertTrue("segment progress " + progress, progress >= 1f);
    }

    /** Once a box is drawn around a target, the render thread hands the frames to the object tracker (RenderManager reads trackInit). */
    @Test
    public void aBoxDrawnAroundATargetLetsTheRenderThreadFeedTheObjectTracker() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.onGestureSelectRect(new Point(100, 100), new Point(400, 400), true);
        CameraScreenTest.idle(activity);
        RenderManager render = activity.getMCameraPresenter().renderManager;
        assertTrue(render.presenter.workState.openObjectTracker);
        assertTrue(render.presenter.trackInit);
    }

    /** A phone that records slow motion offers it (1003) among the modes it tells a remote viewer, as its mode bar does. */
    @Test
    public void aRemoteViewerIsOfferedSlowMotionWhenThePhoneRecordsIt() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        com.calvetec.camera2.impl.CameraPresenter presenter = activity.getMCameraPresenter();
        // the back camera records high-speed 1080p
        presenter.cameraFeatures.valueAt(0).highSpeedCustomSizes.add(new com.calvetec.camera2.bean.CustomSize(1920, 1080, 120));
        presenter.highSpeedCameraIds.add(presenter.cameraFeatures.keyAt(0));
        java.util.List<String> sent = new java.util.ArrayList<>();
        activity.setMAiControlsHelper(new SocketClient() {
            @Override public void start(String url) { }
            @Override public void send(String message) { sent.add(message); }
            @Override public void stop() { }
            @Override public void setListener(ServerRequestHandler listener) { }
        });
        // what the viewer's "camera state" request (operation 125) runs
        new CameraInitCoroutine(activity).start();
        assertTrue(sent.toString(), sent.stream().anyMatch(m -> m.contains("\"code\":121") && m.contains("1003")));
    }

    /** When the camera refocuses by itself (continuous auto focus scans), the focus ring shows, dimmed (the screen's onAutoFocusChanged). */
    @Test
    public void theFocusRingShowsDimmedWhileTheCameraRefocuses() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        CameraScreenTest.givePreviewSurface(activity);
        activity.getFocusView().setVisibility(View.GONE);
        com.calvetec.camera2.camera.Camera2Loader loader = activity.getMCameraPresenter().cameraLoader;
        new com.calvetec.camera2.camera.CameraCaptureCallback(loader).onCaptureCompleted(loader.captureSession, loader.requestBuilder.build(),
                org.robolectric.shadows.TotalCaptureResultBuilder.newBuilder()
                        .set(android.hardware.camera2.CaptureResult.CONTROL_AF_STATE, android.hardware.camera2.CaptureResult.CONTROL_AF_STATE_PASSIVE_SCAN).build());
        CameraScreenTest.idle(activity);
        assertEquals(View.VISIBLE, activity.getFocusView().getVisibility());
        assertEquals(0.5f, activity.getFocusView().getAlpha(), 0.01f);
    }

    /** Starting an Auto Dolly Zoom shot hides the bottom bar's album and camera-switch buttons, not the bar (first-commit hideBottomViewCoroutine), so the bar is there once the shot is stopped. */
    @Test
    public void startingAnAutoDollyZoomShotHidesTheAlbumAndSwitchButtonsOnly() throws Exception {
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.MOMENT_SMART_HITCHCOCK);
        CameraScreenTest.idle(activity);
        activity.getIntelligenceZoomView().setZoomRunning(true);
        activity.getIntelligenceZoomView().findViewById(R.id.iv_moment_operation).performClick();
        CameraScreenTest.idle(activity);
        assertEquals(View.INVISIBLE, activity.mBottomView.albumButton.getVisibility());
        assertEquals(View.INVISIBLE, activity.mBottomView.switchCameraButton.getVisibility());
        assertEquals(View.VISIBLE, activity.mBottomView.getVisibility());
    }
}
