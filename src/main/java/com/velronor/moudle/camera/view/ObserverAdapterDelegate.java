/*
 * Forwards RecyclerView data-change events to a target chosen by kind: 0 a
 * LocateCenterHorizontalView whose centerAdapter is re-notified, 1 a d_2 that is re-notified in
 * full, 2 a RefreshHost that is refreshed, otherwise a SectionedHeaderAdapter whose index is
 * rebuilt. target must have the type its kind expects or the cast throws ClassCastException.
 * Events a kind does not handle fall to the base observer, whose callbacks do nothing except the
 * payload version, which calls the two-argument one.
 */
package com.velronor.moudle.camera.view;

import androidx.recyclerview.widget.RecyclerView;

import com.yarolegovich.discretescrollview.d_2;

import app.photo.SectionedHeaderAdapter;
import refresh.RefreshHost;

public final class ObserverAdapterDelegate extends RecyclerView.AdapterDataObserver {

  public final int kind;

  public final Object target;

  public ObserverAdapterDelegate(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final void onChanged() {
    switch (this.kind) {
      case 0:
        LocateCenterHorizontalView locateCenterHorizontalView =
            (LocateCenterHorizontalView) this.target;
        locateCenterHorizontalView.centerAdapter.notifyDataSetChanged();
        break;
      case 1:
        d_2 scrollAdapter = (d_2) this.target;
        // Integer.MAX_VALUE / 2
        int position = scrollAdapter.l.getItemCount() > 1 ? 1073741823 : 0;
        // Passes the middle index 1073741823 to I.scrollToPosition when l holds more than one
        // item, else 0, then re-notifies every item.
        scrollAdapter.I.scrollToPosition(position);
        scrollAdapter.notifyDataSetChanged();
        break;
      case 2:
        ((RefreshHost) this.target).refresh();
        break;
      default:
        ((SectionedHeaderAdapter) this.target).rebuildIndex();
        break;
    }
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount) {
    d_2 scrollAdapter;
    switch (this.kind) {
      case 1:
        scrollAdapter = (d_2) this.target;
        // Widens any partial change to every position of the d_2 adapter.
        scrollAdapter.notifyItemRangeChanged(0, scrollAdapter.getItemCount());
        break;
      case 2:
        ((RefreshHost) this.target).refresh();
        break;
      case 3:
        ((SectionedHeaderAdapter) this.target).rebuildIndex();
        break;
      default:
        super.onItemRangeChanged(positionStart, itemCount);
        break;
    }
  }

  @Override
  public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
    d_2 scrollAdapter;
    switch (this.kind) {
      case 1:
        scrollAdapter = (d_2) this.target;
        scrollAdapter.notifyItemRangeChanged(0, scrollAdapter.getItemCount(), payload);
        break;
      case 2:
        ((RefreshHost) this.target).refresh();
        break;
      default:
        // For kind 3 the base version calls the two-argument onItemRangeChanged above, which
        // rebuilds the index; for kind 0 it ends in a no-op.
        super.onItemRangeChanged(positionStart, itemCount, payload);
        break;
    }
  }

  @Override
  public final void onItemRangeInserted(int positionStart, int itemCount) {
    switch (this.kind) {
      case 0:
        LocateCenterHorizontalView locateCenterHorizontalView =
            (LocateCenterHorizontalView) this.target;
        locateCenterHorizontalView.centerAdapter.notifyDataSetChanged();
        break;
      case 1:
        onChanged();
        break;
      case 2:
        ((RefreshHost) this.target).refresh();
        break;
      default:
        ((SectionedHeaderAdapter) this.target).rebuildIndex();
        break;
    }
  }

  @Override
  public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
    switch (this.kind) {
      case 1:
        onChanged();
        break;
      case 2:
        ((RefreshHost) this.target).refresh();
        break;
      case 3:
        ((SectionedHeaderAdapter) this.target).rebuildIndex();
        break;
      default:
        super.onItemRangeMoved(fromPosition, toPosition, itemCount);
        break;
    }
  }

  @Override
  public final void onItemRangeRemoved(int positionStart, int itemCount) {
    switch (this.kind) {
      case 0:
        LocateCenterHorizontalView locateCenterHorizontalView =
            (LocateCenterHorizontalView) this.target;
        locateCenterHorizontalView.centerAdapter.notifyDataSetChanged();
        // The selection lies past the shrunken list's last index, so offset moves back one item
        // width per missing position: selectPos 5, 4 items left and itemWidth 400 give (5 − 4 + 1)
        // × 400 = 800 subtracted.
        if (locateCenterHorizontalView.centerAdapter.innerAdapter.getItemCount() <= locateCenterHorizontalView.selectPos) {
          int oldOffset = locateCenterHorizontalView.offset;
          int itemWidth = locateCenterHorizontalView.centerAdapter.itemWidth;
          locateCenterHorizontalView.offset =
              oldOffset
                  - (((locateCenterHorizontalView.selectPos - locateCenterHorizontalView.centerAdapter.innerAdapter.getItemCount())
                          + 1)
                      * itemWidth);
        }
        // Runs after every removal for kind 0, whether or not offset was shifted.
        locateCenterHorizontalView.correctOffset();
        break;
      case 1:
        onChanged();
        break;
      case 2:
        ((RefreshHost) this.target).refresh();
        break;
      default:
        ((SectionedHeaderAdapter) this.target).rebuildIndex();
        break;
    }
  }
}
