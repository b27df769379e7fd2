/*
 * Adapter for the rows of CameraLeftView that stretches each row so that together they fill the
 * view's height between its paddings. Sizing needs the view already laid out and at least two
 * items; the first row hugs the top, the last the bottom, and the rows between are centered in
 * equal gaps.
 */
package com.velronor.moudle.camera.view;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.velronor.moudle.camera.R;

import java.util.ArrayList;

public final class LeftViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  public final CameraLeftView leftView;
  public final ArrayList items;

  public LeftViewAdapter(CameraLeftView leftView, ArrayList items) {
    this.leftView = leftView;
    this.items = items;
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_camera_left_view, parent, false);
    return new LeftViewHolder(leftView, itemView);
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    LeftViewHolder leftViewHolder = (LeftViewHolder) holder;
    CameraLeftView leftView = this.leftView;
    int leftViewHeight = leftView.getHeight();
    ArrayList items = this.items;
    // Height is 0 before the first layout, so sizing is skipped until then.
    if (leftViewHeight > 0) {
      int itemDimen = leftViewHolder.itemView.getResources().getDimensionPixelOffset(R.dimen.dp_40);
      ViewGroup.LayoutParams itemParams = leftViewHolder.itemView.getLayoutParams();
      int itemCount = items.size();
      if (itemCount <= 1) {
        return;
      }
      int paddingTop = leftView.getPaddingTop();
      int paddingBottom = leftView.getPaddingBottom();
      // Worked example: height 500, padding 10 + 10, four rows of 40 px: space = 500 − 20 − 160 =
      // 320, perSpace = 320 / 3 / 2 = 53; end rows get 93, middle rows 146, 478 px in all because
      // integer division drops the remainder. Rows that don't fit make space negative and shrink
      // below 40 px.
      int space = leftViewHeight - (paddingTop + paddingBottom) - (itemCount * itemDimen);
      int div = (itemCount - 1);
      int perSpace = space / div / 2;
      if (position == 0) {
        itemParams.height = itemDimen + perSpace;
        leftViewHolder.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.TOP);
      } else if (position == itemCount - 1) {
        itemParams.height = itemDimen + perSpace;
        leftViewHolder.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
      } else {
        if (items.size() > 0) {
          itemParams.height = itemDimen + perSpace * 2;
          leftViewHolder.setGravity(Gravity.CENTER);
        }
      }
      leftViewHolder.itemView.setLayoutParams(itemParams);
    }
    leftViewHolder.getIconView().clearColorFilter();
    // the stored item type cannot be bound here
    items.get(position).getClass();
    throw new ClassCastException();
  }

  @Override
  public int getItemCount() {
    return items.size();
  }
}
