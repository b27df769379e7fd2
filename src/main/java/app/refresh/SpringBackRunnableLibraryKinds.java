package app.refresh;

import android.view.animation.AnimationUtils;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import app.kernel.StateController;
import app.util.ScreenUtil;

/**
 * Library code: smart-refresh-layout's own bounce runnable (SmartRefreshLayout's BounceRunnable: springs the spinner back after an over-scroll, reading the layout's shrunk private state I, N0, O0, P0, Q0, a1), moved here unchanged from SpringBackRunnable; no app code creates it. Kept out of the build.
 */
public final class SpringBackRunnableLibraryKinds implements Runnable {

    public final SmartRefreshLayout layout;
    public float velocity;
    public int stepCount;
    public final int targetOffset;
    public long lastTime;
    public float movedDistance;

    /**
     * Posts itself 10 ms after construction. A positive f sets PullDownToRefresh; zero or negative
     * sets PullUpToLoad.
     */
    public SpringBackRunnableLibraryKinds(SmartRefreshLayout layout, float f, int tempInt) {
        this.layout = layout;
        this.stepCount = 0;
        this.movedDistance = 0.0F;
        this.velocity = f;
        this.targetOffset = tempInt;
        this.lastTime = AnimationUtils.currentAnimationTimeMillis();
        final SmartRefreshLayout smartRefreshLayout = this.layout;
        smartRefreshLayout.N0.postDelayed(this, 10);
        final StateController stateController = smartRefreshLayout.O0;
        if (f > 0.0F) {
            stateController.setState(RefreshState.PullDownToRefresh);
        } else {
            stateController.setState(RefreshState.PullUpToLoad);
        }
    }


    @Override
    public final void run() {
        final SmartRefreshLayout smartRefreshLayout = this.layout;
        // Runs only while it is still a1 and P0 is not finishing; otherwise it stops and never
        // reposts.
        if (smartRefreshLayout.a1 == this) {
            RefreshState refreshState = smartRefreshLayout.P0;
            if (!refreshState.isFinishing) {
                //开始滚动速度的递减，一般从最大递减到0
                final int tInt = Math.abs(smartRefreshLayout.I);
                final int targetOffset = this.targetOffset;
                final int abs = Math.abs(targetOffset);
                // Decay grows every step because the exponent is 2 × stepCount. At or past the
                // target the factor is 0.45 per square (×0.2025 on step 1). With a zero target it
                // is 0.85 (×0.7225). Short of the target it is 0.95 (×0.9025, then ×0.8145).
                if (tInt >= abs) {
                    if (abs != 0) {
                        double v = this.velocity;
                        this.stepCount ++;
                        double pow = Math.pow(0.44999998807907104, this.stepCount * 2);
                        this.velocity = (float) (pow * v);
                    } else {
                        double v2 = this.velocity;
                        this.stepCount ++;
                        double pow2 = Math.pow(0.8500000238418579, this.stepCount * 2);
                        this.velocity = (float) (pow2 * v2);
                    }
                } else {
                    double v3 = this.velocity;
                    this.stepCount ++;
                    double pow3 = Math.pow(0.949999988079071, this.stepCount * 2);
                    this.velocity = (float) (pow3 * v3);
                }
                long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                // Distance this frame is elapsed seconds × velocity, e.g. 16 ms at 500 gives 8.
                final float n3 = (currentAnimationTimeMillis - this.lastTime) * 1.0f / 1000.0f;
                final float v4 = n3 * this.velocity;
                // Under 1 unit the spring ends. lastTime advances only when a step is applied, so
                // short frames add up.
                if (Math.abs(v4) >= 1.0f) {
                    this.lastTime = currentAnimationTimeMillis;
                    this.movedDistance += v4;
                    smartRefreshLayout.p(this.movedDistance);
                    final SmartRefreshLayout smartRefreshLayout2 = this.layout;
                    smartRefreshLayout2.N0.postDelayed(this, 10);
                    return;
                }
                // A header or footer drag ends in its canceled state before a1 is released.
                final RefreshState state = smartRefreshLayout.Q0;
                if (state.isDragging && state.isHeader) {
                    smartRefreshLayout.O0.setState(RefreshState.PullDownCanceled);
                } else if (smartRefreshLayout.Q0.isDragging && smartRefreshLayout.Q0.isFooter) {
                    smartRefreshLayout.O0.setState(RefreshState.PullUpCanceled);
                }
                smartRefreshLayout.a1 = null;
                if (Math.abs(smartRefreshLayout.I) >= Math.abs(targetOffset)) {
                    // Duration scales with the distance in dp, clamped to 30..100 and then ×10 ms.
                    // 50 px at density 2 gives 25, clamped to 30, which is 300 ms.
                    final int n5 = (int) ((Math.abs(smartRefreshLayout.I - targetOffset)) / ScreenUtil.density);
                    final int min = Math.min(Math.max(n5, 30), 100);
                    smartRefreshLayout.j(targetOffset, 0, smartRefreshLayout.y, min * 10);
                }
            }
        }
    }
}
