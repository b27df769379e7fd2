/*
 * Base activity that creates one ActivityComponentManager on first use, forwards
 * generatedComponent to it, and passes the superclass ViewModel factory through
 * BindDeviceLayout.getActivityFactory. The constructor registers a context-available listener
 * built from this activity and the value 14. onCreate takes a MultiTypeListener state holder from
 * the manager only when the application is a ComponentHolder, and fills it with the default
 * creation extras if it is empty. onDestroy clears that value again.
 */
package com.calvetec.app.main.mine;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.g_2;
import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;
import component.ComponentHolder;
import androidx.lifecycle.viewmodel.CreationExtras;
import managers.ActivityComponentManager;
import factories.BindDeviceLayout;

public abstract class Hilt_CommunityUserInfoActivity extends AppCompatActivity implements ComponentHolder {
    /**
     * Volatile so that a thread skipping the lock in getComponentManager still sees a fully built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;

    public boolean injected = false;
    public MultiTypeListener stateHolder;

    public final Object lock = new Object();

    public Hilt_CommunityUserInfoActivity() {
        addOnContextAvailableListener(new g_2(this, 14));
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked locking: the outer check avoids locking once the field is set, and the
        // inner check stops two threads that both saw null from each creating a manager.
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
        // When the application is not a ComponentHolder, stateHolder stays null and onDestroy
        // skips the clear.
        if (app instanceof ComponentHolder) {
            stateHolder = getComponentManager().getStateHolder();
            // An existing value is left alone; only an empty holder receives this activity's
            // creation extras.
            if (stateHolder.hasNoValue()) {
                stateHolder.value = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        MultiTypeListener h = stateHolder;
        if (h != null) h.value = null;
    }
}
