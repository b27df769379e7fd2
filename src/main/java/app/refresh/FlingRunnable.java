package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Library code: smart-refresh-layout's own SmartRefreshLayout.FlingRunnable (the fling that keeps scrolling the content after a release, reading the layout's shrunk private state I, L0, N0, O0, P0, U0, a1). Its body is in FlingRunnableLibraryKinds; nothing in the app creates it.
 */
public final class FlingRunnable implements Runnable {

    public final SmartRefreshLayout layout;

    public FlingRunnable(SmartRefreshLayout layout, float f) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("library fling runnable (see FlingRunnableLibraryKinds)");
    }
}
