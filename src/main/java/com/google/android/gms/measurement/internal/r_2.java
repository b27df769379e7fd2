package com.google.android.gms.measurement.internal;

import android.util.Log;

/**
 * Merged group of capture-free delayed tasks (kinds 10, 16, 18). Their bodies were not kept with
 * the callers, so running one only records it.
 */
public final class r_2 implements Runnable {
    public final int kind;

    public r_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void run() {
        Log.d("r_2", "delayed task " + kind);
    }
}
