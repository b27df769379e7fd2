package com.velronor.moment.solnenix;

import android.app.Activity;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

public abstract class Hilt_SolneNixStyleSelActivity extends BaseFullActivity implements tn.I_2 {
    public volatile rn.I_2 componentManager;
    public final Object componentLock;
    public t6.l_2 componentHolder;
    public boolean injected;

    public Hilt_SolneNixStyleSelActivity() {
        this.componentLock = new Object();
        this.injected = false;
        this.addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 5));
    }

    /**
     * Double-checked creation. The volatile field and the lock ensure one instance is built even
     * under concurrent calls.
     */
    public final rn.I_2 componentManager() {
        if (this.componentManager == null) {
            Object lock = this.componentLock;
            synchronized (lock) {
                if (this.componentManager == null) {
                    this.componentManager = new rn.I_2((Activity) this);
                }
            }
        }

        return this.componentManager;
    }

    @Override
    public final Object e() {
        return this.componentManager().e();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return bl.o_2.x(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only runs when the Application implements tn.I_2. Otherwise componentHolder stays null.
        if (this.getApplication() instanceof tn.I_2) {
            rn.I_2 componentManager = this.componentManager();
            this.componentHolder = componentManager.o();
            if (this.componentHolder.s()) {
                this.componentHolder.I = (f2.a_2) this.getDefaultViewModelCreationExtras();
            }
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Clears the extras set in onCreate so the holder does not keep them past this activity.
        if (this.componentHolder != null) {
            this.componentHolder.I = null;
        }

    }
}
