/*
 * Base for remote-control activities that picks its behaviour by the mode passed to the
 * constructor. The constructor registers a context-available listener and casts this to
 * RemoteActivity for mode 1 or to GoproRemoteActivity for any other mode. An
 * ActivityComponentManager is created lazily, with double-checked locking on a volatile field.
 * onCreate takes the state holder from that component and fills it with the default ViewModel
 * creation extras when it is empty, and onDestroy clears that value. Apart from the constructor,
 * the mode branches run identical code.
 */
package com.velronor.remote.remoteactivity;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;

import androidx.lifecycle.viewmodel.MutableCreationExtras;

import holder.ComponentHolder;

import factories.BindDeviceLayout;

import managers.ActivityComponentManager;

public abstract class DualModeActivity extends BaseBleBatActivity implements ComponentHolder {
    /**
     * volatile makes the double-checked locking in getComponent safe, since another thread never
     * sees a partly built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean ready;
    /**
     * Monitor used only to serialise creation of componentManager.
     */
    public final Object lock;
    public MultiTypeListener stateHolder;
    /**
     * Fixed at construction. 1 selects the RemoteActivity setup, and any other value the
     * GoproRemoteActivity setup.
     */
    public final int mode;

    public DualModeActivity(int i) {
        super();
        this.mode = i;
        switch (i) {
            case 1:
                this.lock = new Object();
                this.ready = false;
                // The cast requires a subclass built with mode 1 to be a RemoteActivity; otherwise
                // it throws ClassCastException.
                addOnContextAvailableListener(new androidx.appcompat.app.g_2((RemoteActivity) this, 8));
                return;
            default:
                this.lock = new Object();
                this.ready = false;
                // The same rule applies for mode 0 or any other value: this must be a
                // GoproRemoteActivity.
                addOnContextAvailableListener(new androidx.appcompat.app.g_2((GoproRemoteActivity) this, 7));
        }
    }

    /**
     * The first null check skips the lock once the manager exists. The second check, inside the
     * lock, stops two racing threads from each building a manager.
     */
    private ActivityComponentManager getComponentInternal() {
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Mode 0 delegates to getComponentInternal, and other modes inline the same double-checked
     * creation, so both return the one shared manager.
     */
    public final ActivityComponentManager getComponent() {
        switch (this.mode) {
            case 0:
                return getComponentInternal();
            default:
                if (componentManager == null) {
                    synchronized (lock) {
                        if (componentManager == null) {
                            componentManager = new ActivityComponentManager((Activity) this);
                        }
                    }
                }
                return componentManager;

        }
    }

    @Override
    public final Object generatedComponent() {
        switch (this.mode) {
            case 0:
                return getComponent().generatedComponent();
            default:
                return getComponent().generatedComponent();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        switch (this.mode) {
            case 0:
                // Wraps the superclass default factory, so ViewModels are created through the
                // component's factory.
                return BindDeviceLayout.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
            default:
                return BindDeviceLayout.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
        }

    }

    @Override
    public void onCreate(Bundle bundle) {
        switch (this.mode) {
            case 0:
                super.onCreate(bundle);
                // The state holder is fetched only when the application is a ComponentHolder.
                // Otherwise stateHolder stays null, and onDestroy allows for that.
                if (getApplication() instanceof ComponentHolder) {
                    this.stateHolder = getComponent().getStateHolder();
                    if (this.stateHolder.hasNoValue()) {
                        // Sets the value only when hasNoValue() is true; otherwise the holder's
                        // current value is kept.
                        this.stateHolder.value = (MutableCreationExtras) getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
            default:
                super.onCreate(bundle);
                if (getApplication() instanceof ComponentHolder) {
                    this.stateHolder = getComponent().getStateHolder();
                    if (this.stateHolder.hasNoValue()) {
                        // Mirrors mode 0: the creation extras are cast to MutableCreationExtras
                        // and stored only when the holder is empty.
                        this.stateHolder.value = (MutableCreationExtras) getDefaultViewModelCreationExtras();
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public void onDestroy() {
        switch (this.mode) {
            case 0: {
                super.onDestroy();
                // stateHolder is null here when the application was not a ComponentHolder, so the
                // value is cleared only when a holder was obtained.
                MultiTypeListener multiTypeListener = this.stateHolder;
                if (multiTypeListener != null) {
                    multiTypeListener.value = null;
                    return;
                }
                return;
            }
            default: {
                super.onDestroy();
                MultiTypeListener multiTypeListener = this.stateHolder;
                if (multiTypeListener != null) {
                    multiTypeListener.value = null;
                    return;
                }
                return;
            }
        }
    }
}
