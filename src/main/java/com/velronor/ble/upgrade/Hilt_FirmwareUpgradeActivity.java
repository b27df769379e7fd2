/*
 * Base activity that lazily builds one ActivityComponentManager and hands out its component. It
 * routes the default ViewModel factory through BindDeviceLayout.wrapFactory. It also ties the
 * manager's MultiTypeListener to the activity lifecycle: onCreate stores the default creation
 * extras in it and onDestroy clears them. inject runs its body at most once per instance.
 */
package com.velronor.ble.upgrade;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;
import component.ComponentHolder;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import factories.BindDeviceLayout;
import managers.ActivityComponentManager;

import com.calvetec.hohempro.baselib.base.BaseLibActivity;

public abstract class Hilt_FirmwareUpgradeActivity extends BaseLibActivity implements ComponentHolder {
    /**
     * volatile so the unsynchronized first check in getComponentManager sees a fully built manager
     * once another thread has published it.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_FirmwareUpgradeActivity() {
        // Registered in the constructor so the listener is in place before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 2));
    }

    public final ActivityComponentManager getComponentManager() {
        // Checked again inside the lock so two threads racing past the first check still create
        // only one manager.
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
    public final Object getComponent() {
        return this.getComponentManager().getComponent();
    }

    public void inject() {
        if (!this.injected) {
            // Set before the component is fetched, so a repeat call skips the body even if the
            // first fetch threw.
            this.injected = true;
            FirmwareUpgradeComponent upgradeComponent = (FirmwareUpgradeComponent) this.getComponent();
            FirmwareUpgradeActivity activity = (FirmwareUpgradeActivity) this;
            upgradeComponent.getClass();
        }

    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return BindDeviceLayout.wrapFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public MultiTypeListener viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the application is not a ComponentHolder, viewModel stays null and onDestroy has
        // nothing to clear.
        if (getApplication() instanceof ComponentHolder) {
            MultiTypeListener tmpViewModel = this.getComponentManager().getListener();
            this.viewModel = tmpViewModel;
            // Extras are stored only when the listener holds none, so a value already there is
            // kept.
            if (tmpViewModel.hasNoValue()) {
                tmpViewModel.value = (MutableCreationExtras) getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MultiTypeListener current = viewModel;
        if (current != null) {
            // Clearing the value drops the reference to this activity's creation extras; the
            // listener itself is left in place.
            current.value = null;
        }
    }
}
