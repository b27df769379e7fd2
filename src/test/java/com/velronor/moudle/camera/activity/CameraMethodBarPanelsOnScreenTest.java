package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ScrollView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.camera.methodbar.MethodBarAdapter;
import app.camera.methodbar.MethodBarItem;
import com.jalsanor.gopro.R;
import com.velronor.moudle.camera.activity.CameraActivityKt;
import com.velronor.moudle.camera.activity.CameraScreenTest;
import testsupport.WindowChecks;

/**
 * Camera screen: the filter, face and gesture panels that the method bar's items 19, 20 and 21 open lie
 * inside the window, where the user who just tapped the bar sees them.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraMethodBarPanelsOnScreenTest {

    private CameraActivityKt activity;

    @After
    public void release() {
        if (activity != null) {
            activity.releaseServices();
        }
    }

    /** Opens the camera screen, scrolls just far enough to bring the method bar into the window and taps the item. */
    static CameraActivityKt openAndTapItem(int itemType) throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        RecyclerView bar = activity.findViewById(R.id.rv_ac_method_bar);
        ScrollView scroll = (ScrollView) activity.findViewById(R.id.layout_vg_top_primary).getParent();
        int[] at = new int[2];
        bar.getLocationInWindow(at);
        int below = at[1] + bar.getHeight() - scroll.getHeight();
        if (below > 0) {
            scroll.scrollBy(0, below);
            CameraScreenTest.idle(activity);
        }
        List<MethodBarItem> items = ((MethodBarAdapter) bar.getAdapter()).getItems();
        int position = 0;
        while (position < items.size() && items.get(position).getItemType() != itemType) {
            position++;
        }
        assertTrue("no method bar item " + itemType, position < items.size());
        RecyclerView.ViewHolder holder = bar.findViewHolderForAdapterPosition(position);
        assertNotNull(holder);
        testsupport.ScreenTaps.tap(activity, holder.itemView, "method bar item " + itemType);
        CameraScreenTest.idle(activity);
        return activity;
    }

    @Test
    public void theFilterPanelOpensInsideTheWindow() throws Exception {
        activity = openAndTapItem(19);
        WindowChecks.onScreen(activity, activity.findViewById(R.id.bftv_filters_view), "filter panel");
    }

    @Test
    public void theFacePanelOpensInsideTheWindow() throws Exception {
        activity = openAndTapItem(20);
        WindowChecks.onScreen(activity, activity.findViewById(R.id.bfv_beauty_face_view), "face panel");
    }

    @Test
    public void theGesturePanelOpensInsideTheWindow() throws Exception {
        activity = openAndTapItem(21);
        View popup = activity.getGestureSelectionContainer();
        assertNotNull("no gesture panel", popup);
        WindowChecks.onScreen(activity, activity.findViewById(R.id.layout_pgs_view_parent), "gesture panel");
    }
}
