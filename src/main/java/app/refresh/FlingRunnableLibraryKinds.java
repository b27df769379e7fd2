package app.refresh;

import android.view.View;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.util.ScreenUtil;

/**
 * Library code: smart-refresh-layout's own SmartRefreshLayout.FlingRunnable (the fling that keeps scrolling the content after a release, reading the layout's shrunk private state I, L0, N0, O0, P0, U0, a1), moved here unchanged from FlingRunnable; no app code creates it. Kept out of the build.
 */
public final class FlingRunnableLibraryKinds implements Runnable {

    public final SmartRefreshLayout layout;
    public long lastFrameTime;
    public long startTime;
    public float velocity;
    public int totalDistance;

    public FlingRunnableLibraryKinds(SmartRefreshLayout layout, float f) {
        this.layout = layout;
        this.lastFrameTime = AnimationUtils.currentAnimationTimeMillis();
        this.startTime = AnimationUtils.currentAnimationTimeMillis();
        this.velocity = f;
        this.totalDistance = layout.I;
    }

    @Override
    public final void run() {
        final SmartRefreshLayout smartRefreshLayout = this.layout;
        if (smartRefreshLayout.a1 == this) {
            RefreshState refreshState = smartRefreshLayout.P0;
            if (!refreshState.isFinishing) {
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                final long n = currentAnimationTimeMillis - this.startTime;
                final float n3 = n * 1.0f / 1000.0f;
                final long n4 = currentAnimationTimeMillis - this.lastFrameTime;
                // Decays by 0.98 for every 100 ms in n4, e.g. 200 ms gives ×0.9604.
                double pow = Math.pow(0.98F, n4 / (1000.0F / 10));
                this.velocity = (float) (this.velocity * pow);
                final float v = n3 * this.velocity;
                // A step over 1 continues. startTime advances so the next step measures only the
                // new interval.
                if (Math.abs(v) > 1.0f) {
                    this.startTime = currentAnimationTimeMillis;
                    this.totalDistance = (int) (this.totalDistance + v);
                    final int totalDistance = this.totalDistance;
                    int tempInt = smartRefreshLayout.I;
                    if (tempInt * totalDistance > 0) {
                        smartRefreshLayout.O0.moveOffset(totalDistance, true);
                        final SmartRefreshLayout smartRefreshLayout2 = this.layout;
                        smartRefreshLayout2.N0.postDelayed(this, 10);
                        return;
                    }
                    smartRefreshLayout.a1 = null;
                    // The offset is reset to 0 before the remaining velocity, negated, is passed
                    // on as a fling.
                    smartRefreshLayout.O0.moveOffset(0, true);
                    final View view = smartRefreshLayout.L0.o;
                    final float v2 = -this.velocity;
                    final int n5 = (int) v2;
                    final float screenDensity = ScreenUtil.density;
                    int calculateDimension = n5;
                    // Only these five view types receive the fling; other content ignores it.
                    if (view instanceof ScrollView) {
                        ((ScrollView) view).fling(calculateDimension);
                    } else if (view instanceof AbsListView) {
                        ((AbsListView) view).fling(calculateDimension);
                    } else if (view instanceof WebView) {
                        ((WebView) view).flingScroll(0, calculateDimension);
                    } else if (view instanceof NestedScrollView) {
                        ((NestedScrollView) view).h(n5);
                    } else if (view instanceof RecyclerView) {
                        ((RecyclerView) view).fling(0, n5);
                    }
                    if (smartRefreshLayout.U0 && v > 0.0f) {
                        smartRefreshLayout.U0 = false;
                    }
                    return;
                }
                // A step of 1 or less releases a1 without moving or flinging.
                smartRefreshLayout.a1 = null;
            }
        }
    }
}
