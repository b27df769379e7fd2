/*
 * Lazily builds an activity component manager, routes generatedComponent and the default
 * view-model factory through it, and shares view-model creation extras through playerState.
 * onCreate puts the default creation extras into the manager's MultiTypeListener when it has no
 * value. onDestroy, which subclasses cannot override, sets that value back to null.
 */
package com.velronor.ui.video;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;

import factories.BindDeviceLayout;

import com.calvetec.hohempro.baselib.base.BaseComponentActivity;

import managers.ActivityComponentManager;

import components.ComponentHolder;

public abstract class Hilt_VideoPlayerActivity extends BaseComponentActivity implements ComponentHolder {
    /**
     * Volatile so that a read outside the lock sees a manager that another thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_VideoPlayerActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 12));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked: the lock is taken only while no manager exists, and the inner check
        // keeps creation to one.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return BindDeviceLayout.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public MultiTypeListener playerState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped unless the Application implements ComponentHolder; playerState then stays null
        // and onDestroy does nothing.
        if (getApplication() instanceof ComponentHolder){
            playerState = getComponentManager().getMultiTypeListener();
            if (playerState.hasNoValue()) {
                playerState.value = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (playerState != null) {
            playerState.value = null;
        }
    }
}
