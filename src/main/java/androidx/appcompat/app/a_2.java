package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler of the gallery fragments (kind 1 photo picker, kind 2 video list); it holds its
 * fragment only weakly in {@link #I}.
 */
public final class a_2 extends Handler {
    public final int kind;
    public WeakReference<?> I;

    public a_2(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }
}
