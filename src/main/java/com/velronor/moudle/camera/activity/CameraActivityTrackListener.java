/*
 * Passes filter and close events from a view to the camera activity. The toggle turns beauty on or
 * off, and value changes are ignored. A close click logs, then runs the activity's static AI
 * canvas tap handler with this listener's activity.
 */
package com.velronor.moudle.camera.activity;

import android.util.Log;

import com.velronor.camera.view.FilterListener;
import listener.CloseListener;

public final class CameraActivityTrackListener implements FilterListener, CloseListener {
    public final CameraActivityKt activity;

    public CameraActivityTrackListener(CameraActivityKt activity) {
        this.activity = activity;
    }

    @Override
    public void onToggleChanged(boolean value) {
        int i = CameraActivityKt.DEFAULT_MODE_FLAG;
        this.activity.setBeautyEnabled(value);
    }

    @Override
    public void onValueChanged(int value) {

    }

    @Override
    public void onCloseClick() {
        Log.d("CameraActivityKt", "onTrackCloseClick2:");
        CameraActivityKt.handleAiCanvasTap(this.activity);
    }
}
