package com.google.firebase.messaging;

import android.widget.ProgressBar;

/** API 26 call outlined by the shrinker into this package: the camera setting bar starts at 0. */
public final class b_2 {
    private b_2() {
    }

    public static void t(ProgressBar bar) {
        bar.setMin(0);
    }
}
