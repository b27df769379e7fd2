package androidx.activity;

import android.os.SystemClock;
import android.util.Log;
import android.view.Menu;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;

import androidx.appcompat.app.l0_2;
import androidx.appcompat.widget.t1_2;
import androidx.compose.ui.platform.AndroidComposeView;
import androidx.lifecycle.k0_2;

import com.google.android.material.textfield.TextInputLayout;
import com.tencent.bugly.proguard.ag_2;
import com.tencent.bugly.proguard.au;

import java.io.IOException;
import java.util.List;

/**
 * Library code that the shrinker merged into DispatchRunnable: the toolbar action bar's menu invalidation
 * (appcompat), a compat widget's drawable refresh, AndroidComposeView's hover replay, AutoScrollHelper's scroll
 * animation (core), LiveData's postValue runnable (lifecycle), an RPC timeout, TextInputLayout's end-icon click
 * (material), crash-report internals (bugly), DrawableContainer's animation step and the Google API client's
 * connection runnables (gms). It reads private members of the real libraries under shrunk names, so it cannot
 * compile against them and stays out of the build; the libraries do this work themselves.
 */
public final class DispatchRunnableLibraryKinds implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Fixes kind at 29 and keeps only callback as target; manager is not stored.
     */
    public DispatchRunnableLibraryKinds(d8.d_2 manager, a3.d0_2 callback) {
        this.kind = 29;
        this.target = callback;
    }

    /**
     * Fixes kind at 22 and keeps only request as target; callback is not stored. The kind 22
     * branch in run() returns at once.
     */
    public DispatchRunnableLibraryKinds(com.lzy.okgo.request.base.a_2 request, vl.a_2 callback) {
        this.kind = 22;
        this.target = request;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1:
                l0_2 actionBar = (l0_2) this.target;
                androidx.appcompat.app.v_2 callback = actionBar.b;
                Menu menu = actionBar.d0();
                h.g_2 menuBuilder = menu instanceof h.g_2 ? (h.g_2) menu : null;
                // x() here and w() in the finally always run as a pair, even when a callback
                // throws.
                if (menuBuilder != null) {
                    menuBuilder.x();
                }
                try {
                    menu.clear();
                    // If either callback declines, the menu is cleared again so no partly built
                    // entries stay visible.
                    if (!callback.onCreatePanelMenu(0, menu) || !callback.onPreparePanel(0, null, menu)) {
                        menu.clear();
                        return;
                    }
                    return;
                } finally {
                    if (menuBuilder != null) {
                        menuBuilder.w();
                    }
                }
            case 2:
                t1_2 widget = (t1_2) this.target;
                widget.i = null;
                widget.drawableStateChanged();
                return;
            case 4:
                AndroidComposeView androidComposeView = (AndroidComposeView) this.target;
                // Drops any other queued post of this same runnable so the replay runs once.
                androidComposeView.removeCallbacks(this);
                MotionEvent motionEvent = androidComposeView.E0;
                if (motionEvent != null) {
                    // Tool type 3 is TOOL_TYPE_MOUSE. A mouse event is replayed unless it was
                    // ACTION_UP (1) or ACTION_HOVER_EXIT (10). Other tools are replayed unless it
                    // was ACTION_UP.
                    boolean isMouse = motionEvent.getToolType(0) == 3;
                    int actionMasked = motionEvent.getActionMasked();
                    if (isMouse ? actionMasked != 10 && actionMasked != 1 : actionMasked != 1) {
                        AndroidComposeView androidComposeView2 = (AndroidComposeView) this.target;
                        // The replay is sent as ACTION_HOVER_MOVE (7) when the last event was a
                        // hover move or hover enter (9), and as ACTION_MOVE (2) otherwise.
                        androidComposeView2.C(motionEvent, actionMasked != 7 && actionMasked != 9 ? 2 : 7, androidComposeView2.F0, false);
                    }
                    return;
                }
                return;
            case 5:
                androidx.core.widget.c scrollHelper = (androidx.core.widget.c) this.target;
                if (scrollHelper.m) {
                    androidx.core.widget.l_2 scroller = scrollHelper.l;
                    // On the first pass after j is set, the scroller's times restart from now. d =
                    // -1 turns off the stop check below until d is given a positive value.
                    if (scrollHelper.j) {
                        scrollHelper.j = false;
                        long currentAnimationTimeMillis = AnimationUtils.currentAnimationTimeMillis();
                        scroller.b = currentAnimationTimeMillis;
                        scroller.d = -1L;
                        scroller.c_3 = currentAnimationTimeMillis;
                        scroller.e = 0.5f;
                    }
                    // Continues only while d plus f has not passed and b() allows it. Otherwise m
                    // is cleared, and the self-posting loop stops.
                    if (!(scroller.d > 0 && AnimationUtils.currentAnimationTimeMillis() > scroller.d + scroller.f) && scrollHelper.b()) {
                        if (scrollHelper.k) {
                            scrollHelper.k = false;
                            long uptimeMillis = SystemClock.uptimeMillis();
                            // Sends ACTION_CANCEL (3) once, then recycles the obtained event.
                            MotionEvent obtain = MotionEvent.obtain(uptimeMillis, uptimeMillis, 3, 0.0f, 0.0f, 0);
                            scrollHelper.o.onTouchEvent(obtain);
                            obtain.recycle();
                        }
                        // A zero c_3 means the start step above never ran.
                        if (scroller.c_3 == 0L) {
                            throw new RuntimeException("Cannot compute scroll delta before calling start()");
                        }
                        long currentAnimationTimeMillis2 = AnimationUtils.currentAnimationTimeMillis();
                        float value = scroller.l(currentAnimationTimeMillis2);
                        long elapsed = currentAnimationTimeMillis2 - scroller.c_3;
                        scroller.c_3 = currentAnimationTimeMillis2;
                        // The delta is elapsed * (4v - 4v²) * a. The middle factor is 0 at v = 0
                        // and at v = 1, and peaks at 1 for v = 0.5. Example: 16 ms elapsed, v =
                        // 0.5 and a = 100 scroll 1600 px. The int cast truncates toward zero.
                        scrollHelper.p.scrollListBy((int) (elapsed * ((value * 4.0f) + ((-4.0f) * value * value)) * scroller.a));
                        // Reposts itself every animation frame until the check above fails.
                        scrollHelper.o.postOnAnimation(this);
                        return;
                    }
                    scrollHelper.m = false;
                    return;
                }
                return;
            case 6:
                k0_2 liveData = (k0_2) this.target;
                Object pendingValue;
                // The pending value is taken and reset under lock l, so each value is taken once.
                // g() runs outside the lock.
                synchronized (liveData.l) {
                    pendingValue = liveData.c;
                    liveData.c = k0_2.h;
                }
                k0_2 liveData2 = (k0_2) this.target;
                liveData2.g(pendingValue);
                return;
            case 7:
                // Logs only when I() accepts the timeout error.
                if (((e9.g_2) this.target).I(new IOException("TIMEOUT"))) {
                    Log.w("Rpc", "No response");
                    return;
                }
                return;
            case 9:
                View view = ((TextInputLayout) this.target).o.d;
                // jumpDrawablesToCurrentState after the click skips the state-change animation.
                view.performClick();
                view.jumpDrawablesToCurrentState();
                return;
            case 22:
                return;
            case 23:
                ag_2.c((List) this.target);
                return;
            case 24:
                au.a((au) this.target);
                return;
            case 26:
                d.b_2 drawableContainer = (d.b_2) this.target;
                drawableContainer.l(true);
                drawableContainer.invalidateSelf();
                return;
            case 27:
                ((d8.f_2) this.target).c();
                return;
            case 28:
                d8.f_2 connection = (d8.f_2) ((jb.o_2) this.target).l;
                com.google.android.gms.common.api.Api.Client client = connection.b;
                // The text is the client's class name plus the suffix, for example "X
                // disconnecting because it was signed out."
                client.disconnect(client.getClass().getName().concat(" disconnecting because it was signed out."));
                return;
            default:
                throw new IllegalStateException("DispatchRunnableLibraryKinds kind " + this.kind);
        }
    }
}
