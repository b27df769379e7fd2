/*
 * Base activity that lazily creates one ActivityComponentManager per instance, exposes its
 * generated component, and injects the session manager into SupportActivity2022 once. onCreate
 * keeps a saved-state holder from the manager and fills it with the default view-model creation
 * extras when it is empty, and onDestroy clears its value again. The view-model factory is wrapped
 * through BindDeviceLayout.
 */
package com.calvetec.hohempro.activity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import androidx.lifecycle.viewmodel.MutableCreationExtras;
import appcore.MultiTypeListener;
import bl.BindDeviceLayout;
import com.calvetec.hohempro.baselib.base.BaseLibActivity;
import components.ComponentHolder;
import managers.ActivityComponentManager;

public abstract class HiltInjectedActivity extends BaseLibActivity implements ComponentHolder {
    public boolean injected = false;
    public MultiTypeListener activityComponentHolder;
    /**
     * Being volatile, together with componentLock, gives double-checked creation: threads racing
     * on the first call build only one manager and all see it fully constructed.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();

    public HiltInjectedActivity() {
        // The cast means every subclass must be a SupportActivity2022, or construction fails.
        this.addOnContextAvailableListener(new androidx.appcompat.app.g_2((SupportActivity2022) this, 24));
    }

    /** Member injection, run by the context-available listener: the session. */
    public void inject() {
        // The injected flag keeps the session manager from being replaced if inject runs again.
        if (!this.injected) {
            this.injected = true;
            app.di.AppComponent appComponent = ((app.di.ActivityComponent) this.generatedComponent()).appComponent;
            ((SupportActivity2022) this).sessionManager = (com.velronor.sign.utils.UserSessionManager) appComponent.signUtilsProvider.get();
        }
    }

    @Override
    public final Object generatedComponent() {
        return this.componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        if (this.componentManager == null) {
            Object component = this.componentLock;
            synchronized (component) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // A holder is kept only when the Application is a ComponentHolder; otherwise
        // activityComponentHolder stays null, which onDestroy checks for.
        if (this.getApplication() instanceof ComponentHolder) {
            this.activityComponentHolder = this.componentManager().getSavedStateHolder();
            // Extras are stored only when the holder is empty, so a holder that is already filled
            // keeps its value.
            if (this.activityComponentHolder.hasNoValue()) {
                this.activityComponentHolder.value = (MutableCreationExtras) this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return BindDeviceLayout.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        if (this.activityComponentHolder != null) {
            this.activityComponentHolder.value = null;
        }

    }


}
