/*
 * Binds one sticker cell and handles its clicks as a single selection shared through the owning
 * StickerAdapter. On a click, the previously selected holder's download view gets the unselected
 * background and this one gets the selected background. The adapter's selectedHolder and
 * selectedIndex are updated before its stickerListener is notified.
 */
package com.velronor.moudle.camera.view;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;


import app.callbacks2.ViewCallbackAdapter;
import app.camera.Logger2;
import java.util.Objects;

public final class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
    public static final int NO_SELECTION = 0;

    public final ImageView stickerView;
    public final ImageView downloadView;
    public StickerAdapter adapter;

    public StickerViewHolder(View itemView) {
        super(itemView);

        stickerView = itemView.findViewById(com.velronor.moudle.camera.R.id.ivSticker);
        downloadView = itemView.findViewById(com.velronor.moudle.camera.R.id.ivDownload);

        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        StickerAdapter adapter = this.adapter;
        // Clicks are ignored while no adapter is assigned.
        if (adapter != null) {
            // This is NO_POSITION (-1) when the holder has no current adapter position, and that
            // value is then stored as selectedIndex.
            int position = getAdapterPosition();

            Objects.toString(this);
            synchronized (Logger2.class) {}

            StickerViewHolder holder = adapter.selectedHolder;
            // Clicking the holder that is already selected skips the background swap but still
            // notifies the listener below.
            if (holder == null || !holder.equals(this)) {
                holder = adapter.selectedHolder;
                if (holder != null) {
                    holder.downloadView.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_item_spring_festival_unselected);
                }
                downloadView.setBackgroundResource(com.velronor.moudle.camera.R.drawable.bg_item_spring_festival_selected);
                adapter.selectedHolder = this;
                adapter.selectedIndex = position;
            }

            ViewCallbackAdapter callback = adapter.stickerListener;
            if (callback != null) {
                callback.bindSpringFestival(this, position);
            }
        }
    }
}
