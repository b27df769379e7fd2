package com.velronor.camera.view.timelapse;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scrolls the point list for a given adapter position. Mode 1 scrolls by the laid-out item's x
 * offset, bringing its left edge to the list's left edge. Every other mode smooth-scrolls to the
 * position.
 */
public final class TimelapseTrackScroller implements Runnable {
  public final int mode;

  public final int position;

  public final TimelapseTrackView view;

  public TimelapseTrackScroller(TimelapseTrackView timelapseTrackView, int i0, int i1) {
    this.mode = i1;
    this.view = timelapseTrackView;
    this.position = i0;
  }

  @Override
  public final void run() {
    switch (this.mode) {
    case 0: {
      this.view.getPointList().smoothScrollToPosition(this.position);

      return;
    }

    case 1: {
      RecyclerView.ViewHolder holder = this.view.getPointList().findViewHolderForAdapterPosition(this.position);
      // An item that is not laid out has no holder, so mode 1 then does nothing.
      if (holder != null) {
        View view = holder.itemView;

        this.view.getPointList().smoothScrollBy((int) view.getX(), 0);
      }

      return;
    }

    default:
    case 2:
      this.view.getPointList().smoothScrollToPosition(this.position);
      break;
    }
  }
}
