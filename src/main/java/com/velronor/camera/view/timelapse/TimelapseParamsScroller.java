package com.velronor.camera.view.timelapse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Centres the duration list on one adapter position in two steps. A mode-0 run refreshes the
 * summary and posts a mode-1 copy for the same position, to run 100 ms later on the list. A run in
 * any other mode scrolls the list so that the item's middle meets the list's middle.
 */
public final class TimelapseParamsScroller implements Runnable {
  public final int mode;

  public final int position;

  public final TimelapseParamsView view;

  public TimelapseParamsScroller(TimelapseParamsView timelapseParamsView, int i0, int i1) {
    this.mode = i1;
    this.view = timelapseParamsView;
    this.position = i0;
  }

  @Override
  public final void run() {
    switch (this.mode) {
    case 0: {
      TimelapseParamsView view = this.view;

      view.getDurationList().postDelayed(new TimelapseParamsScroller(view, this.position, 1), 100L);

      this.view.updateSummary();

      return;
    }

    default:
      TimelapseParamsView view1 = this.view;

      int width = view1.getDurationList().getWidth() / 2;

      RecyclerView list = view1.getDurationList();

      RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(this.position);
      int halfItem = 0;

      View item = null;
      if (holder != null) {
        item = holder.itemView;
      }

      if (item != null) {
        // Example: a list 600 px wide gives 300, and an item from 400 to 500 has its middle at
        // 450, so the list scrolls by 150. If the item is not laid out, halfItem stays 0 and the
        // list scrolls by minus half its width.
        halfItem = item.getLeft() + ((item.getRight() - item.getLeft()) / 2);
      }

      list.smoothScrollBy(halfItem - width, 0);

      return;
    }
  }
}
