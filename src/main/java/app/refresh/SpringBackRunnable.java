package app.refresh;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Library code: smart-refresh-layout's own bounce runnable (SmartRefreshLayout's BounceRunnable: springs the spinner back after an over-scroll, reading the layout's shrunk private state I, N0, O0, P0, Q0, a1). Its body is in SpringBackRunnableLibraryKinds; nothing in the app creates it.
 */
public final class SpringBackRunnable implements Runnable {

    public final SmartRefreshLayout layout;

    public SpringBackRunnable(SmartRefreshLayout layout, float f, int tempInt) {
        this.layout = layout;
    }

    @Override
    public final void run() {
        throw new UnsupportedOperationException("library bounce runnable (see SpringBackRunnableLibraryKinds)");
    }
}
