/*
 * Binds the inherited durationText field to the item_tv_camera_pattern text view of the row this
 * holder wraps.
 */
package com.velronor.moudle.camera.view;

import android.view.View;

import app.timelapse.DurationViewHolder;
import com.velronor.moudle.camera.R;

public final class CameraPatternHolder extends DurationViewHolder {

    @Override
    public final void bindViews(View view) {
        durationText = view.findViewById(R.id.item_tv_camera_pattern);
    }

    public CameraPatternHolder(View itemView) {
        super(itemView);
    }
}
