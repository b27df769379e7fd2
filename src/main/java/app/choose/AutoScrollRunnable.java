/*
 * Scrolls the RecyclerView, one step per animation frame, while a dragged item is held past the
 * list's padded edges. Each run measures how far the dragged item overshoots the left or top edge,
 * or the right or bottom edge. The helper's scroll calculator turns that overshoot into a step
 * based on how long scrolling has lasted. The run then scrolls, lets the helper move the item if
 * needed, and reposts itself. It stops once the item is released or no overshoot remains.
 */
package app.choose;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.WeakHashMap;

@SuppressWarnings("ALL")
public final class AutoScrollRunnable implements Runnable {
    public final TemplateItemTouchHelper scroller;

    public AutoScrollRunnable(TemplateItemTouchHelper scroller) {
        this.scroller = scroller;
    }

    @Override
    public final void run() {

        long currentTimeMillis;

        if (scroller.selectedHolder != null) {
            currentTimeMillis = System.currentTimeMillis();
            // Long.MIN_VALUE marks that no auto-scroll is running, so the first step gets a
            // duration of 0.
            long scrollDuration = scroller.scrollStartTime == Long.MIN_VALUE ? 0L : currentTimeMillis - scroller.scrollStartTime;
            RecyclerView.LayoutManager lm = scroller.recyclerView.getLayoutManager();

            // The rect is created once and then reused; calculateItemDecorationsForChild fills it
            // with the decoration insets around the item.
            if (scroller.tempRect == null) {
                scroller.tempRect = new Rect();
            }

            lm.calculateItemDecorationsForChild(scroller.selectedHolder.itemView, scroller.tempRect);

            int dx = 0;
            int dy = 0;

            if (lm.canScrollHorizontally()) {

                // The item's current left edge is the last touch position plus the accumulated
                // drag offset.
                final int curX = (int) (scroller.lastX + scroller.dx);

                // Distance past the padded left edge. Example: curX 10, left inset 0 and padding
                // 16 give -6, which means a 6 pixel scroll to the left when dragging left.
                dx = curX - scroller.tempRect.left - scroller.recyclerView.getPaddingLeft();

                if (scroller.dx < 0.0F && dx < 0) {
                    // 不改变
                } else if (scroller.dx > 0.0F) {

                    // Overshoot on the right: the item width plus its position and right inset,
                    // beyond the width minus the right padding. Example: width 200, curX 900,
                    // inset 0 and a RecyclerView 1080 wide with no padding give 20.
                    final int itemRight = scroller.selectedHolder.itemView.getWidth()
                            + curX + scroller.tempRect.right;

                    final int rightDiff = itemRight - (scroller.recyclerView.getWidth() - scroller.recyclerView.getPaddingRight());
                    dx = rightDiff > 0 ? rightDiff : 0;
                } else {
                    // With no horizontal drag offset, or a left drag that does not pass the edge,
                    // there is no horizontal scroll.
                    dx = 0;
                }
            }

            if (lm.canScrollVertically()) {
                final int curY = (int) (scroller.lastY + scroller.dy);
                dy = curY - scroller.tempRect.top - scroller.recyclerView.getPaddingTop();
                if (scroller.dy < 0.0F && dy < 0) {
                    // 不改变
                } else if (scroller.dy > 0.0F) {
                    int bottomDiff = scroller.selectedHolder.itemView.getHeight() + curY + scroller.tempRect.bottom - (scroller.recyclerView.getHeight() - scroller.recyclerView.getPaddingBottom());
                    dy = bottomDiff > 0 ? bottomDiff : 0;
                } else {
                    dy = 0;
                }
            } 

            if (dx != 0) {
                scroller.recyclerView.getWidth();
                // The interpolator turns the raw overshoot into the step size, using the item's
                // size and the time scrolling has lasted.
                dx = scroller.scrollCalculator.interpolateOutOfBoundsScroll(scroller.recyclerView, scroller.selectedHolder.itemView.getWidth(), dx, scrollDuration);
            }

            if (dy != 0) {
                scroller.recyclerView.getHeight();
                dy = scroller.scrollCalculator.interpolateOutOfBoundsScroll(scroller.recyclerView,
                        scroller.selectedHolder.itemView.getHeight(), dy, scrollDuration);
            }

            // With nothing to scroll, the loop ends without reposting, and the start time is
            // cleared so the next overshoot restarts the timing at zero.
            if (dx == 0 && dy == 0) {
                scroller.scrollStartTime = Long.MIN_VALUE;
            } else {
                if (scroller.scrollStartTime == Long.MIN_VALUE) {
                    scroller.scrollStartTime = currentTimeMillis;
                }

                scroller.recyclerView.scrollBy(dx, dy);
                RecyclerView.ViewHolder viewHolder = scroller.selectedHolder;
                if (viewHolder != null) {
                    // Scrolling moves other items under the dragged one, so the helper checks for
                    // a swap after each step.
                    scroller.moveIfNecessary(viewHolder);
                }

                // Any queued run is removed before reposting, so only one run is pending at a
                // time.
                scroller.recyclerView.removeCallbacks(scroller.autoScroller);
                View view = scroller.recyclerView;
                view.postOnAnimation(this);
            }
        }
    }
}
