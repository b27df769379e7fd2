package androidx.compose.foundation.text;

import android.content.Context;
import android.os.Looper;

import app.callbacks.DispatchHandler;
import com.velronor.moudle.camera.CameraHandler;
import com.velronor.moudle.camera.MomentCountdownTimer;
import com.velronor.moudle.camera.NormalTimeMessageTask;
import com.velronor.moudle.camera.view.MobileDelayTimeShowBar;

/**
 * Smooth-delay (normal time) controller of the moment view: MomentPlayView sets the context (e), record item (h),
 * angle (l) and seconds (I), then posts message {@link #o} to {@link #f}; the first such message starts the
 * 3-second countdown {@link #g}, whose end starts the pitch motion and schedules the stop task.
 */
public final class s2_2 {
    /** Message id handled by {@link #f} (DispatchHandler kind 10). */
    public final int o = 120007;
    /** Set once the countdown has started for the current run. */
    public boolean a;
    public final CameraHandler b;
    public final MobileDelayTimeShowBar d;
    public final Object c_3;
    public final DispatchHandler f;
    public final MomentCountdownTimer g;
    public Context e;
    public Object h;
    public int l;
    public int I;

    public s2_2(CameraHandler timerHandler, MobileDelayTimeShowBar showBar, Object cameraControl) {
        this.b = timerHandler;
        this.d = showBar;
        this.c_3 = cameraControl;
        this.f = new DispatchHandler(this, Looper.getMainLooper(), 10);
        this.g = new MomentCountdownTimer(this, timerHandler, 6);
    }

    /** Ends a run: the next start message starts the countdown again. */
    public void o() {
        this.a = false;
        this.f.removeMessages(this.o);
    }

    /** Stops a run early: drops the pending start and countdown, then sends the stop frame at once. */
    public void l() {
        this.f.removeMessages(this.o);
        this.g.cancel();
        this.b.removeCallbacksAndMessages(null);
        new NormalTimeMessageTask(this, 0).run();
    }
}
