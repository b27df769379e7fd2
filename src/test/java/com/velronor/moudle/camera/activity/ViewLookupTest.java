package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.camera.methodbar.MethodBarAdapter;
import app.camera.ui.SegmentedMomentFragment;
import app.ui.progress.SegmentProgressHolder;
import com.velronor.camera.bean.SolneNixStyleShot;
import com.velronor.camera.bean.SolneNixStyleShotGroup;
import com.velronor.camera.bean.SolneNixStyleTemplate;
import com.velronor.camera.view.BeautyFilterView;
import com.velronor.camera.view.timelapse.TimelapseViewController;
import com.velronor.moment.solnenix.PlaybackFragment;
import com.velronor.moudle.camera.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.moment.segmented.view.SegmentedProcessView;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Views of the layouts against the code that fills them: lists the code fills and scrolls but never gives a layout
 * manager, the list item the holder reads as its text, a progress bar the code sets, a view's display mode.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewLookupTest {

    private api.StandInApiServer server;

    @After
    public void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    /** Lays a list out at a phone's width, as the window would, and returns the row shown at the given position. */
    private static RecyclerView.ViewHolder shownRow(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 300);
        return list.findViewHolderForAdapterPosition(position);
    }

    private static CameraActivityKt openCamera(PatternType mode) throws InterruptedException {
        Application app = CameraScreenTest.addBackCamera();
        logging.PreferencesUtils.putBooleanPref(app, "KEY_STANDARD_GUIDE", true);
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.TIME_LAPSE);
        CameraScreenTest.idle(activity);
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(mode);
        CameraScreenTest.idle(activity);
        return activity;
    }

    /** The filter panel shows the server's filter category, and its no-filter button turns the filter off. */
    @Test
    public void filterPanelShowsItsCategoriesAndTurnsTheFilterOff() throws Exception {
        server = new api.StandInApiServer().route("/video/api/filter/list", (query, body) -> new kotlin.Pair<>(200,
                "{\"code\":200,\"message\":\"ok\",\"data\":{\"list\":[{\"id\":\"1\",\"title\":\"Film\",\"materials\":["
                        + "{\"cover\":\"c\",\"describe\":\"d\",\"fileAddress\":\"f.cube\",\"id\":\"9\",\"title\":\"Warm\"}]}]}}")).start();
        CameraActivityKt activity = openCamera(PatternType.VIDEO);
        BeautyFilterView panel = activity.getSwitchView().getBeautyFilterView();
        for (int i = 0; i < 100 && panel.getCategoryList().getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(100);
            CameraScreenTest.idle(activity);
        }
        // the method bar's filter item (19) opens the panel
        RecyclerView bar = activity.findViewById(R.id.rv_ac_method_bar);
        int item = 0;
        while (((MethodBarAdapter) bar.getAdapter()).getItems().get(item).getItemType() != 19) item++;
        shownRow(bar, item).itemView.performClick();
        CameraScreenTest.idle(activity);

        assertNotNull("the category Film is shown", shownRow(panel.getCategoryList(), 0));
        RecyclerView.ViewHolder group = shownRow(panel.getFilterGroupList(), 0);
        assertNotNull("Film's filters are shown", group);
        assertNotNull("the filter Warm is shown", shownRow(group.itemView.findViewById(R.id.rv_item_filter_list), 0));
        panel.findViewById(R.id.iv_bftv_disable).performClick();
        CameraScreenTest.idle(activity);
        assertFalse(activity.getCameraConfig().getBeautyEnabled());
    }

    /** The time-lapse panel shows the intervals to pick and the track's five key-point slots. */
    @Test
    public void timelapsePanelShowsItsIntervalsAndKeyPointSlots() throws Exception {
        CameraActivityKt activity = openCamera(PatternType.TIME_LAPSE);
        TimelapseViewController timelapse = activity.getTimelapseView();

        assertNotNull("the first interval is shown", shownRow(timelapse.getParamsView().getIntervalList(), 0));
        assertNotNull("the fifth key-point slot is shown", shownRow(timelapse.getTrackView().getPointList(), 4));
    }

    /** A travel moment's bar shows its segments, so a recorded one can be tapped for review. */
    @Test
    public void travelMomentShowsItsSegments() throws Exception {
        CameraActivityKt activity = openCamera(PatternType.MOMENT_TRAVEL);
        SegmentedMomentFragment moment = activity.getCameraHelper();

        assertNotNull("the last of the four segments is shown", shownRow(moment.getProgressView().rvItemListView, 3));
    }

    /** After a shot is taken, the take-same playback's shot bar numbers the shots. */
    @Test
    public void takeSamePlaybackNumbersItsShots() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        SolneNixStyleShotGroup group = new SolneNixStyleShotGroup(Arrays.asList(
                new SolneNixStyleShot("Wide", 0f, 2f, 2f, "16:9", "wide", "push", "slow", null),
                new SolneNixStyleShot("Close", 2f, 4f, 2f, "16:9", "close", "fixed", "steady", null)),
                new File(app.getFilesDir(), "group.json").getAbsolutePath());
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class)
                .putExtra("TSS.TEMPLATE", new SolneNixStyleTemplate("t1", "Walk", "cover.jpg", null,
                        "video.mp4", "story.json", "thumb.jpg", "music.mp3"))
                .putExtra("TSS.SHOT_GROUP", group)
                .putExtra("TSS.SHOT_GROUP_POSITION", 0));
        CameraScreenTest.givePreviewSurface(activity);
        CameraScreenTest.recordVideo(activity);
        Files.write(activity.getMCameraPresenter().recordFile.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p'});
        activity.stopVideoRecording();
        CameraScreenTest.idle(activity);
        PlaybackFragment playback = (PlaybackFragment) activity.getSupportFragmentManager().findFragmentByTag(PlaybackFragment.TAG);
        SegmentedProcessView shots = playback.requireView().findViewById(R.id.spv_indicator);

        RecyclerView.ViewHolder first = shownRow(shots.rvItemListView, 0);
        assertEquals("1", ((SegmentProgressHolder) first).getProgressView().getText().toString());
    }
}
