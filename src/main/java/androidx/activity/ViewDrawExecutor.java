/*
 * Executor that runs the submitted task on the next draw of the activity's decor view, acting as
 * its own draw listener and as the runnable that later unregisters that listener. execute keeps
 * only the latest task, then either forces a redraw when the listener is already registered or
 * posts an a3.e_2 on the next animation frame. Removal of the listener is posted rather than done
 * inside onDraw, because ViewTreeObserver does not allow a draw listener to be removed while draws
 * are being dispatched.
 */
package androidx.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewTreeObserver;

import com.google.android.gms.internal.measurement.z3_2;

import java.util.concurrent.Executor;

public final class ViewDrawExecutor implements Executor, ViewTreeObserver.OnDrawListener, Runnable {
    public final ComponentActivity activity;
    public Runnable pendingAction;
    /**
     * True while this instance is registered, or about to be, as a draw listener;
     * registerDrawListener sets it once, and both removal paths in onDraw clear it.
     */
    public boolean drawRequested = false;
    // After this time the draw listener is removed even if nothing has run.
    public final long deadlineMillis = SystemClock.uptimeMillis() + 10000;

    public ViewDrawExecutor(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override // java.util.concurrent.Executor
    public final void execute(Runnable runnable) {
        this.pendingAction = runnable;
        View decorView = this.activity.getWindow().getDecorView();
        if (this.drawRequested) {
            // invalidate may only be called on the main thread, so other threads use
            // postInvalidate instead.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                decorView.invalidate();
                return;
            } else {
                decorView.postInvalidate();
                return;
            }
        }
        decorView.postOnAnimation(new a3.e_2(this, 3));
    }

    public final void registerDrawListener(View view) {
        if (this.drawRequested) {
            return;
        }
        this.drawRequested = true;
        view.getViewTreeObserver().addOnDrawListener(this);
    }

    @Override // android.view.ViewTreeObserver.OnDrawListener
    public final void onDraw() {
        z3_2 drawState;
        boolean done;
        Runnable runnable = this.pendingAction;
        if (runnable != null) {
            runnable.run();
            this.pendingAction = null;
            drawState = this.activity.g;
            synchronized (drawState.o) {
                done = drawState.I;
            }
            if (done) {
                this.drawRequested = false;
                this.activity.getWindow().getDecorView().post(this);
                return;
            }
            return;
        }
        // With no task pending, the listener is removed only once the 10 s deadline set at
        // construction has passed.
        if (SystemClock.uptimeMillis() > this.deadlineMillis) {
            this.drawRequested = false;
            this.activity.getWindow().getDecorView().post(this);
        }
    }

    @Override // java.lang.Runnable
    public final void run() {
        View decorView = this.activity.getWindow().getDecorView();
        decorView.getViewTreeObserver().removeOnDrawListener(this);
    }
}
