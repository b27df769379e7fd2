package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Extends LifecycleOwner with a single accessor returning c0_2.
 */
public interface e0_2 extends LifecycleOwner {
    c0_2 I();
}
