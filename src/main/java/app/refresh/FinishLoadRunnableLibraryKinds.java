package app.refresh;

import android.view.MotionEvent;

import com.google.android.material.datepicker.k;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

/**
 * Library code: smart-refresh-layout's own finish-load-more runnable (SmartRefreshLayout.finishLoadMore
 * posts it; it reads the layout's shrunk private state P0, Q0, b1, K0, L0, N0, O0, ...), which the
 * shrinker left as an app class because app code inlined finishLoadMore. Moved here unchanged from
 * FinishLoadRunnable; FinishLoadRunnable now calls the library's public finishLoadMore. Kept out of
 * the build.
 *
 * Runs in two phases. Phase 0 settles the state and may post phase 1 after delay ms. Phase 1
 * computes value and posts it.
 */
public final class FinishLoadRunnableLibraryKinds implements Runnable {

    public final SmartRefreshLayout layout;
    public final int delay;
    public final boolean reboundOnFinish;
    public int phase;

    public FinishLoadRunnableLibraryKinds(SmartRefreshLayout layout, int delay, boolean rebound) {
        this.layout = layout;
        this.delay = delay;
        this.reboundOnFinish = rebound;
        this.phase = 0;
    }

    @Override
    public final void run() {
        SmartRefreshLayout smartRefreshLayout = this.layout;
        boolean needRebound = this.reboundOnFinish;
        if (this.phase == 0) {
            final RefreshState previous = smartRefreshLayout.P0;
            final RefreshState finished = RefreshState.Loading;
            final RefreshState none = RefreshState.None;
            // When P0 is None while Q0 still says Loading, only Q0 is reset.
            if (previous == none && smartRefreshLayout.Q0 == finished) {
                smartRefreshLayout.Q0 = none;
            } else if (smartRefreshLayout.b1 != null && (previous.isDragging || previous == RefreshState.LoadReleased) && previous.isFooter) {
                // Zero duration before cancel makes a listener that tests for it, as
                // RefreshAnimListener does, skip its end handling.
                smartRefreshLayout.b1.setDuration(0L);
                smartRefreshLayout.b1.cancel();
                smartRefreshLayout.b1 = null;
                // A null from animateOffset(0) goes straight to None; otherwise the state becomes
                // PullUpCanceled.
                if (smartRefreshLayout.O0.animateOffset(0) == null) {
                    smartRefreshLayout.q(none);
                } else {
                    smartRefreshLayout.q(RefreshState.PullUpCanceled);
                }
            } else if (previous == finished && smartRefreshLayout.K0 != null && smartRefreshLayout.L0 != null) {
                // phase is bumped before reposting, so the next run takes the phase-1 branch after
                // delay ms.
                ++this.phase;
                smartRefreshLayout.N0.postDelayed(this, delay);
                smartRefreshLayout.q(RefreshState.LoadFinish);
                return;
            }
            // Every phase-0 exit except the repost calls s(true) when rebound was requested.
            if (needRebound) {
                smartRefreshLayout.s(true);
            }
            return;
        } else {
            int factor = smartRefreshLayout.K0.l(smartRefreshLayout, true);
            // Integer.MAX_VALUE from K0.l ends the run without posting anything.
            if (factor < 2147483647) {
                int finalFactor = 0;
                if (needRebound && smartRefreshLayout.G) {
                    if (smartRefreshLayout.I < 0) {
                        if (smartRefreshLayout.L0.l()) {
                            finalFactor = 1;
                        }
                    }
                }
                final int value;
                int mTotalUnconsumed = smartRefreshLayout.I;
                int tempInt = finalFactor;
                if (tempInt != 0) {
                    // With I = -300 and A0 = 100, value = -300 - (-100) = -200. Without the flag,
                    // value is all of I.
                    value = mTotalUnconsumed - Math.max(mTotalUnconsumed, -smartRefreshLayout.A0);
                } else {
                    value = mTotalUnconsumed;
                }
                if (smartRefreshLayout.k || smartRefreshLayout.u0) {
                    final long currentTimeMillis = System.currentTimeMillis();
                    // k is cleared before a synthetic ACTION_DOWN (0) and then ACTION_MOVE (2) are
                    // dispatched at x = g.
                    if (smartRefreshLayout.k) {
                        smartRefreshLayout.a = smartRefreshLayout.I - value;
                        smartRefreshLayout.f = smartRefreshLayout.h;
                        // The down y is h, plus value when F is set, plus 2 × l.
                        final float tempFloat = smartRefreshLayout.h + (smartRefreshLayout.F ? value : 0) + smartRefreshLayout.l * 2;
                        smartRefreshLayout.k = false;
                        final float tempFloat2 = smartRefreshLayout.g;
                        SmartRefreshLayout.g(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 0, tempFloat2, tempFloat, 0));
                        final float tempFloat3 = smartRefreshLayout.g;
                        final float tempFloat4 = smartRefreshLayout.h + (smartRefreshLayout.F ? value : 0);
                        SmartRefreshLayout.h(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 2, tempFloat3, tempFloat4, 0));
                    }
                    // u0 ends with a synthetic ACTION_UP (1) at (g, h), then resets W and a to 0.
                    if (smartRefreshLayout.u0) {
                        smartRefreshLayout.W = 0;
                        SmartRefreshLayout.i(smartRefreshLayout, MotionEvent.obtain(currentTimeMillis, currentTimeMillis, 1, smartRefreshLayout.g, smartRefreshLayout.h, 0));
                        smartRefreshLayout.u0 = false;
                        smartRefreshLayout.a = 0;
                    }
                }
                smartRefreshLayout.N0.postDelayed(new k(value, 9, this), (smartRefreshLayout.I < 0) ? factor : 0);
                return;
            }
        }
    }
}
