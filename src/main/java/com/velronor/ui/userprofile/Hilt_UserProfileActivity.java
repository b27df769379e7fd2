/*
 * Lazily builds an activity component manager, uses it to inject a session helper into
 * UserProfileActivity, and shares view-model creation extras through a holder. getComponentManager
 * creates the manager on first use, and generatedComponent, inject and onCreate all go through it.
 * onCreate fills the value of profileState and onDestroy sets it back to null, so the two
 * lifecycle calls share that field.
 */
package com.velronor.ui.userprofile;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;

import factories.BindDeviceLayout;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;

import managers.ActivityComponentManager;

import components.ComponentHolder;

public abstract class Hilt_UserProfileActivity extends BaseLibActivity implements ComponentHolder {
    /**
     * Volatile so that a read outside the lock sees a manager that another thread has fully built.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_UserProfileActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 11));
    }

    /** Member injection, run by the context-available listener: the session. */
    public void inject() {
        if (!injected) {
            // Set before the lookup, so any later call returns at once.
            injected = true;
            // The casts require an app.di.ActivityComponent and a UserProfileActivity; with any
            // other type they throw ClassCastException.
            app.di.AppComponent appComponent = ((app.di.ActivityComponent) generatedComponent()).appComponent;
            ((UserProfileActivity) this).setProfileHelper((com.velronor.sign.utils.UserSessionManager) appComponent.signUtilsProvider.get());
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked: the inner check stops two threads from each building a manager.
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

    public MultiTypeListener profileState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof ComponentHolder) {
            profileState = getComponentManager().getMultiTypeListener();
            // Hand the view-model creation extras to the holder while it has none.
            if (profileState.hasNoValue()) {
                profileState.value = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate skipped the holder, so there is nothing to clear.
        if (profileState != null) {
            profileState.value = null;
        }
    }
}
