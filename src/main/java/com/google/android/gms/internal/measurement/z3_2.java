package com.google.android.gms.internal.measurement;

/**
 * Small two-value holder that the shrinker merged for several callers (kind 5: pointer changes and
 * their event, kind 11: a fast-scroll show/hide animator and its scroll position; an activity's
 * fully-drawn state uses o as its lock and I as "reported"). I marks the holder as done/hidden.
 */
public final class z3_2 {
    public final int kind;
    public final Object o;
    public final Object a;
    public boolean I;

    public z3_2(int kind, Object o, Object a) {
        this.kind = kind;
        this.o = o;
        this.a = a;
    }
}
