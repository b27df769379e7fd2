/*
 * An application base class that owns a component manager and, on the first onCreate, fetches its
 * component before running the base application's own onCreate.
 */
package com.jalsanor.gopro;

import com.calvetec.hohempro.baselib.base.BaseApplication;

import di.DialogLayoutUtils;

import app.callback.CallbackDispatcher;

import manager.ActivityComponentManager2;

import component.ComponentHolder;

public abstract class Hilt_GoProApp extends BaseApplication implements ComponentHolder {


    /**
     * Created once per application instance, with a callback dispatcher given this application and
     * the value 25.
     */
    public final ActivityComponentManager2 componentManager =
            new ActivityComponentManager2(new CallbackDispatcher(this, 25));

    @Override
    public final Object getComponent() {
        return this.componentManager.getComponent();
    }

    public boolean injected = false;

    @Override
    public void onCreate() {
        // The flag makes the component lookup and cast run only once, even if onCreate is called
        // again.
        if (!injected) {
            injected = true;
            // Throws ClassCastException unless the running application is a GoProApp.
            GoProApp app = (GoProApp) this;
            ((DialogLayoutUtils) getComponent()).getClass();
        }
        super.onCreate();
    }
}
