package com.velronor.ui.remote;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import factories.BindDeviceLayout;
import com.velronor.remote.RemoteBaseFragment;
import component.ActivityComponentManager2;
import component.HiltContextWrapper;
import component.ComponentHolder;
import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Base remote fragment that creates its component lazily and hands out a wrapped context.
 */
public abstract class HiltRemoteFragment extends RemoteBaseFragment implements ComponentHolder {
    // The context wrapper returned by getContext().
    public HiltContextWrapper contextWrapper;

    // Whether the attach-time component lookup has already run.
    public boolean injected = false;

    // Whether getContext() may return the wrapper while the fragment has no context.
    public boolean contextReady;

    // Lazily created component manager.
    public volatile ActivityComponentManager2 componentManager;

    // Lock for synchronizing component initialization.
    public final Object componentLock = new Object();

    /**
     * Returns the component of this fragment, creating its manager on first use.
     *
     * @return The generated component.
     */
    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field makes the manager built under the lock
        // visible to other threads, so at most one manager is created per fragment.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager2(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    /**
     * Return the ViewModelProvider.Factory for this fragment.
     *
     * @return The ViewModelProvider.Factory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the superclass's default factory, so it stays the fallback for view models the
        // wrapper does not handle.
        return BindDeviceLayout.fragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * Return this fragment's wrapped context.
     *
     * @return The wrapped context, or null if the fragment has no context yet.
     */
    @Override
    public final Context getContext() {
        // Null only when there is no base context and contextReady is false; otherwise the wrapper
        // is built if needed and returned.
        if (super.getContext() == null && !contextReady) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    /**
     * The wrapper is built once and kept, even if the base context later changes; contextReady is
     * computed from that same base context.
     */
    public final void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper =
                    new HiltContextWrapper(super.getContext(), this);
            contextReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Called when the fragment is attached to a context.
     *
     * @param context Context.
     */
    @Override
    public final void onAttach(Context context) {
        // super.onAttach runs first so super.getContext() is set before the wrapper is built
        // around it.
        super.onAttach(context);
        initContextWrapper();
        // Both onAttach overloads share the injected flag, so whichever runs first does the
        // component lookup and the other skips it.
        if (!injected) {
            injected = true;
            // Resolves the component once per fragment instance.
            RemoteInterfaceMarker injector = (RemoteInterfaceMarker) generatedComponent();
            RemoteBaseFragment fragment = (RemoteBaseFragment) this;
            injector.getClass();
        }
    }

    // Views are inflated with the wrapped context.
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // cloneInContext keeps the inflater's settings but gives inflated views the wrapped
        // context; each call creates a new wrapper.
        return layoutInflater.cloneInContext(new HiltContextWrapper(layoutInflater, this));
    }

    /**
     * This overload may run as well as onAttach(Context), so it repeats the same wrapper setup and
     * the injected guard.
     */
    @SuppressWarnings("deprecation")
    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);

        // A retained fragment would be attached again with another activity.
        boolean check =
                contextWrapper == null
                        || ActivityComponentManager2.findActivity(contextWrapper) == activity;
        // check is false only when a wrapper from an earlier attach belongs to a different
        // activity; the first attach always passes.
        dagger.hilt.internal.Preconditions.checkState(check, "onAttach called multiple times with different Context! Hilt Fragments"
                + " should not be retained.");
        initContextWrapper();
        if (!injected) {
            injected = true;
            // Resolves the component once per fragment instance.
            RemoteInterfaceMarker injector = (RemoteInterfaceMarker) generatedComponent();
            RemoteBaseFragment fragment = (RemoteBaseFragment) this;
            injector.getClass();
        }
    }
}
