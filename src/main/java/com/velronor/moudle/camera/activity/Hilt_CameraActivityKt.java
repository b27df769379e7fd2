/*
 * Base for the camera activity that acts as a component holder backed by a lazily built
 * ActivityComponentManager. It also runs a one-time member injection and passes view-model
 * creation extras through a MultiTypeListener. onCreate gets that listener from the manager and
 * fills it with the default creation extras when it holds no value. onDestroy sets the listener's
 * value back to null. The view-model factory wraps the superclass default through
 * BindDeviceLayout.
 */
package com.velronor.moudle.camera.activity;

import android.media.MediaPlayer;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import appcore.MultiTypeListener;
import components.ComponentHolder;
import androidx.lifecycle.viewmodel.MutableCreationExtras;
import managers.ActivityComponentManager;
import factories.BindDeviceLayout;
import ble.transfer.MediaSourceProvider;

public abstract class Hilt_CameraActivityKt extends BaseCameraActivity implements ComponentHolder {
    /**
     * Volatile, so the double-checked lazy init in getComponentManager shows other threads a fully
     * built manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();
    public MultiTypeListener multiTypeListener;
    public boolean injected = false;

    public Hilt_CameraActivityKt() {
        addOnContextAvailableListener(new androidx.appcompat.app.g_2(this, 6));
    }

    /**
     * Double-checked locking on componentLock. The unlocked check avoids taking the lock after the
     * first creation, and the locked recheck stops two threads from each building a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    /**
     * Member injection of the camera screen, run once when its context is available: the shutter
     * tone player, which plays the tones from this activity's assets.
     */
    public void inject() {
        // The injected flag makes any repeat call a no-op, so this method creates one MediaPlayer
        // per activity instance.
        if (!injected) {
            injected = true;
            // Assumes the concrete subclass is CameraActivityKt; any other subclass throws
            // ClassCastException here.
            CameraActivityKt activity = (CameraActivityKt) this;
            MediaSourceProvider shutterTone = new MediaSourceProvider();
            shutterTone.source = activity;
            shutterTone.state = new MediaPlayer();
            activity.setPlayShutterToneUseCase(shutterTone);
        }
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
        // Only when the application is itself a ComponentHolder; otherwise multiTypeListener stays
        // null and onDestroy clears nothing.
        if (getApplication() instanceof ComponentHolder) {
            multiTypeListener = getComponentManager().getListener();
            if (multiTypeListener.hasNoValue()) {
                multiTypeListener.value = (MutableCreationExtras) getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        MultiTypeListener listener = multiTypeListener;
        if (listener != null) {
            listener.value = null;
        }
    }
}
