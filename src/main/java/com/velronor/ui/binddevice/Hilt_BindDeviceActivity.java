/*
 * Base activity that lazily creates one ActivityComponentManager and exposes its generated
 * component. It supplies a view model factory built around the default one. From onCreate until
 * onDestroy, it keeps the saved-state holder's value filled with the activity's default creation
 * extras.
 */
package com.velronor.ui.binddevice;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;

import com.calvetec.hohempro.baselib.base.BaseComponentActivity;

import components.ComponentHolder;

import managers.ActivityComponentManager;

public abstract class Hilt_BindDeviceActivity extends BaseComponentActivity implements ComponentHolder {

    /**
     * volatile lets a thread that skips the lock still see a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public MultiTypeListener extrasHolder;

    // Lazily creates the component manager, guarded by componentLock.
    public final ActivityComponentManager getComponentManager() {
        // The unlocked check avoids the lock once the manager exists; the second check inside the
        // lock stops two threads from each creating one.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public Hilt_BindDeviceActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 10));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The superclass factory is handed to createViewModelFactory, and its result is what view
        // model lookups on this activity use.
        return bl.BindDeviceLayout.createViewModelFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate runs first, so the component and default extras are available before the
        // holder is filled.
        super.onCreate(savedInstanceState);
        // If the application is not a ComponentHolder, extrasHolder stays null and onDestroy
        // skips the clear.
        if (getApplication() instanceof ComponentHolder) {
            MultiTypeListener holder = getComponentManager().getSavedStateHolder();
            this.extrasHolder = holder;
            if (holder.hasNoValue()) {
                // Creation extras are stored only while the holder is empty.
                this.extrasHolder.value = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MultiTypeListener holder = this.extrasHolder;
        if (holder != null) {
            // Clearing the value drops the holder's reference to this activity's creation extras
            // once the activity is destroyed.
            holder.value = null;
        }
    }
}
