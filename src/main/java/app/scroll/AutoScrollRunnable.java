/*
 * Runnable that drives EdgeScrollHelper's scrolling in one of two modes, chosen at construction.
 * Mode 0 reposts itself on the helper's handler every 25 ms for as long as either edge flag is
 * set, and scrolls by the helper's scrollDelta each time. Any other mode steps once per animation
 * frame while the helper's OverScroller still reports progress, and it reposts the helper's
 * autoScrollRunnable rather than itself.
 */
package app.scroll;

import android.view.View;
import android.widget.OverScroller;


import app.callback.CallbackDispatcher;
import logging.PlatformAdapter;

import java.util.WeakHashMap;

public final class AutoScrollRunnable implements Runnable {
    public final EdgeScrollHelper owner;
    public final int mode;

    public AutoScrollRunnable(EdgeScrollHelper owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void run() {
        final EdgeScrollHelper h = this.owner;
        switch (mode) {
            case 0: {
                if (h.scrollingUp || h.scrollingDown) {
                    EdgeScrollHelper.applyScroll(h, h.scrollDelta);
                    // Stops simply by not reposting once both flags are clear, which happens after
                    // reset or after a move back between the edges.
                    h.handler.postDelayed(this, 25L);
                }

                break;
            }
            default: {
                final CallbackDispatcher s = h.scroller;
                // computeScrollOffset returns false once the scroller has finished or been
                // aborted, and that ends the frame loop.
                if (s != null && ((OverScroller) s.target).computeScrollOffset()) {
                    PlatformAdapter.getInstance();
                    EdgeScrollHelper.applyScroll(h, h.scrollDelta);
                    final View rv = h.recyclerView;
                    final AutoScrollRunnable runnable = h.autoScrollRunnable;
                    rv.postOnAnimation(runnable);
                }
                break;
            }
        }
    }
}
