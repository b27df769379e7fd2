package com.velronor.remote.remoteactivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import androidx.recyclerview.widget.RecyclerView;
import app.bluetooth2.StandInGimbal;
import com.calvetec.hohempro.baselib.utils.FilePathUtils;
import com.google.android.material.tabs.TabLayout;
import com.jalsanor.gopro.R;
import com.velronor.remote.remoteactivity.RemoteActivity;
import com.velronor.remote.widget.timelapse.TimelapseTemplateView;
import com.velronor.remote.widget.timelapse.bean.TimeLapsePoint;
import com.velronor.remote.widget.timelapse.bean.TimelapseTemplate;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Motion time-lapse: a chosen key point shows its close and overwrite buttons; a saved template's head row can
 * be tapped, and the chosen template shows its preview and close buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class TimelapseItemArtTest {

    @After
    public void release() {
        StandInGimbal.afterTest();
    }

    private static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
    }

    private static void assertIcon(View row, int id, String name) {
        ImageView v = row.findViewById(id);
        assertTrue(name + " shown", v.getVisibility() == View.VISIBLE);
        assertNotNull(name + " has an image", v.getDrawable());
    }

    private static RemoteActivity openTimelapse() {
        new StandInGimbal("AA:BB:CC:00:16:81", "GoPro Fluid Pro AI").linkApp();
        RemoteActivity remote = Robolectric.buildActivity(RemoteActivity.class).setup().get();
        StandInGimbal.runApp(500);
        remote.findViewById(R.id.ar_panel_select_timelapse).performClick();
        StandInGimbal.runApp(300);
        return remote;
    }

    @Test
    public void aChosenKeyPointShowsCloseAndOverwrite() {
        RemoteActivity remote = openTimelapse();
        TimelapseTemplateView view = remote.timelapseView;
        // a key point the user has added and then tapped
        view.motionPoints.add(new TimeLapsePoint(TimeLapsePoint.TYPE_COMPLETED, 10f, 5f, 0f));
        view.pointAdapter.selectedPosition = 0;
        view.pointAdapter.notifyDataSetChanged();
        layout(view.keypointRecycler);
        View row = view.keypointRecycler.getChildAt(0);
        assertIcon(row, R.id.item_timelapse_kp_iv_close, "key point close");
        assertIcon(row, R.id.item_timelapse_kp_iv_overwrite, "key point overwrite");
    }

    @Test
    public void aSavedTemplateKeepsItsAnglesWhenTheGimbalMovesAKeyPoint() {
        RemoteActivity remote = openTimelapse();
        TimelapseTemplateView view = remote.timelapseView;
        view.motionPoints.add(new TimeLapsePoint(TimeLapsePoint.TYPE_COMPLETED, 10f, 5f, 0f));
        view.motionPoints.add(new TimeLapsePoint(TimeLapsePoint.TYPE_COMPLETED, 30f, 10f, 0f));
        view.saveButton.performClick();
        TimelapseTemplate saved = view.templateList.get(view.templateList.size() - 1);
        // the gimbal sends key point 1 again (0x91, sub-function 1) with pan 45.5 degrees (455 in tenths)
        view.onReceiveBleCommand(app.protocol.ProtocolFrame.buildFrame((byte) 0x04, (byte) 0x91,
                new byte[]{1, 1, 0, 0, 0, 0, 0x01, (byte) 0xC7}));
        assertEquals(45.5f, view.motionPoints.get(0).getPanDegree(), 0f);
        assertEquals("the saved template's key point moved", 10f, saved.getTimeLapsePointList().get(0).getPanDegree(), 0f);
    }

    @Test
    public void aSavedTemplateCanBeChosenAndShowsItsButtons() {
        Context app = RuntimeEnvironment.getApplication();
        List<TimeLapsePoint> points = new ArrayList<>();
        points.add(new TimeLapsePoint(TimeLapsePoint.TYPE_COMPLETED, 0f, 0f, 0f));
        points.add(new TimeLapsePoint(TimeLapsePoint.TYPE_COMPLETED, 30f, 10f, 0f));
        File dir = FilePathUtils.getOrCreateDir(app, "motion_lapse");
        TimelapseTemplate.saveTemplate(new TimelapseTemplate(60, 1L, points, "t1.json"), new File(dir, "t1.json").getPath());

        RemoteActivity remote = openTimelapse();
        TimelapseTemplateView view = remote.timelapseView;
        ((TabLayout) remote.findViewById(R.id.vtt_tl_tabs)).getTabAt(1).select();
        StandInGimbal.runApp(200);
        RecyclerView list = view.templateRecycler;
        layout(list);
        View head = list.getChildAt(0).findViewById(R.id.item_timelapse_t_rl_head);
        assertTrue("template head row has room to tap", head.getHeight() > 0);
        head.performClick();
        StandInGimbal.runApp(200);
        layout(list);
        View row = list.getChildAt(0);
        assertIcon(row, R.id.item_timelapse_iv_preview, "template preview");
        assertIcon(row, R.id.item_timelapse_t_iv_close, "template close");
    }
}
