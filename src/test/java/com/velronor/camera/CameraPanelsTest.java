package com.velronor.camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import app.camera.methodbar.MethodBarItem;
import app.core.MicManager;
import app.socket.AssetHttpServer;
import com.solvifen.swiss.provide.enums.RecordMode;
import com.solvifen.swiss.sdk.MicAccessory;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;

import java.io.File;
import java.io.FileOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The panels and pages the camera screen opens, run under the program's Application. */
@RunWith(RobolectricTestRunner.class)
public class CameraPanelsTest {

    private Application app;
    private CameraActivityKt activity;
    private api.StandInApiServer server;

    @Before
    public void addCamera() {
        app = CameraScreenTest.addBackCamera();
    }

    @After
    public void release() {
        MicAccessory.setConnected(false);
        if (server != null) {
            server.stop();
        }
        if (activity != null) {
            // the live-preview page server holds its port until stopped
            activity.releaseServices();
        }
    }

    private void idle() {
        CameraScreenTest.idle(activity);
    }

    /** Opens the camera screen as the program does and waits until the mode bar is filled. */
    private CameraActivityKt open() throws InterruptedException {
        // the first photo-mode visit opens the shooting guide; only the method-guide case wants it
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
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
    public void trackButtonShowsTheGestureSelection() throws Exception {
        openInVideoMode();
        tapMethodBarItem(21);
        assertNotNull(activity.getGestureSelectionPopup());
        assertEquals(View.VISIBLE, activity.getGestureSelectionContainer().getVisibility());
    }

    @Test
    public void filterButtonShowsTheServersFilters() throws Exception {
        server = new api.StandInApiServer().route("/video/api/filter/list", (query, body) -> new kotlin.Pair<>(200,
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"Film\",\"materials\":["
                        + "{\"cover\":\"c\",\"describe\":\"d\",\"fileAddress\":\"f.cube\",\"id\":\"9\",\"title\":\"Warm\"}]}]}}")).start();
        openInVideoMode();
        com.velronor.camera.view.BeautyPanelController panel = activity.getSwitchView();
        // onCreate loads the list on an IO thread; it reaches the panel through the main looper
        for (int i = 0; i < 100 && panel.getBeautyFilterView().getCategoryList().getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            idle();
        }
        assertEquals(View.GONE, panel.getBeautyFilterView().getVisibility());
        tapMethodBarItem(19);
        assertEquals(View.VISIBLE, panel.getBeautyFilterView().getVisibility());
        assertEquals(1, panel.getBeautyFilterView().getCategoryList().getAdapter().getItemCount());
        assertEquals("Film", panel.getBeautyFilterViewState().getRemoteFilterCategoryList().get(0).getTitle());
    }

    /** The beauty-face (20) and filter (19) items are toggles: a second tap closes the panel the first opened. */
    @Test
    public void theBeautyAndFilterItemsCloseTheirPanelsOnASecondTap() throws Exception {
        open();
        pick(PatternType.PICTURE);
        com.velronor.camera.view.BeautyPanelController panel = activity.getSwitchView();
        tapMethodBarItem(20);
        assertEquals(View.VISIBLE, panel.getBeautyFaceView().getVisibility());
        tapMethodBarItem(20);
        assertEquals(View.GONE, panel.getBeautyFaceView().getVisibility());
        tapMethodBarItem(19);
        assertEquals(View.VISIBLE, panel.getBeautyFilterView().getVisibility());
        tapMethodBarItem(19);
        assertEquals(View.GONE, panel.getBeautyFilterView().getVisibility());
    }

    @Test
    public void resolutionButtonShowsTheResolutionAndFpsPanel() throws Exception {
        openInVideoMode();
        tapLeftColumnItem(7);
        assertTrue(activity.isResolutionFpsVisible());
    }

    @Test
    public void sharingServesThePageAndShowsItsQrCode() throws Exception {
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
    public void aConnectedMicShowsItsIconAndGivesTheVideoItsSound() throws Exception {
        MicManager.controller.connectMic(app); // as HomeActivity.onCreate does
        CameraScreenTest.givePreviewSurface(open());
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
    public void firstPhotoVisitOpensTheMethodGuide() throws Exception {
        open();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", false);
        pick(PatternType.PICTURE);
        assertTrue(activity.getAudioConfig().isAdded());
        assertEquals(View.VISIBLE, activity.getAudioConfig().requireView().getVisibility());
    }

    @Test
    public void aTakenPhotoIsShownForReview() throws Exception {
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
