package com.google.firebase.concurrent;

import android.os.StrictMode;

/**
 * Settings of the threads of a background executor: the thread priority (o) and the StrictMode
 * thread policy (a, or null) applied on each worker thread before its task runs.
 */
public final class l_2 {
    public final int o;
    public final StrictMode.ThreadPolicy a;

    public l_2(int priority, StrictMode.ThreadPolicy policy) {
        this.o = priority;
        this.a = policy;
    }
}
