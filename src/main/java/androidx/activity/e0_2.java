package androidx.activity;

import androidx.lifecycle.LifecycleOwner;

/**
 * Extends LifecycleOwner with a single accessor returning the OnBackPressedDispatcher.
 */
public interface e0_2 extends LifecycleOwner {
    OnBackPressedDispatcher I();
}
