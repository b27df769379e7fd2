/*
 * Base for the preferences screen on top of BaseResetFontActivity. It builds its
 * ActivityComponentManager lazily, hands generatedComponent to it, and wraps the default ViewModel
 * factory through BindDeviceLayout. The constructor registers a context-available listener made
 * from this activity and the value 15. Between onCreate and onDestroy it keeps a MultiTypeListener
 * holder filled with creation extras, but only when the application is a ComponentHolder.
 */
package com.calvetec.app.main.preferences;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.g_2;
import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;
import com.calvetec.hohempro.baselib.base.BaseResetFontActivity;
import component.ComponentHolder;
import androidx.lifecycle.viewmodel.CreationExtras;
import managers.ActivityComponentManager;
import factories.BindDeviceLayout;

public abstract class Hilt_AppPreferencesActivity extends BaseResetFontActivity implements ComponentHolder {
    /**
     * Volatile, paired with the lock below, so the unlocked null check reads a completely
     * constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;
    public MultiTypeListener stateHolder;

    public final Object lock = new Object();

    public Hilt_AppPreferencesActivity() {
        addOnContextAvailableListener(new g_2(this, 15));
    }

    public final ActivityComponentManager getComponentManager() {
        // The second null check inside the lock keeps concurrent first callers from each making
        // their own manager.
        if (componentManager == null) {
            synchronized (lock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return BindDeviceLayout.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Application app = getApplication();
        if (app instanceof ComponentHolder) {
            stateHolder = getComponentManager().getStateHolder();
            // The extras are stored only into an empty holder, so a value set earlier survives.
            if (stateHolder.hasNoValue()) {
                stateHolder.value = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MultiTypeListener h = stateHolder;
        if (h != null) h.value = null;
    }
}
