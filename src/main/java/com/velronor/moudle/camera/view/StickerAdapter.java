/*
 * Lists sticker drawables whose resource ids sit in stickerIds, all turned by the rotation angle.
 * The row at selectedIndex gets the selected background, and selectedHolder remembers its holder
 * so that the previous one can be reset when the selected position binds again.
 */
package com.velronor.moudle.camera.view;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;

import app.callbacks2.ViewCallbackAdapter;

import java.util.LinkedList;

public final class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public int selectedIndex;
  public StickerViewHolder selectedHolder;
  public LinkedList stickerIds;
  public ViewCallbackAdapter stickerListener;
  public int rotation;

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = LayoutInflater.from(parent.getContext())
        .inflate(R.layout.item_spring_festival_sticker, parent, false);
    StickerViewHolder viewHolder = new StickerViewHolder(view);
    // Gives each holder a reference back to this adapter.
    viewHolder.adapter = this;
    return viewHolder;
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    StickerViewHolder holder = (StickerViewHolder) viewHolder;
    if (selectedIndex == position) {
      // Resets the holder remembered from the last selected bind before remembering this one.
      if (selectedHolder != null) {
        selectedHolder.downloadView.setBackgroundResource(R.drawable.bg_item_spring_festival_unselected);
      }
      holder.downloadView.setBackgroundResource(R.drawable.bg_item_spring_festival_selected);
      selectedHolder = holder;
    } else {
      holder.downloadView.setBackgroundResource(R.drawable.bg_item_spring_festival_unselected);
    }
    Object resourceId = stickerIds.get(position);
    // Unboxes the stored Integer; ids of 0 or below leave the image as it was.
    int iconRes = (int) resourceId;
    if (iconRes > 0 && holder.stickerView != null) {
      holder.stickerView.setImageResource(iconRes);
    }
    int overlayRotation = rotation;
    // setRotation takes degrees and turns the whole row about its pivot.
    holder.itemView.setRotation(overlayRotation);
  }

  @Override
  public final int getItemCount() {
    return stickerIds.size();
  }
}
