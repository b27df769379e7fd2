package com.velronor.moudle.camera.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.core.MicManager;
import app.helpers.AppHelpers;
import app.settings.ui.SettingBean;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.settings.SettingsListView;
import com.velronor.settings.VelronorSettingsView;
import com.velronor.settings.type.CameraSettingType;
import com.velronor.settings.type.GridType;
import logging.PreferencesUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The camera screen's setting panels (grid, self-timer, gesture mode, resolution, wireless mic). */
@RunWith(RobolectricTestRunner.class)
public class CameraSettingsPanelTest {

    private Application app;

    @Before
    public void addCamera() {
        app = CameraScreenTest.addBackCamera();
    }

    @After
    public void releaseShutter() {
        capture.CaptureState.getInstance().isTaking = false;
        com.solvifen.swiss.sdk.MicAccessory.setConnected(false);
    }

    private CameraActivityKt open() throws InterruptedException {
        return CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
    }

    private static void idle(CameraActivityKt activity) {
        CameraScreenTest.idle(activity);
    }

    /** Taps the item of the given type on the screen's left tool bar; shared by the camera panel tests. */
    public static void tap(CameraActivityKt activity, int itemType) {
        int position = -1;
        java.util.List<app.camera.methodbar.MethodBarItem> items = activity.getPanelView().getItems();
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getItemType() == itemType) position = i;
        }
        assertTrue("no item of type " + itemType + " in " + items, position >= 0);
        click(activity, activity.mCameraLeftView.recyclerView, position);
    }

    /** Taps the shown item of the given type on the screen's bottom method bar; shared by the camera panel tests. */
    public static void tapMethodBarItem(CameraActivityKt activity, int type) {
        RecyclerView bar = activity.findViewById(com.velronor.moudle.camera.R.id.rv_ac_method_bar);
        java.util.List<app.camera.methodbar.MethodBarItem> items = ((app.camera.methodbar.MethodBarAdapter) bar.getAdapter()).getItems();
        int position = 0;
        while (position < items.size() && items.get(position).getItemType() != type) {
            position++;
        }
        assertTrue("no item " + type + " in " + items, position < items.size());
        bar.scrollToPosition(position);
        idle(activity);
        RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            // the bar may get no height of its own in Robolectric's window: laid out here
            bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            bar.layout(0, 0, 1080, 1920);
            holder = bar.findViewHolderForAdapterPosition(position);
        }
        org.junit.Assert.assertNotNull("item " + type + " is not laid out", holder);
        holder.itemView.performClick();
        idle(activity);
    }

    /** Clicks the row at the given position of a list, laid out first: Robolectric draws no window. */
    public static void click(CameraActivityKt activity, RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        row.performClick();
        idle(activity);
    }

    /** The settings list now shown in the settings panel. */
    public static SettingsListView shownList(View view) {
        if (view instanceof SettingsListView && view.isShown()) return (SettingsListView) view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                SettingsListView found = shownList(((ViewGroup) view).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void pick(CameraActivityKt activity, PatternType type) {
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(type);
        idle(activity);
    }

    @Test
    public void gridChosenInTheSettingsPanelIsDrawnOverThePreview() throws Exception {
        CameraActivityKt activity = open();
        pick(activity, PatternType.VIDEO);
        tap(activity, 2);
        VelronorSettingsView settings = activity.getSettingsView();
        assertEquals(View.VISIBLE, settings.getVisibility());
        SettingsListView list = shownList(settings);
        int grid = 0;
        while (((SettingBean) list.items.get(grid)).enumType != CameraSettingType.GRID_TYPE) grid++;
        click(activity, list, grid);
        // rows: none, diagonal, cross, grid lines
        click(activity, shownList(settings), 3);
        assertEquals(GridType.GRIDLINE, activity.getGridLineLayout().gridView.gridType);
        assertEquals(3, PreferencesUtils.getIntPref(app, 0, "GRID_TYPE_INDEX"));
    }

    @Test
    public void gestureModeChosenInTheSettingsPanelIsTheOneTheTrackerUsesAndShows() throws Exception {
        CameraActivityKt activity = open();
        pick(activity, PatternType.VIDEO);
        tap(activity, 2);
        VelronorSettingsView settings = activity.getSettingsView();
        SettingsListView list = shownList(settings);
        int gesture = 0;
        while (((SettingBean) list.items.get(gesture)).enumType != CameraSettingType.GESTURE_TYPE) gesture++;
        click(activity, list, gesture);
        String followOnly = app.getString(R.string.track_type_follow_only);
        SettingsListView modes = shownList(settings);
        int row = 0;
        while (!followOnly.equals(((SettingBean) modes.items.get(row)).getTitle(app))) row++;
        click(activity, modes, row);
        assertEquals(com.calvetec.camera2.bean.TrackType.TRACK_ONLY, activity.getCameraConfig().trackType);
        // the settings list, made again, names the same mode
        java.util.ArrayList<SettingBean> made = new java.util.ArrayList<>();
        AppHelpers.INSTANCE.generateCameraSettings(app, made);
        for (SettingBean bean : made) {
            if (bean.enumType == CameraSettingType.GESTURE_TYPE) assertEquals(followOnly, bean.getValue());
        }
    }

    @Test
    public void selfTimerChosenInItsPopupDelaysThePhoto() throws Exception {
        // the first photo-mode visit opens the shooting guide; this user has seen it
        PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = open();
        CameraScreenTest.givePreviewSurface(activity);
        pick(activity, PatternType.PICTURE);
        tap(activity, 8);
        CountDownPopup popup = activity.getCameraSettingsView();
        assertTrue(popup.isShowing());
        popup.getContentView().findViewById(R.id.v_popup_cdd_3s).performClick();
        idle(activity);
        assertEquals(3000, PreferencesUtils.getIntPref(app, 0, "TIMER_PHOTO_GRAPH_TIME"));
        activity.onClickBtnCapture();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.getMCountDownController().isCountingDown());
        assertEquals("3", activity.getMTvCountdown().getText().toString());
    }

    @Test
    public void resolutionChosenInItsPanelIsAppliedAndKept() throws Exception {
        CameraActivityKt activity = open();
        CameraScreenTest.givePreviewSurface(activity);
        pick(activity, PatternType.VIDEO);
        tap(activity, 7);
        ResolutionFpsView panel = activity.mResolutionFpsView;
        assertEquals(View.VISIBLE, panel.getVisibility());
        // a finger on the row's text: "720P", then "1080P"
        for (int height : new int[] {720, 1080}) {
            int row = 0;
            while (panel.resolutionInfoList.get(row).getSize().getHeight() != height) row++;
            View text = panel.screenPhoneList.findViewHolderForAdapterPosition(row).itemView.findViewById(R.id.tv_title);
            text.requestRectangleOnScreen(new android.graphics.Rect(0, 0, text.getWidth(), text.getHeight()), true);
            testsupport.WindowChecks.tap(activity, text, height + "P");
            assertEquals(height, activity.getMCameraPresenter().getCustomSize().getHeight());
            assertEquals(height, app.getSharedPreferences("velronor_joy", Context.MODE_PRIVATE).getInt("CUSTOM_HEIGHT", 0));
        }
    }

    @Test
    public void noiseReductionPickedInTheMicSettingsReachesTheMic() throws Exception {
        MicManager.controller.connectMic(app);
        com.solvifen.swiss.sdk.MicAccessory.setConnected(true);
        CameraActivityKt activity = open();
        tap(activity, 2);
        VelronorSettingsView settings = activity.getSettingsView();
        click(activity, settings.menuRecycler, settings.menuEntries.indexOf(settings.menuEntries.stream()
                .filter(icon -> icon.iconRes == 2).findFirst().get()));
        SettingsListView list = shownList(settings);
        int noise = 0;
        while (((SettingBean) list.items.get(noise)).enumType != com.velronor.settings.type.MicSettingType.NOISELESS_LEVEL) noise++;
        click(activity, list, noise);
        // rows: close, low, medium, high (ANSLevel codes 0..3)
        for (int level : new int[] {2, 3}) {
            click(activity, shownList(settings), level);
            assertEquals(Integer.valueOf(level), com.solvifen.swiss.sdk.MicAccessory.received(
                    com.solvifen.swiss.sdk.protocol.MessageType.ANS_PARAM,
                    com.solvifen.swiss.sdk.protocol.NoiseSuppressionParam.ANS_LEVEL.getValue()));
        }
    }
}
