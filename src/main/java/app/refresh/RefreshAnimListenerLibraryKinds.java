package app.refresh;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.listener.OverScrollListener;
import app.tasks.RefreshAction;

/**
 * Library code: smart-refresh-layout's own header / rebound animator listeners (SmartRefreshLayout's reboundAnimatorListener and the header finish listener, reading the layout's shrunk private state E0, I, J0, N0, P0, Q0, R0, b1, y0), moved here unchanged from RefreshAnimListener; no app code creates it. Kept out of the build.
 */
public final class RefreshAnimListenerLibraryKinds extends AnimatorListenerAdapter {

    public final SmartRefreshLayout layout;
    /**
     * Set by the constructor: the one-argument form selects 1.
     */
    public final int mode; // 0: HeaderAnimListener，1: ReboundAnimListener

    public RefreshAnimListenerLibraryKinds(SmartRefreshLayout layout) {
        this.mode = 1;
        this.layout = layout;
    }

    /**
     * The value of headerMode is ignored; this constructor always selects mode 0.
     */
    public RefreshAnimListenerLibraryKinds(SmartRefreshLayout layout, boolean headerMode) {
        this.mode = 0;
        this.layout = layout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (mode) {
            case 0:
                final SmartRefreshLayout smartRefreshLayout = layout;
                // An animation cut to zero duration skips all end handling, as FinishLoadRunnable
                // does before cancelling b1. A null animation still runs it.
                if (animation == null || animation.getDuration() != 0) {
                    smartRefreshLayout.R0 = System.currentTimeMillis();
                    smartRefreshLayout.q(RefreshState.Refreshing);
                    final RefreshAction refreshAction = new RefreshAction(smartRefreshLayout, 0, false);
                    // RefreshAction(layout, 0, false) runs 3000 ms after the switch to Refreshing.
                    smartRefreshLayout.N0.postDelayed(refreshAction, 3000);
                    OverScrollListener overScrollListener = smartRefreshLayout.J0;
                    if (overScrollListener != null) {
                        float tempFloat = smartRefreshLayout.E0;
                        int height = smartRefreshLayout.y0;
                        // 小于 10 时视为高度倍率，否则为像素值
                        int maxHeight = (int) (tempFloat < 10.0F ? tempFloat * height : tempFloat);
                        // E.g. E0 = 2.5 with y0 = 200 gives 500, while E0 = 300 gives 300 whatever
                        // y0 is.
                        overScrollListener.onRefreshStarted(smartRefreshLayout, height, maxHeight);
                    }
                }
                break;
            default:
                final SmartRefreshLayout smartRefreshLayout2 = layout;
                if (animation == null || animation.getDuration() != 0) {
                    // b1 is cleared on every real end, before the state checks.
                    smartRefreshLayout2.b1 = null;
                    int tempInt = smartRefreshLayout2.I;
                    if (tempInt == 0) {
                        RefreshState refreshState = smartRefreshLayout2.P0;
                        RefreshState end = RefreshState.None;
                        if (refreshState != end && !refreshState.isOpening && !refreshState.isDragging) {
                            smartRefreshLayout2.q(end);
                            return;
                        }
                    }
                    RefreshState refreshState2 = smartRefreshLayout2.P0;
                    // Otherwise the vice state is set from P0 whenever P0 and Q0 differ.
                    if (refreshState2 != smartRefreshLayout2.Q0) {
                        smartRefreshLayout2.setViceState(refreshState2);
                    }
                }
        }
    }
}
