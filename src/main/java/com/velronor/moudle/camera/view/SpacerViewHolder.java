/*
 * Holder with no bound state; AutoLocateAdapter wraps its fixed-width end spacer views in it.
 */
package com.velronor.moudle.camera.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SpacerViewHolder extends RecyclerView.ViewHolder {

    public SpacerViewHolder(View itemView) {
        super(itemView);
    }
}
