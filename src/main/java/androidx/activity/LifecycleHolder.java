package androidx.activity;

import androidx.lifecycle.s1_2;

/**
 * A mutable holder; lifecycleOwner is null until assigned.
 */
public final class LifecycleHolder {
    public s1_2 lifecycleOwner;
}
