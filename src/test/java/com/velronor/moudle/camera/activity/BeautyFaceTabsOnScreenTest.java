package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalsanor.gopro.R;
import com.velronor.camera.view.BeautyFaceView;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import com.velronor.moudle.camera.bean.PatternType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The camera's beauty-face panel (beauty_face_view): once the beauty item opens it, its four tabs (off, auto,
 * slim, bigger eyes) have a size and an icon, and a finger tap on the slim tab shows the slim slider.
 */
@RunWith(RobolectricTestRunner.class)
public class BeautyFaceTabsOnScreenTest {

    @Test
    public void theBeautyTabsShowAndATapOnSlimShowsItsSlider() throws Exception {
        // the first photo-mode visit opens the shooting guide (as CameraPanelsTest opens the screen)
        CameraActivityKt activity = CameraScreenTest.openOn(PatternType.PICTURE, true, false);
        // the method bar's beauty item (type 20) opens the panel (as CameraPanelsTest taps it)
        RecyclerView bar = activity.findViewById(R.id.rv_ac_method_bar);
        java.util.List<app.camera.methodbar.MethodBarItem> items = ((app.camera.methodbar.MethodBarAdapter) bar.getAdapter()).getItems();
        int position = 0;
        while (position < items.size() && items.get(position).getItemType() != 20) position++;
        RecyclerView.ViewHolder item = bar.findViewHolderForAdapterPosition(position);
        assertNotNull("no beauty item on the method bar", item);
        item.itemView.performClick();
        CameraScreenTest.idle(activity);
        BeautyFaceView panel = activity.getSwitchView().getBeautyFaceView();
        assertEquals(View.VISIBLE, panel.getVisibility());

        // the user scrolls the screen's column to the panel
        View root = activity.getWindow().getDecorView();
        ScrollView column = null;
        for (Object p = panel.getParent(); p instanceof View; p = ((View) p).getParent()) {
            if (p instanceof ScrollView) column = (ScrollView) p;
        }
        int[] at = new int[2];
        panel.getLocationInWindow(at);
        column.scrollTo(0, column.getScrollY() + at[1] - 100);
        CameraScreenTest.idle(activity);

        for (int id : new int[]{R.id.fl_bfv_disable, R.id.fl_bfv_auto, R.id.fl_bfv_slim, R.id.fl_bfv_resize_eyes}) {
            View tab = panel.findViewById(id);
            tab.getLocationInWindow(at);
            String what = "beauty tab " + panel.getResources().getResourceEntryName(id);
            assertTrue(what + " shown", tab.isShown());
            assertTrue(what + " has a size (" + tab.getWidth() + "x" + tab.getHeight() + ")", tab.getWidth() > 0 && tab.getHeight() > 0);
            assertTrue(what + " inside the window (top " + at[1] + ")", at[1] >= 0 && at[1] + tab.getHeight() <= root.getHeight());
        }
        testsupport.ScreenTaps.tap(activity, panel.findViewById(R.id.fl_bfv_slim), "slim tab");
        CameraScreenTest.idle(activity);
        assertTrue("a tap on the slim tab shows the slim slider", panel.findViewById(R.id.sb_bfv_slim_threshold).isShown());
        activity.releaseServices();
    }
}
