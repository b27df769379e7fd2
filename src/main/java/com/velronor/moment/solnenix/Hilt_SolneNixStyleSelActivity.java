/*
 * Base selection activity that creates its ActivityComponentManager lazily, once per instance, and
 * exposes that manager's component and a BindDeviceLayout-wrapped ViewModel factory. Its state
 * holder is filled with the default CreationExtras in onCreate only if it has no value yet, and it
 * is emptied in onDestroy. The context-available listener is registered in the constructor with
 * the argument 5. onDestroy is final here, so subclasses cannot change that cleanup.
 */
package com.velronor.moment.solnenix;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import appcore.MultiTypeListener;
import component.ComponentHolder;
import factories.BindDeviceLayout;
import managers.ActivityComponentManager;

public abstract class Hilt_SolneNixStyleSelActivity extends BaseFullActivity implements ComponentHolder {
    /**
     * Declared volatile so that a manager assigned inside the lock is fully visible to threads
     * that read it without locking.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock;
    public MultiTypeListener componentHolder;
    public boolean injected;

    public Hilt_SolneNixStyleSelActivity() {
        this.componentLock = new Object();
        this.injected = false;
        // Registered during construction, which is before any context-available callback can fire.
        this.addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 5));
    }

    public final ActivityComponentManager componentManager() {
        // The first null test avoids locking on later calls, and the test inside componentLock
        // keeps a race from creating two managers.
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return BindDeviceLayout.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only runs when the Application implements ComponentHolder. Otherwise componentHolder stays null.
        if (this.getApplication() instanceof ComponentHolder) {
            ActivityComponentManager componentManager = this.componentManager();
            this.componentHolder = componentManager.getStateHolder();
            // Fills the holder only when it is empty, so a value that is already there is kept.
            if (this.componentHolder.hasNoValue()) {
                this.componentHolder.value = this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (this.componentHolder != null) {
            // Skipped when onCreate left componentHolder null. Otherwise the stored extras are
            // dropped when the activity is destroyed.
            this.componentHolder.value = null;
        }

    }
}
