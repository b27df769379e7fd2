/*
 * CenterLinearLayoutManager that refuses vertical scrolling while the owning SnappingRecyclerView
 * has scrollLocked set; the flag is read on every check, so toggling it takes effect at the next
 * scroll.
 */
package com.velronor.moudle.camera.view;

import com.velronor.moudle.camera.view.RadioMenu.CenterLinearLayoutManager;

public final class NonScrollingLayoutManager extends CenterLinearLayoutManager {

    public final SnappingRecyclerView recyclerView;

    public NonScrollingLayoutManager(SnappingRecyclerView recyclerView) {
        super(recyclerView.getContext());
        this.recyclerView = recyclerView;
    }

    @Override public boolean canScrollVertically() {
        return recyclerView.scrollLocked ? false : super.canScrollVertically();
    }
}
