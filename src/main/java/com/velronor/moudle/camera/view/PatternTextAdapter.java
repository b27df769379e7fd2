/*
 * TimelapseAdapter whose rows are CameraPatternHolder text items, one of them highlighted.
 * setSelectedPosition only records selectedIndex; on the next bind the row at that index is marked
 * expanded and colored activeTextColor, and every other row gets textColor.
 */
package com.velronor.moudle.camera.view;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import app.timelapse.ExpandableHolder;
import app.timelapse.TimelapseAdapter;

import com.velronor.moudle.camera.R;
import com.velronor.remote.widget.timelapse.bean.CenteredEntity;

import java.util.ArrayList;

public final class PatternTextAdapter extends TimelapseAdapter {

    /**
     * Starts at 0, so the first row is highlighted until another position is set.
     */
    public int selectedIndex;

    @Override
    public final int getItemLayoutRes() {
        return R.layout.item_camera_pattern_text;
    }

    @Override
    public final void bindDurationViewHolder(ExpandableHolder expandableHolder, int position) {
        // Holders of any other type are left untouched.
        if (expandableHolder instanceof CameraPatternHolder) {
            CameraPatternHolder cameraPatternHolder = (CameraPatternHolder) expandableHolder;
            int resId = ((CenteredEntity) this.entities.get(position)).getResId();
            // A resId of 0 keeps whatever text a recycled holder already shows.
            if (resId != 0) {
                cameraPatternHolder.durationText.setText(resId);
            }
            cameraPatternHolder.expanded = this.selectedIndex == position;
            TextView durationText = cameraPatternHolder.durationText;
            if (cameraPatternHolder.expanded) {
                if (durationText != null) {
                    durationText.setTextColor(cameraPatternHolder.activeTextColor);
                }
            } else {
                if (durationText != null) {
                    durationText.setTextColor(cameraPatternHolder.textColor);
                }
            }
        }
    }

    public PatternTextAdapter(ArrayList arrayList) {
        super(arrayList);
    }

    @Override
    public final ExpandableHolder createDurationViewHolder(ViewGroup viewGroup) {
        return new CameraPatternHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_camera_pattern_text, viewGroup, false));
    }

    @Override
    public final void setSelectedPosition(int position) {
        // No notify call here; rows change color only when rebound.
        this.selectedIndex = position;
    }
}
