/*
 * Lazily builds an activity component manager, routes generatedComponent and the default
 * view-model factory through it, and keeps view-model creation extras in webState. onCreate stores
 * the extras when the holder is empty, and onDestroy clears them again.
 */
package com.velronor.ui.webview;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;

import factories.BindDeviceLayout;

import com.calvetec.hohempro.baselib.base.BaseComponentActivity;

import managers.ActivityComponentManager;

import components.ComponentHolder;

public abstract class Hilt_WebViewActivity extends BaseComponentActivity implements ComponentHolder {
    /**
     * Volatile so that a read outside the lock sees a manager that another thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_WebViewActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 13));
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked: only the first caller inside the lock creates the manager, and later
        // calls return it without locking.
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

    public MultiTypeListener webState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder){
            webState = getComponentManager().getMultiTypeListener();
            // Extras are stored only when the holder has no value, so an existing value is kept.
            if (webState.hasNoValue()) {
                webState.value = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // webState stays null when the Application is not a ComponentHolder, and then nothing is
        // cleared.
        if (webState != null) {
            webState.value = null;
        }
    }
}
