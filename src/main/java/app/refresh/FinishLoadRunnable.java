package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Ends a "load more" of a SmartRefreshLayout when run: what the app inlined from the library's
 * finishLoadMore(delay, success, noMoreData). The library's own two-phase runnable that this class
 * used to copy is in FinishLoadRunnableLibraryKinds.
 */
public final class FinishLoadRunnable implements Runnable {

    public final SmartRefreshLayout layout;
    public final int delay;
    public final boolean reboundOnFinish;

    public FinishLoadRunnable(SmartRefreshLayout layout, int delay, boolean rebound) {
        this.layout = layout;
        this.delay = delay;
        this.reboundOnFinish = rebound;
    }

    @Override
    public final void run() {
        // reboundOnFinish is the library's noMoreData flag: it finishes the load and marks that no
        // more data follows.
        this.layout.finishLoadMore(this.delay, true, this.reboundOnFinish);
    }
}
