/*
 * Base for Hilt-style fragments that sends context, inflater, attach and component handling
 * through a single integer kind. The branches for each kind do the same work, apart from the
 * injector and fragment types they cast to. On attach it builds one HiltContextWrapper around the
 * host context, records the FragmentGetContextFix flag, and creates an ActivityComponentManager2
 * under componentLock the first time it is needed. After that, getContext hands out the cached
 * wrapper and onGetLayoutInflater hands out new wrappers. The injected flag makes the component
 * lookup and casts run once per instance, and a subclass must pass the kind that matches its own
 * class or the cast in onAttach throws ClassCastException.
 */
package com.velronor.moment.solnenix;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import component.ActivityComponentManager2;
import component.HiltContextWrapper;
import dagger.hilt.internal.Preconditions;

import com.calvetec.app.main.mine.MineVideoListFragment;
import com.calvetec.app.main.mine.UserInfoMarker;
import com.calvetec.app.main.videodetial.VideoDetailFragment;
import com.calvetec.app.main.videodetial.VideoDetailMarker;

/**
 * Shared base for three fragments. kind picks the branch: 0 for SolneNixStyleSelectionFragment, 1
 * for MineVideoListFragment, any other value for VideoDetailFragment.
 */
public abstract class HiltFragmentBase extends Fragment implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Every switch in this class branches on this value. The constructor's cases all perform the
     * same two assignments, so any int is accepted.
     */
    public final int kind;

    /**
     * Declared volatile so that the double-checked creation in resolveComponent,
     * resolveComponentSync and generatedComponent shows other threads a fully built manager.
     */
    public volatile ActivityComponentManager2 hiltComponent;
    /**
     * Guards the creation of hiltComponent; each fragment instance has its own lock.
     */
    public final Object componentLock;
    /**
     * Set to true before the first component lookup in onAttach, so later attaches skip that
     * lookup.
     */
    public boolean injected;

    public HiltFragmentBase(int kind) {
        this.kind = kind;

        // Every case assigns the same values, so kind changes nothing in this constructor.
        switch (kind) {
            case 1:
                this.componentLock = new Object();
                this.injected = false;
                break;
            case 2:
                this.componentLock = new Object();
                this.injected = false;
                break;
            default:
                this.componentLock = new Object();
                this.injected = false;
                break;
        }
    }

    /**
     * Built on first need from the fragment's own context and then reused. onAttach(Activity)
     * compares its activity with the activity the wrapper points to, to catch a different host.
     */
    public ContextWrapper contextWrapper;
    /**
     * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context. When it is
     * true, getContext keeps returning the wrapper even after super.getContext() becomes null.
     */
    public boolean contextInjected;

    /**
     * Does anything only while contextWrapper is null, so the first call fixes both the wrapper
     * and the flag. ensureContextWrapper2 and ensureContextWrapper3 have the same body.
     */
    public void ensureContextWrapper() {
        if (contextWrapper == null) {
            Context appContext = super.getContext();
            contextWrapper = new HiltContextWrapper(appContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * Every kind clones the inflater with a fragment context wrapper built from it and this fragment.
     */
    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflaterClone;
        switch (kind) {
            case 0:
                layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
                // Each call creates a new wrapper around the inflater, separate from the cached
                // contextWrapper, so views inflated through it get the wrapped context.
                return layoutInflaterClone.cloneInContext(new HiltContextWrapper(layoutInflaterClone, this));
            case 1:
                layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflaterClone.cloneInContext(new HiltContextWrapper(layoutInflaterClone, this));
            default:
                layoutInflaterClone = super.onGetLayoutInflater(savedInstanceState);
                return layoutInflaterClone.cloneInContext(new HiltContextWrapper(layoutInflaterClone, this));
        }
    }

    @Override
    public final void onAttach(Activity activity) {
        boolean valid;
        switch (kind) {
            case 0:
                super.onAttach(activity);
                // Passes when no wrapper exists yet or when the wrapper's activity is this
                // activity. A second attach to another activity fails the check, because the
                // cached wrapper still points to the old one.
                valid = contextWrapper == null || ActivityComponentManager2.findActivity(contextWrapper) == activity;
                Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                // Runs after the check, so the first attach builds the wrapper and later attaches
                // keep it.
                ensureContextWrapper();
                if (!injected) {
                    // The flag is set before the lookup, so if generatedComponent or the cast
                    // throws, no later attach tries again.
                    injected = true;
                    SolneNixMarker injector = (SolneNixMarker) generatedComponent();
                    // This cast throws if kind 0 is used by any class other than
                    // SolneNixStyleSelectionFragment.
                    SolneNixStyleSelectionFragment fragment = (SolneNixStyleSelectionFragment) this;
                    injector.getClass();
                }
                break;
            case 1:
                super.onAttach(activity);
                valid = contextWrapper == null || ActivityComponentManager2.findActivity(contextWrapper) == activity;
                Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapper2();
                if (!injected) {
                    injected = true;
                    UserInfoMarker injector = (UserInfoMarker) generatedComponent();
                    MineVideoListFragment fragment = (MineVideoListFragment) this;
                    injector.getClass();
                }
                break;
            default:
                super.onAttach(activity);
                valid = contextWrapper == null || ActivityComponentManager2.findActivity(contextWrapper) == activity;
                Preconditions.checkState(valid, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
                ensureContextWrapper3();
                if (!injected) {
                    injected = true;
                    VideoDetailMarker injector = (VideoDetailMarker) generatedComponent();
                    VideoDetailFragment fragment = (VideoDetailFragment) this;
                    injector.getClass();
                }
                break;
        }
    }

    /**
     * Unlike onAttach(Activity), this overload does not check that a reattach uses the same
     * activity. It only builds the wrapper once and runs the lookup once.
     */
    @Override
    public final void onAttach(Context context) {
        switch (kind) {
            case 0:
                super.onAttach(context);
                ensureContextWrapper();
                if (!injected) {
                    injected = true;
                    SolneNixMarker injector = (SolneNixMarker) generatedComponent();
                    SolneNixStyleSelectionFragment fragment = (SolneNixStyleSelectionFragment) this;
                    injector.getClass();
                }
                break;
            case 1:
                super.onAttach(context);
                ensureContextWrapper2();
                if (!injected) {
                    injected = true;
                    UserInfoMarker injector = (UserInfoMarker) generatedComponent();
                    MineVideoListFragment fragment = (MineVideoListFragment) this;
                    injector.getClass();
                }
                break;
            default:
                super.onAttach(context);
                ensureContextWrapper3();
                if (!injected) {
                    injected = true;
                    VideoDetailMarker injector = (VideoDetailMarker) generatedComponent();
                    VideoDetailFragment fragment = (VideoDetailFragment) this;
                    injector.getClass();
                }
                break;
        }
    }

    /**
     * Returns null only while the fragment has no host and contextInjected is false. Otherwise it
     * returns the cached wrapper and builds it first if needed, so after detach with
     * contextInjected true, the old wrapper is still returned.
     */
    @Override
    public final Context getContext() {
        Context contextObj;
        switch (kind) {
            case 0:
                if (super.getContext() == null && !contextInjected) {
                    contextObj = null;
                } else {
                    ensureContextWrapper();
                    contextObj = contextWrapper;
                }
                return contextObj;
            case 1:
                if (super.getContext() == null && !contextInjected) {
                    contextObj = null;
                } else {
                    ensureContextWrapper2();
                    contextObj = contextWrapper;
                }
                return contextObj;
            default:
                if (super.getContext() == null && !contextInjected) {
                    contextObj = null;
                } else {
                    ensureContextWrapper3();
                    contextObj = contextWrapper;
                }
                return contextObj;
        }
    }

    /**
     * Double-checked lazy creation. The check outside the lock skips locking once the manager
     * exists, and the second check inside the lock stops two threads from each creating one.
     */
    private Object resolveComponent() {
        if (hiltComponent == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (hiltComponent == null) {
                    hiltComponent = new ActivityComponentManager2(this);
                }
            }
        }

        return hiltComponent.generatedComponent();
    }


    @Override
    public final Object generatedComponent() {
        Object result;
        // Kinds 0 and 1 call the private helpers while other kinds run the same steps inline, so
        // every kind shares one hiltComponent per instance.
        switch (kind) {
            case 0: result = resolveComponent(); break;
            case 1: result = resolveComponentSync(); break;
            default:
                Object lock;
                if (hiltComponent == null) {
                    lock = componentLock;
                    synchronized (lock) {
                        if (hiltComponent == null) {
                            hiltComponent = new ActivityComponentManager2(this);
                        }
                    }
                }
                result = hiltComponent.generatedComponent();
                break;
        }

        return result;
    }

    public void ensureContextWrapper2() {
        if (contextWrapper == null) {
            Context appContext = super.getContext();
            contextWrapper = new HiltContextWrapper(appContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    private Object resolveComponentSync() {
        if (hiltComponent == null) {
            Object lock = componentLock;
            synchronized (lock) {
                if (hiltComponent == null) {
                    hiltComponent = new ActivityComponentManager2(this);
                }
            }
        }

        return hiltComponent.generatedComponent();
    }

    public void ensureContextWrapper3() {
        if (contextWrapper == null) {
            Context appContext = super.getContext();
            contextWrapper = new HiltContextWrapper(appContext, this);
            contextInjected = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    /**
     * All kinds wrap the default factory through factories.BindDeviceLayout.fragmentFactory.
     */
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory wrappedFactory;
        switch (kind) {
            case 0: wrappedFactory = factories.BindDeviceLayout.fragmentFactory(this, super.getDefaultViewModelProviderFactory()); break;
            case 1: wrappedFactory = factories.BindDeviceLayout.fragmentFactory(this, super.getDefaultViewModelProviderFactory()); break;
            default: wrappedFactory = factories.BindDeviceLayout.fragmentFactory(this, super.getDefaultViewModelProviderFactory()); break;
        }

        return wrappedFactory;
    }
}
