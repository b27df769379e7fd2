package com.velronor.moudle.camera.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.calvetec.camera2.bean.PanoramaType;
import com.velronor.moudle.camera.bean.PatternType;
import com.velronor.moudle.camera.view.PanoramaTypePopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 28: the panorama-type popup of the camera's left tool bar opens, takes a choice and closes, and opens again. */
@RunWith(RobolectricTestRunner.class)
public class CameraPopupRulesTest {

    /** Taps the item of the given type on the screen's left tool bar, laid out first: Robolectric draws no window. */
    private static void tap(CameraActivityKt activity, int itemType) {
        java.util.List<app.camera.methodbar.MethodBarItem> items = activity.getPanelView().getItems();
        int position = 0;
        while (items.get(position).getItemType() != itemType) position++;
        RecyclerView list = activity.mCameraLeftView.recyclerView;
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        CameraScreenTest.idle(activity);
    }

    @Test
    public void job28_aPanoramaTypeIsPickedInItsPopupWhichThenClosesAndOpensAgain() throws Exception {
        Application app = CameraScreenTest.addBackCamera();
        CameraActivityKt activity = CameraScreenTest.openReady(new Intent(app, CameraActivityKt.class));
        activity.mCameraPatternView.getPatternCallback().onPatternSelected(PatternType.PANORAMA);
        CameraScreenTest.idle(activity);
        tap(activity, 4);
        PanoramaTypePopup popup = activity.getCameraStatusView();
        assertTrue(popup.isShowing());
        popup.a180Button.performClick();
        CameraScreenTest.idle(activity);
        assertEquals(PanoramaType.A180, activity.getCameraConfig().panoramaType);
        assertFalse(popup.isShowing());
        tap(activity, 4);
        assertTrue(activity.getCameraStatusView().isShowing());
    }
}
