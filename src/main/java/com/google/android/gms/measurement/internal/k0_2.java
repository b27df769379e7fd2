package com.google.android.gms.measurement.internal;

/**
 * App code that the shrinker placed here: a pending call that pairs its receiver (I) with the value
 * handed to it (l); the task that runs it casts both to what its kind expects.
 */
public final class k0_2 {
    public final Object I;
    public final Object l;

    public k0_2(Object receiver, Object value) {
        this.I = receiver;
        this.l = value;
    }
}
