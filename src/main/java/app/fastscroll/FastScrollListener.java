/*
 * Keeps a fast-scroll handle in step with a RecyclerView. When scrolling starts from idle, the
 * handle's show animator is told to show. When scrolling returns to idle, its enter animation is
 * cancelled and its exit animation started. Each scroll event places the handle at the fraction of
 * the scrollable distance already scrolled. The last scroll state is remembered, so only
 * transitions between idle and moving trigger animations, not repeated states.
 */
package app.fastscroll;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.measurement.z3_2;
import com.velronor.moudle.photo.fastscroll.FastScroller;

import debug.DebugLogger;
import animation.ShowHideAnimator;
import animation.FastScrollAnimation;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Fast scroll listener which manages the scroller when the RecyclerView will scroll
 */
public final class FastScrollListener extends RecyclerView.OnScrollListener {

    public final ArrayList listeners = new ArrayList<>();
    public final FastScroller fastScroller;
    /**
     * Starts idle, so the first non-idle state counts as a transition and shows the handle.
     */
    public int lastScrollState = RecyclerView.SCROLL_STATE_IDLE;

    public FastScrollListener(FastScroller fastScroller) {
        this.fastScroller = fastScroller;
    }

    @Override
    public final void onScrollStateChanged(RecyclerView recyclerView,
                                           int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE && lastScrollState != RecyclerView.SCROLL_STATE_IDLE) {
            FastScrollAnimation viewProvider = fastScroller.getViewProvider();
            if (viewProvider.getShowAnimator() != null) {
                z3_2 handleAnimation = viewProvider.getShowAnimator();
                if (!handleAnimation.I) {
                    ShowHideAnimator animator = (ShowHideAnimator) handleAnimation.o;
                    animator.enterAnimator.cancel();
                    animator.exitAnimator.start();
                }
            }
            if (viewProvider.getFadeAnimator() != null) {
                viewProvider.getFadeAnimator();
            }
        } else if (scrollState != RecyclerView.SCROLL_STATE_IDLE && lastScrollState == RecyclerView.SCROLL_STATE_IDLE) {
            FastScrollAnimation viewProvider = fastScroller.getViewProvider();
            if (viewProvider.getShowAnimator() != null) {
                ((ShowHideAnimator) viewProvider.getShowAnimator().o).show();
            }
            if (viewProvider.getFadeAnimator() != null) {
                viewProvider.getFadeAnimator();
            }
        }
        // Stored last, so the next call compares against this state.
        lastScrollState = scrollState;
    }

    @Override
    public final void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        if (fastScroller.handle != null) {
            // Positioning is skipped while the scroller is being dragged and while the list has no
            // children.
            if (!fastScroller.dragging && fastScroller.recyclerView.getChildCount() > 0) {
                updateScrollerPosition(recyclerView);
            }
        }
    }

    public final void updateScrollerPosition(RecyclerView recyclerView) {
        final int verticalScrollOffset;
        final int verticalScrollExtent;
        final float scrollPercent;
        final int verticalScrollRange;
        // Horizontal scrollers use the matching horizontal measures; the local names keep the
        // vertical wording for both axes.
        if (fastScroller.isVertical()) {
            verticalScrollOffset = recyclerView.computeVerticalScrollOffset();
            verticalScrollExtent = recyclerView.computeVerticalScrollExtent();
            verticalScrollRange = recyclerView.computeVerticalScrollRange();
        } else {
            verticalScrollOffset = recyclerView.computeHorizontalScrollOffset();
            verticalScrollExtent = recyclerView.computeHorizontalScrollExtent();
            verticalScrollRange = recyclerView.computeHorizontalScrollRange();
        }
        // Offset over the scrollable distance, range minus extent. Example: offset 500, range 2000
        // and extent 1000 give 0.5, and offset 1000 gives 1.0 at the end.
        scrollPercent = (float) verticalScrollOffset / (float) (verticalScrollRange - verticalScrollExtent);
        fastScroller.setScrollerPosition(scrollPercent);

        Iterator it = listeners.iterator();
        if (it.hasNext()) {
            throw DebugLogger.fail(it);
        }
    }
}
