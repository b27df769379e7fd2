/*
 * Mutable holder for a single ViewModelStore, which stays null until a caller assigns it.
 */
package androidx.activity;

import androidx.lifecycle.ViewModelStore;

public final class LifecycleHolder {
    public ViewModelStore lifecycleOwner;
}
