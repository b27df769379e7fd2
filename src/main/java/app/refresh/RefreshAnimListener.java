package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Library code: smart-refresh-layout's own header / rebound animator listeners (SmartRefreshLayout's reboundAnimatorListener and the header finish listener, reading the layout's shrunk private state E0, I, J0, N0, P0, Q0, R0, b1, y0). Its body is in RefreshAnimListenerLibraryKinds; nothing in the app creates it.
 */
public final class RefreshAnimListener extends AnimatorListenerAdapter {

    public final SmartRefreshLayout layout;

    public RefreshAnimListener(SmartRefreshLayout layout) {
        this.layout = layout;
    }

    public RefreshAnimListener(SmartRefreshLayout layout, boolean headerMode) {
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        throw new UnsupportedOperationException("library refresh animator listener (see RefreshAnimListenerLibraryKinds)");
    }
}
