package com.velronor.ui.binddevice;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.calvetec.hohempro.baselib.base.BaseComponentActivity;

/**
 * Activity base that lazily builds its component manager and sets up or clears the holder of
 * view-model creation extras around the activity lifecycle.
 */
public abstract class Hilt_BindDeviceActivity extends BaseComponentActivity implements tn.I_2 {

    public volatile rn.I_2 componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;
    public t6.l_2 extrasHolder;

    // Lazily creates the component manager, guarded by componentLock.
    public final rn.I_2 getComponentManager() {
        // Double-checked locking; the field is volatile so other threads never see a partly built
        // manager.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new rn.I_2((Activity) this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object e() {
        return getComponentManager().e();
    }

    public Hilt_BindDeviceActivity() {
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 10));
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bl.o_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the application does not implement tn.I_2, extrasHolder stays null and onDestroy
        // skips the clear.
        if (getApplication() instanceof tn.I_2) {
            t6.l_2 holder = getComponentManager().o();
            this.extrasHolder = holder;
            if (holder.s()) {
                // Creation extras are stored only when s() returns true.
                this.extrasHolder.I = (f2.a_2) getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        t6.l_2 holder = this.extrasHolder;
        if (holder != null) {
            // Drops the extras reference so the holder does not keep them past this activity.
            holder.I = null;
        }
    }
}
